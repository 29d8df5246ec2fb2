/*
 * Runs the Interface jobs against one temporary install, prepared once for the whole class.
 * MealMaster files are translated to RecipeML, RecipeML files are read back, imported into the
 * database and exported again, and HTML pages are written from them. Every test uses the same root
 * folder, so files a test writes there stay for the tests that run after it. The ingredients
 * helper turns a recipe's ingredient lists into one string, so that the tests can compare them.
 */
package com.brinevik.UserInterface.CustomObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceFile;
import com.brinevik.Interface.InterfaceFileFactory;
import com.brinevik.Interface.InterfaceIngredientSubList;
import com.brinevik.Interface.InterfaceRecipe;
import com.brinevik.Interface.RecipeML.HTMLFile;
import com.brinevik.Interface.RecipeML.XMLFile;
import com.brinevik.TestInstall;
import com.brinevik.UserInterface.Facades.RecipeFacade;
import com.brinevik.Utilities.LargoResourceBundle;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Interface jobs: translating MealMaster to RecipeML, importing RecipeML into the database and
 * exporting it again, and writing web pages.
 */
public class InterfaceJobsTest
{
	/**
	 * This is a class rule, so a single folder and install serve every test; the files written
	 * into it are not cleared between tests.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static File root;

	@BeforeClass
	public static void install() throws Exception
	{
		root = folder.getRoot();
		TestInstall.prepare(root);
		// The page test writes html/Hoax.html and then reads html/index.html, so the html folder
		// is created beforehand.
		new File(root, "html").mkdir();
	}

	/**
	 * Each sub-list opens with its title in brackets. Each ingredient follows with its whitespace
	 * trimmed and collapsed, and ends with ";". For example, one untitled list holding "1 ts
	 * butter", read as "1 teaspoon butter", gives "[]1 teaspoon butter;".
	 */
	private static String ingredients(InterfaceRecipe recipe)
	{
		String out = "";
		for (Iterator lists = recipe.ingredients.getSubListIterator(); lists.hasNext();)
		{
			InterfaceIngredientSubList list = (InterfaceIngredientSubList) lists.next();
			out = out + "[" + list.getTitle() + "]";
			for (Iterator I = list.iterator(); I.hasNext();)
				out = out + I.next().toString().trim().replaceAll("\\s+", " ") + ";";
		}
		return out;
	}

	@Test
	public void translatesMealMasterToRecipeMLThatReadsBack() throws Exception
	{
		// doTask hands back its result instead of throwing, so a failure shows as an Exception
		// result; String.valueOf puts it in the failure message.
		Object result = new TranslationWorker(Arrays.asList(new String[] {"sample.mmf"}),
			new LargoResourceBundle(TranslateFrame.class)).doTask();
		assertTrue(String.valueOf(result), false == (result instanceof Exception));

		// The translation writes one RecipeML file per recipe under xml/, named by the title with
		// spaces as underscores: "Virgie's Brownies" becomes Virgie's_Brownies.xml.
		InterfaceRecipe brownies = (InterfaceRecipe) InterfaceFileFactory.createInterfaceFile(
			new File(root, "xml/Virgie's_Brownies.xml")).importInterfaceRecipes().firstElement();
		assertEquals("Virgie's Brownies", brownies.title);
		assertEquals("[Desserts, Chocolate, Cakes]", brownies.categories.toString());
		assertEquals("16", brownies.yield);
		assertEquals("[]1/2 cups butter;2 cups sugar;4 eggs;1 teaspoon vanilla;1/2 cups cocoa;1 1/2 cups flour;"
			+ "1/2 teaspoons baking powder;1/4 teaspoons salt;1 cup chopped walnuts;"
			+ "[FROSTING]3 tablespoons butter;3 tablespoons cocoa;2 cups powdered sugar;3 tablespoons hot water;1/2 teaspoons vanilla;",
			ingredients(brownies));
		assertTrue(brownies.instructions, brownies.instructions.trim().startsWith("Heat the oven to 350 F (180 C)."));
		assertTrue(brownies.instructions, brownies.instructions.trim().endsWith("cut into 16 squares."));

		InterfaceRecipe cookies = (InterfaceRecipe) new XMLFile(new File(root, "xml/Honey_Oatmeal_Cookies.xml"))
			.importInterfaceRecipes().firstElement();
		assertEquals("from the Brinevik family recipe box", cookies.source);

		// a recipe without a categories line still has its ingredients and instructions
		File toast = new File(root, "toast.mmf");
		// The recipe has a title and a yield but no categories line; its "1 ts" is expected to
		// read back as "1 teaspoon".
		Files.write(toast.toPath(), ("MMMMM----- Recipe via Meal-Master (tm) v8.05\n\n      Title: Toast\n      Yield: 1 serving\n\n"
			+ "      1 ts butter\n\n  Toast the bread and butter it.\nMMMMM\n").getBytes("UTF-8"));
		InterfaceRecipe read = (InterfaceRecipe) InterfaceFileFactory.createInterfaceFile(toast).importInterfaceRecipes().firstElement();
		assertEquals("[]1 teaspoon butter;", ingredients(read));
		assertEquals("Toast the bread and butter it.", read.instructions.trim());
	}

