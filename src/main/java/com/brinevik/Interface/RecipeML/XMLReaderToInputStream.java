/*
 * Wraps a LargoReader as a stream whose edit step overwrites each "<?xml-stylesheet" instruction
 * with spaces in place, so buffer length and other text stay unchanged.
 */
package com.brinevik.Interface.RecipeML;

import com.brinevik.Utilities.File.LargoReader;
import com.brinevik.Utilities.File.ReaderToInputStream;

import java.io.IOException;

class XMLReaderToInputStream extends ReaderToInputStream
  {

  private static final String badTagPrefix = "<?xml-stylesheet";

  public XMLReaderToInputStream(LargoReader arg)
    {
    super(arg);
    }

  protected String readUnit()
    throws IOException
    {
    return super.readUnit();
    }

  protected void edit(StringBuffer arg)
    {
    // blank out every "<?xml-stylesheet ...>" tag, up to and including its '>'
    int length;
    boolean stillScan;
    boolean tagEnded;

    length = arg.length();

    for (int i = 0; i < length; i++)
      {
      if (badTagPrefix.charAt(0) == arg.charAt(i))
        {
        int upper = i + badTagPrefix.length();
        // The prefix is 16 characters, so a '<' within the last 15 characters of the buffer cannot
        // match, and a partial prefix there is left alone.
        stillScan = (upper <= length);
        for (int j = i + 1; (j < length) && (j < upper) && (true == stillScan); j++)
          {
          if (badTagPrefix.charAt(j-i) != arg.charAt(j)) stillScan = false;
          }
        if (true == stillScan)
          {
          tagEnded = false;
          // Blanking starts at the '<' and runs through the first '>'; with no '>', everything to
          // the buffer's end is blanked.
          for (int j = i; (j < length) && (false == tagEnded); j++)
            {
            if ('>' == arg.charAt(j)) tagEnded = true;
            arg.setCharAt(j,' ');
            }
          }
        }
      }
    }

  }
