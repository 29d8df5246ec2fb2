/*
 * Tests the recipe engine on a datastore in a temporary folder, filled once for the class from the
 * en_GB reference data on the test class path. Setup fixes the default locale, reads the empty
 * datastore, then restores each object from the XML. Tests share that data and add to it: lists
 * used only for parsing are never stored, while recipes, a list, a plan and a measure are stored
 * under names of their own.
 */
package com.brinevik.RecipeEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.ClassStorageEngine.Storable2;
import com.brinevik.Exceptions.DuplicateObjectException;
import com.brinevik.Exceptions.IngredientParsingException;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Ingredient.IngredientList;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.RecipeEngine.Measure.MeasureConverter;
import com.brinevik.RecipeEngine.Measure.NoConversionException;
import com.brinevik.RecipeEngine.Measure.NumberPrintType;
import com.brinevik.RecipeEngine.Recipe.Plan;
import com.brinevik.RecipeEngine.Recipe.Recipe;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoUtilities;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The recipe engine on a datastore restored from the first-run reference data: ingredient lines,
 * measure conversions, combined lists and shopping lists, and storing and finding recipes, lists,
 * plans and measures.
 */
public class RecipeEngineTest
{
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void restoreTheReferenceData() throws Exception
	{
		Locale.setDefault(Locale.UK);
		LargoFile.setRoot(folder.getRoot().getPath());
		// Its result is ignored: the folder is empty, and the reference data below fills the
		// datastore.
		ClassIndexer.read();
		// The resource holds a Vector of Storable2 objects, each handed to ClassIndexer.restore in
		// file order.
		Vector storables = (Vector) LargoUtilities.readObjectXML(
			RecipeEngineTest.class.getClassLoader().getResourceAsStream("data/ReferenceData_en_GB.xml"));
		for (Iterator I = storables.iterator(); I.hasNext();)
			ClassIndexer.restore((Storable2) I.next());
	}

	/**
	 * Builds an unstored list, parsing each line, so an unknown ingredient throws here.
	 */
	private static IngredientList list(String name, String[] lines) throws Exception
	{
		IngredientList list = new IngredientList(name);
		for (int i = 0; i < lines.length; i++)
			list.add(new IngredientAmount(lines[i]));
		return list;
	}

	@Test
	public void readsIngredientLinesAsTheUserTypesThem() throws Exception
	{
		// Each pair is an input line and its quantity, singular measure, ingredient and printed
		// form. "tsp." becomes teaspoon and "c" cup, "1 1/2" is read as 1.5, a line with no number
		// gives 0 units, and ", packed" stays in the printed form.
		String[][] lines = {
			{"2 cups flour", "2.0/cup/flour/2 cups flour"},
			{"1 1/2 tsp. salt", "1.5/teaspoon/salt/1 1/2 teaspoons salt"},
			{"3 eggs", "3.0/unit/egg/3 eggs"},
			{"salt", "0.0/unit/salt/salt"},
			{"1 c brown sugar, packed", "1.0/cup/brown sugar/1 cup brown sugar, packed"},
			{"250 ml milk", "250.0/milliliter/milk/250 milliliters milk"},
		};
		for (int i = 0; i < lines.length; i++)
		{
			IngredientAmount amount = new IngredientAmount(lines[i][0]);
			assertEquals(lines[i][1], amount.getQuantity() + "/" + amount.getMeasure().getSingularName() + "/"
				+ amount.getIngredient().getName() + "/" + amount);
		}

		try
		{
			new IngredientAmount("2 cups unobtainium");
			fail("an unknown ingredient was taken");
		}
		catch (IngredientParsingException e)
		{
			// The message reports unit as the measurement it settled on before the ingredient
			// lookup failed.
			assertEquals("Got this input: 2 cups unobtainium. Determined measurement was unit. "
				+ "Could not find known ingredient in this input.", e.getMessage());
		}
	}

	@Test
	public void convertsMeasuresThroughTheStoredConversions() throws Exception
	{
		// retrieveByName accepts short names, so "lb", "ml", "g" and "tsp" find their measures.
		Measure cup = Measure.retrieveByName("cup");
		Measure pound = Measure.retrieveByName("lb");
		// cup to tablespoon to teaspoon to milliliter
		assertEquals(236.6, new MeasureConverter(cup, Measure.retrieveByName("ml")).convert(1, cup), 0.05);
		// pound to ounce to gram
		assertEquals(453.6, new MeasureConverter(pound, Measure.retrieveByName("g")).convert(1, pound), 0.05);
		// The converted 48.0 prints with the plural name and no decimal part.
		assertEquals("48 teaspoons", Measure.retrieveByName("teaspoon").getQuantityString(
			new Double(new MeasureConverter(cup, Measure.retrieveByName("tsp")).convert(1, cup))));

		try
		{
			// The constructor throws, since no chain of stored conversions links a volume to a
			// weight.
			new MeasureConverter(cup, Measure.retrieveByName("gram"));
			fail("a volume was converted to a weight");
		}
		catch (NoConversionException expected)
		{
		}
	}

