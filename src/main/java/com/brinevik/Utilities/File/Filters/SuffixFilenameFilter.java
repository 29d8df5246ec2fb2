package com.brinevik.Utilities.File.Filters;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Return only files with one of the given suffixes.
 */

public class SuffixFilenameFilter implements FilenameFilter
{
   /**
    * Only accept(File) of this filter is used; its description is never read.
    */
   private SuffixFileFilter filter;                                                     // filter that checks the suffixes
   
   /**
    * Constructor. This method constructs the object.
    * 
    * @param   suffixes  Suffixes to accept.
    */
   
   public SuffixFilenameFilter( String[] suffixes )
   {
      this.filter = new SuffixFileFilter( suffixes )                                    // construct the filter
         {
            // The description is never shown by this filter, so an empty string is enough to
            // satisfy the abstract method.
            public String getDescription() { return ""; }                               // override abstract method
         };
   }
   
   /**
    * Determine if the file should be accepted, i.e., whether its name ends with one of the given suffixes.
    * 
    * @param folder   Folder containing the file.
    * @param fileName Name of the file as it exists in that folder.
    * @return         If the file matches, we return true.
    */
   
   public boolean accept( File folder, String fileName )
   {
      File testFile = new File( folder, fileName );                                     // create a file object to test
      // Directories are rejected first, so a folder whose name ends with a suffix is never
      // accepted; isDirectory queries the file system for every name.
      return false == testFile.isDirectory() && this.filter.accept( testFile );        // return value: folders are not files
   }
}
