package com.brinevik.Utilities.Locale;

import java.io.File;
import java.io.FilenameFilter;

/**
* A FilenameFilter class to filter out all files in a directory that don't
* start with IntlResources and end in .jar.
*/

class LocaleJarFilenameFilter implements FilenameFilter
{
    /**
    * Constructor.
    */
    
    public LocaleJarFilenameFilter() {}


    /**
    * Filter out any file that does not start with IntlResources and end in .jar.
    * The comparison is case sensitive.
    *  
    * @param f the File representing the directory that is the source of
    *   the file thisFileName.
    * @param thisFileName the filename to be accepted or rejected.
    * 
    * @return true if thisFileName matches IntlResources*.jar or false if it
    *   does not.
    */
    
    public boolean accept(File f, String thisFileName)
    {
        if(thisFileName.startsWith("IntlResources") && thisFileName.endsWith(".jar"))
            return true;
        
        return false;
    }
}
