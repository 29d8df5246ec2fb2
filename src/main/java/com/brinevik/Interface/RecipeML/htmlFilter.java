/*
 * Accepts names ending in ".html" except those starting with "index-"; the directory argument is
 * ignored.
 */
package com.brinevik.Interface.RecipeML;

import java.io.File;
import java.io.FilenameFilter;

class htmlFilter implements FilenameFilter
  {
  public boolean accept(File dir, String name)
    {
    if ((true == name.endsWith(".html")) &&
        (false == name.startsWith("index-")))
      return true;
    return false;
    }
  }
