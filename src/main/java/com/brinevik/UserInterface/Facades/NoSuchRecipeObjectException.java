package com.brinevik.UserInterface.Facades;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;

/**
 * An exception which is thrown when a requested recipe or list
 * is not found.
 * @see PlanFacade
 */

public class NoSuchRecipeObjectException extends UnrecoverableException {
	
  public NoSuchRecipeObjectException () {
    super();
  }
	
  public NoSuchRecipeObjectException (LargoExceptionMessage message) {
    super(message);
  }
	
} // NoSuchRecipeObjectException
