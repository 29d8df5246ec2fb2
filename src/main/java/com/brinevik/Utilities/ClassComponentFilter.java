package com.brinevik.Utilities;

import java.awt.Component;

/**
This class filters components based on the Class they are an instance of.
*/
class ClassComponentFilter implements ComponentFilter
{
	Class target;

	public ClassComponentFilter(Class iTarget)
	{
		target = iTarget;
	}
	
	public boolean check(Component iComponent)
	{
		return target.isInstance(iComponent);
	}
}
