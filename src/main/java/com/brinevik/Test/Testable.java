package com.brinevik.Test;

/**
 * Implemented by a class that runs its own self-test commands. TestRecipe hands each command to
 * runTest and compares what comes back with the expected output.
 */
public interface Testable
{
	/**
	 * Runs one test command.
	 *
	 * @param command The command, as comma-separated words.
	 * @return The output of the command, or the text of the exception it caused.
	 */
	public String runTest(String command);
}
