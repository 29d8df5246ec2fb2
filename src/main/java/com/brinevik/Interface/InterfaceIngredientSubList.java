/*
 * A Vector of ingredients that carries a section title. Every constructor ends in the two-argument
 * one, and the title defaults to an empty string.
 */
package com.brinevik.Interface;

import java.util.Collection;
import java.util.Vector;

public class InterfaceIngredientSubList extends Vector
	{
	private String title;

	public InterfaceIngredientSubList( String title )
		{
		this ( title, new Vector() );
		}
	public InterfaceIngredientSubList()
		{
		this ( "", new Vector() );
		}
	public InterfaceIngredientSubList( Collection ingredients )
		{
		this( "", ingredients );
		}
	public InterfaceIngredientSubList( String title, Collection ingredients )
		{
		this.title = title;
		super.addAll( ingredients );
		}

	public String getTitle()
		{
		return title;
		}

	public void setTitle( String title )
		{
		this.title = title;
		}

	/**
	 * Returns null when empty instead of throwing. The cast fails if a non-ingredient was stored.
	 */
	public InterfaceIngredient lastIngredient()
		{
		if ( true == this.isEmpty() )
			return null;
		return( InterfaceIngredient ) this.lastElement();
		}

	public String toString()
		{
		return "[" + title + ": " + super.toString() + "]";
		}
	}
