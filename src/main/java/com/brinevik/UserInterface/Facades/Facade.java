package com.brinevik.UserInterface.Facades;

import com.brinevik.Exceptions.IngredientParsingException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.CustomObjects.CustomObjectsGenerator;
import com.brinevik.UserInterface.LargoSwing.LargoTableStore;
import com.brinevik.UserInterface.Printing.LargoPrintableObject;

import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The abstract object which acts as an interface to a database.
 * The idea is that it hides any particulars of implementation.
 * To implement, you create a new class which extends Facade.
 * The Facade classes are only used by the BrowseScreen and ViewScreen
 * classes. The BrowseScreen references the query functions and ViewScreen
 * references the rest. 
 * From BrowseScreen, you get a Vector of names back from queryNameOnly.
 * Pass one of these as a parameter to queryByName to generate a Facade
 * object which will be passed to BrowseScreen.launchView.
 * @see Recipe
 * @see IngredientList
 * @see BrowseScreen
 * @see ViewScreen
 */

public abstract class Facade implements Comparable, LargoTableStore {

  /**
   * Storage for <code>FacadeChangedListener</code> objects.
   * @see fireFacadeChanged
   */

  private Vector facadeChangedListeners = new Vector();
    
  // Static Utility Class Methods

  /**
   * Generates a Facade object from its name as a string.
   * Used to translate a String into a Facade object when methods
   * are called in BrowseScreen. The names come from the local
   * combobox and getFacadeNames().
   * @param facadeName - the name of a type of Facade, from the following
   *                     list: Recipe, List, Plan.
   * @return the requested Facade.
   * @throws IllegalArgumentException - if the facadeName is not recognized.
   * @see getFacadeNames
   */
  
  public static Facade getFacade(String facadeName) {
    // Names match ignoring case, so "list", "List" and "LIST" all give a ListFacade. A null
    // facadeName throws NullPointerException here, before any name is checked. The same three
    // names must stay in step with getFacadeNames, queryNameOnly and queryByName.
    if (facadeName.equalsIgnoreCase("List"))
      return new ListFacade();
    else
      if (facadeName.equalsIgnoreCase("Recipe"))
	return new RecipeFacade();
      else
	if (facadeName.equalsIgnoreCase("Plan"))
	  return new PlanFacade();
	else {
	  // An unknown name fails with IllegalArgumentException. Its text comes from the
	  // "FacadeIllegalArgumentGetFacade" message key, filled with the name given.
	  LargoExceptionMessage e = new LargoExceptionMessage("FacadeIllegalArgumentGetFacade", facadeName);
	    throw new IllegalArgumentException(e.toString());
	}
  }
	
  /**
   * Generates a Vector of names of all types of facades.
   * Used to pass into BrowseScreen.launchFrame, so it can fill
   * up its local combo box.
   * @return a Vector of String names, each of which can be passed back
   *         to getFacade successfully. The Vector will be 
   *         filled with Strings.
   * @see getFacade
   * @see BrowseScreen
   */
	
  public static Vector getFacadeNames() {
    // A new Vector is built on each call, so a caller may change the one it gets back. The order
    // Plan, Recipe, List is the order the names are handed to BrowseScreen.
    Vector out = new Vector();
    // Every name added here must be accepted by getFacade, queryNameOnly and queryByName, or
    // picking it will throw IllegalArgumentException.
    out.add("Plan");
    out.add("Recipe");
    out.add("List");
    return out;
  }
	
