package com.brinevik.Utilities.File.Filters;

/**
 * Return only XML files from the current directory.
 */

public class XMLFilenameFilter extends SuffixFilenameFilter
{
   /**
    * Only the lowercase suffix is listed, as in the jar filter.
    */
   private static String[] xmlSuffixes =
      { ".xml" } ;
      
   /**
    * Constructor. This method constructs the object.
    */

   public XMLFilenameFilter()
   {
      super( xmlSuffixes );                                                             // construct the filter
   } // end of constructor
}
