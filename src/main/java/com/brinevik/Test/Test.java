package com.brinevik.Test;

import com.brinevik.Log.Log;

/**
 * Runs a table of self-test rows against a Testable and reports the results to the log.
 */
public class Test
{
	private Test() {}

	/**
	 * Runs each row in order: the first column is the command handed to the subject, the second
	 * the output it must give. Every mismatch, and a summary, is logged at the exception level.
	 *
	 * @param rows The test rows; later rows may build on the state left by earlier ones.
	 * @param subject The object under test.
	 */
	public static void test(String[][] rows, Testable subject)
	{
		int failures = 0;
		for (int i = 0; i < rows.length; i++)
		{
			// All rows run on the same subject, so a failing row can also make later rows fail.
			String actual = subject.runTest(rows[i][0]);
			if (false == rows[i][1].equals(actual))
			{
				failures++;
				Log.logMessage("FAILED: input: " + rows[i][0] + "\n  expected: " + rows[i][1] +
					"\n  actual:   " + actual, Log.EXCEPTION);
			}
		}
		// The summary is logged even when every row passes; failures are only logged and never
		// thrown.
		Log.logMessage((rows.length - failures) + " of " + rows.length + " tests passed.", Log.EXCEPTION);
	}
}
