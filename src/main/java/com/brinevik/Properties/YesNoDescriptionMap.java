package com.brinevik.Properties;

/**
 * A map of property descriptions that has only two values -
 * True (Yes) and False (No).
 * Thus, a property whose value is Yes or True will have one description,
 * while a property whose value is No or False will have a different
 * description.
 *
 */
class YesNoDescriptionMap extends PropertyDescriptionMap
{
  /**
   * Creates a new description map with true and false string values.
   *
   * @param yesDescription A description for when the value is true or yes.
   * @param noDescription A description for when the value is false or no.
   */
  public YesNoDescriptionMap(String yesDescription, String noDescription)
  {
    map.put("true", yesDescription);
    map.put("false", noDescription);
  }
}
