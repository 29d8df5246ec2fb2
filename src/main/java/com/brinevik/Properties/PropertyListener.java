package com.brinevik.Properties;

import java.util.EventListener;

/**
 * Implemented by a class that will respond to changes in a LargoProperty.
 */
public interface PropertyListener extends EventListener
{
  /**
   * Called by the property when a property changes.
   *
   * @param property The property that has changed.
   */
  public void propertyChanged(LargoProperty property);
}
