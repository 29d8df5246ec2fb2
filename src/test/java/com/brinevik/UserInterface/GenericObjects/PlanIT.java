package com.brinevik.UserInterface.GenericObjects;

import static org.junit.Assert.assertEquals;

import com.brinevik.Gui;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.Recipe.Recipe;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.Facades.PlanFacade;
import com.brinevik.UserInterface.Printing.PrintedPages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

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
		Gui.type(table, 0, 0, "Saturday breakfast");
		assertEquals(Arrays.asList("Saturday breakfast | Pancakes", "Sunday | Larder"), rows(table));

		// a name that is neither a recipe nor a list is refused, and adds no row; the delete button clears
		// the label left waiting in the new row
		Gui.type(table, 2, 0, "Monday");
		Gui.type(table, 2, 1, "Nonesuch");
		assertEquals("There is no recipe or list called Nonesuch.", Gui.dialogText("Cannot change this entry"));
		Gui.closeDialog("Cannot change this entry");
		assertEquals(Arrays.asList("Saturday breakfast | Pancakes", "Sunday | Larder", "Monday | "), rows(table));
		select(table, 2);
		Gui.click(Gui.button(frame, "Delete the selected row"));
		assertEquals(2, rows(table).size());

		// the view button opens the selected recipe or list in a frame of its own
		select(table, 0);
		Gui.click(Gui.button(frame, "Open the selected recipe or list"));
		JTable recipe = (JTable) Gui.find(Gui.frame("Recipe: Pancakes"), JTable.class, null);
		assertEquals("2 cups flour", recipe.getValueAt(0, 0).toString());
		select(table, 1);
		Gui.click(Gui.button(frame, "Open the selected recipe or list"));
		JTable list = (JTable) Gui.find(Gui.frame("List: Larder"), JTable.class, null);
		assertEquals("1 cup milk", list.getValueAt(1, 0).toString());

		Gui.enter((JTextField) Gui.find(frame, JTextField.class, null), "Weekend");
		assertEquals("Plan: Weekend", frame.getTitle());

		// the shopping list adds up the amounts, 8 tablespoons making half a cup
		Gui.click(Gui.button(frame, "Make a shopping list from this plan"));
		JInternalFrame shopping = Gui.frame("List: Weekend shopping list");
		assertEquals(Arrays.asList("2 1/2 cups flour", "5 eggs", "1 cup milk"),
			rows((JTable) Gui.find(shopping, JTable.class, null)));

		Gui.click(Gui.button(frame, "Save this plan"));
		waitSaved(frame);
		Facade stored = PlanFacade.queryByName("Weekend");
		assertEquals(2, stored.getRowCount());
		assertEquals("Saturday breakfast", stored.getValueAt(0, 0));
		assertEquals("Sunday", stored.getValueAt(1, 0));
		assertEquals("Larder", stored.getValueAt(1, 1));

		// no printer here: Java says so instead of showing its print dialog
		Gui.click(Gui.button(frame, "Print this plan"));
		assertEquals("No print service found.", Gui.dialogText("Message"));
		Gui.closeDialog("Message");
		assertEquals(Arrays.asList(Arrays.asList("Weekend", "Saturday breakfast | Pancakes", "Sunday | Larder")),
			PrintedPages.of((LargoInternalFrame) frame));
	}

	/** @return The rows of the table as the user sees them, cells joined by " | ". */
	private static List<String> rows(final JTable table) throws Exception
	{
		return Gui.edt(new Callable<List<String>>()
		{
			public List<String> call()
			{
				List<String> rows = new ArrayList<String>();
				for (int row = 0; row < table.getRowCount(); row++)
				{
					String line = table.getValueAt(row, 0).toString();
					for (int column = 1; column < table.getColumnCount(); column++)
						line = line + " | " + table.getValueAt(row, column);
					if (0 < line.replace(" | ", "").length())
						rows.add(line);
				}
				return rows;
			}
		});
	}

	/**
	 * Selects a row and gives the table the focus, which the row buttons need. With no window manager
	 * the main window gets the focus only when asked, as a click on it would.
	 */
	private static void select(final JTable table, final int row) throws Exception
	{
		Gui.edt(new Callable<Object>()
		{
			public Object call()
			{
				table.getSelectionModel().setSelectionInterval(row, row);
				table.requestFocus();
				return null;
			}
		});
		Gui.waitFor("the table to have the focus", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return table.isFocusOwner();
			}
		});
	}

	/** Waits for the save button to go grey, as it does once the save is done. */
	private static void waitSaved(final JInternalFrame frame) throws Exception
	{
		Gui.waitFor("the plan to be saved", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return false == Gui.button(frame, "Save this plan").isEnabled();
			}
		});
	}
}