	@Test
	public void combinesListsAndSumsAPlanToAShoppingList() throws Exception
	{
		IngredientList dough = list("Dough", new String[] {"1 cup flour", "2 eggs", "1/2 cup milk"});
		IngredientList more = list("More", new String[] {"4 tablespoons flour", "1 egg", "1 pinch salt"});
		// Amounts of one ingredient are added: 1 cup plus 4 tablespoons gives 1 1/4 cups, 2 eggs
		// plus 1 gives 3; items in only one list are kept, in first-seen order.
		assertEquals("Both:\n1 1/4 cups flour\n3 eggs\n1/2 cup milk\n1 pinch salt",
			IngredientList.combine("Both", dough, more).toString());

		Recipe pancakes = new Recipe("Pancakes", list("Pancake list", new String[] {"1 cup milk", "1 egg"}), "Whisk and fry.");
		Plan plan = new Plan();
		plan.setName("Sunday");
		plan.add("Breakfast", pancakes);
		plan.add("Baking", dough);
		// getSum combines every entry, a recipe giving its ingredient list: 1 cup milk plus 1/2
		// cup gives 1 1/2 cups, and the title gets " shopping list".
		assertEquals("Sunday shopping list:\n1 1/2 cups milk\n3 eggs\n1 cup flour", plan.getSum().toString());
	}

	@Test
	public void storesAndFindsRecipesListsAndPlans() throws Exception
	{
		Recipe scones = new Recipe("Scones", list("Scone list", new String[] {"2 cups flour", "4 tablespoons butter"}),
			"Rub the butter into the flour; bake for twelve minutes.");
		// The plan refers to Scones and Shopping, and both are stored before the plan.
		scones.store();
		new Recipe("Porridge", list("Porridge list", new String[] {"1 cup oats", "2 cups water"}), "Simmer, stirring.").store();
		IngredientList shopping = list("Shopping", new String[] {"1 lb sugar"});
		shopping.store();
		Plan plan = new Plan();
		plan.setName("Tea");
		plan.add("Tea", scones);
		plan.add("Extra", shopping);
		plan.store();

		assertEquals("[Scones]", Recipe.retrieveNameOnly(new Vector(Arrays.asList(new RecipeCriterion[] {new RecipeCriterion("name", "scones", true)}))).toString());
		assertEquals("[Porridge]", Recipe.retrieveNameOnly(new Vector(Arrays.asList(new RecipeCriterion[] {new RecipeCriterion("ingredient", "oats", true)}))).toString());
		// The instructions search matches "TWELVE" against "twelve"; each criterion returns only
		// the matching names.
		assertEquals("[Scones]", Recipe.retrieveNameOnly(new Vector(Arrays.asList(new RecipeCriterion[] {new RecipeCriterion("instructions", "TWELVE", false)}))).toString());
		assertEquals("[Shopping]", IngredientList.retrieveNameOnly(new Vector(Arrays.asList(new RecipeCriterion[] {new RecipeCriterion("ingredient", "sugar", true)}))).toString());
		// "tea" finds the plan Tea; its toString gives the name, then each label with its recipe
		// or list name.
		assertEquals("Tea\nTea: Scones, Extra: Shopping", ((Plan) Plan.retrieveByName("tea").firstElement()).toString());
		assertEquals(0, Recipe.retrieveByName("Scone").size());
		// The one-argument form finds nothing for "Scone", while the same text with false finds
		// one recipe.
		assertEquals(1, Recipe.retrieveByName("Scone", false).size());
	}

	@Test
	public void storesANewMeasureUnderEachOfItsNames() throws Exception
	{
		// A measure takes its singular, plural and short names and a fraction print type; store
		// indexes it under each name.
		new Measure(new Vector(Arrays.asList(new String[] {"handful", "handfuls", "hf"})), new NumberPrintType("fraction")).store();
		// Any of its names, in any case, leads back to the singular name.
		assertEquals("handful", Measure.retrieveByName("HANDFULS").getSingularName());
		assertEquals("handful", Measure.retrieveByName("hf").getSingularName());
		assertEquals("2 handfuls nuts", new IngredientAmount("2 hf nuts").toString());
		// A prefix of a name finds nothing.
		assertNull(Measure.retrieveByName("hand"));

		try
		{
			// "c" already names the cup, so the whole measure is refused, and mug is not left in
			// the index either.
			new Measure(new Vector(Arrays.asList(new String[] {"mug", "mugs", "c"})), new NumberPrintType("fraction")).store();
			fail("a name of the cup was taken again");
		}
		catch (DuplicateObjectException expected)
		{
		}
		assertNull(Measure.retrieveByName("mug"));
		// the unit measure prints as a space, and so sorts first
		assertEquals(" ", Measure.getAllMeasureNames().firstElement());
	}
}
