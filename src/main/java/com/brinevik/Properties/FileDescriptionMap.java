package com.brinevik.Properties;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Utilities.Jar.LargoJarFile;

import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;

/**
 * A mapping of file pathnames to property descriptions.
 *
 */
class FileDescriptionMap extends PickListDescriptionMap
{
  /**
   * The path from which file names will be retrieved.
   */
  private String dirPath;
  
  /**
   * The filter used to get a subset of files in the dir path.
   */
  private FilenameFilter filter;
  
  /**
   * The template used to create the property descriptions.  To replace
   * a file path, use LargoProperty.FILE_TEMPLATE_PLACEHOLDER.
   */
  private String template;

  /**
   * Creates a new map.
   *
   * @param dirPath The path of the directory in which the files can be found.
   *
   * @param filter The filter used to get a subset of files in the dir path.
   *
   * @param template The description template.  Use LargoProperty.
   * FILE_TEMPLATE_PLACEHOLDER to indicate a location for the file path.
   */
  public FileDescriptionMap(String dirPath, FilenameFilter filter,
      String template)
  {
    // Starts empty; refresh below fills it.
    super(new String[0], new String[0]);
    this.dirPath = dirPath;
    this.filter = filter;
    this.template = template;
    refresh();
  }

  /**
   * Fills the map with all files in the directory.  This is particularly
   * important if the files have changed after the object is created.
   */
  public void refresh()
  {
    // Cleared first so files removed since the last refresh drop out.
    map.clear();
    
    try
    {
      Vector v = LargoJarFile.getResources(dirPath, filter);
      for (Iterator iter=v.iterator(); iter.hasNext(); )
      {
        String s = (String)(iter.next());
        // quoteReplacement keeps a "$" or "\" in a path from being read as a group reference; the
        // placeholder "%%%" holds no regex metacharacters, so it matches literally. With "Use %%%
        // as background image." and "a.jpg" the description is "Use a.jpg as background image."
        map.put(s, template.replaceAll(LargoProperty.FILE_TEMPLATE_PLACEHOLDER,
            Matcher.quoteReplacement(s)));
      }
    }
    catch (IOException e)
    {
      LargoException.logException(e);
    }
  }
}
