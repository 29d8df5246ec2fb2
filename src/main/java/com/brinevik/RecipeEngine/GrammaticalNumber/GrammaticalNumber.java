/*
 * Sorts a grammatical number into singular or plural, either from an explicit type code or from a
 * quantity, and gives its label.
 */
package com.brinevik.RecipeEngine.GrammaticalNumber;

import com.brinevik.Exceptions.LargoExceptionMessage;

public class GrammaticalNumber
{
	public static final int SINGULAR = 0;
	public static final int PLURAL = 1;
	
	private int type;
	
	public GrammaticalNumber (int aType)
	{
		super();
		if ((SINGULAR == aType) || (PLURAL == aType))
			type = aType;
		else
		{
			LargoExceptionMessage lem = 
				new LargoExceptionMessage ("GrammaticalNumberIllegalArgument", new Integer(aType));
			throw new IllegalArgumentException (lem.toString());
		}
	}
	
	public GrammaticalNumber (double number)
	{
		super();
		double absNum = Math.abs (number);
		// Magnitudes up to 1 inclusive are singular: -1, 0 and 0.5 give SINGULAR, while 1.5 or -2
		// give PLURAL. NaN fails both comparisons and becomes PLURAL.
		if ((0 <= absNum) && (absNum <= 1))
			type = SINGULAR;
		else
			type = PLURAL;
	}
	
	public int getType()
	{
		return type;
	}
	
	public String toString()
	{
		if (SINGULAR == type)
			return "Singular";
		else
			return "Plural";
	}
}
