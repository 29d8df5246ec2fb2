package com.brinevik.Interface;

import java.util.List;
import java.util.Vector;

/**
	The InterfaceRecipe holds one recipe as it is read from, or written to, an import file.
	The file parsers (MealMaster and RecipeML) fill in its fields directly.
*/
public class InterfaceRecipe
	{
	public String title = "";
	public String instructions = "";
	public String yield = "";
	public String source = "";
	public List categories = new Vector();
	public InterfaceIngredientList ingredients = new InterfaceIngredientList();

	public InterfaceRecipe()
		{
		}
	}
