package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.TestInstall;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.RecipeFacade;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Interface › Import: RecipeML and MealMaster files of the install folder chosen in the frame's file
 * chooser are imported, saved and listed in the result pane, where they can be opened; a RecipeML file
 * of another version is refused with the "Import problem" dialog.
 */
public class ImportIT
{
	/**
	 * A fresh folder for each test, because imports write recipes and the test writes an extra
	 * file.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Types the file's name into the chooser, as the user does, and presses Import. */
	private static void importFile(JInternalFrame frame, final File file) throws Exception
	{
		final JFileChooser chooser = (JFileChooser) Gui.find(frame, JFileChooser.class, null);
		final JTextField fileName = (JTextField) Gui.find(chooser, JTextField.class, null);
		Gui.edt(new Callable<Object>()
		{
			public Object call()
			{
				// The full path goes into the chooser's name field, which Import then reads.
				fileName.setText(file.getAbsolutePath());
				return null;
			}
		});
		Gui.click(Gui.button(chooser, "Import"));
	}

	/** @return The names the result pane lists, in order; on the event thread. */
	private static String results(JInternalFrame frame)
	{
		ListModel model = ((JList) Gui.find(Gui.find(frame, ResultPane.class, null), JList.class, null)).getModel();
		String names = "";
		for (int i = 0; i < model.getSize(); i++)
			names = names + (0 == i ? "" : "; ") + ((Facade) model.getElementAt(i)).getName();
		return names;
	}

	private static void waitForResults(final JInternalFrame frame, final String expected) throws Exception
	{
		Gui.waitFor("the results " + expected, new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return expected.equals(results(frame));
			}
		});
	}

	@Test
	public void importsRecipeMLAndMealMasterFilesOpensAResultAndRefusesAnotherVersion() throws Exception
	{
		File install = Gui.startPastWelcome(folder.getRoot());
		Gui.menu("Interface", "Import");
		JInternalFrame frame = Gui.frame("Import recipes");
		// Results may be listed some time after the frame opens, so the test waits for the empty
		// list.
		waitForResults(frame, "");

		// with RecipeML files chosen, the chooser still shows folders such as xml, to be opened
		final JFileChooser chooser = (JFileChooser) Gui.find(frame, JFileChooser.class, null);
		final File xmlFolder = new File(install, "xml");
		assertTrue(Gui.edt(new Callable<Boolean>()
		{
			public Boolean call()
			{
				FileFilter[] filters = chooser.getChoosableFileFilters();
				for (int i = 0; i < filters.length; i++)
					if (true == filters[i].getDescription().startsWith("RecipeML"))
						chooser.setFileFilter(filters[i]);
				// Folders must pass the RecipeML filter, or the user could not open xml to reach
				// its files.
				return chooser.getFileFilter().getDescription().startsWith("RecipeML") && chooser.accept(xmlFolder);
			}
		}));

		importFile(frame, new File(install, "xml/hoax.xml"));
		waitForResults(frame, "The Needless-Markman Hoax Chocolate-Chip Cookie");
		// The recipe is looked up by its name in lower case.
		RecipeFacade cookie = RecipeFacade.queryByName("the needless-markman hoax chocolate-chip cookie");
		// Row 2 is the third ingredient.
		assertEquals("2 cups brown sugar", cookie.getValueAt(2, 0));

		importFile(frame, new File(install, "mealmaster/sample.mmf"));
		// The pane lists only the recipes of the latest import; the cookie is no longer shown.
		waitForResults(frame, "Honey Oatmeal Cookies; Virgie's Brownies");
		assertEquals("4 eggs", RecipeFacade.queryByName("virgie's brownies").getValueAt(2, 0));

		// the second result opens in its own window
		final JList list = (JList) Gui.find(Gui.find(frame, ResultPane.class, null), JList.class, null);
		Gui.edt(new Callable<Object>()
		{
			public Object call()
			{
				list.setSelectedIndex(1);
				return null;
			}
		});
		Gui.click(Gui.button(Gui.find(frame, ResultPane.class, null), "Open"));
		Gui.frame("Recipe: Virgie's Brownies");

		// a mistake: RecipeML of another version is refused
		File old = new File(install, "xml/old.xml");
		String hoax = TestInstall.read(new File(install, "xml/hoax.xml"));
		// Only the version and the title differ from hoax.xml.
		Files.write(old.toPath(), hoax.replace("version=\"0.5\"", "version=\"0.4\"").replace("The Needless", "An Old").getBytes("UTF-8"));
		importFile(frame, old);
		assertEquals("LargoRecipes reads RecipeML version 0.5, but the file " + old.getAbsolutePath() + " has version 0.4.",
			Gui.dialogText("Import problem"));
		Gui.closeDialog("Import problem");
		// The refused file leaves the results unchanged.
		waitForResults(frame, "Honey Oatmeal Cookies; Virgie's Brownies");
		// The cookie and the two MealMaster recipes; the refused file stored nothing.
		assertEquals(3, RecipeFacade.queryNameOnly(new Vector()).size());
	}
}
