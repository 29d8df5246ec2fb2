package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;

/**
 * Should be thrown if a directory with the needed demo files is not
 * found.
 */
class DemoMissingException extends LargoException 
{
   /**
    * Constructs an exception with the given message.
    */
   public DemoMissingException(LargoExceptionMessage message)
   {
      super(message);
   }
}
