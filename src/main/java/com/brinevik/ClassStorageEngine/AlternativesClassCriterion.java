/*
 * Matches a value equal to any element of the stored collection of alternatives, and gathers index
 * candidates for every alternative.
 */
package com.brinevik.ClassStorageEngine;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class AlternativesClassCriterion extends ClassCriterion 
{
	public  AlternativesClassCriterion(String name, Collection alternativeValues)
	{
		super(name, alternativeValues);
	}
	
	protected boolean internalMatches(Object value)
	{
		Iterator I = ((Collection)getValue()).iterator();
		while (true == I.hasNext())		  
		{
			if (value.equals(I.next()))
			  return true;
		}
		  
		return false;
	}

	public  Collection getCandidates(HashMap secondaryIndex)
	{
		Vector result = new Vector();
		
		Iterator I = ((Collection)getValue()).iterator();
		while (true == I.hasNext())		  
		{
			Object nextKey = I.next();
			Object nextCell = secondaryIndex.get(nextKey);
			// Alternatives that are absent from the index add nothing.
			if (null == nextCell)
			  continue;
			
			// A Vector cell holds several entries under one key, so its elements are added one by
			// one rather than the Vector itself.
			if (true == (nextCell instanceof Vector))
			  result.addAll((Vector) nextCell);
			else
			  result.add(nextCell);	
		}
	  
		return result;
	}

}
