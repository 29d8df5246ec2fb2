package com.brinevik.Utilities;

import java.awt.Component;

/**
This class is used to determine if a given Component matches certain characteristics as defined by the particular
implementation being used.
*/
public interface ComponentFilter
{
	/**
	Returns true if the Component passed in matches the filter.
	*/
	public boolean check(Component iComponent);
}
