package com.brinevik.ClassStorageEngine;

public class ContainsTokenClassCriterion extends RegexClassCriterion 
{
	public  ContainsTokenClassCriterion(String name, Object value)
	{
		super(name, "\\b\\Q"+value.toString().toUpperCase()+"\\E\\b");
	}
}
