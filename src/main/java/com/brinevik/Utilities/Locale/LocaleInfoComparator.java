package com.brinevik.Utilities.Locale;

import com.brinevik.Exceptions.LargoExceptionMessage;

import java.util.Comparator;

/**
* Compare two LocaleInfo objects. This class is used to sort LocaleInfo
* objects into display order.
*/

class LocaleInfoComparator implements Comparator 
{
    /**
    * Compare two objects based on the description (display name) of their locales.
    * <p>
    * Note that both objects must be LocaleInfo objects, or a classcast exception
    * is thrown.
    * <p>
    * This method returns an integer less than zero if the first description should
    * appear prior to the second, zero if the two descriptions are exactly the same,
    * and an integer greater than zero otherwise.
    */

    public int compare(Object o1, Object o2)
	{
		if(false == o1 instanceof LocaleInfo || false == o2 instanceof LocaleInfo)
		{
			Object[] messageElements = new Object[] { o1.getClass().getName(), o2.getClass().getName() };
            LargoExceptionMessage m = new LargoExceptionMessage("LocaleInfoClassCast", messageElements);
		    throw new ClassCastException(m.toString());
		}
		
        LocaleInfo l1 = (LocaleInfo) o1;
        LocaleInfo l2 = (LocaleInfo) o2;
	
        return (l1.getDescription()).compareTo(l2.getDescription());
    }
}
