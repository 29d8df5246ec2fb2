package com.brinevik.Properties;

import java.util.Vector;

import javax.swing.event.EventListenerList;

/**
 * A property used to store information about the program or a program routine.
 *
 */
public class LargoProperty
{
  /**
   * The name of the property.  This should be descriptive and
   * human-understandable.
   */
  private String name;
  
  /**
   * The value that the property currently holds.
   */
  private String value;
  
  /**
   * The default value.
   */
  private String defaultValue;
  
  /**
   * The {@link LargoProperties} object to which this object belongs.
   */
  private LargoProperties properties;
  
  /**
   * A list of objects that are listening to property changes.
   */
  private EventListenerList listenerList;
  
  /**
   * The description map for the property needs to be initialized
   * taking into account many of the subsequently set values.  Some
   * descriptions include file lists while other simply contain True/False.
   */
  protected PropertyDescriptionMap descriptionMap;

  /**
   * Provides a placeholder for a file indicator in a map.
   */
  static String FILE_TEMPLATE_PLACEHOLDER = "%%%";
  
  /**
   * Creates a new property.
   */
  LargoProperty(String name, String setting, PropertyDescriptionMap descs,
                LargoProperties properties)
  {
    this.name = name;
    this.value = setting;
    // The default is the initial setting and is what reset restores.
    this.defaultValue = setting;
    this.properties = properties;
    this.descriptionMap = descs;
    listenerList = new EventListenerList();
  }

  /**
   * Returns the name of the property.  The name is the human-readable string
   * used to identify the property.
   *
   * @return The name of the property.
   */
  public String getName()
  {
    return (name);
  }

  /**
   * Retrieves the value of the property.
   *
   * @return The value of the property, which generally will be the 'name' of
   * the property's choice.
   */
  public Object getValue()
  {
    return (value);
  }

  /**
   * Returns the description of the property.  The description is a
   * user-readable string indicating what additional information is given
   * regarding the property.
   *
   * @return The description of the property.
   */
  public String getDescription()
  {
    // Looked up by the current value string.
    return (descriptionMap.getDescription(value));
  }
  
  /**
   * Retrieves a vector of Objects that could be valid values of the property,
   * based upon a pick list.
   *
   * @return The valid values of the property.
   */
  public Vector getPickList()
  {
    // The base property has no choices; a new empty Vector is returned on each call.
    return (new Vector());
  }
  
  /**
   * Sets the value of the property.
   *
   * @param object The new value of the property.
   *
   * @throws InvalidPropertyValueException If the value is not valid for
   * the property.
   */
  public void setValue(Object object)
    throws InvalidPropertyValueException
  {
    // Stored as its string form, so a Boolean true becomes "true"; a null object throws
    // NullPointerException. Validation comes before the assignment so a rejected value leaves the
    // property unchanged.
    String value = object.toString();
    // first make sure it's a valid kind of property
    validate(value);
    // now set it
    this.value = value;
    // Every change rewrites the whole properties file before listeners hear of it.
    properties.write();
    // notify all objects who are listening to this property
    firePropertyChanged();
  }

  /**
   * Sets the property to its default setting.
   */
  public void reset()
  {
    try
    {
      // Going through setValue persists the default and notifies listeners; a default rejected by
      // validate is ignored.
      setValue(defaultValue);
    }
    catch (InvalidPropertyValueException ipve)
    {
    }
  }

  /**
   * Confirms that the given property value is valid.
   *
   * @param value The value that the user wants to assign to the property.
   *
   * @throws InvalidPropertyValueException If the value is not valid.
   */
  protected void validate(String value)
    throws InvalidPropertyValueException
  {
  }

  /**
   * Adds a listener to the {@link #listenerList list} of listeners that
   * will be notified of a property change.
   *
   * @param listener The listener to add to the list.
   */
  public void addPropertyListener(PropertyListener listener)
  {
    // Adding the same listener twice means it is notified twice.
    listenerList.add(PropertyListener.class, listener);
  }

  /**
   * Removes a listener from the {@link #listenerList list} of listeners that
   * will be notified of a property change.
   *
   * @param listener The listener to remove from the list.
   */
  public void removePropertyListener(PropertyListener listener)
  {
    listenerList.remove(PropertyListener.class, listener);
  }

  /**
   * Inform listeners that the property has changed.
   */
  protected void firePropertyChanged()
  {
    Object[] listeners = listenerList.getListenerList();
    // each entry is a class ref followed by a ref to the subscribed entity
    for (int i=listeners.length-2; i>=0; i-=2)
    {
      // Walked from the end in class and listener pairs, so the newest listener is told first.
      if (listeners[i]==PropertyListener.class)
      {
        ((PropertyListener)(listeners[i+1])).propertyChanged(this);
      }
    }
  }

  /**
   * Refreshes the list of possible values.  This does nothing here;
   * subclasses provide an implementation.
   */
  public void refresh()
  {
  }    
}
