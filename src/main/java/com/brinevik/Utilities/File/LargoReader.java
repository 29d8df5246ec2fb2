package com.brinevik.Utilities.File;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * Buffered reader that decodes the wrapped input stream as UTF-8.
*/

public class LargoReader extends BufferedReader
{
   private static final Charset encoding = Charset.forName( "UTF-8" );                  // use this character set when reading a file
   
   /**
    * Default constructor. This method constructs a LargoReader object to wrap the given input stream.
    * 
    * @param inputStream   The stream to be wrapped.
    */
   
   
   public LargoReader( InputStream inputStream )
   {
      super( new InputStreamReader( inputStream, encoding ) );                          // construct the object
   }
}
