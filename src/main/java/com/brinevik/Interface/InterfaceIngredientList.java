package com.brinevik.Interface;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
	The InterfaceIngredientList collects a list of ingredients in order as they're defined in the import file.
	Those files (MealMaster and RecipeML at least) distinguish ingredients into separate sections using user
	defined heading titles.  Here, they're gathered into lists, a list of vectors of ingredients, each vector
	having an optional title.
	The file parser will call startList to create new title/vector pairs to add ingredients to.
*/
public class InterfaceIngredientList
	{
	private Vector subLists = new Vector();

	public InterfaceIngredientList()
		{
		}

	public InterfaceIngredientList( Collection ingredients )
		{
		this();
		subLists.add( new InterfaceIngredientSubList( ingredients ) );
		}

	public void add( InterfaceIngredient i )
		{
		if ( true == subLists.isEmpty() )
			subLists.add( new InterfaceIngredientSubList() );
		( ( InterfaceIngredientSubList ) subLists.lastElement() ).add( i );
		}

	public InterfaceIngredient lastIngredient()
		{
		if ( true == subLists.isEmpty() )
			return null;
		return( ( InterfaceIngredientSubList ) subLists.lastElement() ).lastIngredient();
		}

	public void startList( String title )
		{
		InterfaceIngredientSubList newSublist = new InterfaceIngredientSubList( title );
		subLists.add( newSublist );
		}

	public Iterator getIngredientIterator()
		{
		return new IngredientIterator( this );
		}

	public Iterator getSubListIterator()
		{
		return subLists.iterator();
		}

	public String toString()
		{
		return subLists.toString();
		}

	public boolean isSingleUntitledList()
		{
		if (1 < subLists.size() )
			return false;
		if (0 == subLists.size() )
			return true;
		String title = ( ( InterfaceIngredientSubList ) subLists.firstElement() ).getTitle();
		if ( ( null == title ) || ( 0 == title.length() ) )
			return true;
		return false;
		}
	}
