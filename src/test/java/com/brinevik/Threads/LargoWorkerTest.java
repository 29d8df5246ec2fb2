/*
 * Checks that a worker's listeners hear its update and then its result or failure, each on the
 * event dispatch thread. The test runs three workers through the same helper, and each listener
 * call records whether it ran on that thread along with what it heard.
 */
package com.brinevik.Threads;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A worker's listeners hear of its progress and its result, or its exception, on the event thread.
 */
public class LargoWorkerTest
{
	/**
	 * Runs one worker that sends the update "working" and then returns or throws the given value.
	 * Returns what its listener heard, in order.
	 */
	private static Vector run(final Object result) throws Exception
	{
		final Vector heard = new Vector();
		LargoWorker worker = new LargoWorker()
		{
			public Object doTask()
			{
				update("working");
				// A RuntimeException is thrown; any other value, even a checked Exception, is
				// returned as the result.
				if (true == (result instanceof RuntimeException))
					throw (RuntimeException) result;
				return result;
			}
		};
		worker.addListeners(Arrays.asList(new Object[] {new LargoWorkerAdapter()
		{
			public void update(String text)
			{
				heard.add(SwingUtilities.isEventDispatchThread() + " update " + text);
			}

			public void done(Object r)
			{
				heard.add(SwingUtilities.isEventDispatchThread() + " done " + r);
			}

			public void handleException(Exception e)
			{
				heard.add(SwingUtilities.isEventDispatchThread() + " exception " + e.getMessage());
			}
		}}));
		worker.start();
		// Polls every 10 ms, for at most 500 times (about five seconds), until both the update and
		// the outcome have been heard.
		for (int i = 0; i < 500 && heard.size() < 2; i++)
			Thread.sleep(10);
		// Runs an empty task on the event thread and waits for it, so listener calls already
		// queued there have run before the list is read.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		return heard;
	}

	@Test
	public void handsTheResultOrTheExceptionToTheListenersOnTheEventThread() throws Exception
	{
		assertEquals("[true update working, true done 42]", run(Integer.valueOf(42)).toString());
		// A checked Exception returned as the result reaches handleException, not done, the same
		// as the exception thrown on the next line.
		assertEquals("[true update working, true exception returned]", run(new Exception("returned")).toString());
		assertEquals("[true update working, true exception thrown]", run(new IllegalStateException("thrown")).toString());
	}
}
