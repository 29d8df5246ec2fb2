/*
 * Holds one ingredient line as three text fields, printed space-separated.
 */
package com.brinevik.Interface;

public class InterfaceIngredient
	{
	public String quantity = "";
	public String measure = "";
	public String ingredient = "";

	public InterfaceIngredient()
		{
		}

	public String toString()
		{
		return quantity + " " + measure + " " + ingredient;
		}
	}
