package com.brinevik.UserInterface.GenericObjects;

import static org.junit.Assert.assertEquals;

import com.brinevik.Gui;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.Recipe.Recipe;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.PlanFacade;
import com.brinevik.UserInterface.Printing.PrintedPages;

import java.util.Arrays;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Recipes › New › Plan: adding a recipe and a list by typing their names under a label, changing a label,
 * viewing each in a frame of its own, making the shopping list (the amounts summed, converting measures),
 * saving under a title and finding the plan again, printing (the print dialog, and the title and rows on
 * the printed page). Mistake: typing the name of a recipe or list that does not exist (the label typed
 * for it waits in the new row until the delete button clears it).
 */
public class PlanIT
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void addsViewsSumsSavesAndPrintsAPlan() throws Exception
	{
		// Each test starts in its own temporary install. The recipe and the list are stored before
		// the plan frame opens, so the names typed below can be found.
		Gui.startPastWelcome(folder.getRoot());
		Recipe pancakes = new Recipe();
		pancakes.setName("Pancakes");
		pancakes.getList().add(new IngredientAmount("2 cups flour"));
		pancakes.getList().add(new IngredientAmount("2 eggs"));
		pancakes.store();
		IngredientList larder = new IngredientList("Larder");
		larder.add(new IngredientAmount("8 tablespoons flour"));
		larder.add(new IngredientAmount("1 cup milk"));
		larder.add(new IngredientAmount("3 eggs"));
		larder.store();

		Gui.menu("Recipes", "New", "Plan");
		JInternalFrame frame = Gui.frame("Plan");
		JTable table = (JTable) Gui.find(frame, JTable.class, null);
		Gui.type(table, 0, 0, "Saturday");
		Gui.type(table, 0, 1, "Pancakes");
		Gui.type(table, 1, 0, "Sunday");
		Gui.type(table, 1, 1, "Larder");
		// Typing again in column 0 of row 0 relabels that row in place, so there are still two
		// rows.
		Gui.type(table, 0, 0, "Saturday breakfast");
		assertEquals(Arrays.asList("Saturday breakfast | Pancakes", "Sunday | Larder"), Gui.rows(table));

		// a name that is neither a recipe nor a list is refused, and adds no row; the delete button clears
		// the label left waiting in the new row
		Gui.type(table, 2, 0, "Monday");
		Gui.type(table, 2, 1, "Nonesuch");
		assertEquals("There is no recipe or list called Nonesuch.", Gui.dialogText("Cannot change this entry"));
		Gui.closeDialog("Cannot change this entry");
		assertEquals(Arrays.asList("Saturday breakfast | Pancakes", "Sunday | Larder", "Monday | "), Gui.rows(table));
		Gui.select(table, 2);
		Gui.click(Gui.button(frame, "Delete the selected row"));
		assertEquals(2, Gui.rows(table).size());

		// the view button opens the selected recipe or list in a frame of its own
		Gui.select(table, 0);
		Gui.click(Gui.button(frame, "Open the selected recipe or list"));
		// A recipe opens in a frame titled "Recipe: " plus its name, and a list in one titled
		// "List: " plus its name.
		JTable recipe = (JTable) Gui.find(Gui.frame("Recipe: Pancakes"), JTable.class, null);
		assertEquals("2 cups flour", recipe.getValueAt(0, 0).toString());
		Gui.select(table, 1);
		Gui.click(Gui.button(frame, "Open the selected recipe or list"));
		JTable list = (JTable) Gui.find(Gui.frame("List: Larder"), JTable.class, null);
		// Row 1 is checked because row 0 of the list holds the 8 tablespoons of flour.
		assertEquals("1 cup milk", list.getValueAt(1, 0).toString());

		// The first text field in the plan frame is the title, and entering it renames the frame.
		Gui.enter((JTextField) Gui.find(frame, JTextField.class, null), "Weekend");
		assertEquals("Plan: Weekend", frame.getTitle());

		// the shopping list adds up the amounts, 8 tablespoons making half a cup
		Gui.click(Gui.button(frame, "Make a shopping list from this plan"));
		JInternalFrame shopping = Gui.frame("List: Weekend shopping list");
		// Flour is 2 cups plus 8 tablespoons, which makes 2 1/2 cups. Eggs are 2 plus 3, which
		// makes 5. Milk comes only from the list. The list is titled with the plan title plus "
		// shopping list".
		assertEquals(Arrays.asList("2 1/2 cups flour", "5 eggs", "1 cup milk"),
			Gui.rows((JTable) Gui.find(shopping, JTable.class, null)));

		Gui.click(Gui.button(frame, "Save this plan"));
		Gui.waitSaved(frame, "plan");
		Facade stored = PlanFacade.queryByName("Weekend");
		// The refused Monday row was deleted, so only two rows are stored.
		assertEquals(2, stored.getRowCount());
		assertEquals("Saturday breakfast", stored.getValueAt(0, 0));
		assertEquals("Sunday", stored.getValueAt(1, 0));
		assertEquals("Larder", stored.getValueAt(1, 1));

		// no printer here: Java says so instead of showing its print dialog
		Gui.click(Gui.button(frame, "Print this plan"));
		assertEquals("No print service found.", Gui.dialogText("Message"));
		Gui.closeDialog("Message");
		// A single page holds the plan title and then each row as "label | name".
		assertEquals(Arrays.asList(Arrays.asList("Weekend", "Saturday breakfast | Pancakes", "Sunday | Larder")),
			PrintedPages.of((LargoInternalFrame) frame));
	}

}
