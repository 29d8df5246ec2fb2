package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Test.TestRecipe;
import com.brinevik.Threads.LargoWorker;

/**
 * This worker performs the developer test code in a thread.
 */
class DeveloperTestWorker extends LargoWorker
{
	/**
	 * Perform the developer test code.
	 */
	public Object doTask()
	{
		TestRecipe.runTest();
		return null;
	}
}
