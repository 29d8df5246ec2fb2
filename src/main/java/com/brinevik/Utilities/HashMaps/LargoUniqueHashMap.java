package com.brinevik.Utilities.HashMaps;

import com.brinevik.Test.Testable;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provide a map that stores a single value for each key.
 */

public class LargoUniqueHashMap extends LargoHashMap implements Testable, Serializable
{
   private static final long serialVersionUID = -5283936144362841234L;
   
   /**
    * Default constructor.
    */
   
   public LargoUniqueHashMap()
   {
      // initialize object
   }
   
   /**
    * Constructor. This method constructs a hash map, filling in the pairs that exist in the given array. Each pair must contain a key and a value:
    * even indices are keys, and odd indices are values.
    * 
    * @param keysAndValues   An array of pairs (i.e., two entries consecutively occupying two positions), such that the first position in each pair
    *                        is the key, and the second is the value.
    */
   
   public LargoUniqueHashMap( Object[] keysAndValues )
   {
      super( keysAndValues );                                                           // construct the map
   }
   
   /**
    * Remove all keys that have the given value. A null value is ignored.
    *
    * @param   value       Value to remove from the collection.
    */
   
   public void removeValue( Object value )
   {
      // First there is a quick test -- if no value is given to search for, exit
      
      if ( null == value )
         return;                                                                        // exception case (no value in the input parameters)
      
      // Create a temporary list of keys to unmap
      
      Vector keysToRemove = new Vector();                                               // keys with the given value
      for ( Iterator i = this.entrySet().iterator(); true == i.hasNext(); )             // for each key-value pair
      {
         Map.Entry entry = ( Map.Entry )i.next();                                       // get the key-value pair
         if ( value.equals( entry.getValue() ) )                                        // if the key maps to this value
            keysToRemove.add( entry.getKey() );                                         // add the key to the removal list
      } // end for each key
      
      // Remove all collected keys from the map
      
      for ( Iterator i = keysToRemove.iterator(); true == i.hasNext(); )                // for all collected keys
         this.remove( i.next() );                                                       // remove the key from the map
   } // end of method
   
   /**
    * Interface method used to run a built-in test. This method processes the input string, which must be a comma-delimited string containing the
    * command to run (put, get, removeValue) and its parameters.<ul>
    * <li>The put command requires three parameters: 'put,k,v', where "v" is the value for the key "k". </li>
    * <li>The get command requires two parameters: 'get,k', where we're looking for the value associated with the key "k". </li>
    * <li>The removeValue command requires two parameters: 'removeValue,v', indicating that all occurrences of the value "v" should be removed. </li></ul>
    * 
    * @param command  Command to run.
    * @return         If command was get, this method returns the value for the given key; if an exception occurred, its text; otherwise, the
    *                 return value is the empty string.
    */
   
   public String runTest( String command )
   {
      String[] commandWords = new String[ 100 ];                                        // returns the parsed form of the command
      String returnValue = "";                                                          // default return value
      
      // Parse the command into words, since it's comma-delimited
      
      StringTokenizer tokenizer = new StringTokenizer( command, "," );                  // tokenize the command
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
         
         // Get the value for the given key
         
         else if ( commandWords[ 0 ].equalsIgnoreCase( "get" ) )                        // if we're getting the value for the given key
         {
            // Get the value for the key
            
            returnValue = ( String )this.get( commandWords[ 1 ] );                      // get the value for the key
            if ( null == returnValue )                                                  // if there is no value for the given key
               returnValue = "";                                                        // no output
         }
         
         // Remove entities from the map
         
         else if ( commandWords[ 0 ].equalsIgnoreCase( "removeValue" ) )                // if we're removing a value from all keys
         {
            this.removeValue( commandWords[ 1 ] );                                      // remove the given value
            returnValue = "";                                                           // no return value
         }
      }
      
      // Return exception occurred
      
      catch ( Exception exception )
      {
         returnValue = exception.toString();                                            // return toString for exception text
      }
      
      // Return value
      
      return returnValue;                                                               // return value
   }
   
}
