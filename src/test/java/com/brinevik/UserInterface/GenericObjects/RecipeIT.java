package com.brinevik.UserInterface.GenericObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.Interface.InterfaceFileFactory;
import com.brinevik.TestInstall;
import com.brinevik.UserInterface.Facades.RecipeFacade;
import com.brinevik.UserInterface.Printing.PrintedPages;

import java.io.File;
import java.util.Arrays;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Recipes › New › Recipe: typing ingredient lines and instructions, saving under a title and finding
 * the recipe again with its instructions, exporting it to a RecipeML file that reads back, printing
 * (the print dialog, and the title, rows and instructions on the printed page). Mistakes: exporting
 * onto an existing file, which asks to overwrite (Abort keeps the file, Overwrite replaces it); a line
 * naming an unknown ingredient.
 */
public class RecipeIT
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String INSTRUCTIONS = "Mix the flour, salt and eggs.\nFry in butter.";

	@Test
	public void typesSavesExportsAndPrintsARecipe() throws Exception
	{
		File install = Gui.startPastWelcome(folder.getRoot());
		Gui.menu("Recipes", "New", "Recipe");
		JInternalFrame frame = Gui.frame("Recipe");
		JTable table = (JTable) Gui.find(frame, JTable.class, null);
		JTextField title = (JTextField) Gui.find(frame, JTextField.class, null);

		Gui.type(table, 0, 0, "2 cups flour");
		Gui.type(table, 1, 0, "1 tsp. salt");
		Gui.type(table, 2, 0, "2 eggs");
		Gui.type(table, 3, 0, "a pinch of unobtainium");
		String refusal = Gui.dialogText("Cannot change this entry");
		assertTrue(refusal, refusal.startsWith("Got this input: a pinch of unobtainium."));
		Gui.closeDialog("Cannot change this entry");
		// "tsp." is shown as "teaspoon". The refused line adds no row, so row 3 stays free for the
		// line typed later.
		assertEquals(Arrays.asList("2 cups flour", "1 teaspoon salt", "2 eggs"), Gui.rows(table));

		// the instructions reach the recipe when the user leaves the text area, here for the title
		JTextArea instructions = (JTextArea) Gui.find(frame, JTextArea.class, null);
		Gui.focus(instructions);
		Gui.enter(instructions, INSTRUCTIONS);
		Gui.focus(title);
		Gui.enter(title, "Sunday pancakes");
		assertEquals("Recipe: Sunday pancakes", frame.getTitle());
		Gui.click(Gui.button(frame, "Save this recipe"));
		Gui.waitSaved(frame, "recipe");
		RecipeFacade stored = RecipeFacade.queryByName("Sunday pancakes");
		// Three rows are stored, because the refused line is not one of them.
		assertEquals(3, stored.getRowCount());
		assertEquals("1 teaspoon salt", stored.getValueAt(1, 0));
		assertEquals(INSTRUCTIONS, stored.getInstructions());

		// export: the file chooser offers xml/Sunday_pancakes.xml in the install folder
		File exported = new File(install, "xml/Sunday_pancakes.xml");
		Gui.click(Gui.button(frame, "Export this recipe to a RecipeML file"));
		Gui.answer("Export recipe", "Export");
		// The import returns a vector, and its first element is the one exported recipe.
		RecipeFacade read = (RecipeFacade) InterfaceFileFactory.createInterfaceFile(exported).doImport().firstElement();
		assertEquals("Sunday pancakes", read.getName());
		assertEquals(Arrays.asList("2 cups flour", "1 teaspoon salt", "2 eggs"),
			Arrays.asList(read.getValueAt(0, 0), read.getValueAt(1, 0), read.getValueAt(2, 0)));
		// Only the trimmed text is compared here. The stored copy above is compared exactly.
		assertEquals(INSTRUCTIONS, read.getInstructions().trim());

		// exporting again onto the file asks first: Abort keeps the file, Overwrite writes the recipe as it is now
		String before = TestInstall.read(exported);
		// The fourth line goes into the freed row 3. The recipe is not saved again, yet the
		// overwrite below exports this row.
		Gui.type(table, 3, 0, "1 cup milk");
		Gui.click(Gui.button(frame, "Export this recipe to a RecipeML file"));
		Gui.answer("Export recipe", "Export");
		// The question names the file by its absolute path.
		assertEquals("The file " + exported.getAbsolutePath() + " already exists. Overwrite the file or abort the export?",
			Gui.dialogText("File exists"));
		Gui.answer("File exists", "Abort");
		assertEquals(before, TestInstall.read(exported));
		Gui.click(Gui.button(frame, "Export this recipe to a RecipeML file"));
		Gui.answer("Export recipe", "Export");
		Gui.answer("File exists", "Overwrite");
		read = (RecipeFacade) InterfaceFileFactory.createInterfaceFile(exported).doImport().firstElement();
		assertEquals(4, read.getRowCount());
		assertEquals("1 cup milk", read.getValueAt(3, 0));

		// no printer here: Java says so instead of showing its print dialog
		Gui.click(Gui.button(frame, "Print this recipe"));
		assertEquals("No print service found.", Gui.dialogText("Message"));
		Gui.closeDialog("Message");
		// A single page holds the title, the four rows, and then the instructions split at their
		// line break.
		assertEquals(Arrays.asList(Arrays.asList("Sunday pancakes", "2 cups flour", "1 teaspoon salt", "2 eggs", "1 cup milk",
			"Mix the flour, salt and eggs.", "Fry in butter.")), PrintedPages.of((LargoInternalFrame) frame));
	}

}
