package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.Gui;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.PlanFacade;
import com.brinevik.UserInterface.Facades.RecipeFacade;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Recipes › Fetch: plans, recipes and lists fetched by name, ingredient and instructions, "is exactly"
 * and "contains", each kind ticked or not; a result opened with Open or a double click in its own frame.
 * Mistakes: a fetch that finds nothing, and all kinds unticked.
 */
public class FetchIT
{
	/**
	 * Shared by both tests. The expected results of the first test exclude "Gone list", which the
	 * second stores and then deletes.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startWithRecipesListsAndAPlan() throws Exception
	{
		Gui.startPastWelcome(folder.getRoot());
		recipe("Apple Crumble", "Bake for forty minutes.", "4 apples", "1 cup flour", "2 tablespoons butter");
		recipe("Banana Bread", "Mash the bananas and bake.", "3 bananas", "2 cups flour");
		Gui.storeList("Apple shopping", "6 apples");
		Gui.storeList("Baking basics", "1 pound flour", "1 pound sugar");
		PlanFacade plan = new PlanFacade();
		plan.setName("Weekend");
		plan.add(new Object[] {"Saturday", "Apple Crumble"});
		// A plan day can name a list as well as a recipe.
		plan.add(new Object[] {"Sunday", "Baking basics"});
		plan.save();
	}

	private static void recipe(String name, String instructions, String... ingredients) throws Exception
	{
		RecipeFacade recipe = new RecipeFacade();
		recipe.setName(name);
		for (int i = 0; i < ingredients.length; i++)
			recipe.add(new Object[] {ingredients[i]});
		recipe.setInstructions(instructions);
		recipe.save();
	}

	/** Ticks exactly the given kinds ("Plan", "Recipe", "List") on the fetch frame. */
	private static void tick(JInternalFrame fetch, String... kinds) throws Exception
	{
		for (String kind : new String[] {"Plan", "Recipe", "List"})
		{
			AbstractButton box = Gui.button(fetch, kind);
			// A click toggles the box, so it is clicked only when its state differs from the one
			// wanted.
			if (Arrays.asList(kinds).contains(kind) != box.isSelected())
				Gui.click(box);
		}
	}

	/** Fills in the criteria given as {label, "is exactly" or "contains", text}, empties the other fields, and fetches. */
	private static List<String> fetch(JInternalFrame fetch, String[]... criteria) throws Exception
	{
		for (String label : new String[] {"Name", "Ingredient", "Instructions"})
		{
			JPanel pane = (JPanel) Gui.find(fetch, JPanel.class, label);
			JComboBox type = (JComboBox) Gui.find(pane, JComboBox.class, null);
			JTextField field = (JTextField) Gui.find(pane, JTextField.class, null);
			// A field not given gets "is exactly" and empty text, so criteria from an earlier
			// fetch do not carry over.
			String[] given = {label, "is exactly", ""};
			for (String[] criterion : criteria)
				if (label.equals(criterion[0]))
					given = criterion;
			final String[] values = given;
			Gui.edt(() -> { type.setSelectedItem(values[1]); field.setText(values[2]); return null; });
		}
		Gui.click(Gui.button(fetch, "Fetch"));
		return results(fetch);
	}

	/** @return The results the fetch frame shows: "Kind name" for each, or the text shown instead. */
	private static List<String> results(JInternalFrame fetch) throws Exception
	{
		return Gui.edt(() ->
		{
			JList list = (JList) Gui.find(fetch, JList.class, null);
			List<String> shown = new ArrayList<String>();
			for (int i = 0; i < list.getModel().getSize(); i++)
			{
				Object result = list.getModel().getElementAt(i);
				// Anything that is not a Facade, such as "No matching results.", is shown as its
				// text.
				shown.add(result instanceof Facade ? ((Facade) result).getTypeName() + " " + ((Facade) result).getName()
					: String.valueOf(result));
			}
			return shown;
		});
	}

	/** @return The filled rows of a recipe, list or plan frame, the cells of a row joined by " | ". */
	private static List<String> rows(JInternalFrame frame) throws Exception
	{
		return Gui.edt(() ->
		{
			JTable table = (JTable) Gui.find(frame, JTable.class, null);
			List<String> rows = new ArrayList<String>();
			// Reading stops at the first row whose first cell is empty text, so trailing blank
			// rows are not returned.
			for (int r = 0; r < table.getRowCount() && 0 < String.valueOf(table.getValueAt(r, 0)).length(); r++)
			{
				String row = String.valueOf(table.getValueAt(r, 0));
				for (int c = 1; c < table.getColumnCount(); c++)
					row = row + " | " + table.getValueAt(r, c);
				rows.add(row);
			}
			return rows;
		});
	}

	/** @return Whether the criterion field with the given label can be filled in. */
	private static boolean fillable(JInternalFrame fetch, String label)
	{
		return Gui.find(Gui.find(fetch, JPanel.class, label), JTextField.class, null).isEnabled();
	}

	/** Double-clicks a result, as the user does; returns at once, as Gui.click does. */
	private static void doubleClick(JList list, int index) throws Exception
	{
		// The click is queued rather than run and waited for, because it may open a modal dialog
		// that would block the test.
		SwingUtilities.invokeLater(() ->
		{
			Rectangle cell = list.getCellBounds(index, index);
			// Only a MOUSE_CLICKED event with a click count of 2 is sent, 5 pixels inside the
			// cell, with no press or release.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				cell.x + 5, cell.y + 5, 2, false));
		});
		// Queued after the click, this returns once the click has been handled, or once a modal
		// dialog it opened is processing events.
		Gui.edt(() -> null);
	}

