package com.brinevik.Threads;

/**
 * A LargoWorkerListener that ignores every call; subclasses override the calls they need.
 */
public class LargoWorkerAdapter implements LargoWorkerListener
{
	public void update(String text)
	{
	}

	public void done(Object result)
	{
	}

	public void handleException(Exception e)
	{
	}
}
