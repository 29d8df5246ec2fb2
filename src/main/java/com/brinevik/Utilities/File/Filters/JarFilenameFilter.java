package com.brinevik.Utilities.File.Filters;

/**
 * Return only jar files from the current directory.
 */

public class JarFilenameFilter extends SuffixFilenameFilter
{
   /**
    * Only the lowercase suffix is listed, unlike the MealMaster filter, which lists both cases.
    */
   private static String[] jarSuffixes =
      { ".jar" } ;
      
   /**
    * Constructor. This method constructs the object.
    */

   public JarFilenameFilter()
   {
      super( jarSuffixes );                                                                // construct the filter
   } // end of constructor
}
