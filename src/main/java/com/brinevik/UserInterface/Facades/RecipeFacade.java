package com.brinevik.UserInterface.Facades;

import com.brinevik.Exceptions.DatabaseException;
import com.brinevik.Exceptions.IngredientParsingException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.GrammaticalNumber.GrammaticalNumber;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Recipe.Recipe;
import com.brinevik.UserInterface.CustomObjects.CustomObjectsGenerator;
import com.brinevik.UserInterface.GenericObjects.LargoDefaultCellEditor;
import com.brinevik.UserInterface.GenericObjects.LargoDefaultCellRenderer;
import com.brinevik.UserInterface.Printing.LargoPrintableObject;
import com.brinevik.UserInterface.Printing.PrintingText;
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
 * This Facade models a Recipe: its ingredient list, as in
 * <code>ListFacade</code>, and its instructions.
 * @see Recipe
 * @see ListFacade
 */


public class RecipeFacade extends Facade {
	
  private Recipe R = new Recipe();
	
  // Constructors
	
  /**
   * Default Creates a new Recipe.
   */
  
  public RecipeFacade() {
  }
	
  /**
   * Creates the facade around a given recipe.
   */
  
  public RecipeFacade (Recipe R) {
    this.R = R;
  }
	
  /*
   * Interface Methods from Facade.
   */
  
  /**
   * Gets a Vector of FacadeCriterion objects denoting the Criterion fields
   * that this Facade provides access to.
   * @see Facade
   */
	
  public Vector getCriteria (){
    Vector out = new Vector();
    out.add(new FacadeCriterion("Name"));
    out.add(new FacadeCriterion("Ingredient"));
    out.add(new FacadeCriterion("Instructions"));
    return out;
  }
	
  /**
   * Gets the number of columns.
   * @return the column count - always 1.
   */
  
  public int getColumnCount(){
    return 1;
  }
  
  /**
   * Gets the number of ingredients in the recipe.
   * @return the row count.
   */
  
  public int getRowCount(){
    return R.size();
  }

  /**
   * Gets the name of the only column.
   * @param colIndex ignored - there is only one column.
   * @return the name of the column
   */
	
  public String getColumnName(int colIndex){
    return "Ingredients";
  }
	
  /**
   * Gets the ingredient at the given row as a String.
   * @param rowIndex the ingredient to get.
   * @param colIndex ignored - there is only one column.
   * @return the String form of the ingredient, or "" if the row is out of range.
   */
  
  public Object getValueAt(int rowIndex, int colIndex) {
    if (0 <= rowIndex && R.size() > rowIndex)
      return R.get(rowIndex).toString();
    else
      return "";
  }

  /**
   * Gets the HTMLstring value at a particular cell.
   * @see getValueAt
   */
  
  public String getDisplayValueAt(int rowIndex, int colIndex) {
    if (0 <= rowIndex && R.size() > rowIndex)
      return R.get(rowIndex).toHTMLString();
    else
      return "";
  }

  /**
   * Gets the quantity of an ingredient, as the recipe prints it.
   * @param rowIndex the ingredient.
   * @return the quantity, or "" if none is given.
   */

  public String getQuantity(int rowIndex) {
    IngredientAmount ia = R.get(rowIndex);
    if (0.0 == ia.getQuantity())
      return "";
    return ia.getMeasure().getPrintType().makeString(ia.getQuantity(), 3);
  }

  /**
   * Gets the measure of an ingredient with its adjective, as the recipe prints it.
   * @param rowIndex the ingredient.
   * @return the measure, or "" for a plain count.
   */

  public String getMeasure(int rowIndex) {
    IngredientAmount ia = R.get(rowIndex);
    String measure = ia.getMeasureAdjective();
    if (false == ia.getMeasure().isUnitMeasure())
      measure = measure + " " + ia.getMeasure().toString(new GrammaticalNumber(ia.getQuantity()));
    return measure.trim();
  }

  /**
   * Gets the rest of an ingredient's text: everything after its quantity and measure.
   * Quantity, measure and this, read together, give the ingredient again.
   * @param rowIndex the ingredient.
   * @return the ingredient with its adjectives.
   */

  public String getIngredient(int rowIndex) {
    String leading = (getQuantity(rowIndex) + " " + getMeasure(rowIndex)).trim();
    return R.get(rowIndex).toString().substring(leading.length()).trim();
  }

  /**
   * Gets the instructions of the recipe.
   */

  public String getInstructions() {
    return R.getInstructions();
  }

  /**
   * Sets the instructions of the recipe, in memory only.
   */

  public void setInstructions(String instructions) {
    R.setInstructions(instructions);
  }

  /**
   * Gets the name of the recipe.
   */
  
  public String getName (){
    return R.getName();
  }
	
