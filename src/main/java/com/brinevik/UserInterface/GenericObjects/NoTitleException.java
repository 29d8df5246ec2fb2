package com.brinevik.UserInterface.GenericObjects;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;

/**
 * Exception for recipe with no title
 */
public class NoTitleException extends UnrecoverableException {

    /**
     * Static LargoExceptionMessage object
     */
    private static LargoExceptionMessage message =
            new LargoExceptionMessage("NoTitleException");

    /**
     * Constructor.
     */
    public NoTitleException() {
        super(message);
    }

}
