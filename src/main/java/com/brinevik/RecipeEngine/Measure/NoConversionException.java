/*
 * A LargoException subtype, built empty or from a LargoExceptionMessage, whose isLogged always
 * returns false.
 */
package com.brinevik.RecipeEngine.Measure;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;

public class NoConversionException
  extends LargoException
{
  public NoConversionException() {}
  
  public NoConversionException(LargoExceptionMessage m)
  {
    super(m);
  }
  
  public boolean isLogged()
  {
    return false;
  }
}
