package com.brinevik.Utilities;

import com.brinevik.Exceptions.LargoExceptionMessage;

import java.util.Comparator;

/**
This class is a Comparator that ignores case.  Strings are capitalized prior to comparing.
*/
public class CaseInsensitiveComparator implements Comparator
{
	public int compare(Object i1, Object i2)
	{
		if ( (false == (i1 instanceof String)) || (false == (i2 instanceof String)) )
		{
			Object[] parms = { i1, i2 };

			LargoExceptionMessage message = new LargoExceptionMessage(
					"CaseInsensitiveComparatorClassCast", parms);
			throw new ClassCastException(message.toString());
		}
		String s1 = (String) i1;
		String s2 = (String) i2;
		return s1.toUpperCase().compareTo(s2.toUpperCase());
	}
}
