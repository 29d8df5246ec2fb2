package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.TestInstall;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Interface › Translate: the chosen MealMaster files of the mealmaster folder are written as RecipeML
 * files in the xml folder, one for each recipe, beside those already there; a file gone by the time of
 * Go is reported with the "Translation problem" dialog; with no mealmaster folder the frame opens with
 * an empty list.
 */
public class TranslateIT
{
	/**
	 * A fresh folder for each test, as the test starts its own program and renames its mealmaster
	 * folder.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static JList files(JInternalFrame frame, String label)
	{
		// The list's label is italic HTML, so the text looked for must include the tags.
		return (JList) ((JLabel) Gui.find(frame, JLabel.class, "<html><i>" + label + "</i></html>")).getLabelFor();
	}

	/** Chooses one file of the frame's list, as the user does: select it, Add. */
	private static void choose(final JInternalFrame frame, final int index) throws Exception
	{
		Gui.edt(new Callable<Object>()
		{
			public Object call()
			{
				files(frame, "MealMaster files").setSelectedIndex(index);
				return null;
			}
		});
		Gui.click(Gui.button(frame, "Add"));
	}

	/** Presses Go and waits for the work to end. */
	private static void go(JInternalFrame frame) throws Exception
	{
		Gui.click(Gui.button(frame, "Go"));
		// Go returns before the work ends. The end is taken to be when no "LargoRecipes
		// working..." dialog is showing.
		Gui.waitFor("the translation to end", new Callable<Boolean>()
		{
			public Boolean call()
			{
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++)
					if (windows[i] instanceof JDialog && windows[i].isShowing()
						&& "LargoRecipes working...".equals(((JDialog) windows[i]).getTitle()))
						return false;
				return true;
			}
		});
	}

	@Test
	public void translatesMealMasterFilesToRecipeML() throws Exception
	{
		File install = Gui.startPastWelcome(folder.getRoot());
		File gone = new File(install, "mealmaster/gone.mmf");
		Files.copy(new File(install, "mealmaster/sample.mmf").toPath(), gone.toPath());
		Gui.menu("Interface", "Translate");
		JInternalFrame frame = Gui.frame("Translate MealMaster files");
		// Two files: sample.mmf and its copy gone.mmf. The list shows gone.mmf first, so index 1
		// is sample.mmf and index 0 is gone.mmf.
		assertEquals(2, files(frame, "MealMaster files").getModel().getSize());

		choose(frame, 1);
		go(frame);
		// The file name is the recipe title with spaces as underscores. The apostrophe is kept in
		// the name but escaped as &apos; in the XML.
		File brownies = new File(install, "xml/Virgie's_Brownies.xml");
		assertTrue(TestInstall.read(brownies), TestInstall.read(brownies).contains("<title>Virgie&apos;s Brownies</title>"));
		assertTrue(new File(install, "xml/Honey_Oatmeal_Cookies.xml").exists());
		// translated again, the files already there are kept
		Files.write(brownies.toPath(), "mine".getBytes("UTF-8"));
		go(frame);
		assertEquals("mine", TestInstall.read(brownies));
		// A second run adds "_2" to the name instead of overwriting the file.
		assertTrue(TestInstall.read(new File(install, "xml/Virgie's_Brownies_2.xml")).contains("<title>Virgie&apos;s Brownies</title>"));
		assertTrue(new File(install, "xml/Honey_Oatmeal_Cookies_2.xml").exists());

		// a file taken away after it was chosen
		Gui.click(Gui.button(frame, "Remove all"));
		choose(frame, 0);
		assertTrue(gone.delete());
		Gui.click(Gui.button(frame, "Go"));
		assertTrue(Gui.dialogText("Translation problem"), Gui.dialogText("Translation problem").contains(gone.getAbsolutePath()));
		Gui.closeDialog("Translation problem");

		// with no mealmaster folder, there is nothing to choose
		Gui.click(Gui.button(frame, "Cancel"));
		assertTrue(new File(install, "mealmaster").renameTo(new File(install, "away")));
		Gui.menu("Interface", "Translate");
		frame = Gui.frame("Translate MealMaster files");
		// An empty folder list still holds one row, the placeholder, so a size of 1 does not mean
		// one file. The tags are stripped before comparing.
		assertEquals("(the list is empty)", String.valueOf(files(frame, "MealMaster files").getModel().getElementAt(0)).replaceAll("<[^>]*>", ""));
		assertEquals(1, files(frame, "MealMaster files").getModel().getSize());
		assertEquals(false, Gui.find(frame, javax.swing.AbstractButton.class, "Go").isEnabled());
	}
}
