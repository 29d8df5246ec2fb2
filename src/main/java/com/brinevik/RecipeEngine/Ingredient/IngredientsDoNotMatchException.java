package com.brinevik.RecipeEngine.Ingredient;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;

/**
 * The incompatible ingredient class.  This is thrown when 
 * two ingredients have the same name but are not the same ingredient.
 **/

class IngredientsDoNotMatchException
extends LargoException {

	/**
	 *  Constructs the exception without a message.
	 */	
	 public IngredientsDoNotMatchException() { }
    
    /**
     * Constructs the exception with the given message.
     *
     * @param messageObject the message to use.
     */    
     
    public IngredientsDoNotMatchException(
        LargoExceptionMessage messageObject) {
        super(messageObject); 
    }

}
