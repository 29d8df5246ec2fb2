package com.brinevik.UserInterface.Facades;

import com.brinevik.Exceptions.DatabaseException;
import com.brinevik.Exceptions.IngredientParsingException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.UserInterface.CustomObjects.CustomObjectsGenerator;
import com.brinevik.UserInterface.GenericObjects.LargoDefaultCellEditor;
import com.brinevik.UserInterface.GenericObjects.LargoDefaultCellRenderer;
import com.brinevik.UserInterface.Printing.LargoPrintableObject;
import com.brinevik.Utilities.Jar.LargoJarFile;

import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The interface class to the RecipeEngine database.
 * This Facade models an IngredientList.
 * @see Recipe
 * @see IngredientList
 */


public class ListFacade extends Facade {
	
  /**
   * This starts as an empty list, so a Facade from the default constructor has zero rows and can
   * be filled and saved at once.
   */
  private IngredientList L = new IngredientList();
	
  private Exception e;
	
  // Constructors
	
  /**
   * Default Creates a new IngredientList.
   */
  
  public ListFacade() {
  }
	
  /**
   * Creates the facade around a given list.
   */
  
  public ListFacade (IngredientList L) {
    // The given list is kept by reference, not copied. Edits made through this Facade change the
    // caller's IngredientList object.
    this.L = L;
  }
	
  /*
   * Interface Methods from Facade.
   */
  
  /**
   * Gets a Vector of FacadeCriterion objects denoting the Criterion fields
   * that this Facade provides access to. Used in the BrowseScreen
   * to allow the user to form criteria when searching for an object.
   * @see BrowseScreen
   * @see Facade
   */
	
  public Vector getCriteria (){
    // These two criterion names are what BrowseScreen offers for lists. queryNameOnly converts
    // them with toRecipeCriterion.
    Vector out = new Vector();
    out.add(new FacadeCriterion("Name"));
    out.add(new FacadeCriterion("Ingredient"));
    return out;
  }
	
  /**
   * Gets the number of columns in the vector.
   * @return the column count - always 1.
   */
  
  public int getColumnCount(){
    // There is only one column, so the colIndex arguments elsewhere in this class are ignored.
    return 1;
  }
  
  /**
   * Gets the number of rows in the vector.
   * Just so the JTable can get a vector size.
   * @return the row count.
   */
  
  public int getRowCount(){
    return L.size();
  }

	
  /**
   * Gets the name of a particular column.
   * This is used in ViewScreen, where the object is displayed as a
   * table oriented outwards, with column names as the first element
   * in each column of the table.
   * @param colIndex the column index to return.
   * @return the name of the column
   * @see ViewScreen
   */
	
  public String getColumnName(int colIndex){
    // Every column index gets the same name, since only one column exists.
    return "Ingredients";
  }
	
  /**
   * Gets the value of the <code>IngredientList</code> at the given row
   * as a String.
   * @param rowIndex the index in L to get.
   * @param colIndex ignored - there is only one column.
   * @return the String form of the ingredient, or "" if the row is out of range.
   * @see ViewScreen
   */
  
  public Object getValueAt(int rowIndex, int colIndex) {
    // An out-of-range row gives "" instead of throwing, so a table asking past the end shows an
    // empty cell.
    if (0 <= rowIndex && L.size() > rowIndex)
      return L.get(rowIndex).toString();
    else
      return "";
  }

  /**
   * Gets the HTMLstring value at a particular cell.
   * @see getValueAt
   * @see ViewScreen
   */
  
  public String getDisplayValueAt(int rowIndex, int colIndex) {
    // This has the same bounds rule as getValueAt, but uses the ingredient's HTML form for
    // multi-line display.
    if (0 <= rowIndex && L.size() > rowIndex)
      return L.get(rowIndex).toHTMLString();
    else
      return "";
  }

  /**
   * Gets the name that the list was addressed by.
   * @return the name that the list was addressed by
   */
  
  public String getName (){
    return L.getName();
  }
	
  public void internalSetName (String newName) {
    L.setName(newName);
  }
  
  /** 
   * @see Facade
   */
  
  public void internalSetValueAt(Object what, int rowIndex, 
	 int colIndex) throws UnrecoverableException, IngredientParsingException
  {
    // A String is parsed into an IngredientAmount, and an IngredientAmount is used as it is. Any
    // other type returns quietly and changes nothing.
    IngredientAmount ia;
    try {
      if (what instanceof String) {
	String w = (String) what;
	ia = new IngredientAmount(w);
      } // convert from String
      else
	if (what instanceof IngredientAmount)
	  ia = (IngredientAmount)what;
	else
	  return;
      
      // rowIndex is not range-checked here. What happens on a bad index depends on
      // IngredientList.set.
      L.set(rowIndex,ia);
    } catch (IngredientParsingException e) {
      // The parse error is rethrown under the "ListFacadeParsing" key, keeping the original
      // message as the detail.
      LargoExceptionMessage f = new LargoExceptionMessage("ListFacadeParsing", e.getMessage());
      throw new IngredientParsingException(f);
    }
  } // internalSetValueAt

