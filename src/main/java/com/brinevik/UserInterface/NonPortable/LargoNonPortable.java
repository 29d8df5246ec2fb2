package com.brinevik.UserInterface.NonPortable;

import com.brinevik.Utilities.File.LargoFile;

import java.io.IOException;

public class LargoNonPortable
{
	private LargoNonPortable()
	{
	}

	/**
	Uses a pathname and file name to open a browser window.
	*/
	public static void startBrowser(String iPath, String iFile) throws IOException
	{
		BrowserLauncher.openURL(new LargoFile(iPath, iFile).toURI().toURL().toString());
	}

	public static void openURL(String iURL) throws IOException
	{
		BrowserLauncher.openURL(iURL);
	}
}
