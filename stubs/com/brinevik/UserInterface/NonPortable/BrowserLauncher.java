// Stand-in for BrowserLauncher, the outside class LargoRecipes opened web pages in the user's browser
// with. It uses java.awt.Desktop where the desktop can browse, else the command named by the BROWSER
// environment variable.
package com.brinevik.UserInterface.NonPortable;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a URL in the user's web browser.
 */
public class BrowserLauncher
{
	private BrowserLauncher()
	{
	}

	/**
	 * Opens the URL in the desktop's browser, or runs the command the BROWSER environment variable names
	 * with the URL as its argument.
	 *
	 * @param url The URL to open.
	 * @throws IOException If neither way can open it.
	 */
	public static void openURL(String url) throws IOException
	{
		if (true == Desktop.isDesktopSupported() && true == Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
		{
			try
			{
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
			catch (URISyntaxException e)
			{
				IOException ioe = new IOException(e.getMessage());
				ioe.initCause(e);
				throw ioe;
			}
		}

		String browser = System.getenv("BROWSER");
		if (null == browser || 0 == browser.length())
			throw new IOException("No web browser to open " + url + ": set the BROWSER environment variable to one.");
		new ProcessBuilder(browser, url).inheritIO().start();
	}
}
