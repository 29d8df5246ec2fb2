/*
 * A LargoException whose isLogged answers false for every instance.
 */
package com.brinevik.RecipeEngine.Measure;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;

public class ConversionExistsException
  extends LargoException
{
  public ConversionExistsException() {}
  
  /**
   * Carries the given message through to the LargoException constructor.
   */
  public ConversionExistsException(LargoExceptionMessage m)
  {
    super(m);
  }
  
  public boolean isLogged()
  {
    return false;
  }
}
