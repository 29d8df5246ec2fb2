package com.brinevik.UserInterface.GenericObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.ListFacade;
import com.brinevik.UserInterface.Printing.PrintedPages;

import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Recipes › New › List: typing ingredient lines, editing a line in the ingredient editor (OK and Cancel),
 * sorting, deleting a row, saving under a title and finding the list again, saving a change again,
 * printing (the print dialog, and the title and rows on the printed page), New with unsaved changes.
 * Mistakes: a line naming an unknown ingredient, a number the editor cannot use, saving without a title,
 * saving a second list under the same name.
 */
public class ListIT
{
	/**
	 * A fresh folder for each test, so no list stored by another run is found by name.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void typesEditsSortsDeletesSavesAndPrintsAList() throws Exception
	{
		Gui.startPastWelcome(folder.getRoot());
		Gui.menu("Recipes", "New", "List");
		JInternalFrame frame = Gui.frame("List");
		JTable table = (JTable) Gui.find(frame, JTable.class, null);

		Gui.type(table, 0, 0, "2 cups flour");
		Gui.type(table, 1, 0, "1 1/2 tsp. salt");
		Gui.type(table, 2, 0, "3 eggs");
		Gui.type(table, 3, 0, "1 cup sugar");
		// "tsp." is written out as teaspoons, and "1 1/2" stays a fraction.
		assertEquals(Arrays.asList("2 cups flour", "1 1/2 teaspoons salt", "3 eggs", "1 cup sugar"), Gui.rows(table));

		// a line naming an ingredient the program does not know is refused, and adds no row
		Gui.type(table, 4, 0, "2 cups unobtainium");
		String refusal = Gui.dialogText("Cannot change this entry");
		assertTrue(refusal, refusal.contains("2 cups unobtainium") && refusal.contains("Could not find known ingredient"));
		assertTrue(refusal, refusal.endsWith("Check the spelling, or add the measure or ingredient under Reference first."));
		Gui.closeDialog("Cannot change this entry");
		// The refused line added no row.
		assertEquals(4, Gui.rows(table).size());

		// the ingredient editor refuses a number it cannot use; Cancel leaves the line as it was, OK replaces it
		Window editor = editor(frame, table, 2);
		JTextField number = (JTextField) labelled(editor, "Number");
		// 0 is refused: the field is cleared, and OK stays disabled until a number is given.
		enterLater(number, "0");
		assertEquals("Cannot understand the number 0.", Gui.dialogText("Number not understood"));
		Gui.closeDialog("Number not understood");
		assertEquals("", number.getText());
		assertTrue(false == Gui.button(editor, "OK").isEnabled());
		fill(editor, "4", "tablespoon", "butter");
		Gui.answer("Ingredient line", "Cancel");
		assertEquals("3 eggs", Gui.rows(table).get(2));
		// The editor is opened again because Cancel closed it.
		fill(editor(frame, table, 2), "2", "tablespoon", "butter");
		Gui.answer("Ingredient line", "OK");
		assertEquals(Arrays.asList("2 cups flour", "1 1/2 teaspoons salt", "2 tablespoons butter", "1 cup sugar"), Gui.rows(table));

		Gui.click(Gui.button(frame, "Sort the list"));
		// Sorting orders the rows by ingredient name: butter, flour, salt, sugar.
		assertEquals(Arrays.asList("2 tablespoons butter", "2 cups flour", "1 1/2 teaspoons salt", "1 cup sugar"), Gui.rows(table));

		// After the sort, row 2 is the salt line.
		Gui.select(table, 2);
		Gui.click(Gui.button(frame, "Delete the selected row"));
		assertEquals(Arrays.asList("2 tablespoons butter", "2 cups flour", "1 cup sugar"), Gui.rows(table));

		// saving without a title is refused
		Gui.click(Gui.button(frame, "Save this list"));
		assertEquals("Please type a title before saving.", Gui.dialogText("Cannot save"));
		Gui.closeDialog("Cannot save");

		Gui.enter((JTextField) Gui.find(frame, JTextField.class, null), "Sunday baking");
		assertEquals("List: Sunday baking", frame.getTitle());
		Gui.click(Gui.button(frame, "Save this list"));
		// The store is queried only once the save has finished.
		Gui.waitSaved(frame, "list");
		Facade stored = ListFacade.queryByName("Sunday baking");
		assertEquals("Sunday baking", stored.getName());
		assertEquals(3, stored.getRowCount());
		// The list is stored in the sorted order shown, so row 1 is flour.
		assertEquals("2 cups flour", stored.getValueAt(1, 0));

		// no printer here: Java says so instead of showing its print dialog
		Gui.click(Gui.button(frame, "Print this list"));
		// The printed page is still produced: one page holding the title, then the rows.
		assertEquals("No print service found.", Gui.dialogText("Message"));
		Gui.closeDialog("Message");
		assertEquals(Arrays.asList(Arrays.asList("Sunday baking", "2 tablespoons butter", "2 cups flour", "1 cup sugar")),
			PrintedPages.of((LargoInternalFrame) frame));

		// a change saved again replaces the stored list; another list of the same name is refused
		Gui.type(table, 3, 0, "1 cup milk");
		Gui.click(Gui.button(frame, "Save this list"));
		Gui.waitSaved(frame, "list");
		assertEquals(4, ListFacade.queryByName("Sunday baking").getRowCount());
		Gui.menu("Recipes", "New", "List");
		JInternalFrame second = Gui.frame("List");
		Gui.type((JTable) Gui.find(second, JTable.class, null), 0, 0, "1 cup rice");
		// The title differs only in case; names are compared ignoring case, and the message shows
		// the name in upper case.
		Gui.enter((JTextField) Gui.find(second, JTextField.class, null), "sunday baking");
		Gui.click(Gui.button(second, "Save this list"));
		assertEquals("An item called SUNDAY BAKING is already stored.", Gui.dialogText("Cannot save"));
		Gui.closeDialog("Cannot save");
		// The refused save leaves the stored list as it was.
		assertEquals("2 tablespoons butter", ListFacade.queryByName("Sunday baking").getValueAt(0, 0));

		// New, with a line not yet saved, asks first: No, wait keeps the list, Go ahead starts a new one
		Gui.type(table, 4, 0, "2 eggs");
		Gui.click(Gui.button(frame, "Start a new list"));
		assertEquals("Erase? The changes you have not saved will be lost.", warning("No, wait"));
		// No, wait keeps all five rows, the unsaved one included.
		assertEquals(5, Gui.rows(table).size());
		Gui.click(Gui.button(frame, "Start a new list"));
		assertEquals("Erase? The changes you have not saved will be lost.", warning("Go ahead"));
		assertEquals(0, Gui.rows(table).size());
		assertEquals("List", frame.getTitle());
		// Go ahead empties the frame but leaves the stored list as it was.
		assertEquals(4, ListFacade.queryByName("Sunday baking").getRowCount());
	}

	/** @return The text of the frame's warning of unsaved changes, answered with the given button. */
	private static String warning(String answer) throws Exception
	{
		// The warning is an internal frame, not a separate window.
		JInternalFrame warning = Gui.frame("Unsaved changes");
		String text = String.valueOf(((JOptionPane) Gui.find(warning, JOptionPane.class, null)).getMessage());
		Gui.click(Gui.button(warning, answer));
		return text;
	}

