package com.brinevik.UserInterface.Facades;

import com.brinevik.Exceptions.DatabaseException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.Recipe.Plan;
import com.brinevik.RecipeEngine.Recipe.Recipe;
import com.brinevik.RecipeEngine.RecipeCriterion;
import com.brinevik.UserInterface.CustomObjects.CustomObjectsGenerator;
import com.brinevik.UserInterface.GenericObjects.LargoDefaultCellEditor;
import com.brinevik.UserInterface.GenericObjects.LargoDefaultCellRenderer;
import com.brinevik.UserInterface.Printing.LargoPrintableObject;
import com.brinevik.Utilities.Jar.LargoJarFile;

import java.awt.Component;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The interface class to the RecipeEngine database.
 * Models a <code>Plan</code>.
 * @see Recipe
 * @see IngredientList
 * @see Plan
 */


public class PlanFacade extends Facade {

  /**
   * Index 0 is the label column and index 1 is the recipe-or-list column. getColumnName reads this
   * array directly.
   */
  private static final String[] columnNames = {"Label", "Recipe or List"};

  /**
   * This starts as an empty Plan, so a Facade from the default constructor has zero rows.
   */
  private Plan P = new Plan();

  private Exception e = null;

  // Constructors

  /**
   * Default Creates a new Plan.
   */
  
  public PlanFacade() {
  }

  // other constructors
  
  /**
   * Creates the facade around a given plan.
   */
  
  public PlanFacade (Plan p) {
    // The plan is kept by reference, so edits made through this Facade change the caller's Plan
    // object.
    P = p;
  }
  
  /*
   * Interface Methods from Facade.
   */
  
  /**
   * Gets a Vector of FacadeCriterion objects denoting the Criterion fields
   * that this Facade provides access to. Used in the BrowseScreen
   * to allow the user to form criteria when searching for an object.
   * @return a Vector with just a "Name" criterion in it.
   * @see BrowseScreen
   * @see Facade
   */

  public Vector getCriteria (){
    Vector out = new Vector();
    out.add(new FacadeCriterion("Name"));
    return out;
  }
  
  /**
   * Gets the number of columns in the vector.
   * @return the column count - always 2.
   */
  
  public int getColumnCount(){
    return 2;
  }
  
  /**
   * Gets the number of rows in the vector.
   * Just so the JTable can get a vector size.
   * @return the row count.
   */
  
