package com.brinevik.Interface.RecipeML;

import java.io.File;
import java.io.FilenameFilter;

class htmlFilter implements FilenameFilter
  {
  public boolean accept(File arg1, String arg2)
    {
    if ((true == arg2.endsWith(".html")) &&
        (false == arg2.startsWith("index-")))
      return true;
    return false;
    }
  }
