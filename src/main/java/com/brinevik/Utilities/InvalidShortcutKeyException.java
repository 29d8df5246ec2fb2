/*
 * Unrecoverable exception for an invalid shortcut key, passing its message to the parent class.
 */
package com.brinevik.Utilities;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;

public class InvalidShortcutKeyException extends UnrecoverableException
{
	public InvalidShortcutKeyException(LargoExceptionMessage iMessage)
	{
		super(iMessage);
	}
}
