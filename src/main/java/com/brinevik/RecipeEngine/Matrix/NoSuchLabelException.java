/*
 * Thrown when LabelledMatrix is asked for an unknown row or column label.
 */
package com.brinevik.RecipeEngine.Matrix;

import com.brinevik.Exceptions.LargoException;

public class NoSuchLabelException
	extends LargoException
{
	public boolean isLogged()
	{
		return false;
	}
}
