package com.brinevik.Utilities.File;

import java.io.File;

/**
 * Construct a file. This subclass automatically prepends the default root folder to any relative path names.
 */

public class LargoFile extends File
{
   private static String defaultRoot = System.getProperty( "user.dir" );                // default root folder for relative path names
   
   /**
    * Default constructor. Sets the file to the default root folder, which is initially the current working directory.
    */
   
   public LargoFile()
   {
      super( defaultRoot );                                                             // construct the file
   }
   
   /**
    * Constructor. If the given file is relative, the default root folder is prepended to its path; otherwise its absolute path is used.
    * 
    * @param   file  File object whose path will be used to construct this file.
    */
   
   public LargoFile( File file )
   {
      // Conditionally prepend root folder to file name
      
      super( ( file.isAbsolute() ? file.getAbsolutePath() : defaultRoot + separator + file.getPath() ) ); // construct the file
   }
   
   /**
    * Constructor. This method constructs a file with the given name inside the given parent.
    * 
    * @param   parent  Parent File object.
    * @param   name    Name of the file within the parent.
    */
   
   public LargoFile( LargoFile parent, String name )
   {
      super( parent, name );                                                            // construct the parent and name
   }
   
   /**
    * Constructor. This method prepends the default root folder to the given file name.
    * 
    * @param   name  File name.
    */
   
   public LargoFile( String name )
   {
      super( defaultRoot + separator + name );                                          // construct the file
   }
   
   /**
    * Constructor. This method prepends the default root folder to the given parent path, and sets the name to the given file.
    * 
    * @param   parent  Parent path, relative to the default root folder.
    * @param   name    Name of the file within the parent.
    */
   
   public LargoFile( String parent, String name )
   {
      super( defaultRoot + separator + parent, name );                                  // construct the parent and name
   }
   
   /**
    * Set the default root folder for new LargoFile objects.
    * 
    * @param rootFileFolder Full folder pathname (e.g., something like "\temp\"; use the / separator on UNIX machines).
    */
   
   public static void setRoot( String rootFileFolder )
   {
      defaultRoot = rootFileFolder;                                                     // set the root folder
   }
   
   /**
    * Return the default root folder.
    * 
    * @return   Returns the root folder.
    */
   
   public static String getRoot()
   {
      return defaultRoot;                                                               // return value
   }
}
