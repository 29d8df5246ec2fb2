/*
 * Unrecoverable exception that can be created bare or with a LargoExceptionMessage, which is
 * passed to its parent.
 */
package com.brinevik.Interface.RecipeML;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;

public class ImportException extends UnrecoverableException {
    /**
     * With no message, the parent's no-argument constructor runs implicitly.
     */
    public ImportException() {}
    public ImportException(LargoExceptionMessage currentMessage) {
        super(currentMessage);
    }
}
