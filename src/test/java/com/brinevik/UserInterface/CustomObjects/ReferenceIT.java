package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.Utilities.LargoUtilities;

import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Reference menu: View measures and ingredients, with the reference data on its two tabs; New measure,
 * with its names, other names and print type, then understood in a list row; New ingredient, in both
 * forms or one, then understood in a list row, and its help page. Mistakes: a measure or an ingredient
 * whose name exists already.
 */
public class ReferenceIT
{
	/**
	 * One folder for the whole class: the program is started once in it, so the three tests share
	 * one running program, and a measure or ingredient saved by one test is still there for the
	 * others.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception
	{
		// Each test disposes the frames it opens, so that the next test finds its own frame by
		// title.
		Gui.startPastWelcome(folder.getRoot());
	}

	/** @return The measures (but the plain count) and ingredients of the shipped reference data, by their names. */
	private static List<String> referenceData(Class kind) throws Exception
	{
		List<String> names = new ArrayList<String>();
		// The reference data is read from the test class path, not from the install folder, and
		// holds measures and ingredients mixed in one list, so each element is checked by its
		// type.
		List data = (List) LargoUtilities.readObjectXML(ReferenceIT.class.getClassLoader().getResourceAsStream("data/ReferenceData_en_GB.xml"));
		for (Iterator I = data.iterator(); I.hasNext();)
		{
			Object next = I.next();
			// The unit measure is the plain count, which the view leaves out. A kind other than
			// Measure or Ingredient gives an empty list.
			if (Measure.class == kind && next instanceof Measure && false == ((Measure) next).isUnitMeasure())
				names.add(((Measure) next).getSingularName());
			if (Ingredient.class == kind && next instanceof Ingredient)
				names.add(((Ingredient) next).getSingularName());
		}
		return names;
	}

	private static List<String> shown(JList list) throws Exception
	{
		return Gui.edt(() ->
		{
			List<String> shown = new ArrayList<String>();
			for (int i = 0; i < list.getModel().getSize(); i++)
				shown.add(String.valueOf(list.getModel().getElementAt(i)));
			return shown;
		});
	}

	/**
	 * Types a line into the first row of a new list, as the user does.
	 * @return What the row then shows, or the message of the dialog that refused the line.
	 */
	private static String listRow(String line) throws Exception
	{
		// Each call opens a fresh list, so rows typed by an earlier call never change what the
		// first row shows.
		Gui.menu("Recipes", "New", "List");
		JInternalFrame list = Gui.frame("List");
		JTable table = (JTable) Gui.find(list, JTable.class, null);
		Gui.type(table, 0, 0, line);
		// The row is read before the dialog is looked for. When the line is refused, the dialog's
		// message is returned instead of the row.
		String shown = String.valueOf(Gui.edt(() -> table.getValueAt(0, 0)));
		if (true == Gui.edt(() -> showing("Cannot change this entry")))
		{
			shown = Gui.dialogText("Cannot change this entry");
			// The refusal dialog is closed here so it does not stand over the steps that follow.
			Gui.closeDialog("Cannot change this entry");
		}
		Gui.edt(() -> { list.dispose(); return null; });
		return shown;
	}

	private static boolean showing(String title)
	{
		for (Window window : Window.getWindows())
			if (window instanceof Dialog && true == window.isShowing() && title.equals(((Dialog) window).getTitle()))
				return true;
		return false;
	}

	/** @return The text field of the given label. */
	private static JTextField field(JInternalFrame frame, String label)
	{
		// The label must have been set as the label for a JTextField, or the cast fails.
		return (JTextField) ((JLabel) Gui.find(frame, JLabel.class, label)).getLabelFor();
	}

	private static void fill(JInternalFrame frame, String label, String text) throws Exception
	{
		Gui.enter(field(frame, label), text);
	}

	private static boolean canSave(JInternalFrame frame)
	{
		return Gui.button(frame, "Save").isEnabled();
	}

	@Test
	public void viewsTheMeasuresAndIngredientsOfTheReferenceData() throws Exception
	{
		Gui.menu("Reference", "View measures and ingredients");
		JInternalFrame view = Gui.frame("Measures and ingredients");
		JTabbedPane tabs = (JTabbedPane) Gui.find(view, JTabbedPane.class, null);
		assertEquals("Measures", tabs.getTitleAt(0));
		assertEquals("Ingredients", tabs.getTitleAt(1));

		List<String> measures = shown((JList) Gui.find(tabs.getComponentAt(0), JList.class, null));
		assertTrue(measures.toString(), measures.containsAll(referenceData(Measure.class)));
		// the plain count is no measure to show
		assertTrue(measures.toString(), false == measures.contains(" "));
		List<String> ingredients = shown((JList) Gui.find(tabs.getComponentAt(1), JList.class, null));
		assertTrue(ingredients.toString(), ingredients.containsAll(referenceData(Ingredient.class)));
		Gui.edt(() -> { view.dispose(); return null; });
	}

