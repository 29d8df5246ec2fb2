package com.brinevik.UserInterface.Main;

import com.brinevik.Utilities.File.LargoReader;
import com.brinevik.Utilities.File.ReaderToInputStream;

import java.io.IOException;

class JSXReaderToInputStream extends ReaderToInputStream
{

	public JSXReaderToInputStream(LargoReader reader)
	{
		super(reader);
	}

	protected String readUnit() throws IOException
	{
		int i = reader.read();
		// A negative read means the reader is exhausted, and an empty unit is returned.
		if (i < 0) return "";
		
		char c = (char)i;
		
		String s;
		switch (c)
		{
			case '\n':
			case '\r':
			case '\t':
				s = String.valueOf(c);
				break;
			default:
				if ((c > 31) && (c < 128))
				{
					s = String.valueOf(c);
				}
				else
				{
					// Adding 0x10000 forces five hex digits so dropping the first keeps leading
					// zeros: 0xE9 gives "100e9", then "00e9".
					s = "\\u" + Integer.toHexString(c + 0x10000).substring(1);
				}
		}
		return s;
	}

	protected void edit(StringBuffer sb)
	{
		super.edit(sb);
	}
}
