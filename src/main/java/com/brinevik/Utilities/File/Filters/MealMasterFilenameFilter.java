package com.brinevik.Utilities.File.Filters;

/**
 * Select 'normal' MealMaster format files for import.
 */

public class MealMasterFilenameFilter extends SuffixFilenameFilter
{
   /**
    * Both cases are listed so that names ending in .mmf or .MMF match; mixed case such as .Mmf is
    * not listed.
    */
   private static String[] mealMasterSuffixes = { ".mmf", ".MMF" };
   
   /**
    * Constructor. This method constructs a filter that accepts files with a Meal Master filename extension.
    */
   
   public MealMasterFilenameFilter()
   {
      super( mealMasterSuffixes );                                                      // select only MealMaster files
   }
} // end of class
