package com.brinevik.Utilities.HashMaps;

import com.brinevik.Test.Testable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Provide a map that allows multiple values per key. The values for each key are stored in a vector, and the same value is never added to a key
 * more than once.
 */

public class LargoNonUniqueHashMap extends LargoHashMap implements Serializable, Testable
{
   /**
    * Changing this value stops previously serialized maps from deserializing.
    */
   private static final long serialVersionUID = -4887162581436137572L;
   
   /**
    * Default constructor.
    */
   
   public LargoNonUniqueHashMap()
   {
      // initialize object
   }
   
   /**
    * Check for existence of the given value. No, the caller won't find out how many times the value exists in the map; even if it exists multiple
    * times, we just return true.
    * 
    * @param   value  Value to check for.
    */
   
   public boolean containsValue( Object value )
   {
      // This builds the full sorted union of all values on every call, so its cost grows with the
      // total number of values; a null value throws NullPointerException in the TreeSet.
      return this.values().contains( value );                                           // return value
   }
   
   /**
    * Get the values for the given key. This method returns a vector of all the values for the given key, or null if there are none.
    *
    * @param   key   Key to get.
    */
   
   @Override
   public Object get( Object key )
   {
      // For a stored key the result is a Vector of values, so callers cast it; a missing key
      // yields null, as the get test command checks.
      return super.get( key );                                                          // return value
   }
   
   /**
    * This method is the collection version of putSafe.
    * 
    * @param key        Key to put into the map.
    * @param collection Collection of values to associate with the key.
    */
   
   public void putCollection( Object key, Collection collection )
   {
      // Each element goes through putSafe, so duplicates are stored once; an empty collection adds
      // nothing, and a missing key stays absent.
      for ( Iterator i = collection.iterator(); true == i.hasNext(); )                  // for each object in the collection
         this.putSafe( key, i.next() );                                                 // add object to the map
   }
   
   /**
    * Add a single value for the given key. If the value is already stored for the key, nothing changes.
    * 
    * @param   key   Key to use in the map.
    * @param   value The value to associate with this key.
    * @see     LargoHashMap#putSafe(Object,Object)
    */
   
   @Override
   public void putSafe( Object key, Object value )
   {
      // super.putSafe is only called once containsKey has returned false, so the duplicate-key
      // exception is not expected and is ignored.
      try
      {
         // If the key doesn't exist in the map, insert it
         
         if ( false == this.containsKey( key ) )                                        // if the key isn't in the map
         {
            // Every key gets its own vector holding at least one value, so no stored key maps to
            // an empty vector.
            Vector values = new Vector();                                               // construct a new vector of values
            values.add( value );                                                        // add the value to the vector
            super.putSafe( key, values );                                               // put the vector into the map
         }
         
         // Else we need to add the value, taking care not to add the same value more than once
         
         else
         {
            // The value is added to the vector returned by get without a second put, which relies
            // on get returning the stored vector.
            Vector values = ( Vector )this.get( key );                                  // get the existing values for this key
            // The duplicate check uses equals and scans the vector linearly.
            if ( false == values.contains( value ) )                                    // if this value doesn't exist in the map already
               values.add( value );                                                     // add it to the vector
         }
      }
      catch ( DuplicateMapKeyException exception )
      {
         // We've already ensured there are no duplicates
      }
   }
   
   /**
    * Disabled method. This method does nothing.
    * 
    * @param   map  Map to add to this one.
    */
   
   public void putAll( Map map )
   {
      // deliberately empty
   }
   
   /**
    * Remove the value for the given key. If the key doesn't exist in the table, we ignore the problem. If we can't find the given value, we again
    * ignore the problem. If no values remain for the key, the key is removed as well.
    * 
    * @param   key      Key to check.
    * @param   value    Value to remove.
    */
   
   public void removeFromKey( Object key, Object value )
   {
      // If the user is asking to remove something that isn't in the map
      
      if ( false == this.containsKey( key ) )                                           // if there isn't a table entry for this key
         return;                                                                        // there's nothing we can do
      
      // Remove the value from the vector for this key
      
      Vector valuesForKey = ( Vector )this.get( key );                                  // get the values for this key
      // Vector.remove drops only the first equal element, which is enough because putSafe never
      // stores the same value twice under one key.
      valuesForKey.remove( value );                                                     // remove the given value
      
      // If there are no more values for this key, remove it as well
      
      if ( true == valuesForKey.isEmpty() )                                             // if the vector has no more values
         super.remove( key );                                                           // remove the key from the map
   }
   
   /**
    * Remove the given value from every key, and remove the keys that have no values left. The value is not checked for null.
    *
    * @param   value       Value to remove from the collection.
    */
   
