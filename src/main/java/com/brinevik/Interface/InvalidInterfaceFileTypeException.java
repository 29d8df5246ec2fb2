/*
 * Reports a file suffix or type name that matches no supported interface format, carrying a
 * LargoExceptionMessage.
 */
package com.brinevik.Interface;

import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;

public class InvalidInterfaceFileTypeException extends UnrecoverableException
	{
	public InvalidInterfaceFileTypeException()
		{
		}

	public InvalidInterfaceFileTypeException( LargoExceptionMessage message )
		{
		super( message );
		}
	}