	/** @return The ingredient editor, opened on a row. */
	private static Window editor(JInternalFrame frame, JTable table, int row) throws Exception
	{
		Gui.select(table, row);
		Gui.click(Gui.button(frame, "Edit the selected ingredient line"));
		return Gui.window("Ingredient line");
	}

	/** Types into a field and presses Enter, without waiting, as Enter opens a message here. */
	private static void enterLater(final JTextField field, final String text)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				field.setText(text);
				field.postActionEvent();
			}
		});
	}

	/** Fills in the number, measure and ingredient of the ingredient editor. */
	private static void fill(Window editor, String number, String measure, String ingredient) throws Exception
	{
		Gui.enter((JTextField) labelled(editor, "Number"), number);
		choose((JComboBox) labelled(editor, "Measure"), measure);
		choose((JComboBox) labelled(editor, "Ingredient"), ingredient);
	}

	/** @return The field a label of the window stands for. */
	private static Component labelled(Window window, String label)
	{
		return ((JLabel) Gui.find(window, JLabel.class, label)).getLabelFor();
	}

	private static void choose(final JComboBox box, final String item) throws Exception
	{
		Gui.edt(new Callable<Object>()
		{
			public Object call()
			{
				// The item whose text matches is selected. With no match the selection stays as it
				// was; with several matches the last one wins.
				for (int i = 0; i < box.getItemCount(); i++)
					if (item.equals(String.valueOf(box.getItemAt(i))))
						box.setSelectedIndex(i);
				return null;
			}
		});
	}

}
