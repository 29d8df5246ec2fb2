/*
 * Case-insensitive substring match: true when the value's upper-cased text contains the
 * criterion's upper-cased text.
 */
package com.brinevik.ClassStorageEngine;

public class ContainsClassCriterion extends ClassCriterion 
{
	public  ContainsClassCriterion(String name, Object value)
	{
		super(name, value);
	}
	
	protected boolean internalMatches(Object value)
	{
	  return 0 <= (value.toString().toUpperCase().indexOf(getValue().toString().toUpperCase()));
	}
}