   public void removeValue( Object value )
   {
      // Create a temporary list of keys to unmap
      
      Vector keysToRemove = new Vector();                                               // keys with the given value
      // Values are removed while iterating, but keys are only collected here, because removing
      // keys from the map during this loop would break the entry iterator.
      for ( Iterator i = this.entrySet().iterator(); true == i.hasNext(); )             // for each key-value pair
      {
         Map.Entry entry = ( Map.Entry )i.next();                                       // get the key-value pair
         Vector values = ( Vector )entry.getValue();                                    // get the values for this key
         // A value missing from this key's vector leaves the vector unchanged.
         values.remove( value );                                                        // remove the value from this key
         if ( true == values.isEmpty() )                                                // if this key has no more values
            keysToRemove.add( entry.getKey() );                                         // add the key to the removal list
      } // end for each key
      
      // Remove all collected keys from the map
      
      for ( Iterator i = keysToRemove.iterator(); true == i.hasNext(); )                // for all collected keys
         this.remove( i.next() );                                                       // remove the key from the map
   } // end of method
   
   /**
    * Return the union of all values in the map, sorted in their natural ascending order.
    * 
    * @return   Returns the union of the values for all keys.
    */
   
   @Override
   public Collection values()
   {
      // Values equal under compareTo collapse into one, so a value stored under several keys
      // appears once; all values must be mutually Comparable, or a ClassCastException is thrown.
      TreeSet unionResult = new TreeSet();                                              // will store all values in the map
      for ( Iterator i = super.values().iterator(); true == i.hasNext(); )              // for all values which we're returning
         unionResult.addAll( ( Vector )i.next() );                                      // add the values for the given bucket
      // A new set is built on each call, so changes to it do not reach the map.
      return unionResult;                                                               // return value
   }
   
   /**
    * Interface method used to run a built-in test. This method processes the input string, which must be a comma-delimited string containing the
    * command to run (put, get, remove, removeValue) and its parameters.<ul>
    * <li>The put command requires three parameters: 'put,k,v', where "v" is a value for the key "k". </li>
    * <li>The get command requires two parameters: 'get,k', where we're looking for the values associated with the key "k". </li>
    * <li>The remove command requires three parameters: 'remove,k,v', where "v" is the value for the key "k" to remove. </li>
    * <li>The removeValue command requires two parameters: 'removeValue,v', indicating that all occurrences of the value "v" should be removed. </li></ul>
    * 
    * @param   command  Command to run.
    * @return           If command was get, this method returns the values for the given key as a string; if an exception occurred, its text;
    *                   otherwise, the return value is the empty string.
    */
   
   public String runTest( String command )
   {
      // Only the first 100 comma-separated tokens are kept, and missing ones become the empty
      // string, so commandWords[1] and commandWords[2] are never null.
      String[] commandWords = new String[ 100 ];                                        // returns the parsed form of the command
      String returnValue = "";                                                          // default return value
      
      // Parse the command into words, since it's comma-delimited
      
      StringTokenizer tokenizer = new StringTokenizer( command, "," );                  // tokenize the command
      // StringTokenizer skips empty tokens; example: "put,,v" yields put and v, so the key is "v"
      // and the value is "".
      for ( int i = 0; i < 100; i++ )                                                   // for each token to retrieve
      {
         if ( true == tokenizer.hasMoreTokens() )                                       // if there is another token to process
            commandWords[ i ] = tokenizer.nextToken();                                  // get the token
         else
            commandWords[ i ] = "";                                                     // no more values
      }
      
      // Execute the command and return output, if any
      
      try
      {
         // Put key-values into the map
         
         if ( commandWords[ 0 ].equalsIgnoreCase( "put" ) )                             // if we're inserting something into the map
         {
            this.putSafe( commandWords[ 1 ], commandWords[ 2 ] );                       // insert the key-value pair into the map
         }
         
         // Get the values for the given key
         
         else if ( commandWords[ 0 ].equalsIgnoreCase( "get" ) )                        // if we're getting values for the given key
         {
            // Get the list of values for the key
            
            Vector values = ( Vector )this.get( commandWords[ 1 ] );                    // get the values for the key
            // A missing key yields null from get, which is reported as empty output; an unknown
            // command also returns the empty string.
            if ( null == values )                                                       // if there are no values for the given key
               returnValue = "";                                                        // no output
            else
               returnValue = values.toString();                                         // return the collection as a string
         }
         
         // Remove entities from the map
         
         else if ( commandWords[ 0 ].equalsIgnoreCase( "remove" ) )                     // if we're removing a value for the given key
            this.removeFromKey( commandWords[ 1 ], commandWords[ 2 ] );                 // remove value from map
         else if ( commandWords[ 0 ].equalsIgnoreCase( "removeValue" ) )                // if we're removing a value from all keys
            this.removeValue( commandWords[ 1 ] );                                      // remove the given value
      }
      
      // Return exception occurred
      
      catch ( Exception exception )
      {
         // Exceptions are returned as text rather than thrown, so the test harness sees them as
         // output.
         returnValue = exception.toString();                                            // return toString for exception text
      }
      
      // Return value
      
      return returnValue;                                                               // return value
   }
   
}
