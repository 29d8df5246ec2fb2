package com.brinevik.Properties;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Log.Log;
import com.brinevik.Test.Testable;
import com.brinevik.Utilities.File.Filters.ImageFilenameFilter;
import com.brinevik.Utilities.File.LargoFile;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Provides program-wide properties.
 * Note that you should always call {@link #getSystemProperties() 
 * LargoProperties.getSystemProperties()} when trying to access a 
 * property in order to avoid concurrency errors.
 */

public class LargoProperties implements Testable
{
  /**
   * The set of all application-wide properties.
   */
  private static LargoProperties largoProperties = null;
  
  /**
   * Name of the properties file.
   */
  private static LargoFile propertiesFile = new LargoFile("properties.txt");
  
  /**
   * A map of property names to their LargoProperty objects.
   */
  private TreeMap propertyMap;
  
  /**
   * Bestows access to the application-wide properties.
   * 
   * @return The properties object, one and only one for the entire execution
   * of the application.
   */
  public static LargoProperties getSystemProperties()
    throws UnrecoverableException
  {
    // Created on the first call and reused after.
    if (null == largoProperties)
      largoProperties = new LargoProperties();
    return (largoProperties);
  }
  
  /**
   * Gets the string value of a given property.
   *
   * @param propertyName The name of the property.
   *
   * @return The value of the property.
   * Returns a blank if the property does not exist.
   */
  public static String getPropertyValue(String propertyName)
  {
    String s = "";
    try
    {
      // An UnrecoverableException leaves the blank result.
      s = LargoProperties.getSystemProperties()
        .getProperty(propertyName).getValue().toString();
    }
    catch (UnrecoverableException e)
    {
    }
    return (s);
  }
  
  /**
   * Gets the corresponding boolean value of a given property.
   *
   * @param propertyName The name of the property.
   *
   * @return The value of the property.
   * Returns false if the property does not exist.
   */
  public static boolean getBooleanPropertyValue(String propertyName)
  {
    boolean value = false;
    try
    {
      Object o = LargoProperties.getSystemProperties()
        .getProperty(propertyName).getValue();
      // A non-Boolean value is reported as a CodeException rather than parsed.
      if (false == (o instanceof Boolean))
      {
        LargoExceptionMessage lme =
          new LargoExceptionMessage("LargoPropertiesBoolean", propertyName);
        throw (new CodeException(lme));
      }
      value = ((Boolean)o).booleanValue();
    }
    catch (UnrecoverableException e)
    {
    }
    return (value);
  }
  
  /**
   * Constructor initializes the properties.
   */
  public LargoProperties()
    throws UnrecoverableException
  {
    try
    {
      propertyMap = new TreeMap();

      // if you add a new property, you must:
      // 1. add an entry to the TreeMap
      // 2. add a line of code to initialize the property
      // 3. add a description to a PropertyDescriptionMap or the property
      //    will potentially have an empty description
      LargoPickListProperty logLevel = new LargoPickListProperty("Log level",
          "Exception", new PickListDescriptionMap(Log.getLogLevels(),
          Log.getLogLevelDescriptions()), this);
      // Keys are the property names, which getProperty and the properties file both use.
      propertyMap.put(logLevel.getName(), logLevel);

      LargoProperty showWelcome = new LargoYesNoProperty(
          "Show welcome", true,
          new YesNoDescriptionMap("Show welcome screen on startup.",
          "Do not show welcome screen on startup."), this);
      propertyMap.put(showWelcome.getName(), showWelcome);

      // to create the data directory property, we want the choices to be
      // based off names of subdirs in the working dir
      LargoPickListProperty dataDir = new LargoDirectoryProperty(
          "Data directory", "data", new LargoFile(), 
              "Store data in " + LargoProperty.FILE_TEMPLATE_PLACEHOLDER +
              " directory.", this);
      propertyMap.put(dataDir.getName(), dataDir);

      LargoProperty xmlSerialization = new LargoYesNoProperty(
          "Use XML serialization", false, new YesNoDescriptionMap(
          "Use XML serialization (slow, but human-readable).",
          "Use native serialization (fast)."), this);
      propertyMap.put(xmlSerialization.getName(), xmlSerialization);

      // if we see any backgrounds in the file directory, give the user a
      // choice of backgrounds
      LargoPickListProperty backgroundImage = new LargoFileProperty(
          "Background image", "background.jpg", "images"
          + LargoFile.separator + "backgrounds", new ImageFilenameFilter(),
          "Use " + LargoProperty.FILE_TEMPLATE_PLACEHOLDER +
              " as background image.", this);
      // Only registered when at least one image is found, so getProperty("Background image")
      // throws NoSuchPropertyException when the directory has none.
      if (0 < backgroundImage.getPickList().size())
        propertyMap.put(backgroundImage.getName(), backgroundImage);

      // now initialize all properties
      // initialize with the Properties file
      if (true == propertiesFile.exists())
      {
        // Seeded with the current defaults and then overlaid by the file, so names missing from
        // the file keep their defaults.
        Properties props = getProperties();

        // read the properties file
        FileInputStream fis = new FileInputStream(propertiesFile);
        try
        {
          props.load(fis);
        }
        finally
        {
          // Closed in finally so a failed load still releases the file.
          fis.close();
        }

        // parse through the properties file and set the property values
        Enumeration names = props.propertyNames();
        // Every name, including the defaults seeded above, goes through setValue, which rewrites
        // the properties file each time. Names not in propertyMap are skipped.
        while (true == names.hasMoreElements())
        {
          // get the name of the property and its value from properties
          String name = (String)(names.nextElement());
          String value = props.getProperty(name);
          // select the property from our list of valid properties
          LargoProperty largoProperty = (LargoProperty)(propertyMap.get(name));

          if (null == value)
          {
            LargoExceptionMessage lme = new LargoExceptionMessage(
                "LargoPropertiesNullValue", name);
            throw (new CodeException(lme));
          }

          // this property is not in use
          if (null == largoProperty)
            continue;

          try
          {
            // An invalid value is logged and the property keeps its default; the remaining names
            // are still read.
            largoProperty.setValue(value);
          }
          catch (InvalidPropertyValueException ipve)
          {
            LargoException.logException(ipve);
          }
        }
      } // if the properties file exists
    }
    catch (IOException e)
    {
      // An IOException is logged; properties not yet set keep their defaults.
      LargoException.logException(e);
    }
  } // constructor

