/*
 * Walks every ingredient of an InterfaceIngredientList as one flat sequence, sublist by sublist in
 * order. The constructor takes the list's sublist iterator, and updateIterators runs before each
 * hasNext and next, replacing a missing or exhausted ingredient iterator with the next sublist's,
 * so empty sublists are skipped. Removal is refused.
 */
package com.brinevik.Interface;

import com.brinevik.Exceptions.LargoExceptionMessage;

import java.util.Iterator;
import java.util.NoSuchElementException;

class IngredientIterator implements Iterator
	{
	Iterator subListIterator;
	Iterator ingredientIterator = null;

	public IngredientIterator( InterfaceIngredientList list )
		{
		subListIterator = list.getSubListIterator();
		updateIterators();
		}

	public boolean hasNext()
		{
		updateIterators();
		// Still null here only when the list had no sublists at all.
		if ( null == ingredientIterator)
			return false;
		return ingredientIterator.hasNext();
		}
	
	public Object next()
		{
		updateIterators();
		if (null == ingredientIterator)
			{
			LargoExceptionMessage message = new LargoExceptionMessage( "InterfaceIngredientListNoSuchElement" );
			throw new NoSuchElementException( message.toString() );
			}
		return ingredientIterator.next();
		}

	public void remove()
		{
		LargoExceptionMessage message = new LargoExceptionMessage( "InterfaceIngredientListNoRemove" );
		throw new UnsupportedOperationException( message.toString() );
		}

	private void updateIterators()
		{
		// advance to the next sublist that still has ingredients
		while ( ( true == subListIterator.hasNext() ) &&
				( ( null == ingredientIterator ) ||
				  ( false == ingredientIterator.hasNext() ) ) )
			{
			// Each sublist element must be an InterfaceIngredientSubList or this cast throws.
			ingredientIterator = ( ( InterfaceIngredientSubList ) subListIterator.next() ).iterator();
			}
		}
	}
