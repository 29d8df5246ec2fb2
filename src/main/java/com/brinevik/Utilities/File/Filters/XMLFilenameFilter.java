package com.brinevik.Utilities.File.Filters;

/**
 * Return only XML files from the current directory.
 */

public class XMLFilenameFilter extends SuffixFilenameFilter
{
   private static String[] scriptSuffixes =
      { ".xml" } ;
      
   /**
    * Constructor. This method constructs the object.
    */

   public XMLFilenameFilter()
   {
      super( scriptSuffixes );                                                          // construct the filter
   } // end of constructor
}
