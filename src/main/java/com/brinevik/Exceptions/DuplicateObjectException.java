/*
 * An UnrecoverableException subtype adding only its own type, built bare or from a
 * LargoExceptionMessage, so callers can catch it apart.
 */
package com.brinevik.Exceptions;

public class DuplicateObjectException extends UnrecoverableException {
    public DuplicateObjectException() {
        super();
    }
    
    public DuplicateObjectException(LargoExceptionMessage lem) {
        super(lem);
    }

}
