/*
 * Drives the running program's About window and Demonstration command through its user interface.
 * Both tests share one program, started past the welcome screen in a class-wide temporary folder.
 * The demonstration test stores a list in the user's own data first, so that later checks can tell
 * which data directory is in use. It then checks three things in turn: the not-found path with the
 * demonstration file moved away, the switch to the demonstration data once the file is back, and
 * the return to the user's data after a quit and restart.
 */
package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.TestInstall;
import com.brinevik.UserInterface.Facades.Facade;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.text.Document;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LargoRecipes › About, with its four pages, and LargoRecipes › Demonstration: it closes the open
 * windows, unpacks the demonstration, works on its data with the warning background and shows its page
 * in the browser, until a restart goes back to the user's own data. With the demonstration file
 * missing, it says so and offers the web site instead.
 */
public class AboutAndDemonstrationIT
{
	/**
	 * One temporary folder serves as the install folder for every test in the class.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The install folder, kept so the demonstration test can find the demo files and restart the
	 * program there.
	 */
	private static File install;

	@BeforeClass
	public static void start() throws Exception
	{
		install = Gui.startPastWelcome(folder.getRoot());
	}

	/** @return The names of the stored recipes, lists or plans. */
	private static Vector names(String kind) throws Exception
	{
		// The kind is one of "List", "Plan" or "Recipe", as the tests pass it.
		return Facade.queryNameOnly(kind, new Vector());
	}

	/** Waits for the browser to be asked to open one more page, and returns it. */
	private static String browsedAfter(final int browsed) throws Exception
	{
		// The browser count is taken before the action, so the first new page is at that index.
		// For example, a count of 3 waits for a size of 4 and returns get(3).
		Gui.waitFor("the browser", new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return browsed < Gui.browsed().size();
			}
		});
		return Gui.browsed().get(browsed);
	}

	@Test
	public void showsFourPagesAboutLargoRecipes() throws Exception
	{
		Gui.menu("LargoRecipes", "About LargoRecipes");
		final JTabbedPane tabs = (JTabbedPane) Gui.find(Gui.frame("About LargoRecipes"), JTabbedPane.class, null);
		// Each row holds the tab title, the page's file base name and the expected HTML title. The
		// License tab's page is titled with the British spelling "Licence".
		final String[][] pages = {
			{"Write to the author", "Author", "Write to the author"},
			{"License", "License", "Licence"},
			{"Version history", "VersionHistory", "Version history"},
			{"Translation info", "Translation", "Translation info"},
		};
		assertEquals(pages.length, tabs.getTabCount());
		for (int i = 0; i < pages.length; i++)
		{
			final int tab = i;
			assertEquals(pages[i][0], tabs.getTitleAt(i));
			// The check is polled, and it selects the tab again each time, because the page and
			// its title may not be set yet when the tab is first shown.
			Gui.waitFor("the page " + pages[i][1], new Callable<Boolean>()
			{
				public Boolean call()
				{
					tabs.setSelectedIndex(tab);
					JEditorPane page = (JEditorPane) Gui.find(tabs.getComponentAt(tab), JEditorPane.class, null);
					// The page must come from about/<name>_en_GB.html, the file for the UK locale
					// the install sets.
					return page.getPage().toString().endsWith("about/" + pages[tab][1] + "_en_GB.html")
						&& pages[tab][2].equals(page.getDocument().getProperty(Document.TitleProperty));
				}
			});
		}
	}

	@Test
	public void demonstrationWorksOnItsOwnDataUntilARestart() throws Exception
	{
		// This list lives only in the user's own data, so its presence or absence shows which data
		// directory is loaded.
		IngredientList own = new IngredientList("My own list");
		own.add(new IngredientAmount("2 cups flour"));
		own.store();

		// a mistake: the demonstration file is missing
		File demo = new File(install, "demo/LargoRecipesDemo_en_GB.jar");
		File away = new File(install, "LargoRecipesDemo_en_GB.jar.away");
		// renameTo returns false when it fails, so asserting on it keeps the test from going on
		// with the file still in place.
		assertTrue(demo.renameTo(away));
		// The browser count is taken before the menu is used, so browsedAfter sees only the page
		// this action opens.
		int browsed = Gui.browsed().size();
		Gui.menu("LargoRecipes", "Demonstration");
		assertEquals("The demonstration file demo/LargoRecipesDemo_en_GB_.jar could not be found. You can read about the "
			+ "demonstration on the LargoRecipes web site, or put the file in the folder " + demo.getParent()
			+ " yourself and try again.", Gui.dialogText("Demonstration not found"));
		Gui.answer("Demonstration not found", "Go to the web site");
		assertEquals("http://demo-site.example/demo/Demonstration.html", browsedAfter(browsed));
		// A demonstration that could not start leaves the data directory and the user's data as
		// they were.
		assertEquals("data", LargoProperties.getPropertyValue("Data directory"));
		assertTrue(names("List").contains("My own list"));

		assertTrue(away.renameTo(demo));
		// A recipe frame is opened so the test can check that the demonstration closes open
		// windows.
		Gui.menu("Recipes", "New", "Recipe");
		final JInternalFrame recipe = Gui.frame("Recipe");
		browsed = Gui.browsed().size();
		Gui.menu("LargoRecipes", "Demonstration");
		assertEquals(new File(install, "demo/Demonstration.html").toURI().toURL().toString(), browsedAfter(browsed));
		assertEquals(false, recipe.isShowing());
		assertTrue(new File(install, "demo/Demonstration.html").exists() && new File(install, "demodata/LargoRecipesDataFile").exists());
		assertEquals("demodata", LargoProperties.getPropertyValue("Data directory"));
		// Properties files escape the space in a key, so the saved key reads "Data\ directory".
		assertTrue(TestInstall.read(new File(install, "properties.txt")).contains("Data\\ directory=demodata"));
		assertTrue(names("Plan").toString(), names("Plan").contains("Weekend"));
		assertTrue(names("Recipe").toString(), names("Recipe").contains("Pancakes"));
		assertTrue(names("List").toString(), names("List").contains("Pantry") && false == names("List").contains("My own list"));
		assertTrue(Gui.backgroundImage(), Gui.backgroundImage().endsWith("images/warningbackground.jpg"));

		// a restart goes back to the user's own data
		Gui.quit();
		// The restart uses the same install folder, whose properties file still names demodata.
		// Even so, the program comes back to "data".
		Gui.restart(install);
		Gui.mainFrame();
		assertEquals("data", LargoProperties.getPropertyValue("Data directory"));
		assertTrue(names("List").toString(), names("List").contains("My own list") && false == names("List").contains("Pantry"));
		assertEquals(false, names("Plan").contains("Weekend"));
	}
}
