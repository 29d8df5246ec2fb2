/*
 * Holds the shared error path for every listener here: log the throwable, then show it in an error
 * pane.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;

public class LargoListener
	{
	protected void handleThrowable (
		Throwable throwable)
			{
			LargoException.logException (throwable);
			new LargoErrorPane (throwable).show();
			}
	
	}
