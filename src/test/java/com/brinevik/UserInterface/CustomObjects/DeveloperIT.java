/*
 * Exercises the Developer window's reference data file, database view and object deletion against
 * one program, started past the welcome screen in a class-wide temporary folder. Each test opens
 * the window through the Reference menu and closes it at the end. Controls are worked on the event
 * thread through Gui.edt, and the results are checked through the stored objects' own retrieve
 * methods. Because the tests share one datastore, each one stores objects under names of its own
 * and checks only those.
 */
package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.RecipeEngine.Recipe.Plan;
import com.brinevik.RecipeEngine.Recipe.Recipe;
import com.brinevik.UserInterface.Facades.PlanFacade;
import com.brinevik.UserInterface.Facades.RecipeFacade;
import com.brinevik.Utilities.LargoUtilities;

import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reference › Developer, but its diagnostics (see DiagnosticsIT): Make reference data file, which writes the
 * measures, conversions and ingredients in the form the first start reads; View database, which shows the
 * stored objects; Delete object, of each kind by name and of a list by its index number. Mistake: deleting
 * what does not exist.
 */
public class DeveloperIT
{
	/**
	 * One temporary folder, and so one datastore, serves every test in the class.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception
	{
		Gui.startPastWelcome(folder.getRoot());
	}

	/**
	 * Opens the window anew through the menu each time it is called.
	 */
	private static JInternalFrame developer() throws Exception
	{
		Gui.menu("Reference", "Developer");
		return Gui.frame("Developer");
	}

	/** @return Each stored object of the reference data file as XML, sorted. */
	private static List<String> storedForms(InputStream file) throws Exception
	{
		// Each object is written back out through writeObjectXML, so the two files are compared in
		// one serialized form however they are laid out. Sorting then gives the forms a fixed
		// order.
		List<String> forms = new ArrayList<String>();
		for (Iterator I = ((List) LargoUtilities.readObjectXML(file)).iterator(); I.hasNext();)
		{
			ByteArrayOutputStream form = new ByteArrayOutputStream();
			LargoUtilities.writeObjectXML(I.next(), form);
			forms.add(form.toString("UTF-8"));
		}
		Collections.sort(forms);
		return forms;
	}

	/** Deletes an object of a kind by its name or index number, as typed. */
	private static void delete(JInternalFrame developer, String kind, String nameOrIndex) throws Exception
	{
		// The window's only combo box picks the kind, and its only text field takes the name or
		// index number.
		JComboBox kinds = (JComboBox) Gui.find(developer, JComboBox.class, null);
		Gui.edt(() -> { kinds.setSelectedItem(kind); return null; });
		Gui.enter((JTextField) Gui.find(developer, JTextField.class, null), nameOrIndex);
		Gui.click(Gui.button(developer, "Delete object"));
	}

	private static boolean dialogShowing()
	{
		// Any showing Dialog counts, so the check covers whatever message Delete object might
		// raise.
		for (Window window : Window.getWindows())
			if (window instanceof Dialog && true == window.isShowing())
				return true;
		return false;
	}

	/** @return The entries shown under a stored class's main index in the database view. */
	private static List<String> mainIndex(JTree tree, String className) throws Exception
	{
		// The tree is read on the event thread. The root's children are class nodes named by
		// simple class name.
		return Gui.edt(() ->
		{
			TreeModel model = tree.getModel();
			List<String> entries = new ArrayList<String>();
			for (int c = 0; c < model.getChildCount(model.getRoot()); c++)
			{
				Object classNode = model.getChild(model.getRoot(), c);
				if (false == className.equals(classNode.toString()))
					continue;
				Object main = model.getChild(classNode, 0);
				// Each class node's first child must be its main index, whose children are the
				// entries listed here.
				assertEquals("main index", main.toString());
				for (int e = 0; e < model.getChildCount(main); e++)
					entries.add(model.getChild(main, e).toString());
			}
			return entries;
		});
	}

