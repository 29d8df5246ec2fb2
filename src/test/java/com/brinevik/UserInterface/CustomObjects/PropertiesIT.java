package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.TestInstall;

import java.awt.Component;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * LargoRecipes › Properties: a value chosen in the table (from the pick list, or ticked) takes effect
 * at once, is written to properties.txt and is kept across a restart; Reset puts every property back
 * to its default. The editors offer only valid values; a folder gone by the time it is chosen as the
 * data directory is refused with the "Invalid property value" dialog.
 */
public class PropertiesIT
{
	/**
	 * A fresh folder for each test, because it writes properties.txt and restarts the program
	 * there.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static JTable openProperties() throws Exception
	{
		Gui.menu("LargoRecipes", "Properties");
		return (JTable) Gui.find(Gui.frame("Properties"), JTable.class, null);
	}

	private static int row(JTable table, String property)
	{
		for (int i = 0; i < table.getRowCount(); i++)
			if (property.equals(table.getValueAt(i, 0)))
				return i;
		// -1 when the property is not in the table; reading that row then fails.
		return -1;
	}

	/** @return The value of a property the table shows, and its description. */
	private static String shown(final JTable table, final String property) throws Exception
	{
		return Gui.edt(new Callable<String>()
		{
			public String call()
			{
				return table.getValueAt(row(table, property), 1) + ": " + table.getValueAt(row(table, property), 2);
			}
		});
	}

	/** Clicks into the value of a property, as the user does, and gives the editor that opens. */
	private static Component edit(final JTable table, final String property) throws Exception
	{
		return Gui.edt(new Callable<Component>()
		{
			public Component call()
			{
				// Editing column 1 opens the value's editor, a pick list or a check box.
				table.editCellAt(row(table, property), 1);
				return table.getEditorComponent();
			}
		});
	}

	/** @return What an editor offers to choose from. */
	private static String offered(final Component editor) throws Exception
	{
		return Gui.edt(new Callable<String>()
		{
			public String call()
			{
				String offered = "";
				for (int i = 0; i < ((JComboBox) editor).getItemCount(); i++)
					offered = offered + ((JComboBox) editor).getItemAt(i) + ";";
				return offered;
			}
		});
	}

	/**
	 * Chooses a value in an editor: from its pick list, or a click on its check box (value null). Returns
	 * at once, as the program may answer with a dialog.
	 */
	private static void choose(final Component editor, final String value) throws Exception
	{
		// Queued, because an invalid value opens a modal dialog that would block a call waiting
		// for it.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				if (null == value)
					((JCheckBox) editor).doClick();
				else
					((JComboBox) editor).setSelectedItem(value);
			}
		});
		// Returns once the choice has been handled, or once the dialog it opened is processing
		// events.
		Gui.edt(new Callable<Object>() { public Object call() { return null; } });
	}

	private static void choose(JTable table, String property, String value) throws Exception
	{
		choose(edit(table, property), value);
	}

	@Test
	public void changesPropertiesKeepsThemAndResetsThem() throws Exception
	{
		File install = Gui.startPastWelcome(folder.getRoot());
		File properties = new File(install, "properties.txt");
		JTable table = openProperties();
		assertEquals("background.jpg: Use background.jpg as background image.", shown(table, "Background image"));
		Component editor = edit(table, "Background image");
		assertEquals("background.jpg;plainbackground.jpg;", offered(editor));
		choose(editor, "plainbackground.jpg");
		assertEquals("plainbackground.jpg: Use plainbackground.jpg as background image.", shown(table, "Background image"));
		// Spaces in keys are written as "\ ", as java.util.Properties stores them.
		assertTrue(TestInstall.read(properties).contains("Background\\ image=plainbackground.jpg"));
		assertTrue(Gui.backgroundImage(), Gui.backgroundImage().endsWith("images/backgrounds/plainbackground.jpg"));
		editor = edit(table, "Log level");
		assertEquals("Exception;Package;Performance;Verbose;", offered(editor));
		choose(editor, "Verbose");
		assertEquals("Verbose: Log all available data.", shown(table, "Log level"));
		assertTrue(TestInstall.read(properties).contains("Log\\ level=Verbose"));
		// Verbose is logged as level 100.
		assertTrue(TestInstall.read(new File(install, "LargoRecipe.log")).contains("Setting log level to 100"));
		// A click on the check box toggles the value. It ends true here, which is also the default
		// Reset restores.
		choose(table, "Show welcome", null);
		assertEquals("true: Show welcome screen on startup.", shown(table, "Show welcome"));
		assertTrue(TestInstall.read(properties).contains("Show\\ welcome=true"));

		// a mistake: the data directory chosen is a folder that has gone meanwhile
		File old = new File(install, "old");
		assertTrue(old.mkdir());
		editor = edit(table, "Data directory");
		// The semicolons demand the whole item "old", which therefore must not be first in the
		// list.
		assertTrue(offered(editor), offered(editor).contains(";old;"));
		// The folder is removed after the editor has listed it, so the choice itself must be
		// checked.
		assertTrue(old.delete());
		choose(editor, "old");
		assertEquals("The value old is invalid for the property Data directory.", Gui.dialogText("Invalid property value"));
		Gui.closeDialog("Invalid property value");
		// The refused value leaves the previous one in place.
		assertEquals("data: Store data in data directory.", shown(table, "Data directory"));

		// kept across a restart, which shows the welcome pages again
		Gui.quit();
		Gui.restart(install);
		// Show welcome is now true, so the welcome pages appear again.
		Gui.passWelcome();
		table = openProperties();
		assertEquals("plainbackground.jpg: Use plainbackground.jpg as background image.", shown(table, "Background image"));
		assertEquals("Verbose: Log all available data.", shown(table, "Log level"));
		// A new LargoProperties reads the value back from the file.
		assertEquals("plainbackground.jpg", new LargoProperties().getProperty("Background image").getValue());

		Gui.click(Gui.button(Gui.frame("Properties"), "Reset"));
		assertEquals("background.jpg: Use background.jpg as background image.", shown(table, "Background image"));
		// Reset restores the defaults: background.jpg, Exception and true.
		assertEquals("Exception: Log only exceptions.", shown(table, "Log level"));
		assertEquals("true: Show welcome screen on startup.", shown(table, "Show welcome"));
		assertTrue(Gui.backgroundImage(), Gui.backgroundImage().endsWith("images/backgrounds/background.jpg"));
		String file = TestInstall.read(properties);
		assertTrue(file, file.contains("Background\\ image=background.jpg") && file.contains("Log\\ level=Exception"));
	}
}
