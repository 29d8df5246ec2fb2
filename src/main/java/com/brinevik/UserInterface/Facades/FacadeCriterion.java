package com.brinevik.UserInterface.Facades;

import com.brinevik.RecipeEngine.RecipeCriterion;

/**
 * The interface class to the RecipeEngine database.
 * FacadeCriterion describes a particular object to find in the Database.
 * The RecipeEngine database has a method retrieveNameOnly (which itself takes
 * a Vector of RecipeCriterion objects). Both RecipeCriterion and FacadeCriterion
 * actually specify what the user should want - usually a name to search for.
 * These are just like SQL where clauses, only designed for the database
 * methods.
 * @see RecipeCriterion
 * @see com.brinevik.RecipeEngine.RecipeDatabase
 * @see Recipe
 */


public class FacadeCriterion {

  private String name;

  private Object value;

  private boolean exactMatch = true;

  /**
   * Creates the FacadeCriterion.
   * @param name the object to match.
   * @param value the value to search for.
   * @param exactMatch true if you are looking for an exact name match.
   */
  
  public FacadeCriterion (String name, Object value, boolean exactMatch) {
    this.name = name;
    this.value = value;
    this.exactMatch = exactMatch;
  }  // constructors

  /**
   * Same as other constructor, except assumes that the
   * FacadeCriterion should find an exact match.
   * @param name the name to search for.
   * @param value the value to search for.
   */

  public FacadeCriterion (String name, Object value) {
    this (name, value, true);
  }
  
  public FacadeCriterion (String name) {
    this (name, null, true);
  }

  // Getter/Setter methods

  /**
   * Gets the name of the FacadeCriterion.
   * @return the name.
   */

  public String getName() {
    return name;
  }

  /**
   * Gets the value in the FacadeCriterion.
   * @return the value.
   */
  
  public Object getValue() {
    return value;
  }

  /**
   * Sets the value in the Criterion.
   * Basically exists to allow you to edit existing
   * FacadeCriterion objects.
   * @param value the Value to set.
   */
  
  public void setValue(Object value) {
    this.value = value;	
  } // setValue
  
  /**
   * Determines if the search will return only exact matches.
   * @return true if only exact matches will be returned.
   */
  
  public boolean isExactMatch () {
    return exactMatch;	
  } // isExactMatch
  
  /**
   * Sets if the search is an exact match
   * @param exactMatch true = return only exact name matches,
   *                   false = return any name that contains the passed
   *                           in name string.
   */
  
  public void setExactMatch (boolean exactMatch) {
    this.exactMatch = exactMatch;
  } // setExactMatch
  
  /**
   * @return a RecipeEngine RecipeCriterion object that
   *         this FacadeCriterion object is describing.
   */
  
  public RecipeCriterion toRecipeCriterion() {
    RecipeCriterion out = new RecipeCriterion(name, value, exactMatch);
    return out;
  }
  	
  /**
   * Returns a String form of the FacadeCriterion.
   * Uses name, value and exact match, in the form name+" = "+value+
   * " (exact|contains)".
   * @return a String representation of the FacadeCriterion.
   */
  
  public String toString() {
    String out = name+" = "+value;
    if (true == exactMatch)
      out += " (exact)";
    else
      out += " (contains)";
    return out;
  }
} // FacadeCriterion
