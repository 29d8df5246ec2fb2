/*
 * An UnrecoverableException subtype adding only its own type, built bare or from a
 * LargoExceptionMessage.
 */
package com.brinevik.Exceptions;

public class DatabaseException extends UnrecoverableException {
    public DatabaseException() {
        super();
    }
    
    public DatabaseException(LargoExceptionMessage lem) {
        super(lem);
    }
    
}
