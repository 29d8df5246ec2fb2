package com.brinevik.Utilities.File;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Utility class to wrap a byte buffer as an input stream.
*/

public class ByteBufferInputStream extends InputStream
{
   /**
    * The stream reads from this buffer and moves its position, so reads through the stream and
    * direct use of the buffer affect each other.
    */
   private ByteBuffer buffer;                                                           // buffer to wrap with an input stream
   
   /**
    * Constructor. This method sets the buffer being wrapped to the given byte buffer.
    * 
    * @param   buffer   Buffer to wrap with an input stream.
    */
   
   public ByteBufferInputStream( ByteBuffer buffer )
   {
      this.buffer = buffer;                                                             // initialize object
   }
   
   /**
    * Return the number of bytes available from the stream. This method always returns zero.
    * 
    * @return   Always zero.
    */
   
   @Override
   public int available()
   {
      // Zero is allowed by the InputStream contract, so callers must read until -1 rather than
      // size their reads from this value.
      return 0;                                                                         // return value
   }
   
   /**
    * Close the stream. This method is deliberately empty, so the buffer stays readable after the stream is closed.
    */
   
   @Override
   public void close()
   {
      // deliberately empty
   }
   
   /**
    * Mark the buffer itself.
    * 
    * @param readLimit Unused.
    */
   
   @Override
   public void mark( int readLimit )
   {
      // readLimit is ignored; the mark lives in the buffer itself and is not dropped after any
      // number of bytes is read.
      buffer.mark();                                                                    // mark the buffer
   }
   
   /**
    * Return a value indicating that this object supports mark/reset, which is delegated to the byte buffer.
    * 
    * @return   Always returns true, indicating that mark/reset is supported.
    */
   
   @Override
   public boolean markSupported()
   {
      return true;                                                                      // return value
   }
   
   /**
    * Return the next byte from the buffer as a value from 0 to 255, or -1 if the buffer has no remaining bytes.
    * 
    * @return      The next byte from the buffer.
    */
   
   @Override
   public int read()
   {
      // Ensure there are remaining bytes in the buffer
      
      if ( false == buffer.hasRemaining() )                                             // if there are no remaining bytes
         return -1;                                                                     // we are at end of file
      
      // Return the remaining byte
      
      return this.buffer.get() & 0xFF;                                                  // return value as an unsigned byte
   }
   
   /**
    * Read as many bytes as are available from the buffer.
    * 
    * @param bytes Byte array to receive the data read from the buffers.
    * @return      Number of bytes read from the buffer, and stored into the given byte array.
    */
   
   @Override
   public int read( byte[] bytes )
   {
      // A null array throws NullPointerException when its length is taken.
      return read( bytes, 0, bytes.length );                                            // return value
   }
   
   /**
    * Return a range of bytes from the buffer. If the user requests more bytes than what remains, only the bytes that exist are returned from the
    * buffer, and the number of bytes read is returned, indicating how much of the provided byte array is filled with actual data.
    * 
    * @param bytes Byte array to receive the data read from the buffers.
    * @param start Position within the byte array, from which to begin returning bytes.
    * @param length Requested number of bytes to read from the buffer.
    * @return      Return the number of bytes read from the buffer, or -1 if the buffer has no remaining bytes.
    */
   
   @Override
   public int read( byte[] bytes, int start, int length )
   {
      // Check for error condition
      
      if ( 0 > start || 0 > length || start + length > bytes.length )                   // if the indices are out of bounds
         throw new IndexOutOfBoundsException();                                         // squawk to alert caller
      
      // Default values
      
      int bytesRead = length;                                                           // assume we'll get all the requested bytes
      
      // Only read as many bytes as are remaining
      
      int remaining = this.buffer.remaining();                                          // get number of bytes remaining in the buffer
      // A zero-length request returns 0 even at the end of the buffer, as InputStream requires;
      // only a non-empty request reports -1.
      if ( 0 < length && 0 == remaining )                                               // if bytes were requested but none are left
         return -1;                                                                     // we are at end of file
      // Example: with 3 bytes remaining and length 10, bytesRead becomes 3, bytes[start] to
      // bytes[start+2] are filled, and the rest of the array is left untouched.
      if ( bytesRead > remaining )                                                      // if all bytes can't be read from the buffer
         bytesRead = remaining;                                                         // only read as many bytes as exist
      this.buffer.get( bytes, start, bytesRead );                                       // read bytes for this element
      
      // Return the number of bytes actually read
      
      return bytesRead;                                                                 // return value
   }
   
   /**
    * Reset the next byte position to the marked position.
    */
   
   @Override
   public void reset()
   {
      // Without a prior mark, ByteBuffer.reset throws the unchecked InvalidMarkException, not an
      // IOException.
      this.buffer.reset();                                                              // reset the buffer
   }
   
   /**
    * Skip the next few bytes.
    * 
    * @param count Number of bytes to skip.
    * @return      The requested number of bytes, if available, or all that remain if the requested number is not available.
    */
   @Override
   public long skip( long count )
   {
      // Only skip valid bytes
      
      int skipCount = ( int )Math.max( 0, Math.min( count, Integer.MAX_VALUE ) );        // convert the user's value to int, none if negative
      // Example: a count of -5 becomes 0, and a count of 2^40 is first clamped to
      // Integer.MAX_VALUE and then to the bytes remaining.
      if ( skipCount > this.buffer.remaining() )                                        // if the user asks to skip more bytes than what exist
         skipCount =  this.buffer.remaining();                                          // we can only scroll to end of buffer
      
      // Return the number of bytes actually skipped
      
      this.buffer.position( this.buffer.position() + skipCount );                       // skip over the bytes
      // At the end of the buffer this returns 0, never -1.
      return skipCount;                                                                 // return value
   }
}