	@Test
	public void savesANewMeasureThatAListRowThenUnderstands() throws Exception
	{
		// not a measure yet: read as a word of the ingredient
		assertEquals("2 hf nuts", listRow("2 hf nuts"));

		Gui.menu("Reference", "New measure");
		JInternalFrame measure = Gui.frame("New measure");
		// Save stays disabled until both the singular and the plural name are filled in.
		assertTrue(false == canSave(measure));
		fill(measure, "Singular", "handful");
		assertTrue(false == canSave(measure));
		fill(measure, "Plural", "handfuls");
		// "hf" goes in the first row of the other names table; this is what lets "2 hf nuts" be
		// read as handfuls once the measure is saved.
		Gui.type((JTable) Gui.find(measure, JTable.class, null), 0, 0, "hf");
		// With the Decimal print type, 1.5 is shown as "1.5", as the last row below checks.
		Gui.click(Gui.button(measure, "Decimal"));
		Gui.click(Gui.button(measure, "Save"));
		// The number picks the form, whichever form was typed: 1 gives the singular; 2 and 1.5
		// give the plural.
		assertEquals("2 handfuls nuts", listRow("2 hf nuts"));
		assertEquals("1 handful nuts", listRow("1 handfuls nuts"));
		assertEquals("1.5 handfuls nuts", listRow("1.5 handful nuts"));

		// a measure whose name exists already
		Gui.click(Gui.button(measure, "New"));
		fill(measure, "Singular", "cup");
		fill(measure, "Plural", "cups");
		Gui.click(Gui.button(measure, "Save"));
		assertEquals("This measure already exists.", Gui.dialogText("Measure already exists"));
		Gui.closeDialog("Measure already exists");
		// The refused save leaves the stored cup measure as it was.
		assertEquals("cup", Measure.retrieveByName("cups").getSingularName());
		Gui.edt(() -> { measure.dispose(); return null; });
	}

	@Test
	public void savesANewIngredientInBothFormsOrOneThatAListRowThenUnderstands() throws Exception
	{
		// Before quince is saved, a line naming it is refused.
		String refused = listRow("3 quinces");
		assertTrue(refused, refused.contains("Could not find known ingredient"));

		Gui.menu("Reference", "New ingredient");
		JInternalFrame ingredient = Gui.frame("New ingredient");
		assertTrue(false == canSave(ingredient));
		Gui.click(Gui.button(ingredient, "Use singular and plural forms"));
		fill(ingredient, "Singular", "quince");
		assertTrue(false == canSave(ingredient));
		fill(ingredient, "Plural", "quinces");
		assertTrue(canSave(ingredient));
		// the other choice starts afresh
		Gui.click(Gui.button(ingredient, "Use only one form"));
		assertTrue(false == canSave(ingredient));
		Gui.click(Gui.button(ingredient, "Use singular and plural forms"));
		// Switching back shows an empty field: what was typed under the other choice is not kept.
		assertEquals("", field(ingredient, "Singular").getText());
		fill(ingredient, "Singular", "quince");
		fill(ingredient, "Plural", "quinces");
		Gui.click(Gui.button(ingredient, "Save"));
		// After Save the frame stays open, so a second ingredient is entered in it, this time with
		// one form only.
		Gui.click(Gui.button(ingredient, "Use only one form"));
		fill(ingredient, "Name", "saffron");
		Gui.click(Gui.button(ingredient, "Save"));

		assertEquals("3 quinces", listRow("3 quince"));
		assertEquals("1 quince", listRow("1 quinces"));
		// Saffron has one form, so it stays the same with 2, while the measure takes its plural.
		assertEquals("2 pinches saffron", listRow("2 pinch saffron"));

		// an ingredient that exists already
		Gui.click(Gui.button(ingredient, "New"));
		fill(ingredient, "Name", "flour");
		Gui.click(Gui.button(ingredient, "Save"));
		assertEquals("This ingredient already exists.", Gui.dialogText("Ingredient already exists"));
		Gui.closeDialog("Ingredient already exists");

		Gui.click(Gui.button(ingredient, "What's this?"));
		JEditorPane page = (JEditorPane) Gui.find(Gui.frame("Ingredient Help"), JEditorPane.class, null);
		// The page's address is checked at once, but its text may arrive later, hence the wait.
		assertTrue(String.valueOf(page.getPage()), String.valueOf(page.getPage()).endsWith("help/IngredientHelp_en_GB.html"));
		Gui.waitFor("the help page", () -> page.getText().contains("Use singular and plural forms"));
		Gui.edt(() -> { ingredient.dispose(); return null; });
	}
}
