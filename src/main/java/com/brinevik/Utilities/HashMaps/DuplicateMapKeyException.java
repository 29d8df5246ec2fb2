package com.brinevik.Utilities.HashMaps;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;

/**
 * This exception is thrown if the user calls the putSafe() method for a key that already exists. This usually implies there is a bug, because the
 * user is supposed to ensure new keys are unique. This exception only exists as a failsafe to ensure the map does not get unintentionally corrupted.
 */

public class DuplicateMapKeyException extends UnrecoverableException
{
   private Object key;                                                                  // duplicate object
   
   /**
    * Constructor. This method stores the key that was already in the map.
    * 
    * @param   key  The duplicate key.
    */
   
   public DuplicateMapKeyException( Object key )
   {
      super( new LargoExceptionMessage( "DuplicateMapKeyException", key ) );            // construct the object
      this.key = key;                                                                   // store the key that caused the problem
   }
   
   /**
    * Return the duplicate key.
    * 
    * @return   Returns the key that caused the failure.
    */
   
   public Object getKey()
   {
      return this.key;                                                                  // return value
   }
}
