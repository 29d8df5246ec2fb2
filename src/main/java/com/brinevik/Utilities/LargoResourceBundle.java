package com.brinevik.Utilities;

import com.brinevik.Exceptions.LargoException;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
*
* LargoResourceBundle - maintain a ResourceBundle and a second backup
* 	ResourceBundle for fallback purposes.
*
*
*/

public class LargoResourceBundle
{
	// bundle is the one of dominant interest.
	private ResourceBundle bundle;

	// ukBundle is a default backup, used for fallback if a key isn't
	//	found in bundle. ukBundle should have all keys.
	private ResourceBundle ukBundle;


	/**
	*
	* Constructor - use default Locale.
	*
	* @param sourceClass Class for which to find the resource bundle. Must have
	* 					a corresponding resource bundle of base name
	* 					properties/<Short Class Name>, e.g., if called
	* 					with Class Test1, the resource labeled
	* 					properties/Test1_en_GB.properties is used for the UK, etc.
	*
	*/
	public LargoResourceBundle(Class sourceClass)
	{
		// Call the main constructor
		this(sourceClass,Locale.getDefault());
	}


	/**
	*
	* Constructor - use specified Locale.
	*
	* @param sourceClass Class for which to find the resource bundle. Must have
	* 					a corresponding resource bundle of base name
	* 					properties/<Short Class Name>,
	* 					e.g., if called
	* 					with Class Test1 and Locale en_GB, the resource labeled
	* 					properties/Test1_en_GB.properties is ideally used.
	*
	* @param locale The desired locale.
	*
	*/
	public LargoResourceBundle(Class sourceClass,Locale locale)
	{
		// Build the bundle base name from the short class name.
		StringBuffer sb = new StringBuffer();

		sb.append("properties/");
		sb.append(LargoUtilities.getShortClassName(sourceClass));

		// The UK bundle is loaded outside the try, so a missing UK bundle makes the constructor
		// throw MissingResourceException.
		ukBundle = ResourceBundle.getBundle(sb.toString(),Locale.UK);

		try
		{
			bundle = ResourceBundle.getBundle(sb.toString(),locale);
		}
		catch(MissingResourceException e)
		{
			LargoException.logException(e);
			// Falls back to the UK bundle, so bundle is never null after construction.
			bundle = ukBundle;
		}

	} // End constructor

	/**
	*
	* getString()
	*
	*/
	public String getString(String key)
	{
		// With no arguments a placeholder such as "{0}" comes out unchanged, since MessageFormat
		// leaves missing arguments as written.
		Object[] args = new Object[0];
		return getString(key,args);
	}

	/**
	*
	* getString()
	*
	* @param key	The key for the desired string.
	* @param parameter Additional string substituted for {0}.
	*
	*/
	public String getString(String key,String parameter)
	{
		Object[] args = {parameter};

		return getString(key,args);
	}

	/**
	*
	* getString()
	*
	* @param key	The key for the desired string.
	* @param objects Additional strings substituted for {0}, {1}, ... and so on.
	*
	*/
	public String getString(String key,Object[] objects)
	{
		String resourceValue = "";

		// Retrieve from ResourceBundle.
		try
		{
			resourceValue = bundle.getString(key);
		}
		catch(MissingResourceException e)
		{
			LargoException.logException(e);

			try
			{
				// Lookup order is the locale bundle, then the UK bundle, then the literal
				// "MissingValue". Each miss is logged.
				resourceValue = ukBundle.getString(key);
			}
			catch(MissingResourceException e2)
			{
				LargoException.logException(e2);
				resourceValue = "MissingValue";
			}
		}

		// Negate internal formatting meaning of '
		resourceValue = resourceValue.replaceAll("'","''");

		// Do this to format anything inserted into the resources file, e.g. "{0}"
		try
		{
			// Every apostrophe was doubled above, so quotes print literally and cannot escape
			// braces. For example "it's {0}" with "x" gives "it's x".
			resourceValue = MessageFormat.format(resourceValue,objects);
		}
		catch(IllegalArgumentException e)
		{
			LargoException.logException(e);
			// A malformed pattern, such as an unmatched "{", yields "FormatError" instead of an
			// exception.
			resourceValue = "FormatError";
		}

		return resourceValue;
	}


} // End class LargoResourceBundle
