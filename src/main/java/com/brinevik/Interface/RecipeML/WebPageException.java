/*
 * Unrecoverable exception whose only constructor requires a LargoExceptionMessage and passes it to
 * the parent constructor.
 */
package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;

public class WebPageException extends UnrecoverableException {
    public WebPageException(LargoExceptionMessage currentMessage) {
        super(currentMessage);
    }
}