  public void internalSetName (String newName) {
    R.setName(newName);
  }
  
  /** 
   * Parses a typed ingredient into the given row; a row just past the end is added.
   * @see Facade
   */
  
  public void internalSetValueAt(Object what, int rowIndex, 
	 int colIndex) throws UnrecoverableException, IngredientParsingException
  {
    IngredientAmount ia;
    try {
      if (what instanceof String)
	ia = new IngredientAmount((String) what);
      else
	if (what instanceof IngredientAmount)
	  ia = (IngredientAmount)what;
	else
	  return;
      
      R.getList().set(rowIndex,ia);
    } catch (IngredientParsingException e) {
      LargoExceptionMessage f = new LargoExceptionMessage("ListFacadeParsing", e.getMessage());
      throw new IngredientParsingException(f);
    }
  } // internalSetValueAt

  /**
   * Adds an IngredientAmount, parsed from the first element, to the end of the recipe.
   * @param where array of Strings the same length as the facade being added.
   */
  
  public void add (Object[] where) throws UnrecoverableException {
    internalSetValueAt(where[0], R.size(), 0);
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
  } // add
	
  /** Tells if the row would make a full row. */
  
  public boolean isRowComplete (Object[] test) {
    return 0 < test[0].toString().length();
  }

  /**
   * Tells whether an ingredient line would parse against the stored
   * measures and ingredients.
   * @param ingredient the ingredient as the user would type it.
   */

  public static boolean testIngredient (String ingredient) throws UnrecoverableException {
    try {
      new IngredientAmount(ingredient);
      return true;
    } catch (IngredientParsingException e) {
      return false;
    }
  }
	
  /**
   * Gets a facade by giving a name which the possible object
   * should match. If no recipe has that name, a DatabaseException is thrown.
   * @see DatabaseException
   */
	
  public static RecipeFacade queryByName (String name) throws UnrecoverableException {
    Vector v = Recipe.retrieveByName(name);
    if (v.isEmpty()) {
      LargoExceptionMessage e = new LargoExceptionMessage("RecipeFacadeNoMatch", name);
      throw new DatabaseException(e);
    }
    else
      return new RecipeFacade((Recipe) v.firstElement());
  } // queryByName

  /**
   * @param criteria Vector of FacadeCriterion objects, which will be
   *                 converted into RecipeCriterion objects.
   */
  
  public static Vector queryNameOnly (Vector criteria) throws UnrecoverableException {
    Vector rCrits = new Vector();
    for (Enumeration e = criteria.elements(); e.hasMoreElements(); ) {
      rCrits.add(((FacadeCriterion)e.nextElement()).toRecipeCriterion());
    }
    return Recipe.retrieveNameOnly(rCrits);
  } // queryNameOnly	
	
  /**
   * Sets the internal recipe to a new Recipe.
   * @see Facade
   */
  
  public void setNew () {
    R = new Recipe();
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.ALL));
  }

  /**
   * Sends the recipe, with its ingredient list, to the database.
   */
  
  public void save () throws UnrecoverableException, IOException {
    R.store();
  }	
	
  /**
   * Removes the ingredient at a row.
   * @see Facade
   */
  
  public void remove (int rowIndex) {
    R.getList().remove(rowIndex);
    fireFacadeChanged(new FacadeChangedEvent(FacadeChangedEvent.TABLE));
  }

  /**
   * Simply returns "Recipe".
   * @see Facade
   */
	
  public String getTypeName () {
    return "Recipe";
  }	
	
  /**
   * Gets the icon for displaying a whole Recipe next to its name.
   * @see Facade
   */
	
  public ImageIcon getIcon () {
    return LargoJarFile.getImageIcon("images/recipe.gif");
  }
	
  /**
   * Recipes have no per-row icons, so this always returns null.
   */
  
  public ImageIcon getIcon (int row) {
    return null;
  }

  /**
   * Adds the instructions area and the export button.
   */

  public void addCustomObjects (CustomObjectsGenerator g) {
    g.add("InstructionsTextArea", this);
    g.add("ExportButton", this);
  }

  /**
   * Prints the instructions below the ingredients.
   */

  public LargoPrintableObject getCustomPrintObject (FontRenderContext frc, double width) {
    return new PrintingText(R.getInstructions(), frc, width);
  }
    
  /**
   * Gets the width of the column.
   */
	
  public int getColumnWidth (int columnIndex) {
	  return 75;
  }

  /**
   * Gets a basic renderer for the ingredients.
   */
  
  public TableCellRenderer getCellRenderer (int index) {
    return new LargoDefaultCellRenderer();
  }
  
  /**
   * Gets a cell editor for the ingredients.
   */
  
  public TableCellEditor getCellEditor (int index) {
    return new LargoDefaultCellEditor();
  }

} // RecipeFacade
