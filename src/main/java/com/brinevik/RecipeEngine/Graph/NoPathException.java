/*
 * Raised when no edge or route joins two nodes; reports itself unlogged.
 */
package com.brinevik.RecipeEngine.Graph;

import com.brinevik.Exceptions.LargoException;

public class NoPathException
	extends LargoException
{
	public boolean isLogged()
	{
		return false;
	}
}