  /**
   * Queries based on name ONLY for any Facade objects that have
   * a name matching the facadeName parameter.
   * Just gets <code>Facade</code> names from the database, 
   * does not fully load them.
   * Used to fill the results pane in BrowseScreen.
   * @param facadeName the name of a type of Facade, probably one of
   *                   the members of the Vector produced by 
   *                   getFacadeNames(), which is used as the name of the
   *                   type.
   * @param criteria   a <code>Vector</code> of <code>FacadeCriterion</code>
   *                   objects which will be translated to <code>RecipeCriteria
   *                   </code>.
   * @return a Vector of name Strings for Facade objects that match the given
   *         criteria. may be zero-length.
   * @throws IllegalArgumentException - if the facadeName is not recognized.
   * @throws UnrecoverableException - if the database cannot be accessed.
   * @see getFacadeNames
   * @see BrowseScreen
   * @see RecipeCriterion
   */
	
  public static Vector queryNameOnly(String facadeName, Vector criteria) throws UnrecoverableException {
    // This dispatches on the same case-insensitive names as getFacade and passes the criteria
    // through unchanged to the matching subclass.
    if (facadeName.equalsIgnoreCase("List")) 
      return ListFacade.queryNameOnly(criteria);
    else
      if (facadeName.equalsIgnoreCase("Recipe"))
	return RecipeFacade.queryNameOnly(criteria);
      else
	if (facadeName.equalsIgnoreCase("Plan"))
	  return PlanFacade.queryNameOnly(criteria);
	else {
	  // This uses its own message key, so the error shows which lookup got the unknown type name.
	  LargoExceptionMessage e = new LargoExceptionMessage("FacadeIllegalArgumentQueryNameOnly", facadeName);
	  throw new IllegalArgumentException(e.toString());
	}
  }

  /** 
   * Generates a Facade object from its name and a given
   * facadeName string.
   * So, if you were using Recipe Facades, you could call
   * queryByName ("Recipe","Cool Recipe"), and get a Recipe
   * Facade called Cool Recipe! Since this will be called
   * from BrowseScreen (who knows nothing about the type of
   * object it is showing), obviously the FacadeName will be one
   * that was obtained from getFacadeNames, which in turn was
   * called from BrowseScreen.
   * @param facadeName - the name of a type of Facade, possibly
   *                     one of the members of the Vector generated
   *                     by <code>getFacadeNames</code>.
   * @param objectName - the name of a specific object.
   * @return the Facade requested.
   * @throws IllegalArgumentException - if the facadeName is not recognized.
   * @throws UnrecoverableException - if the database cannot be accessed.
   * @see getFacade
   * @see BrowseScreen
   */

  public static Facade queryByName (String facadeName, String objectName) throws UnrecoverableException {
    // This is the same dispatch as queryNameOnly. A known type with no object of that name fails
    // inside the subclass, not here.
    if (facadeName.equalsIgnoreCase("List")) 
      return ListFacade.queryByName(objectName);
    else
      if (facadeName.equalsIgnoreCase("Recipe"))
	return RecipeFacade.queryByName(objectName);
      else
	if (facadeName.equalsIgnoreCase("Plan"))
	  return PlanFacade.queryByName(objectName);
	else {
	  LargoExceptionMessage e = new LargoExceptionMessage("FacadeIllegalArgumentQueryByName", facadeName);
	  throw new IllegalArgumentException(e.toString());
	}
  }

  // Internal Methods to Implement

  /**
   * Gets the name of the kind of Facade which this instance represents.
   * Used in BrowseScreen and ViewScreen. For instance, a RecipeFacade in
   * ViewScreen would just return the string "Recipe".
   * @return the name of the class.
   */
  
  public abstract String getTypeName();
	

  /**
   * Gets the icon that represents the overall object
   * referred to by the Facade.
   */
  
  public abstract ImageIcon getIcon();
	
  /**
   * Gets the icon that represents the object specified
   * by the row index.
   */
  
  public abstract ImageIcon getIcon(int rowIndex);

  /**
   * Gets a String id that distinguishes the object referred
   * to by the facade. This is the chief way that this 
   * facade is distinguished from others of its kind.
   */
  
  public abstract String getName();

  /**
   * Sets the name of the internal object to the given <code>
   * String</code>. ONLY sets the actual name in memory, not the
   * database.
   * @param newName the new name to call the contained object.
   */
  
