package com.brinevik.Properties;

import com.brinevik.Exceptions.LargoExceptionMessage;

import java.util.Vector;

/**
 * A property whose value must come from a list of valid entries.
 *
 */
class LargoPickListProperty extends LargoProperty
{
  /**
   * The list of valid values that the property can hold.
   */
  protected Vector valid;
  
  /**
   * Create a new picklist property.
   */
  public LargoPickListProperty(String name, String defaultSetting,
      PickListDescriptionMap descs, LargoProperties properties)
  {
    super(name, defaultSetting, descs, properties);
    refresh();
  }

  /**
   * Confirms that the given property value is valid.
   *
   * @param val The value that the user wants to assign to the property.
   *
   * @throws InvalidPropertyValueException If the value is not valid.
   */
  public void validate(String val)
    throws InvalidPropertyValueException
  {
    // if we can't find this, we shouldn't accept it
    if (false == valid.contains(val))
    {
      Object[] oa = new Object[2];
      oa[0] = val;
      oa[1] = getName();
      LargoExceptionMessage lme =
        new LargoExceptionMessage("LargoPropertyInvalid", oa);
      throw (new InvalidPropertyValueException(lme));
    }
  }
  
  /**
   * Set the value of the property.
   * Before calling the superclass's setValue method, first refreshes the
   * list of valid values.
   */
  public void setValue(Object object)
    throws InvalidPropertyValueException
  {
    refresh();
    super.setValue(object);
  }

  /**
   * Retrieves a vector of Strings indicating the valid values of the property.
   * The property's value uses a pick list, which means that a valid value
   * of the property must be one of the entries in the pick list.
   *
   * @return The valid values of the property.
   */
  public Vector getPickList()
  {
    refresh();
    return (valid);
  }

  /**
   * Refreshes the description map and the list of valid values.
   */
  public void refresh()
  {
    ((PickListDescriptionMap)descriptionMap).refresh();
    valid = descriptionMap.getValues();
  }
}
