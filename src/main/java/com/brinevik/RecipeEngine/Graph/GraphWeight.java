/*
 * Edge weights that combine in sequence along a path through compose.
 */
package com.brinevik.RecipeEngine.Graph;

public interface GraphWeight
{
	public GraphWeight compose (GraphWeight otherWeight);
}