  protected abstract void internalSetName(String newName);
		
  /**
   * Gets a Vector of <code>FacadeCriterion</code> objects denoting the
   * Criterion fields that this Facade provides access to. Used in the
   * BrowseScreen to allow the user to form criteria when searching for an object.
   * @see BrowseScreen
   */
	
  public abstract Vector getCriteria();

  /**
   * Gets the name of a particular column.
   * This is used in ViewScreen, where the object is displayed as a
   * table oriented outwards, with column names as the first element
   * in each column of the table.
   * @param column the column index to return.
   * @return the name of the column
   * @see ViewScreen
   */
	
  public abstract String getColumnName(int column);

  /**
   * Gets the String representation of the value located at a
   * particular cell. If you just call getValueAt(), you could get
   * the proper type, but without formatting. This makes the
   * value nice (in HTML-ized form, which allows multiple lines).
   * @param rowIndex the row index to get.
   * @param colIndex the column index to get.
   * @return the string value at the cell.
   * @see ViewScreen
   */
  
  public abstract String getDisplayValueAt(int rowIndex, int colIndex);

  /**
   * Sets the data of a cell in the contained object, without notifying listeners.
   * @see setValueAt
   */
  
  protected abstract void internalSetValueAt(Object what, int rowIndex, 
			     int colIndex) throws IngredientParsingException, UnrecoverableException;

  
  /**
   * Sets up a completely new object inside the Facade.
   * This is like the difference between loadXXX() and newXXX() methods.
   * If you wanted to create a new Recipe or List from scratch, you'd
   * create the Facade, then fill it with data with repeated calls to
   * setValueAt(), then save(). This would completely erase the former data.
   * @see save
   * @see ViewScreen
   */
	
  public abstract void setNew();
	
  /**
   * Sends the currently loaded data to the database.
   * @see setValueAt
   */
  
  public abstract void save () throws UnrecoverableException, IOException;

  /**
   * Removes an object.
   * Removes the internal object at the given row index
   * from the underlying data.
   * @param rowIndex the row index to remove.
   * @see ViewScreen
   * @see BrowseScreen
   */
	
  public abstract void remove (int rowIndex);

  /**
   * Adds any Custom Objects needed by this Facade.
   */
    
    public abstract void addCustomObjects (CustomObjectsGenerator g);

    /**
     * Creates a custom object which can print a part of the pane.
     */
    
    public abstract LargoPrintableObject getCustomPrintObject (FontRenderContext frc, double width);

  // Convenience methods.
  
  /**
   * Gets the width of a particular column.
   * This is used in ViewScreen, where the object is displayed as a
   * table oriented outwards, with column widths.
   * @param column the column index to return.
   * @return the width of the column
   * @see ViewScreen
   */
	
  public abstract int getColumnWidth (int column);
	
  /**
   * Gets a TableCellRenderer object which can draw the contents of
   * the named column.
   *
   * @see ViewScreen
   * @see JTable
   * @param column index of the column
   * @return a TableCellRenderer object which can draw the column contents
   */
  
  public abstract TableCellRenderer getCellRenderer(int column);

  
  /**
   * Gets a TableCellEditor object which can get input from a mouse/keyboard for 
   * the named column.
   *
   * @see ViewScreen
   * @see JTable
   * @param column index of the column
   * @return a TableCellEditor object which can get input for the column
   */
  
  public abstract TableCellEditor getCellEditor(int column);

  /**
   * Gets the number of columns contained in the object.
   * @return the column count.
   */
  
  public abstract int getColumnCount();

  /**
   * Gets the number of rows contained in the object.
   * @return the row count.
   * @see ViewScreen
   * @see ListFacade
   */
	
  public abstract int getRowCount();

