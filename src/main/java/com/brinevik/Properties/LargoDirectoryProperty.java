package com.brinevik.Properties;

import com.brinevik.Utilities.File.LargoFile;

/**
 * A property whose values consist of directories.
 *
 */
class LargoDirectoryProperty extends LargoPickListProperty
{
  /**
   * Creates a new directory property.
   *
   * @param name The name of the property.
   *
   * @param defaultValue The pathname of the default directory.
   *
   * @param workingDir The working dir used for getting all subdirectories.
   * Must indicate the path from which all subdirectories are derived.
   *
   * @param template A template for creating the description of the property.
   * This property replaces FILE_TEMPLATE_PLACEHOLDER with the directory path.
   */
  public LargoDirectoryProperty(String name, String defaultValue,
      LargoFile workingDir, String template, LargoProperties properties)
  {
    super(name, defaultValue,
        new DirectoryDescriptionMap(workingDir, template), properties);
  }
}