  public int getRowCount(){
    return P.size();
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
  
  public String getColumnName(int colIndex) {
    // Any index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
    return columnNames[colIndex];
  }
  
  /**
   * Gets the value at a cell: the label in column 0, otherwise the
   * name of the recipe or list at that row.
   * @param rowIndex the row to get.
   * @param colIndex the column to get.
   * @return the label or name, or "" if there is none.
   * @see ViewScreen
   */
  
  public Object getValueAt(int rowIndex, int colIndex) {
    // Any colIndex other than 0 is treated as column 1. A row out of range gives an empty cell.
    if (0 <= rowIndex && P.size() > rowIndex) {
      if (0 == colIndex)
	return P.getLabel(rowIndex);
      else { // must be colIndex == 1
	// An empty slot, or an element that is neither a Recipe nor an IngredientList, shows as "".
	Object o = P.getElement(rowIndex);
	if (null == o)
	  return "";
	else if (o instanceof Recipe)
	  return ((Recipe)o).getName();
	else if (o instanceof IngredientList)
	  return ((IngredientList)o).getName();
	else return "";
      }
    }
    else
      return "";
  } // getValueAt


  /**
   * This is a String.
   * @see Facade
   */
  
  public String getDisplayValueAt(int rowIndex, int colIndex) {
    // This cast relies on every branch of getValueAt, including P.getLabel, giving a String.
    return (String)getValueAt(rowIndex, colIndex);
  }

  /**
   * Gets the name of the class - "Plan".
   */
  
  public String getTypeName (){
    return "Plan";
  }

  /**
   * Gets an icon resembling a plan.
   */
  
  public ImageIcon getIcon () {
    return LargoJarFile.getImageIcon("images/plan.gif");
  }
  
  /**
   * Gets an icon to display next to the particular row
   * (that row's element).
   * This will be a recipe or an IngredientList (or null).
   */

  public ImageIcon getIcon (int which) {
    // A row's icon is the whole-object icon of its element's kind. A throwaway Facade is made just
    // to fetch that icon.
    if (0 <= which && P.size() > which) {
      Object o = P.getElement(which);
      if (null == o)
	return null;
      else if (o instanceof Recipe)
	return (new RecipeFacade().getIcon());
      else if (o instanceof IngredientList)
	return (new ListFacade().getIcon());
      else
	return null;
    }
    else 
      return null;


  }

  /**
   * Gets the name that the Plan was addressed by.
   * @return the name that the Plan was addressed by
   */
  
  public String getName (){
    return P.getName();
  }
  
  public void internalSetName(String newName) {
    P.setName(newName);
  }

  /** 
   * @see Facade
   */
  
  public void internalSetValueAt(Object what, int rowIndex, 
				 int colIndex) throws UnrecoverableException
    {
      // assumes here that what is a string of recipe or list name
      String w = (String) what;
      if (!(0 <= rowIndex && P.size() >= rowIndex))
	return; // rowIndex somehow wrong
      // Column 0 stores the text as the row's label. Column 1 looks the text up by name. Any other
      // column changes nothing.
      if (0 == colIndex)
	P.set(rowIndex,w);
      else if (1 == colIndex) {
	// A name-only query is run first, so the full object is loaded only once it is known to exist.
	RecipeCriterion rc = new RecipeCriterion ("name", w);
	Vector v = new Vector();
	v.add(rc);
	// Recipes are checked before lists, so a name shared by a recipe and a list resolves to the
	// recipe. When several share the name, the first is used.
	if (false == Recipe.retrieveNameOnly(v).isEmpty()) { // got a recipe
	  Recipe r = (Recipe)Recipe.retrieveByName(w).firstElement();
	  P.set(rowIndex,r);
	}
	else if (false == IngredientList.retrieveNameOnly(v).isEmpty()) { // got a list
	  IngredientList I = (IngredientList)IngredientList.retrieveByName(w).firstElement();
	  P.set(rowIndex,I);
	}
	else {
	  // When no recipe or list has the name, the row is left unchanged.
	  LargoExceptionMessage e = new LargoExceptionMessage("PlanFacadeNoSuch", w);
	  throw new NoSuchRecipeObjectException(e);
	}
      }
    } // internalSetValueAt
  
  /**
   * Gets a facade by giving a name which the possible object
   * should match. If no plan has that name, a DatabaseException is thrown.
   * @see DatabaseException
   */

  public static Facade queryByName (String name) throws UnrecoverableException {
    // When several plans share the name, the first is used. No match throws DatabaseException with
    // the "PlanFacadeNoMatch" key.
    Vector v = Plan.retrieveByName(name);
    if (v.isEmpty()) {
      LargoExceptionMessage e = new LargoExceptionMessage("PlanFacadeNoMatch", name);
      throw new DatabaseException(e);
    }
    else
      return new PlanFacade((Plan) v.firstElement());
  } // queryByName

  /**
   * @param criteria Vector of FacadeCriterion objects, which will be
   *                 converted into RecipeCriterion objects.
   */
  
  public static Vector queryNameOnly (Vector criteria) throws UnrecoverableException {
    // Every element must be a FacadeCriterion, or the cast throws ClassCastException.
    Vector rCrits = new Vector();
    for (Enumeration e = criteria.elements(); e.hasMoreElements(); ) {
      rCrits.add(((FacadeCriterion)e.nextElement()).toRecipeCriterion());
    }
    return Plan.retrieveNameOnly(rCrits);
  } // queryNameOnly	

  /**
   * Simply creates a new <code>Plan</code>.
   * See the <code>Facade</code>
   * @see Facade
   */
  
  public void setNew () {
    // The old plan is dropped without being stored. ALL is fired because both the name and the
    // rows change.
    P = new Plan();
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.ALL));
  }

  /**
   * Sends the currently loaded data to the database.
   * @see setValueAt
   */
  
  public void save () throws UnrecoverableException, IOException {
    P.store();
  }


  /**
   * Adds a new line to the PlanFacade, with a particular label. The
   * Object is fetched by looking up First by <code>Recipe.retrieveByName</code>,
   * then by <code>IngredientList.retrieveByName</code>.
   * @param where array of 2 objects: The name of the row
   *              label and the name of the object to search and add (can
   *              be a Recipe or IngredientList).
   * @throws NoSuchRecipeObjectException - thrown if no objects were found with 
   *                                 a given name. If, weirdly, there are
   *                                 more than one Recipe with one name &
   *                                 more than 1 IngredientList with that
   *                                 name - doesn't really matter, still
   *                                 works.
   * @see Facade
   */	
	
  public void add (Object[] where) throws UnrecoverableException {
    // where[0] is the row label and where[1] is the name to look up. Both are read through
    // toString(), so a null element throws NullPointerException.
    RecipeCriterion rc = new RecipeCriterion ("name", where[1].toString());
    Vector v = new Vector();
    v.add(rc);
    // This follows the same lookup order as internalSetValueAt: recipe first, then list. The TABLE
    // event fires only after a row is really added.
    if (false == Recipe.retrieveNameOnly(v).isEmpty()) { // got a recipe
      Recipe r = (Recipe)Recipe.retrieveByName(where[1].toString()).firstElement();
      P.add(where[0].toString(),r);
      fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
    }
    else if (false == IngredientList.retrieveNameOnly(v).isEmpty()) { // got a list
      IngredientList I = (IngredientList)IngredientList.retrieveByName(where[1].toString()).firstElement();
      P.add(where[0].toString(),I);
      fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
    }
    else {
      // When nothing matches, no row is added and no event fires.
      LargoExceptionMessage e = new LargoExceptionMessage("PlanFacadeNoSuch", where[1].toString());
      throw new NoSuchRecipeObjectException(e);
    }
  } // add

  /**
   * Removes a single element at a particular spot in the Vector.
   * @param rowIndex the index to remove.
   * @see Facade
   */
  
  public void remove (int rowIndex) {
    P.remove(rowIndex);
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
  }

  // new methods

  /**
   * Gets the sum of the ingredient lists in the plan.
   */
  
  public IngredientList getSum () throws UnrecoverableException {
    // This sums the ingredient lists in the plan as it is in memory, including unsaved edits.
    return P.getSum();
  }
  

  /** 
   * Gets the object as the given row.
   * It is either null, a <code>RecipeFacade</code> or a <code>ListFacade</code>.
   * @param i the index of the row to get the Facade from. Anything out of
   *            bounds will result in a null being returned
   * @return a Facade of the actual object contained at the named row. if there
   *         is nothing at that row, null is returned. 
   */

  public Object getObjectAt (int i) {
    // The returned Facade wraps the same Recipe or IngredientList the plan holds, so edits through
    // it change the plan's element. An empty or unknown element gives null.
    if (0 <= i && P.size() > i) {
      Object o = P.getElement(i);
      if (o instanceof Recipe)
	return new RecipeFacade((Recipe)o);
      else if (o instanceof IngredientList)
	return new ListFacade((IngredientList)o);
      else
	return null;
    }
    return null;
  }

  /**
   * Adds any Custom Objects needed by this Facade.
   */

  public void addCustomObjects (CustomObjectsGenerator g) {
    g.add("ShoppingListButton", this);
    g.add("ViewButton", this);
  }

  /**
   * Plans have nothing custom to print right now.
   */

  public LargoPrintableObject getCustomPrintObject (FontRenderContext frc, double width) {
    return null;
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
	// The label column is kept narrower, at 50, than the recipe-or-list column, at 100.
	if (0 == columnIndex)
	    return 50;
	else
	    return 100;
    }
    
  /**
   * Gets a specialized renderer for viewing labels and icons.
   */
  
  public TableCellRenderer getCellRenderer (int index) {
    // Only index 0 gets the plain renderer. Every other index gets the icon renderer.
    if (0 == index) // label column
      return new LargoDefaultCellRenderer();
    else // icon column
      return (new LargoDefaultCellRenderer() {
	public Component getTableCellRendererComponent(JTable table, 
						       Object value, 
						       boolean isSelected, 
						       boolean hasFocus, 
						       int row, 
						       int column) {
	  // This cast relies on the superclass giving back a LargoDefaultCellRenderer, so setIcon can
	  // be called on the result.
	  LargoDefaultCellRenderer out = (LargoDefaultCellRenderer) super.getTableCellRendererComponent(
					  table, value, isSelected, hasFocus, row, column);
	  // The icon is set on every call because one renderer draws many cells. A null icon from
	  // getIcon clears any icon left from the row drawn before.
	  out.setIcon(PlanFacade.this.getIcon(row));
	  return out;
	}
            
      });
  }
  
  /**
   * Gets a basic cell editor for viewing labels and icons.
   */

  public TableCellEditor getCellEditor (int index) {
    return new LargoDefaultCellEditor();
  }

  /**
   * Returns true if the associated piece is complete. The second
   * element of the <code>Object[]</code> passed in indicates the
   * recipe or list.
   */

  public boolean isRowComplete (Object[] test) {
    // Only column 1, the recipe or list name, decides whether a row is complete. An empty label is
    // allowed.
    if (0 < test[1].toString().length())
      return true;
    else
      return false;
  }
  
} // PlanFacade
