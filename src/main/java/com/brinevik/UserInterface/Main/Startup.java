/*
 * Runs the application's startup: it sets the file root and loads resource jars, locale,
 * properties and the stored data index. Then, in GUI mode, it shows the main window, optionally
 * after a welcome window. initialise assigns the shared bundle that startup later passes to
 * StartupFrame, so it must run first. When gui is false no windows are created, and warnings that
 * would be dialogs are logged instead. Data-loading failures stop the process in GUI mode but are
 * only logged otherwise.
 */
package com.brinevik.UserInterface.Main;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Log.Log;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Properties.LargoProperty;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.LargoSwing.LargoMultiLineLabel;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoWindowAdapter;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.File.LargoReader;
import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.Jar.NoSuchResourceException;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.LargoUtilities;
import com.brinevik.Utilities.Locale.LocaleManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Startup
{
	private static LargoResourceBundle bundle = null;


	private Startup()
	{
	}
	
	public static void startup(String largoRecipesDir, String version, Boolean gui)
	{
		LargoFile.setRoot(largoRecipesDir);
		Log.logMessage("Starting LargoRecipes initialisation at " + new Date().toString(), Log.PERFORMANCE);
		boolean useGui = gui.booleanValue();
		initialise(version, useGui);
		if (true == useGui)
		{
			final MainFrame mainFrame = new MainFrame();
			StartupFrame startupFrame = null;
			if (true == LargoProperties.getBooleanPropertyValue("Show welcome"))
			{
				startupFrame = new StartupFrame(Startup.bundle);
			}
			// The welcome window is shown only if it was fully built; otherwise the main frame
			// appears directly.
			if ((null != startupFrame) && (true == startupFrame.isBuilt()))
			{
				startupFrame.addWindowListener
				(
					new LargoWindowAdapter()
					{
						protected void safeWindowClosed(WindowEvent e)
						{
							// The main frame is shown only after the welcome window has closed,
							// queued on the event thread.
							SwingUtilities.invokeLater
							(
								new Runnable()
								{
									public void run()
									{
										mainFrame.setVisible(true);
									}
								}
							);
						}
					}
				);
				startupFrame.setVisible(true);
			}
			else
			{
				mainFrame.setVisible(true);
			}
		}
		Log.logMessage("Finishing LargoRecipes initialisation at " + new Date().toString(), Log.PERFORMANCE);
	}
	
	private static void initialise(String version, boolean useGui)
	{
		try
		{
			//read in the resource jars
			LargoJarFile.extractAllJars();
		}
		catch(IOException e)
		{
			// A failure to extract the resource jars is only logged, and initialisation continues.
			LargoException.logException(e);
		}
		try
		{
			// Captured before LocaleManager.init so the warning can name both the system locale
			// and the default that is left after init.
			Locale systemLocale = Locale.getDefault();
			boolean foundLocale = LocaleManager.init(version);
			Startup.bundle = new LargoResourceBundle(Startup.class);
			// Warns only when no locale matched and either the welcome screen is on or there is no
			// GUI, in which case the warning is logged.
			if((false == foundLocale) &&
					( 
						(true == LargoProperties.getBooleanPropertyValue("Show welcome"))
						||
						(false == useGui)
					)
				)
			{
				{
					String[] arg = {systemLocale.getDisplayName(), Locale.getDefault().getDisplayName()};
					// Puts a line break after every full stop so the dialog text wraps by
					// sentence.
					String message = Startup.bundle.getString("NoLocale", arg).replaceAll("\\.", ".\n");
					if(true == useGui)
					{
						JOptionPane.showMessageDialog(null, message, "Locale not found", JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						Log.logMessage(message, Log.EXCEPTION);
					}
				}
			}
			LargoProperty dataDirectoryProperty = LargoProperties.getSystemProperties().getProperty("Data directory");
			// A data directory of demodata is put back to its reset value before the data file
			// location is computed.
			if (true == dataDirectoryProperty.getValue().toString().equals("demodata"))
			{
				dataDirectoryProperty.reset();
			}
			LargoFile dataFileLocation = new LargoFile(dataDirectoryProperty.getValue().toString());
			int classIndexerStatus = ClassIndexer.read();
			if(ClassIndexer.INDEX_READ_UNREADABLE == classIndexerStatus)
			{
				//only ask about no data file if someone thinks they've started before
				if ((false == LargoProperties.getBooleanPropertyValue("Show welcome")) && (true == useGui))
				{
					//show a dialog stating there is no data file
					Object[] options = {Startup.bundle.getString("Continue"), Startup.bundle.getString("Quit")};
					Object[] args = {"LargoRecipesDataFile", dataFileLocation.getAbsolutePath()};
					LargoMultiLineLabel message = new LargoMultiLineLabel(Startup.bundle.getString("NoDataFile", args));
					JOptionPane optionPane = new JOptionPane(message, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
					optionPane.createDialog(null, Startup.bundle.getString("NoDataFileTitle")).show();
					String value = (String) optionPane.getValue();
					// Only Quit exits; closing the dialog leaves a null value and carries on as
					// Continue.
					if ( ( value != null ) && value.equals(options[1]) )
					{
						System.exit(0);
					}
				}
				//back up any existing data file and load the reference data
				try
				{
					LargoFile dataFile = new LargoFile(LargoProperties.getPropertyValue("Data directory"), "LargoRecipesDataFile");
					if(true == dataFile.exists())
					{
						// Strips spaces and colons from the date text so the backup suffix is one
						// token.
						String now = new Date().toString().replaceAll("\\s|:", "");
						dataFile.renameTo(new LargoFile(LargoProperties.getPropertyValue("Data directory"), "LargoRecipesDataFile.backup." + now));
					}
					InputStream rdi = LargoJarFile.getInputStream(LocaleManager.findFileMatch("data/ReferenceData", ".xml"));
					LargoReader tape = new LargoReader(rdi);
					JSXReaderToInputStream jsxStream = new JSXReaderToInputStream(tape);
					InputStream streamWithASCII;
					try
					{
						streamWithASCII = jsxStream.getInputStream();
					}
					finally
					{
						// The reader is closed before streamWithASCII is read, so getInputStream
						// must not rely on it afterwards.
						tape.close();
					}
					Vector storables = (Vector)LargoUtilities.readObjectXML(streamWithASCII);
					for (Iterator it = storables.iterator(); true == it.hasNext();)
					{
						Storable2 s = (Storable2)it.next();
						ClassIndexer.restore(s);
					}
				}
				catch(NoSuchResourceException e)
				{
					// A missing reference file leaves an empty index, and startup continues.
					ClassIndexer.clear();
					LargoException.logException(e);
				}
			}
			else if (ClassIndexer.INDEX_READ_RESTORED == classIndexerStatus)
			{
				LargoFile directory = new LargoFile(dataFileLocation, "restored");
				// Points the user to the restored folder inside the data directory.
				String message = Startup.bundle.getString("RestoredData", directory.getAbsolutePath());
				if (true == useGui)
				{
					//show a dialog informing the user dumps were created
					LargoMultiLineLabel m = new LargoMultiLineLabel(message);
					JOptionPane dataErrorPane = new JOptionPane(m, JOptionPane.WARNING_MESSAGE);
					dataErrorPane.createDialog(null, Startup.bundle.getString("RestoredDataTitle")).show();
				}
				else
				{
					Log.logMessage(message, Log.EXCEPTION);
				}
			}
		}
		catch(Exception e)
		{
			// In GUI mode any failure here is fatal, with exit status 1; without a GUI it is
			// logged and startup goes on.
			if(true == useGui)
			{
				new LargoErrorPane("FatalDataLoad", e).show();
				System.exit(1);
			}
			else
			{
				LargoException.logException(e);
			}
		}
	}
	
	static void center(Frame frame)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int s_h = screenSize.height;
		int s_w = screenSize.width;
		int f_h = frame.getHeight();
		int f_w = frame.getWidth();
		// Uses integer halves of the sizes; a 400 by 300 frame on a 1280 by 1024 screen goes to
		// (440, 362). The frame must be packed first so its size is known.
		frame.setLocation(s_w / 2 - f_w / 2, s_h / 2 - f_h / 2);
	} 
}
