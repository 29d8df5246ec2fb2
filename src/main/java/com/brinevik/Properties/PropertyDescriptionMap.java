package com.brinevik.Properties;

import java.util.TreeMap;
import java.util.Vector;

/**
 * A mapping of property values to property descriptions.
 * Thus, for a given property value, we will be able to generate the
 * human-readable description.
 *
 */
class PropertyDescriptionMap
{
  /**
   * The map used to store the descriptions.
   */
  protected TreeMap map;
  
  /**
   * Creates a new empty map.
   */
  public PropertyDescriptionMap()
  {
    map = new TreeMap();
  }
  
  /**
   * Gets the description associated with a given property.
   *
   * @param value The value whose description is needed.
   */
  public String getDescription(Object value)
  {
    String description = (String)(map.get(value));
    if (null == description)
      description = "";
    return (description);
  }

  /**
   * Returns a list of values from the mapping.
   * 
   * @return All values of the value-to-description mappings.
   */
  public Vector getValues()
  {
    return (new Vector(map.keySet()));
  }
  
  /**
   * Returns a string representation of the mapping.
   *
   * @return A string representation of the mapping, meaning a string
   * representation of the map's contents.
   */
  public String toString()
  {
    return (map.toString());
  }
}
