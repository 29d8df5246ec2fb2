/*
 * An UnrecoverableException that can only be built from a LargoExceptionMessage, since it has no
 * empty constructor.
 */
package com.brinevik.Exceptions;

public class IngredientParsingException extends UnrecoverableException {
    public IngredientParsingException(LargoExceptionMessage lem) {
        super(lem);
    }
}
