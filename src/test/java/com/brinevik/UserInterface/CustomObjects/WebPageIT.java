package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.Interface.InterfaceFileFactory;
import com.brinevik.TestInstall;
import com.brinevik.UserInterface.Facades.RecipeFacade;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Interface › Web page: recipes chosen from those stored are written as RecipeML and as web pages with
 * an index, which the browser opens. Making the pages again finds the files there and asks: Overwrite
 * replaces the page, Skip keeps the RecipeML file the page is then made from, Cancel does nothing.
 */
public class WebPageIT
{
	/**
	 * A fresh folder for each test, since the test writes recipes and pages into its own install.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Stores the recipes of the sample MealMaster file, as the import frame does. */
	private static void storeSampleRecipes(File install) throws Exception
	{
		// The recipes are stored directly through their facades, so no import frame needs driving.
		List recipes = InterfaceFileFactory.createInterfaceFile(new File(install, "mealmaster/sample.mmf")).doImport();
		for (Iterator I = recipes.iterator(); I.hasNext();)
			((RecipeFacade) I.next()).save();
	}

	/** Presses Go, and waits for the browser to be asked to open one more page, which is returned. */
	private static String goAndBrowse(JInternalFrame frame) throws Exception
	{
		// The count is taken before Go, so that the address returned is the first one asked for by
		// this Go.
		final int browsed = Gui.browsed().size();
		Gui.click(Gui.button(frame, "Go"));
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
	public void makesWebPagesOfChosenRecipesAndAsksBeforeReplacingThem() throws Exception
	{
		File install = Gui.startPastWelcome(folder.getRoot());
		storeSampleRecipes(install);
		Gui.menu("Interface", "Web page");
		final JInternalFrame frame = Gui.frame("Make web pages");
		// the recipes to choose from and the title offered; the second recipe is chosen, another title given
		String shown = Gui.edt(new Callable<String>()
		{
			public String call()
			{
				// The list's label is italic HTML and has to be matched with its tags.
				JList recipes = (JList) ((JLabel) Gui.find(frame, JLabel.class, "<html><i>Your recipes</i></html>")).getLabelFor();
				JTextField title = (JTextField) ((JLabel) Gui.find(frame, JLabel.class, "Web page title")).getLabelFor();
				String shown = "";
				for (int i = 0; i < recipes.getModel().getSize(); i++)
					shown = shown + recipes.getModel().getElementAt(i) + "; ";
				shown = shown + title.getText();
				// Index 1 is Virgie's Brownies, as the shown order checked below gives.
				recipes.setSelectedIndex(1);
				// The angle brackets in the title must come out escaped as &lt; and &gt; in the
				// index heading.
				title.setText("Our <best> recipes");
				// Tags are stripped so that the HTML of the list entries does not enter the
				// comparison.
				return shown.replaceAll("<[^>]*>", "");
			}
		});
		assertEquals("Honey Oatmeal Cookies; Virgie's Brownies; My recipes", shown);
		Gui.click(Gui.button(frame, "Add"));

		File index = new File(install, "html/index.html");
		// The browser is asked to open the index, not the recipe's own page.
		assertEquals(index.toURI().toURL().toString(), goAndBrowse(frame));
		File xml = new File(install, "xml/Virgie's_Brownies.xml");
		File html = new File(install, "html/Virgie's_Brownies.html");
		assertTrue(TestInstall.read(xml), TestInstall.read(xml).contains("<title>Virgie&apos;s Brownies</title>"));
		assertTrue(TestInstall.read(html), TestInstall.read(html).contains("<li>2 cups sugar</li>"));
		String page = TestInstall.read(index);
		assertTrue(page, page.contains("<h1>Our &lt;best&gt; recipes</h1>") && page.contains("<a href=\"Virgie's_Brownies.html\">Virgie's Brownies</a>"));

		// again: overwrite the page, but keep the RecipeML file, which has been changed meanwhile
		Files.write(xml.toPath(), TestInstall.read(xml).replace("Heat the oven", "Warm the oven").getBytes("UTF-8"));
		Files.write(html.toPath(), "stale".getBytes("UTF-8"));
		Gui.click(Gui.button(frame, "Go"));
		// The page is asked about before the RecipeML file.
		assertEquals("The file " + html.getAbsolutePath() + " already exists. Overwrite it, skip it, or cancel?", Gui.dialogText("File exists"));
		Gui.answer("File exists", "Overwrite");
		assertEquals("The file " + xml.getAbsolutePath() + " already exists. Overwrite it, skip it, or cancel?", Gui.dialogText("File exists"));
		// The count is taken before the last answer, as the page is made and browsed only after
		// it.
		final int browsed = Gui.browsed().size();
		Gui.answer("File exists", "Skip");
		Gui.waitFor("the page made again", new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return browsed < Gui.browsed().size();
			}
		});
		// The page was made from the kept RecipeML file, so it shows the edit made to that file.
		assertTrue(TestInstall.read(html), TestInstall.read(html).contains("Warm the oven"));

		// and once more: Cancel leaves the page as it is
		Files.write(html.toPath(), "mine".getBytes("UTF-8"));
		Gui.click(Gui.button(frame, "Go"));
		Gui.answer("File exists", "Cancel");
		// After Cancel there is nothing to wait for, so a fixed pause is used. The browse count
		// then shows that no page was opened.
		Thread.sleep(1000);
		assertEquals("mine", TestInstall.read(html));
		// Only the Skip run opened a page since the count was taken.
		assertEquals(browsed + 1, Gui.browsed().size());

		// Escape answers as Cancel does, with no error
		Gui.click(Gui.button(frame, "Go"));
		final JOptionPane question = (JOptionPane) Gui.find(Gui.window("File exists"), JOptionPane.class, null);
		Gui.edt(new Callable<Object>()
		{
			public Object call()
			{
				// The option pane's own Escape binding is run directly, just as a key press would
				// run it.
				Object escape = question.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke("ESCAPE"));
				question.getActionMap().get(escape).actionPerformed(new ActionEvent(question, ActionEvent.ACTION_PERFORMED, null));
				return null;
			}
		});
		Thread.sleep(1000);
		assertEquals(null, Gui.showingWindow("Cannot make the web pages"));
		assertEquals(false, question.isShowing());
		assertEquals("mine", TestInstall.read(html));
	}
}
