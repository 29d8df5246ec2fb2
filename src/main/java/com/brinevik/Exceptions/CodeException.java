/*
 * An UnrecoverableException subtype adding only its own type, built bare or from a
 * LargoExceptionMessage.
 */
package com.brinevik.Exceptions;

public class CodeException extends UnrecoverableException {
    public CodeException() {
        super();
    }
    
    public CodeException(LargoExceptionMessage lem) {
        super(lem);
    }
    
}
