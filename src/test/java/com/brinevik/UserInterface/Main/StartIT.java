package com.brinevik.UserInterface.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.TestInstall;
import com.brinevik.UserInterface.CustomObjects.BackgroundInternalFrame;
import com.brinevik.UserInterface.CustomObjects.LocaleComboBox;
import com.brinevik.UserInterface.Facades.ListFacade;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starting the program: from its install folder with java -jar; the first start with its welcome pages
 * and reference data; quitting, which saves; a restart with the data kept; a start after a crash, which
 * restores the data from the update files and says so.
 */
public class StartIT
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Starts the install folder's LargoRecipes.jar with java -jar in the given folder, as a user in the United Kingdom, whose locale LargoRecipes has. */
	private static Process javaJar(File install, File workingFolder) throws IOException
	{
		// This runs the same Java as the test. Its output and errors go to console.txt in the
		// working folder, which the assertions use as their failure message.
		ProcessBuilder user = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", new File(install, "LargoRecipes.jar").getAbsolutePath())
			.directory(workingFolder).redirectErrorStream(true).redirectOutput(new File(workingFolder, "console.txt"));
		// The JVM reads JAVA_TOOL_OPTIONS at start, so the locale applies without changing the
		// command line.
		user.environment().put("JAVA_TOOL_OPTIONS", "-Duser.language=en -Duser.country=GB");
		return user.start();
	}

	@Test
	public void startsFromItsInstallFolderWithJavaJar() throws Exception
	{
		File install = folder.getRoot();
		Gui.copyInstall(install);
		// Written in ISO-8859-1 with the space in the key escaped, the form java.util.Properties
		// reads.
		Files.write(new File(install, "properties.txt").toPath(), "Log\\ level=Performance\n".getBytes("ISO-8859-1"));

		Process program = javaJar(install, install);
		try
		{
			File log = new File(install, "LargoRecipe.log");
			// This waits at most 300 × 100 ms, that is 30 s, for the log to show that start-up
			// finished.
			for (int i = 0; i < 300 && (false == log.exists() || false == TestInstall.read(log).contains("Finishing")); i++)
				Thread.sleep(100);
			assertTrue(TestInstall.read(new File(install, "console.txt")), TestInstall.read(log).contains("Finishing LargoRecipes initialisation"));
			assertTrue(program.isAlive());
			assertTrue(new File(install, "data").isDirectory());
		}
		finally
		{
			// Destroying the process in finally means a failed assertion leaves no program
			// running.
			program.destroy();
		}
	}

	@Test
	public void startsWhenItsLogCannotBeOpenedAndExplainsAStartOutsideItsFolder() throws Exception
	{
		File install = folder.newFolder("install");
		Gui.copyInstall(install);
		// a folder stands where the log file would be written
		assertTrue(new File(install, "LargoRecipe.log").mkdir());
		Process program = javaJar(install, install);
		try
		{
			// The loop also stops if the program dies, so a crash reaches the assertions without
			// the full 30 s wait.
			for (int i = 0; i < 300 && program.isAlive() && false == new File(install, "data").isDirectory(); i++)
				Thread.sleep(100);
			assertTrue(TestInstall.read(new File(install, "console.txt")), new File(install, "data").isDirectory());
			assertTrue(program.isAlive());
		}
		finally
		{
			program.destroy();
		}

		// started from another folder, without its jars, it gets past its class loader and Startup shows its error
		File elsewhere = folder.newFolder("elsewhere");
		program = javaJar(install, elsewhere);
		try
		{
			// With the working folder elsewhere, the log is written in that folder, not in the
			// install.
			File log = new File(elsewhere, "LargoRecipe.log");
			for (int i = 0; i < 300 && program.isAlive() && (false == log.exists() || false == TestInstall.read(log).contains("EXCEPTION")); i++)
				Thread.sleep(100);
			assertTrue(TestInstall.read(new File(elsewhere, "console.txt")), log.exists());
			assertTrue(program.isAlive());
		}
		finally
		{
			program.destroy();
		}
	}

	private static IngredientList storedList(String name) throws Exception
	{
		IngredientList list = new IngredientList(name);
		list.add(new IngredientAmount("2 cups flour"));
		list.store();
		return list;
	}

	@Test
	public void startsFirstWithWelcomePagesQuitsSavingAndRestartsKeepingTheData() throws Exception
	{
		final File install = folder.getRoot();
		// The first start shows the welcome pages, so they are passed before the main frame is
		// looked up.
		Gui.start(install);
		Gui.passWelcome();
		JFrame main = Gui.mainFrame();
		assertEquals("LargoRecipes", main.getTitle());
		assertNotNull(Gui.find(main.getJMenuBar(), LocaleComboBox.class, null));
		assertTrue(Gui.edt(new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return BackgroundInternalFrame.getBackgroundInternalFrame().getDesktopPane() == Gui.desktop();
			}
		}));
		// the first start restored the reference data, and the welcome pages will not show again
		assertEquals("cup", Measure.retrieveByName("cups").getSingularName());
		assertTrue(TestInstall.read(new File(install, "properties.txt")).contains("Show\\ welcome=false"));

		storedList("Kept list");
		Gui.quit();
		// A clean quit writes the data file and leaves no updates folder behind.
		assertTrue(new File(install, "data/LargoRecipesDataFile").exists());
		assertTrue(false == new File(install, "data/updates").exists());

		// a restart reads the datastore back, with no welcome
		Gui.restart(install);
		Gui.mainFrame();
		// The lower-case name finds "Kept list", so this query ignores case.
		assertEquals("Kept list", ListFacade.queryByName("kept list").getName());

		// a crash: a list is stored, and the program ends without saving
		storedList("Unsaved list");
		Gui.edt(new Callable<Object>()
		{
			public Object call() throws Exception
			{
				// Hiding the main frame instead of quitting skips the save. The list stored above
				// is then only in the update files.
				Gui.mainFrame().setVisible(false);
				return null;
			}
		});
		Gui.restart(install);
		// The recovery message names the data/restored folder.
		assertTrue(Gui.dialogText("Data recovered"), Gui.dialogText("Data recovered").contains(new File(install, "data/restored").getAbsolutePath()));
		Gui.closeDialog("Data recovered");
		Gui.mainFrame();
		assertEquals("Unsaved list", ListFacade.queryByName("unsaved list").getName());
		// After recovery both lists are present: the one saved before and the one that was never
		// saved.
		assertEquals("Kept list", ListFacade.queryByName("kept list").getName());
	}
}
