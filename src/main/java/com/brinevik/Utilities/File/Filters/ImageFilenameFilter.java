package com.brinevik.Utilities.File.Filters;

/**
 * Return only image files from the current directory.
 */

public class ImageFilenameFilter extends SuffixFilenameFilter
{
   private static String[] imageSuffixes =
      { ".gif", ".jpg" } ;
      
   /**
    * Constructor. This method constructs the object.
    */

   public ImageFilenameFilter()
   {
      super( imageSuffixes );                                                           // construct the filter
   } // end of constructor
}