  /**
   * Generates a Properties object analogous to the property file
   * represented by this object.
   *
   * @return The global properties as java.util.Properties.
   */
  private Properties getProperties()
  {
    Properties props = new Properties();
    // set up the default properties
    for (Iterator iter = propertyMap.values().iterator(); true == iter.hasNext(); )
    {
      LargoProperty p = (LargoProperty)(iter.next());
      props.setProperty(p.getName(), p.getValue().toString());
    }
    return (props);
  }
  
  /**
   * Writes (or rewrites) the properties file.
   */
  void write()
  {
    try
    {
      // write the properties file
      Properties props = getProperties();
      propertiesFile.delete();
      FileOutputStream fos = new FileOutputStream(propertiesFile);
      try
      {
        // Only properties in propertyMap are written, so entries in the old file that the program
        // does not know are lost; store also adds a timestamp comment line.
        props.store(fos, null);
      }
      finally
      {
        fos.close();
      }
    }
    catch (IOException e)
    {
      LargoException.logException(e);
    }
  }
  
  /**
   * Get a given property specified by a {@link LargoProperty}.
   *
   * @param name The name of the property.
   */
  public LargoProperty getProperty(String name)
    throws NoSuchPropertyException
  {
    LargoProperty property = (LargoProperty)(propertyMap.get(name));
    if (null == property)
      throw (new NoSuchPropertyException(name));
    return (property);
  }

  /**
   * Get an array of all properties.
   *
   * @return An array of all properties.
   */
  public LargoProperty[] getPropertyArray()
  {
    // Sorted by name, as the TreeMap keeps its keys.
    return ((LargoProperty[])(propertyMap.values().toArray(
        new LargoProperty[0])));
  }
  
  /**
   * @see com.brinevik.Test.Testable#runTest(java.lang.String)
   */
  public String runTest(String params)
  {
    // Up to 100 comma-separated fields; missing ones become "" so s[1] and s[2] are never null.
    // "setValue,Log level,Verbose" gives s[0]="setValue", s[1]="Log level", s[2]="Verbose".
    String[] s = new String[100];
    String result = "";
    StringTokenizer st = new StringTokenizer(params, ",");
    for (int i=0; i<100; i++)
    {
      if (true == st.hasMoreTokens())
        s[i] = st.nextToken();
      else
        s[i] = "";
    }
    
    try
    {
      // Command names ignore case; each is tested, but they are distinct so at most one runs.
      if (true == s[0].equalsIgnoreCase("getValue"))
      {
        result = getPropertyValue(s[1]);
      }
      if (true == s[0].equalsIgnoreCase("getBooleanValue"))
      {
        result = getBooleanPropertyValue(s[1]) ? "true" : "false";
      }
      if (true == s[0].equalsIgnoreCase("setValue"))
      {
        getSystemProperties().getProperty(s[1]).setValue(s[2]);
      }
      if (true == s[0].equalsIgnoreCase("setBooleanValue"))
      {
        LargoProperty prop = getSystemProperties().getProperty(s[1]);
        // Anything other than "Yes" in any case sets false.
        if (true == s[2].equalsIgnoreCase("Yes"))
          prop.setValue(new Boolean(true));
        else
          prop.setValue(new Boolean(false));
      }
      if (true == s[0].equalsIgnoreCase("reset"))
      {
        getSystemProperties().getProperty(s[1]).reset();
      }
    }
    catch (Exception e)
    {
      // Any failure becomes the result text, so the set commands return "" on success.
      result = e.toString();
    }
    
    return (result);
  }
}