	@Test
	public void makesAReferenceDataFileOfTheStoredMeasuresConversionsAndIngredients() throws Exception
	{
		// An ingredient not in the shipped data, so it must be the only difference between the
		// written file and the shipped one.
		new Ingredient("quince", "quinces").store();
		JInternalFrame developer = developer();
		Gui.click(Gui.button(developer, "Make reference data file"));
		File written = new File(folder.getRoot(), "reference/ReferenceData.xml");
		assertTrue(written.exists());

		// the shipped reference data the first start restored, in the same stored form, and the new ingredient
		List<String> forms = storedForms(new FileInputStream(written));
		List<String> shipped = storedForms(getClass().getClassLoader().getResourceAsStream("data/ReferenceData_en_GB.xml"));
		// The shipped file holds 106 objects. The written file must hold all of them; once they
		// are removed, only the quince ingredient is left.
		assertEquals(106, shipped.size());
		assertTrue(forms.containsAll(shipped));
		forms.removeAll(shipped);
		assertEquals(1, forms.size());
		assertTrue(forms.get(0), forms.get(0).contains("<string>quince</string>") && forms.get(0).contains("<string>quinces</string>"));
		Gui.close(developer);
	}

	@Test
	public void viewsTheStoredObjects() throws Exception
	{
		Gui.storeList("Viewed list", "2 cups flour");
		JInternalFrame developer = developer();
		Gui.click(Gui.button(developer, "View database"));
		JTree tree = (JTree) Gui.find(Gui.frame("View database"), JTree.class, null);
		assertEquals("Stored objects", tree.getModel().getRoot().toString());

		Integer listIndex = ((IngredientList) IngredientList.retrieveByName("Viewed list").firstElement()).getIndex();
		List<String> lists = mainIndex(tree, "IngredientList");
		// An entry is the index, a colon, then the name, a colon, a newline and the contents, cut
		// to 20 characters. For this list, the text part is "Viewed list:\n2 cups " with its
		// trailing space.
		assertTrue(lists.toString(), lists.contains(listIndex + ":" + "Viewed list:\n2 cups flour".substring(0, 20)));
		assertTrue(mainIndex(tree, "Measure").contains(Measure.retrieveByName("cup").getIndex() + ":cup"));
		assertTrue(mainIndex(tree, "Ingredient").contains(Ingredient.retrieveByName("flour").getIndex() + ":flour"));
		// The view shows 16 measure converters, which all come from the reference data restored at
		// first start.
		assertEquals(16, mainIndex(tree, "MeasureConverter").size());
		Gui.close(developer);
	}

	@Test
	public void deletesAPlanARecipeAListAndAnIngredientByNameAndAListByItsIndex() throws Exception
	{
		RecipeFacade recipe = new RecipeFacade();
		recipe.setName("Doomed recipe");
		recipe.add(new Object[] {"1 egg"});
		recipe.save();
		Gui.storeList("Doomed list", "1 egg");
		Gui.storeList("Numbered list", "2 eggs");
		PlanFacade plan = new PlanFacade();
		plan.setName("Doomed plan");
		plan.add(new Object[] {"Monday", "Doomed recipe"});
		plan.save();
		new Ingredient("saffron").store();

		JInternalFrame developer = developer();
		// names that do not exist: nothing is deleted, and nothing is said
		delete(developer, "Plan", "No such plan");
		delete(developer, "Ingredient", "no such ingredient");
		delete(developer, "List", "9999");
		assertTrue(false == Gui.edt(() -> dialogShowing()));
		assertEquals(1, Plan.retrieveByName("Doomed plan").size());
		// The two lists are still there, one under each name.
		assertEquals(2, IngredientList.retrieveByName("Numbered list").size() + IngredientList.retrieveByName("Doomed list").size());

		// The name is given in lower case, yet "Doomed plan" is deleted, so deletion by name
		// ignores case.
		delete(developer, "Plan", "doomed plan");
		assertEquals(0, Plan.retrieveByName("Doomed plan").size());
		delete(developer, "Recipe", "Doomed recipe");
		assertEquals(0, Recipe.retrieveByName("Doomed recipe").size());
		delete(developer, "List", "Doomed list");
		assertEquals(0, IngredientList.retrieveByName("Doomed list").size());
		delete(developer, "Ingredient", "saffron");
		// For an ingredient that is gone, retrieveByName gives null rather than an empty
		// collection.
		assertTrue(null == Ingredient.retrieveByName("saffron"));
		// The list's index number is typed as text, so this list is deleted by its index rather
		// than by its name.
		delete(developer, "List", String.valueOf(((IngredientList) IngredientList.retrieveByName("Numbered list").firstElement()).getIndex()));
		assertEquals(0, IngredientList.retrieveByName("Numbered list").size());
		// No dialog is shown for a delete that succeeds either.
		assertTrue(false == Gui.edt(() -> dialogShowing()));
		Gui.close(developer);
	}
}
