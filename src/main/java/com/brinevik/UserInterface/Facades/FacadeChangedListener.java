package com.brinevik.UserInterface.Facades;

/**
 * The listener class which receives events from any routine which
 * changes Facade or Facade data.
 * @see FacadeChangedEvent
 * @see Facade
 */

public interface FacadeChangedListener {

  /**
   * Receive the notification that a <code>Facade</code> has changed.
   * @param event the <code>FacadeChangedEvent</code> which describes and
   *                  gives access to the information about the change.
   */
	
  public void facadeChanged (FacadeChangedEvent event);

} // FacadeChangedListener
