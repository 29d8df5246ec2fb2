package com.brinevik.Properties;

import com.brinevik.Exceptions.LargoExceptionMessage;

/**
 * Thrown when we attempt to retrieve a non-existent property.
 *
 */
public class NoSuchPropertyException extends PropertyException
{
  /**
   * Creates a new exception with a given property name.
   *
   * @param name The name of the property that could not be retrieved.
   */
  public NoSuchPropertyException(String name)
  {
    super(new LargoExceptionMessage("NoSuchPropertyException", name));
  }
}
