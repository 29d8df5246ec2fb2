package com.brinevik.Threads;

import java.util.EventListener;

/**
 * Implemented by a class that follows the progress of a LargoWorker. Every call comes on the event
 * dispatch thread.
 */
public interface LargoWorkerListener extends EventListener
{
	/**
	 * Called when the worker reports its progress.
	 *
	 * @param text What the worker is doing now, already localised.
	 */
	public void update(String text);

	/**
	 * Called when the worker has finished.
	 *
	 * @param result What the task returned.
	 */
	public void done(Object result);

	/**
	 * Called instead of done when the task returned or threw an exception.
	 *
	 * @param e The exception.
	 */
	public void handleException(Exception e);
}
