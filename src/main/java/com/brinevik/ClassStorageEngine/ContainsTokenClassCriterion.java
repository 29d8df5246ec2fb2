/*
 * Builds a regex criterion that looks for the given value as a whole upper-cased word.
 */
package com.brinevik.ClassStorageEngine;

import java.util.regex.Pattern;

public class ContainsTokenClassCriterion extends RegexClassCriterion 
{
	public  ContainsTokenClassCriterion(String name, Object value)
	{
		// Quoting makes characters such as "." literal, and the \b anchors stop "AB" from matching
		// inside "ABC".
		super(name, "\\b"+Pattern.quote(value.toString().toUpperCase())+"\\b");
	}
}
