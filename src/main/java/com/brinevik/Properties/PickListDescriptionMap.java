package com.brinevik.Properties;

/**
 * A description map for objects whose values come from a pick list.
 * Any requests for a description of a property that is not defined in this map
 * will result in an empty string for the description.
 *
 */
class PickListDescriptionMap extends PropertyDescriptionMap
{
  /**
   * Creates a map with the given names and descriptions.
   *
   * @param names The names of the values for which we have descriptions.
   * @param descriptions The descriptions of these values.
   */
  public PickListDescriptionMap(String[] names, String[] descriptions)
  {
    for (int i=0; (i<names.length && i<descriptions.length); i++)
    {
      map.put(names[i], descriptions[i]);
    }
  }

  /**
   * Refresh the map - does nothing in this class.
   */
  public void refresh()
  {
  }
}
