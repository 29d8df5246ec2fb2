package com.brinevik.Utilities.File;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;

/**
 * Print writer that encodes its output as UTF-8.
*/

public class LargoWriter extends PrintWriter
{
   private static final Charset encoding = Charset.forName( "UTF-8" );                  // use this character set when writing a file
   
   /**
    * Default constructor. This method constructs a LargoWriter object to wrap the given output stream.
    * 
    * @param outputStream   The stream to be wrapped.
    */
   
   
   public LargoWriter( OutputStream outputStream )
   {
      super( new OutputStreamWriter( outputStream, encoding ) );                        // construct the writer
   }
}
