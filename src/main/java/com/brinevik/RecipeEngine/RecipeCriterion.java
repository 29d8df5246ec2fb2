package com.brinevik.RecipeEngine;

import com.brinevik.ClassStorageEngine.ClassCriterion;
import com.brinevik.ClassStorageEngine.ContainsClassCriterion;
import com.brinevik.ClassStorageEngine.StringClassCriterion;

/**
* A criterion to be matched for a recipe.
* @stereotype value
*/

public class RecipeCriterion
{
	/* The name of the field for which to test */
	private String name;
	/* The value to test against */
	private Object value;
	/* Whether the comparison should be an exact match or a contains match */
	private boolean exactMatch = true;
	
	/**
	* Constructor 
	* @behavior
	* @param String field		The field to check
	* @param Object value		The value with which to compare
	* @param boolean match		Whether the comparison should be exact
	*/
	
	public RecipeCriterion (String field, Object value, boolean match)
	{
		name = field;
		this.value = value;
		exactMatch = match;
	}
	
	/**
	* Constructor
	* @behavior
	* @param String field		The field to check
	* @param Object value		The value with which to compare
	*/
	
	public RecipeCriterion (String field, Object value)
	{
		this (field, value, true);
	}
	
	/**
	* Constructor
	* @behavior
	* @param String field		The field to check
	*/
	
	public RecipeCriterion (String field)
	{
		this (field, null);
	}
	
	/**
	* Get the name of the field for which to test
	* @behavior
	* @return String The name of the field
	*/
	
	public String getName ()
	{
		return name;
	}
	
	/**
	* Get the value with which to test
	* @behavior
	* @return Object The value to test
	*/
	
	public Object getValue ()
	{
		return value;
	}
	
	/**
	* Set the value with which to test 
	* @behavior
	* @param Object The value to test
	*/
	
	public void setValue (Object newValue)
	{
		value = newValue;
	}
	
	/**
	* See if the criterion's test is exact
	* @behavior
	* @return boolean True if the test is exact, false otherwise
	*/
	
	public boolean isExactMatch ()
	{
		return exactMatch;
	}
	
	/**
	* Set whether the test is exact
	* @behavior
	* @param boolean True if the test is exact
	*/
	
	public void setExactMatch (boolean isExact)
	{
		exactMatch = isExact;
	}
	
	/**
	* Convert this RecipeCriterion into a ClassCriterion.
	* @behavior
	* @param String field			The field to test
	* @return ClassCriterion A criterion that tests the value of a certain field
	*/
	
	public ClassCriterion toClassCriterion (String field)
	{
		ClassCriterion criterion;
		
		if (true == isExactMatch())
			criterion = new StringClassCriterion (field, (String)getValue());
		else
			criterion = new ContainsClassCriterion (field, getValue());
		
		return criterion;
	}
	
	/**
	* Return a string representation of this object
	* @behavior
	* @return String The string representation
	*/
	
	public String toString ()
	{
		StringBuffer output = new StringBuffer();
		output.append ("RecipeCriterion: ");
		output.append (name);
		output.append ("=");
		output.append (value);
		return output.toString();
	}
	
}
