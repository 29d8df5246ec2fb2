package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.TestInstall;
import com.brinevik.UserInterface.Facades.RecipeFacade;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Interface › Bulk import: the RecipeML and MealMaster files of the install folder are chosen (Add,
 * Add all) and imported with Go; files imported leave the chosen list, a file with an ingredient
 * LargoRecipes does not know fails and shows it when selected, and the summary counts them. With "Stop
 * at the first error" ticked, the files after a failure are not attempted.
 */
public class BulkImportIT
{
	/**
	 * A new folder for each test method, since importing stores recipes in its datastore.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** @return The component a label of the frame is for; the list labels are in italics. */
	private static Component labelled(JInternalFrame frame, String label)
	{
		// Finds the label by its exact text, so list labels must be passed wrapped in their HTML
		// italics.
		return ((JLabel) Gui.find(frame, JLabel.class, label)).getLabelFor();
	}

	private static JList list(JInternalFrame frame, String label)
	{
		return (JList) labelled(frame, "<html><i>" + label + "</i></html>");
	}

	/** @return The files a list shows, without their colours; on the event thread. */
	private static String files(JList list)
	{
		// Entries carry HTML for their colours. The tags are stripped and the entries joined with
		// "; ", which select splits on again.
		String files = "";
		for (int i = 0; i < list.getModel().getSize(); i++)
			files = files + (0 == i ? "" : "; ") + String.valueOf(list.getModel().getElementAt(i)).replaceAll("<[^>]*>", "");
		return files;
	}

	private static String files(final JInternalFrame frame, final String label) throws Exception
	{
		// Swing components are read on the event thread.
		return Gui.edt(new Callable<String>()
		{
			public String call()
			{
				return files(list(frame, label));
			}
		});
	}

	/** Selects a file in a list as the user does, and gives what the status pane then shows. */
	private static String select(final JInternalFrame frame, final String label, final String file) throws Exception
	{
		return Gui.edt(new Callable<String>()
		{
			public String call()
			{
				JList list = list(frame, label);
				list.setSelectedIndex(java.util.Arrays.asList(files(list).split("; ")).indexOf(file));
				// The result is file, status and status text joined with ": ". For example,
				// "xml/hoax.xml: Not attempted: " when the text area is empty.
				return ((JTextComponent) labelled(frame, "File")).getText() + ": "
					+ ((JTextComponent) labelled(frame, "Status")).getText() + ": "
					+ ((JTextArea) Gui.find(frame, JTextArea.class, null)).getText().trim();
			}
		});
	}

	/** Presses Go, and waits for the import to leave the given files chosen and the summary. */
	private static void go(final JInternalFrame frame, final String chosen, final String summary) throws Exception
	{
		// The import runs in the background, so this waits until both the chosen list and the
		// summary label match.
		Gui.click(Gui.button(frame, "Go"));
		Gui.waitFor("the files " + chosen + " left, and the summary " + summary, new Callable<Boolean>()
		{
			public Boolean call()
			{
				// Gui.find gives null while no label has the summary text.
				return chosen.equals(files(list(frame, "Files to import"))) && null != Gui.find(frame, JLabel.class, summary);
			}
		});
	}

	@Test
	public void importsTheChosenFilesAndShowsTheFailures() throws Exception
	{
		File install = folder.getRoot();
		Gui.copyInstall(install);
		String hoax = TestInstall.read(new File(install, "xml/hoax.xml"));
		// A copy of hoax.xml with its title changed and brown sugar replaced by "moon dust", which
		// is not a known ingredient, so importing it fails. It is written before the restart so
		// that Bulk import lists it.
		Files.write(new File(install, "xml/broken.xml").toPath(), hoax.replace("The Needless-Markman Hoax", "Moon Dust")
			.replace("<item>brown sugar</item>", "<item>moon dust</item>").getBytes("UTF-8"));
		Gui.restart(install);
		Gui.passWelcome();

		Gui.menu("Interface", "Bulk import");
		JInternalFrame frame = Gui.frame("Bulk import");
		// Files are listed in path order.
		assertEquals("mealmaster/sample.mmf; xml/broken.xml; xml/hoax.xml", files(frame, "Files to choose from"));
		assertEquals("(the list is empty)", files(frame, "Files to import"));
		assertEquals("xml/hoax.xml: Not attempted: ", select(frame, "Files to choose from", "xml/hoax.xml"));
		Gui.click(Gui.button(frame, "Add"));
		assertEquals("xml/hoax.xml", files(frame, "Files to import"));
		// Add all adds the rest without adding xml/hoax.xml a second time.
		Gui.click(Gui.button(frame, "Add all"));
		assertEquals("mealmaster/sample.mmf; xml/broken.xml; xml/hoax.xml", files(frame, "Files to import"));

		// stopping at the first error: the MealMaster file is imported, the broken file fails, the last waits
		Gui.click(Gui.button(frame, "Stop at the first error"));
		// sample.mmf is imported and leaves the list (1), broken.xml fails (1), and hoax.xml is
		// not attempted. The last two stay chosen.
		go(frame, "xml/broken.xml; xml/hoax.xml", "Files imported: 1. Files failed: 1.");
		assertEquals("xml/hoax.xml: Not attempted: ", select(frame, "Files to import", "xml/hoax.xml"));
		String broken = select(frame, "Files to import", "xml/broken.xml");
		assertTrue(broken, broken.startsWith("xml/broken.xml: Failed: ") && broken.contains("moon dust"));

		Gui.click(Gui.button(frame, "Stop at the first error"));
		// The failed file stays chosen and hoax.xml is imported. The summary counts only this run:
		// 1 imported, 1 failed.
		go(frame, "xml/broken.xml", "Files imported: 1. Files failed: 1.");
		assertEquals("xml/hoax.xml: Imported: ", select(frame, "Files to choose from", "xml/hoax.xml"));
		assertEquals("mealmaster/sample.mmf: Imported: ", select(frame, "Files to choose from", "mealmaster/sample.mmf"));

		// Sorted through a TreeSet. No recipe from broken.xml is stored.
		assertEquals("[Honey Oatmeal Cookies, The Needless-Markman Hoax Chocolate-Chip Cookie, Virgie's Brownies]",
			new java.util.TreeSet(RecipeFacade.queryNameOnly(new Vector())).toString());
	}
}
