package com.brinevik.Properties;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;

/**
 * Thrown when operations on a LargoProperty are not allowed.
 *
 */
public class PropertyException extends UnrecoverableException
{
  /**
   * Constructs a new exception with the given exception message.
   *
   * @param lme A message indicating the reason for the exception.
   */
  public PropertyException(LargoExceptionMessage lme)
  {
    super(lme);
  }
}
