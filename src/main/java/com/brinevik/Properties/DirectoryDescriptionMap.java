package com.brinevik.Properties;

import com.brinevik.Utilities.File.LargoFile;

import java.io.File;
import java.util.regex.Matcher;

/**
 * A mapping of directory names to property descriptions.
 *
 */
class DirectoryDescriptionMap extends PickListDescriptionMap
{
  /**
   * The directory whose subdirectories are the values.
   */
  private LargoFile dir;

  /**
   * The template used to create the property descriptions.  To replace
   * a directory name, use LargoProperty.FILE_TEMPLATE_PLACEHOLDER.
   */
  private String template;

  /**
   * Creates a new map.
   *
   * @param dir The directory in which the subdirectories can be found.
   *
   * @param template The description template.  Use LargoProperty.
   * FILE_TEMPLATE_PLACEHOLDER to indicate a location for the directory name.
   */
  public DirectoryDescriptionMap(LargoFile dir, String template)
  {
    // The map starts empty and refresh fills it, so both fields must be set before that call.
    super(new String[0], new String[0]);
    this.dir = dir;
    this.template = template;
    refresh();
  }

  /**
   * Fills the map with the names of all immediate subdirectories.  This is
   * particularly important if the directories have changed after the object
   * is created.
   */
  public void refresh()
  {
    // Clearing first drops directories that were removed since the last refresh.
    map.clear();

    File[] files = dir.listFiles();
    // listFiles gives null when dir cannot be listed; the map is then left empty.
    if (null == files)
      return;
    for (int i=0; i<files.length; i++)
    {
      if (true == files[i].isDirectory())
      {
        String s = files[i].getName();
        // quoteReplacement keeps a "$" or "\" in a directory name literal; the placeholder itself
        // is read as a regex.
        map.put(s, template.replaceAll(LargoProperty.FILE_TEMPLATE_PLACEHOLDER,
            Matcher.quoteReplacement(s)));
      }
    }
  }
}
