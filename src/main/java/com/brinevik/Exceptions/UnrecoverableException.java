/*
 * A LargoException subtype, built bare or from a LargoExceptionMessage, that the other
 * unrecoverable exceptions extend.
 */
package com.brinevik.Exceptions;

public class UnrecoverableException extends LargoException {
    public UnrecoverableException() {
        super();
    }
    
    public UnrecoverableException(LargoExceptionMessage lem) {
        super(lem);
    }
}
