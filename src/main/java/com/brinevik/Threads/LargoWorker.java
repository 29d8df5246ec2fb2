package com.brinevik.Threads;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * A task that runs on a thread of its own while the user interface waits, e.g. behind a modal
 * LargoProgressIndicator. Its listeners are called on the event dispatch thread, in order: update
 * for each progress report, then done with the result, or handleException if the task returned
 * or threw an exception.
 */
public abstract class LargoWorker
{
	private Vector listeners = new Vector();

	public LargoWorker()
	{
	}

	/**
	 * The work itself, run on the worker's thread.
	 *
	 * @return The result; an Exception is handed to the listeners' handleException.
	 */
	public abstract Object doTask();

	/**
	 * @param newListeners LargoWorkerListeners to be told of the progress.
	 */
	public void addListeners(Collection newListeners)
	{
		listeners.addAll(newListeners);
	}

	/**
	 * Reports progress to the listeners.
	 *
	 * @param text What the worker is doing now, already localised.
	 */
	protected void update(final String text)
	{
		tellListeners(new Call()
		{
			void call(LargoWorkerListener listener)
			{
				listener.update(text);
			}
		});
	}

	/**
	 * Starts the task on a new thread and returns at once.
	 */
	public void start()
	{
		new Thread("LargoWorker")
		{
			public void run()
			{
				Object result;
				try
				{
					result = doTask();
				}
				catch (RuntimeException e)
				{
					result = e;
				}

				final Object finalResult = result;
				tellListeners(new Call()
				{
					void call(LargoWorkerListener listener)
					{
						if (true == (finalResult instanceof Exception))
							listener.handleException((Exception) finalResult);
						else
							listener.done(finalResult);
					}
				});
			}
		}.start();
	}

	/** One call to each listener. */
	private abstract static class Call
	{
		abstract void call(LargoWorkerListener listener);
	}

	private void tellListeners(final Call call)
	{
		final Vector current = new Vector(listeners);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				for (Iterator I = current.iterator(); true == I.hasNext();)
					call.call((LargoWorkerListener) I.next());
			}
		});
	}
}
