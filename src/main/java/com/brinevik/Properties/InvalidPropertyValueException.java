package com.brinevik.Properties;

import com.brinevik.Exceptions.LargoExceptionMessage;

/**
 * Thrown when a property value is invalid.
 *
 */
public class InvalidPropertyValueException extends PropertyException
{
  /**
   * Creates a new exception with a given message.
   *
   * @param message An exception message describing the exception.
   */
  public InvalidPropertyValueException(LargoExceptionMessage message)
  {
    super(message);
  }
}
