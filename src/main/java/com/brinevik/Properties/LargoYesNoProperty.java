package com.brinevik.Properties;

import com.brinevik.Exceptions.LargoExceptionMessage;

import java.util.Vector;

/**
 * A property that will have a Yes or No value.
 *
 */
class LargoYesNoProperty extends LargoProperty
{
  /**
   * Creates a new Yes/No property.
   */
  public LargoYesNoProperty(String name, boolean enabled,
      YesNoDescriptionMap description, LargoProperties properties)
  {
    super(name, enabled ? "true" : "false", description, properties);
  }
  
  /**
   * Returns the value of the property.
   */
  public Object getValue()
  {
    String s = (String)(super.getValue());
    if ((true == s.equalsIgnoreCase("Yes")) ||
        (true == s.equalsIgnoreCase("True")))
      return (new Boolean(true));
    else
      return (new Boolean(false));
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
    if ((false == val.equalsIgnoreCase("Yes")) &&
        (false == val.equalsIgnoreCase("True")) &&
        (false == val.equalsIgnoreCase("No")) &&
        (false == val.equalsIgnoreCase("False")))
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
   * Retrieves a vector of Strings indicating the valid values of the property.
   *
   * @return A vector of the Strings "True" and "False".
   */
  public Vector getPickList()
  {
    Vector v = new Vector();
    v.add("True");
    v.add("False");
    return (v);
  }
}
