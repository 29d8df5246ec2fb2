package com.brinevik.UserInterface.Facades;

/**
 * An event which is fired off whenever a <code>Facade</code> is changed.
 * @see Facade
 * @see FacadeChangedListener
 */

public class FacadeChangedEvent {
	
  /** Value flag for the change of the name of the Facade (not the object!). */
  public static final int NAME  = 0x0001;
  /** Value flag for the change of the table(s) in the Facade. */
  public static final int TABLE = 0x0002;
  /** Value flag for the complete change of the Facade. */
  public static final int ALL   = NAME | TABLE;
	
  /** the stored change type */
  private int myType;
	
  /**
   * Constructor - set the change type accordingly.
   * @param type the change type.
   */
  
  public FacadeChangedEvent (int type) {
    myType = type;
  } // FacadeChangedEvent constructor
	
  /**
   * Checks to see if the change event is one of the types listed in the parameter.
   * @param check the types of events to query for.
   * @return true if the change type is among those listed in the parameter.
   */
  
  public boolean matchesType (int check) {
    if (0 != (myType & check))
      return true;
    else
      return false;
  } // matchesType	
} // FacadeChangedEvent
