package com.brinevik.Utilities.File.Filters;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accept only files whose names end with one of the given suffixes. Subclasses give the description
 * that a file chooser shows.
 */

public abstract class SuffixFileFilter extends FileFilter
{
   private String[] suffixes;                                                           // suffixes to accept
   
   /**
    * Constructor. This method constructs a filter for one suffix.
    * 
    * @param   suffix   Suffix to accept.
    */
   
   public SuffixFileFilter( String suffix )
   {
      this( new String[] { suffix } );                                                  // construct the filter
   }
   
   /**
    * Constructor. This method constructs a filter for several suffixes.
    * 
    * @param   suffixes  Suffixes to accept.
    */
   
   public SuffixFileFilter( String[] suffixes )
   {
      // The array is kept, not copied, so changing it later changes what is accepted.
      this.suffixes = suffixes;                                                         // object is initialized
   }
   
   /**
    * Determine if the file should be accepted, i.e., whether it is a folder, which a file chooser must show to be browsed, or whether its name
    * ends with one of the suffixes. For a file only the name is tested: the file need not exist.
    * 
    * @param file File to test.
    * @return     If the file is a folder or the name matches, we return true.
    */
   
   public boolean accept( File file )
   {
      // A path that does not exist is not a directory, so it falls through to the name test.
      if ( true == file.isDirectory() )                                                 // if the file is a folder
         return true;                                                                   // it is shown, to be browsed
      for ( int i = 0; i < suffixes.length; i++ )                                       // for each suffix
      {
         // endsWith is case-sensitive and needs no dot: ".txt" refuses "A.TXT", and "txt" accepts
         // "notatxt".
         if ( true == file.getName().endsWith( suffixes[ i ] ) )                        // if the name ends with it
            return true;                                                                // the file is accepted
      }
      return false;                                                                     // return value
   }
}
