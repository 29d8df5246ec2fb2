package com.brinevik.Utilities.File;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Convert the contents of a reader into a UTF-8 encoded input stream. Subclasses can change how the reader is read and edit the text before it
 * is converted.
*/

public abstract class ReaderToInputStream
{
   /**
    * Protected so that a subclass overriding readUnit can read from it directly.
    */
   protected LargoReader reader;                                                        // the reader to convert
   
   /**
    * Constructor. This method stores the reader to convert.
    *
    * @param   reader   Reader containing the text to convert.
    */
   
   public ReaderToInputStream( LargoReader reader )
   {
      this.reader = reader;                                                             // object is initialized
   }
   
   /**
    * Convert the reader stream to an input stream.
    * 
    * @return   Input stream containing the file.
    * 
    * @throws   IOException   This exception is thrown if there is a problem reading the input stream.
    */
   
   public InputStream getInputStream() throws IOException
   {
      // First gather all the file info
      
      StringBuffer xmlString = new StringBuffer();                                      // stores the XML buffer contents
      // The whole input is gathered in memory before editing and encoding, so memory use grows
      // with input size.
      boolean eof = false;                                                              // assume no more data
      while ( false == eof )                                                            // while unread input
      {
         String line = this.readUnit();                                                 // read a unit of input
         // An empty unit ends the loop, so an overriding readUnit must never return an empty
         // string before end of input, or the rest of the input is silently dropped.
         if ( 0 == line.length() )                                                      // if no more data to read
            eof = true;                                                                 // set flag to get out of the loop
         xmlString.append( line );                                                      // add the text to the buffer
      }
      
      // Apply any edits to the file contents
      
      this.edit( xmlString );                                                           // edit the file as necessary
      
      // Convert file contents to input stream
      
      CharBuffer xmlStringAsChar = CharBuffer.wrap( xmlString );                        // get the string as character buffer
      // A new encoder reports unmappable or malformed input, such as an unpaired surrogate, by
      // throwing CharacterCodingException, which is an IOException; it does not replace the
      // characters.
      CharsetEncoder encoder = Charset.forName( "UTF-8" ).newEncoder();                 // get encoder for UTF-8 character set
      ByteBuffer encodedXMLBuffer = encoder.encode( xmlStringAsChar );                  // store the converted buffer contents
      // The stream starts at position zero of the encoded bytes; example: the 5 characters "héllo"
      // encode to 6 bytes, because é takes two bytes in UTF-8.
      return new ByteBufferInputStream( encodedXMLBuffer );                             // return an input stream using the byte buffer
   }
   
   /**
    * Perform any custom edits on the text read from the reader. The default does nothing; derived classes can override it.
    * 
    * @param   file  Buffer containing the text read.
    */
   
   protected void edit( StringBuffer file )
   {
      // deliberately empty; this method is only needed if edits are needed
   }
   
   /**
    * Read the next unit from the reader. The default is to read a single character, but the derived class can read something larger if needed.
    * 
    * @return   File data read from the reader, or the empty string at end of input.
    * 
    * @throws IOException   This exception is thrown if there is an exception reading the file.
    */
   
   protected String readUnit() throws IOException
   {
      // Any negative result is treated as end of input.
      int nextChar = this.reader.read();                                                        // read the next character
      if ( 0 > nextChar )                                                                       // if this was not a valid read
         return "";                                                                             // there are no more characters to read
      // Each unit holds one char, so a surrogate pair arrives as two units and is joined again in
      // the buffer before encoding.
      return String.valueOf( ( char )nextChar );                                                // return just the character
   }
}