  /**
   * Gets a value at a particular cell.
   * @param rowIndex the row index to get.
   * @param columnIndex the column index to get.
   * @return the value at the cell.
   * @see ViewScreen
   */
	
  public abstract Object getValueAt(int rowIndex, int columnIndex);
	
  /** 
   * Calls the internal data set methods, then fires off a FacadeChangedEvent.
   * This method just passes along to the corresponding internal method, then 
   * fires off the listeners who want to know about the data change (such as
   * the scrollpane which might need to know to repaint).
   * @param what the data to set the cell to.
   * @param rowIndex the row index to set.
   * @param colIndex the column index to set.
   * @throws IngredientParsingException - if the string does not parse
   *                                      <b>into the suggested unit</b>.
   */
  
  public void setValueAt(Object what, int rowIndex, int colIndex) throws UnrecoverableException {
    // The data is set first and the event fired after. If internalSetValueAt throws, the exception
    // leaves before any listener is told, so listeners only hear of changes that were made.
    internalSetValueAt(what, rowIndex, colIndex);
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
  }

  /** 
   * Adds data to an object.
   * @param where array of Strings the same length as the facade being added.
   */
  
  public abstract void add(Object[] where) throws UnrecoverableException;

  /**
   * Sets the name of the contained object and fires off a FacadeChangedEvent.
   */
  
  public void setName(String newName) {
    // The name is changed in memory only, as internalSetName does. Listeners get a NAME event, not
    // a TABLE event, so they can tell a rename from a cell edit.
    internalSetName(newName);
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.NAME));
  }


  // Notification Methods
	
  /**
   * Adds a new <code>FacadeChangedListener</code> to the local Vector.
   * @param newListener the listener to add
   */
  
  public void addFacadeChangedListener(FacadeChangedListener newListener) {
    // There is no check for duplicates, so a listener added twice receives each event twice.
    facadeChangedListeners.add(newListener);
  }

  /**
   * Fires off a <code>facadeChanged</code> for each of the 
   * <code>FacadeChangedListener</code> objects in the Vector of them.
   * Used to notify listeners that the Facade has changed.
   * @param event the FacadeChangedEvent object that holds the data.
   */
  
  public void fireFacadeChanged(FacadeChangedEvent event) {
    // Listeners are called in the order added, on the thread that changed the Facade. An exception
    // from one listener stops the later ones from hearing the event.
    for (Enumeration e = facadeChangedListeners.elements(); e.hasMoreElements(); )	 
      ((FacadeChangedListener)e.nextElement()).facadeChanged(event);
  }

  // Comparable Methods

  /**
   * Compares Facade/s by name, ignoring case.
   * If the object passed in is a Facade, the names are compared. If you
   * pass in a String, the name of the currently contained object is
   * compared to that. If it's null, a NullPointerException will result.
   * There's no reason to call this with something other than a
   * <code>Facade</code> or <code>String</code>, ever.
   * @param o a <code>Facade</code> or <code>String</code> to
   *          use in the comparison
   * @see Comparable
   * @throws ClassCastException
   */

  public int compareTo(Object o) {
    // This stays null when o is neither a Facade nor a String. That null routes the call to the
    // ClassCastException branch below.
    String compareTo = null;
    if (o instanceof Facade) // comparing two facades
      compareTo = ((Facade)o).getName().toUpperCase();
    else if (o instanceof String) // comparing a String name
      compareTo = ((String)o).toUpperCase();
    // Both names are upper-cased, so "apple pie" and "Apple Pie" compare as 0. A null getName() on
    // either side throws NullPointerException.
    if (null != compareTo) 
      return getName().toUpperCase().compareTo(compareTo);
    else {
      // When o is null, o.getClass() throws NullPointerException here instead of the
      // ClassCastException.
      LargoExceptionMessage e = new LargoExceptionMessage("FacadeClassCast", o.getClass().getName());
      throw new ClassCastException(e.toString());
    }
  } // compareTo
}