	private static JInternalFrame openFetch() throws Exception
	{
		Gui.menu("Recipes", "Fetch");
		return Gui.frame("Fetch");
	}

	@Test
	public void fetchesByNameIngredientAndInstructionsExactlyOrContaining() throws Exception
	{
		JInternalFrame fetch = openFetch();

		// nothing ticked: nothing to fetch, and no field to fill
		assertTrue(false == Gui.button(fetch, "Fetch").isEnabled());
		assertTrue(false == fillable(fetch, "Name"));
		// a plan is fetched by name only; a recipe also by ingredient and instructions
		tick(fetch, "Plan");
		assertTrue(Gui.button(fetch, "Fetch").isEnabled());
		assertTrue(fillable(fetch, "Name"));
		assertTrue(false == fillable(fetch, "Ingredient"));
		tick(fetch, "Recipe");
		assertTrue(fillable(fetch, "Instructions"));

		// Names match regardless of case.
		assertEquals(Arrays.asList("Recipe Apple Crumble"), fetch(fetch, new String[] {"Name", "is exactly", "apple crumble"}));
		assertEquals(Arrays.asList("Recipe Banana Bread"), fetch(fetch, new String[] {"Name", "contains", "BREAD"}));
		assertEquals(Arrays.asList("Recipe Banana Bread"), fetch(fetch, new String[] {"Instructions", "contains", "mash"}));
		// both criteria must hold
		assertEquals(Arrays.asList("Recipe Banana Bread"), fetch(fetch, new String[] {"Name", "contains", "a"},
			new String[] {"Ingredient", "is exactly", "banana"}));

		// a recipe's own ingredient list is not fetched as a list
		tick(fetch, "Plan", "Recipe", "List");
		// Results are sorted by name, whatever their kind.
		assertEquals(Arrays.asList("Recipe Apple Crumble", "List Apple shopping"), fetch(fetch, new String[] {"Name", "contains", "apple"}));
		// Plan is unticked here, because plans cannot be fetched by ingredient.
		tick(fetch, "Recipe", "List");
		// An ingredient "is exactly" match finds "4 apples" and "6 apples", as "banana" found "3
		// bananas" above.
		assertEquals(Arrays.asList("Recipe Apple Crumble", "List Apple shopping"), fetch(fetch, new String[] {"Ingredient", "is exactly", "apples"}));
		assertEquals(Arrays.asList("Recipe Apple Crumble", "List Baking basics", "Recipe Banana Bread"),
			fetch(fetch, new String[] {"Ingredient", "contains", "flou"}));
		tick(fetch, "Plan");
		assertEquals(Arrays.asList("Plan Weekend"), fetch(fetch, new String[] {"Name", "is exactly", "Weekend"}));
		assertEquals(Arrays.asList("Plan Weekend"), fetch(fetch, new String[] {"Name", "contains", "week"}));

		// a fetch that finds nothing says so, and there is nothing to open
		assertEquals(Arrays.asList("No matching results."), fetch(fetch, new String[] {"Name", "is exactly", "week"}));
		assertTrue(false == Gui.button(fetch, "Open").isEnabled());

		// all kinds unticked again: the fetch cannot be made
		tick(fetch);
		assertTrue(false == Gui.button(fetch, "Fetch").isEnabled());
		Gui.close(fetch);
	}

	@Test
	public void opensAResultInItsOwnFrameWithOpenOrADoubleClick() throws Exception
	{
		Gui.storeList("Gone list", "1 egg");
		JInternalFrame fetch = openFetch();
		tick(fetch, "Plan", "Recipe", "List");
		// with no criteria, everything of the ticked kinds
		assertEquals(Arrays.asList("Recipe Apple Crumble", "List Apple shopping", "List Baking basics", "Recipe Banana Bread",
			"List Gone list", "Plan Weekend"), fetch(fetch));

		JList list = (JList) Gui.find(fetch, JList.class, null);
		// Open acts on the selected result.
		Gui.edt(() -> { list.setSelectedIndex(0); return null; });
		Gui.click(Gui.button(fetch, "Open"));
		JInternalFrame recipe = Gui.frame("Recipe: Apple Crumble");
		assertEquals(Arrays.asList("4 apples", "1 cup flour", "2 tablespoons butter"), rows(recipe));
		assertEquals("Bake for forty minutes.", ((JTextArea) Gui.find(recipe, JTextArea.class, null)).getText());

		// The indices follow the sorted list above: 5 is Weekend, 1 is Apple shopping and 4 is
		// Gone list.
		doubleClick(list, 5);
		assertEquals(Arrays.asList("Saturday | Apple Crumble", "Sunday | Baking basics"), rows(Gui.frame("Plan: Weekend")));
		doubleClick(list, 1);
		assertEquals(Arrays.asList("6 apples"), rows(Gui.frame("List: Apple shopping")));

		// a result deleted since the fetch cannot be opened
		ClassIndexer.getClassIndexer(IngredientList.class).delete((Storable2) IngredientList.retrieveByName("Gone list").firstElement());
		doubleClick(list, 4);
		assertEquals("There is no list called Gone list.", Gui.dialogText("Cannot open the selected item"));
		Gui.closeDialog("Cannot open the selected item");
		Gui.close(fetch);
	}
}
