package com.brinevik.Utilities.File;

import com.brinevik.Exceptions.LargoExceptionMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Simple iterator over a text file.
*/

public class FileLineIterator implements Iterator
{
   private LargoReader reader;                                                          // reader for the file
   private String nextLine;                                                             // holds the line being read ahead
   
   /**
    * Constructor. Open the file and read the first line of information from it.
    *
    * @param file   The file to read.
    */

   public FileLineIterator( File file ) throws IOException
   {
      this.reader = new LargoReader( new FileInputStream( file ) );                     // open the file
      this.nextLine = reader.readLine();                                                // read the first line
   }

   /**
    * Return whether there is another line to get from the file.
    * 
    * @return   Returns true if the line buffer is not empty.
    */
   
   @Override
   public boolean hasNext()
   {
      return ( null != this.nextLine );                                                 // return value
   }

   /**
    * Read the next line from the file.
    * 
    * @return   Returns the next line of information from the file.
    */
   
   @Override
   public Object next()
   {
      // If there are no lines to return
      
      if ( null == this.nextLine )                                                      // if there are no more lines in the file
         throw new NoSuchElementException();                                            // throw iterator exception
      
      // Return current line, and read ahead for next time
      
      try
      {
         String currentLine = this.nextLine;                                            // save the current line, which we're returning
         this.nextLine = reader.readLine();                                             // read the next line into the buffer
         return currentLine;                                                            // return the current line
      }
      catch ( IOException exception )
      {
         throw new NoSuchElementException();                                            // some kind of read failure, we did not read a line
      }
   }

   /**
    * This method throws an exception, because this is a read-only iterator.
    */
   
   @Override
   public void remove()
   {
      LargoExceptionMessage errorMessage = new LargoExceptionMessage( "FileLineIteratorNoRemove" );
      throw new UnsupportedOperationException( errorMessage.toString() );               // throw exception
   }
   
   /**
    * Close the file.
    * 
    * @throws   IOException   If the file cannot be closed.
    */
   
   public void close() throws IOException
   {
      reader.close();                                                                   // close the file
   }

} // end of class
