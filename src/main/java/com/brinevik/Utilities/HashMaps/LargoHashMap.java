package com.brinevik.Utilities.HashMaps;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Provide a hash map that makes it easy to: a) check that keys are unique, and b) remove all keys that have a given value. The method for putting
 * data into the map depends on the user's needs, and the remove value method depends on how the subclass stores its values.
 */

public abstract class LargoHashMap extends HashMap implements Serializable
{
   private static final long serialVersionUID = -195054940033549958L;
   
   /**
    * Default constructor.
    */
   
   public LargoHashMap()
   {
      // initialize object
   }
   
   /**
    * Constructor. This method constructs a hash map, filling in the pairs that exist in the given array. Each pair must contain a key and a value:
    * even indices are keys, and odd indices are values. A duplicate key is logged, and the remaining pairs are not added.
    * 
    * @param keysAndValues An array of pairs (i.e., two entries consecutively occupying two positions), such that the first position in each pair is
    *                      the key, and the second is the value.
    */
   
   public LargoHashMap( Object[] keysAndValues )
   {
      this();                                                                           // construct the hash map
      
      // Add the values for each index pair in the given parameter
      
      try
      {
         for ( int i = 0; i < keysAndValues.length - 1; i += 2 )                        // get the key for each object
         {
            this.putSafe( keysAndValues[ i ], keysAndValues[ i + 1 ] );                 // put the key-value pair into the map
         }
      }
      catch ( DuplicateMapKeyException exception )                                      // if the user specifies duplicate keys
      {
         LargoException.logException( exception );                                      // log the problem
      }
   }
   
   /**
    * Remove all keys that have the given value. Note that if the value isn't found, we ignore the problem.
    *
    * @param   value       Value to remove from the collection.
    */
   
   public abstract void removeValue( Object value );
   
   /**
    * Disable unsafe method. This method is declared final, so subclasses aren't allowed to override it, and always throws, because it would let
    * an existing key be replaced silently. Use putSafe instead.
    * 
    * @param   key   The key to use in the hash map.
    * @param   value The value to insert into the hash map.
    */
   
   public final Object put( Object key, Object value )                                  // disable the unsafe method
   {
      LargoExceptionMessage errorMessage = new LargoExceptionMessage( "LargoHashMapNoPut" );
      throw new UnsupportedOperationException( errorMessage.toString() );               // throw exception
   }
   
   /**
    * Put a key-value pair into the hash map. This method prevents problems if we try to add the same key with a different value.
    * 
    * @param   key   The key to use in the hash map.
    * @param   value The value to insert into the hash map.
    * @throws DuplicateMapKeyException Guarantee there are no duplicate keys, to ensure one of the duplicates isn't getting lost.
    */
   
   public void putSafe( Object key, Object value ) throws DuplicateMapKeyException
   {
      // Ensure key is unique
      
      if ( true == this.containsKey( key )  )                                           // allow only unique keys
         throw new DuplicateMapKeyException( key );                                     // warn the user that there is a problem
      
      // Put the pair into map, knowing the unsafe method is available to us
      
      super.put( key, value );                                                          // put key-value pair into map
   }
} // end of class