  /**
   * Adds an IngredientAmount, parsed from the first element, to the end of the list.
   * @param where array of Strings the same length as the facade being added.
   */
  
  public void add (Object[] where) throws UnrecoverableException {
    // Only where[0] is read, and it is cast to String, so any other type throws
    // ClassCastException. The TABLE event fires only after the add succeeds.
    try {
      L.add(
	    new IngredientAmount((String)where[0]));
      fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
    } catch (IngredientParsingException e) {
      LargoExceptionMessage f = new LargoExceptionMessage("ListFacadeParsing", e.getMessage());
      throw new IngredientParsingException(f);
    }
  } // add
	
  /** Tells if the list would make a full row. */
  
  public boolean isRowComplete (Object[] test) {
    // A row counts as complete once its single ingredient text is non-empty. A null test[0] throws
    // NullPointerException.
    if (0 < test[0].toString().length())
      return true;
    else
      return false;
  }
	
  /**
   * Gets a facade by giving a name which the possible object
   * should match. If no list has that name, a DatabaseException is thrown.
   * @see DatabaseException
   */
	
  public static Facade queryByName (String name) throws UnrecoverableException {
    // When several lists share the name, the first one returned is used. No match throws
    // DatabaseException with the "ListFacadeNoMatch" key.
    Vector v = IngredientList.retrieveByName(name);
    if (v.isEmpty()) {
      LargoExceptionMessage e = new LargoExceptionMessage("ListFacadeNoMatch", name);
      throw new DatabaseException(e);
    }
    else
      return new ListFacade((IngredientList) v.firstElement());
  } // queryByName

  /**
   * @param criteria Vector of FacadeCriterion objects, which will be
   *                 converted into RecipeCriterion objects.
   */
  
  public static Vector queryNameOnly (Vector criteria) throws UnrecoverableException {
    // Every element must be a FacadeCriterion, or the cast throws ClassCastException. An empty
    // criteria Vector passes an empty Vector on.
    Vector rCrits = new Vector();
    for (Enumeration e = criteria.elements(); e.hasMoreElements(); ) {
      rCrits.add(((FacadeCriterion)e.nextElement()).toRecipeCriterion());
    }
    return IngredientList.retrieveNameOnly(rCrits);
  } // queryNameOnly	
	
  /**
   * Sets the internal list to a new IngredientList.
   * Also fires off a table and name changed listener.
   * @see Facade
   */
  
  public void setNew () {
    // The old list is dropped without being stored, so unsaved edits are lost. ALL is fired
    // because both the name and the rows change.
    L = new IngredientList();
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.ALL));
  }

  /**
   * Sends the currently loaded data to the database.
   * @see setValueAt
   */
  
  public void save () throws UnrecoverableException, IOException {
    // Saving fires no event, because the shown data does not change.
    L.store();
  }	
	
  /*
   * Implemented methods from <code>Facade</code>
   */
	
  /**
   * Removes a single ingredient at a particular spot in the Vector.
   * @param rowIndex the index to remove.
   * @see Facade
   */
  
  public void remove (int rowIndex) {
    // Listeners are told only after the row is gone, so a redraw sees the shorter list.
    L.remove(rowIndex);
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
  }

  /**
   * Simply returns "List".
   * @see Facade
   */
	
  public String getTypeName () {
    return "List";
  }	
	
  /**
   * Gets the icon for displaying a whole List next to its name.
   * (to draw next to the list's name in the jtoolbars).
   * @see Facade
   */
	
  public ImageIcon getIcon () {
    return LargoJarFile.getImageIcon("images/list.gif");
  }
	
  /**
   * Gets an icon for the given row.
   * Lists have no per-row icons, so this always returns null.
   * @see ViewScreen
   */
  
  public ImageIcon getIcon (int row) {
    return null;
  }

  /**
   * Adds any Custom Objects needed by this Facade.
   */

  public void addCustomObjects (CustomObjectsGenerator g) {
    g.add("EditButton", this);
    g.add("SortButton", this);
  }

  /**
   * Ingredient Lists have nothing to print right now.
   */

  public LargoPrintableObject getCustomPrintObject (FontRenderContext frc, double width) {
    return null;
  }
  
  /**
   * Sorts the List.
   */
    
    public void sort () {
	// The list is sorted in memory only. save must still be called to store the new order.
	L.sort();
	fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
    }
    
  /**
   * Gets the width of a particular column.
   * This is used in ViewScreen, where the object is displayed as a
   * table oriented outwards, with column widths.
   * @param columnIndex the column index to return.
   * @return the width of the column
   * @see ViewScreen
   */
	
  public int getColumnWidth (int columnIndex) {
	  // Every column gets the same width, since there is only one.
	  return 75;
  }

  /**
   * Gets a basic renderer for viewing Ingredient Lists.
   */
  
  public TableCellRenderer getCellRenderer (int index) {
    // A new renderer is made on each call, so no state is shared between tables.
    return new LargoDefaultCellRenderer();
  }
  
  /**
   * Gets a cell editor for viewing Ingredient Lists.
   */
  
  public TableCellEditor getCellEditor (int index) {
    return new LargoDefaultCellEditor();
  }

} // ListFacade