	@Test
	public void refusesRecipeMLOfAnotherVersionOrWithoutATitle() throws Exception
	{
		String hoax = TestInstall.read(new File(root, "xml/hoax.xml"));
		// Both files are broken copies of hoax.xml: one has its version lowered from 0.5 to 0.4,
		// the other has its title elements removed.
		File[] broken = {new File(root, "old.xml"), new File(root, "untitled.xml")};
		Files.write(broken[0].toPath(), hoax.replace("version=\"0.5\"", "version=\"0.4\"").getBytes("UTF-8"));
		Files.write(broken[1].toPath(), hoax.replaceAll("<title>.*</title>", "").getBytes("UTF-8"));
		// Messages pair with the files by index and are matched only as prefixes, because the
		// untitled file's message goes on after ": ".
		String[] messages = {
			"LargoRecipes reads RecipeML version 0.5, but the file " + broken[0].getAbsolutePath() + " has version 0.4.",
			"Could not import " + broken[1].getAbsolutePath() + ": ",
		};
		for (int i = 0; i < broken.length; i++)
		{
			try
			{
				InterfaceFileFactory.createInterfaceFile(broken[i]).doImport();
				fail(broken[i] + " was imported");
			}
			catch (UnrecoverableException e)
			{
				assertTrue(e.getMessage(), e.getMessage().startsWith(messages[i]));
			}
		}
		assertTrue(RecipeFacade.testIngredient("4 eggs"));
		assertEquals(false, RecipeFacade.testIngredient("4 cups hoax"));
	}

	@Test
	public void importsRecipeMLIntoTheDatabaseAndExportsItAgain() throws Exception
	{
		// as ImportInternalFrame does
		Vector recipes = InterfaceFileFactory.createInterfaceFile(new File(root, "xml/hoax.xml")).doImport();
		// doImport returns RecipeFacade objects, and each one is saved here; the name lookup below
		// relies on that.
		for (Iterator I = recipes.iterator(); I.hasNext();)
			((RecipeFacade) I.next()).save();

		// The lookup uses the lower-case name, while the title keeps its capitals. Row 2 is the
		// third ingredient: butter, sugar, brown sugar, then eggs at row 3.
		RecipeFacade cookie = RecipeFacade.queryByName("the needless-markman hoax chocolate-chip cookie");
		assertEquals(12, cookie.getRowCount());
		assertEquals("2 cups brown sugar", cookie.getValueAt(2, 0));
		assertEquals("4 eggs", cookie.getValueAt(3, 0));

		File exported = new File(root, "exported.xml");
		InterfaceFile file = InterfaceFileFactory.createInterfaceFile(exported);
		// Here the second argument is false, and the repeated call below expects
		// FileExistsException, because this call has already written the file.
		file.export(cookie, false);
		InterfaceRecipe back = (InterfaceRecipe) file.importInterfaceRecipes().firstElement();
		assertEquals("The Needless-Markman Hoax Chocolate-Chip Cookie", back.title);
		assertTrue(back.instructions, back.instructions.startsWith("1. Blend the oatmeal"));
		assertTrue(ingredients(back), ingredients(back).startsWith("[]2 cups butter;2 cups sugar;2 cups brown sugar;4 eggs;"));

		// an export does not overwrite unless told to
		try
		{
			file.export(cookie, false);
			fail("an existing file was overwritten");
		}
		catch (com.brinevik.Exceptions.FileExistsException expected)
		{
		}
	}

	@Test
	public void writesARecipePageAndTheIndex() throws Exception
	{
		File page = new File(root, "html/Hoax.html");
		// The constructor writes the page itself, so the object is not kept.
		new HTMLFile(page, new XMLFile(new File(root, "xml/hoax.xml")), false);
		String html = TestInstall.read(page);
		assertTrue(html, html.contains("<title>The Needless-Markman Hoax Chocolate-Chip Cookie</title>"));
		assertTrue(html, html.contains("<li>2 cups brown sugar</li>"));
		assertTrue(html, html.contains("Bake for 10 minutes at 375 \u00b0F."));

		// The title holds < and >, which the index must escape. The index should link Hoax.html
		// under its base name and should not link to itself.
		HTMLFile.makeIndex("My <recipes>");
		String index = TestInstall.read(new File(root, "html/index.html"));
		assertTrue(index, index.contains("<h1>My &lt;recipes&gt;</h1>"));
		assertTrue(index, index.contains("<a href=\"Hoax.html\">Hoax</a>"));
		assertEquals(false, index.contains("href=\"index.html\""));
	}
}
