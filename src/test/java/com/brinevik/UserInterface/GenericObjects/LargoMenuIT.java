package com.brinevik.UserInterface.GenericObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinevik.Gui;
import com.brinevik.UserInterface.CustomObjects.LocaleComboBox;

import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Internet menu, each of whose items opens its web page in the browser, and the locale box at the
 * right of the menu bar, which lists English (United Kingdom) with its flag and rebuilds the menus when
 * it is chosen.
 */
public class LargoMenuIT
{
	/**
	 * One program serves both tests. Choosing the locale rebuilds the menus but keeps their items,
	 * so the tests can run in either order.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception
	{
		Gui.startPastWelcome(folder.getRoot());
	}

	/** Chooses a menu item and gives the URL the browser is then asked to open. */
	private static String browse(String... path) throws Exception
	{
		// The count is taken before the menu is chosen, so the address returned is the one this
		// choice asked for.
		final int browsed = Gui.browsed().size();
		Gui.menu(path);
		Gui.waitFor("the browser", new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return browsed < Gui.browsed().size();
			}
		});
		return Gui.browsed().get(browsed);
	}

	private static LocaleComboBox localeBox() throws Exception
	{
		// The box is looked up each time, because choosing a locale puts a new box in the menu
		// bar.
		return (LocaleComboBox) Gui.find(Gui.mainFrame().getJMenuBar(), LocaleComboBox.class, null);
	}

	/** @return The menus of the menu bar, by their texts. */
	private static String menus() throws Exception
	{
		final JMenuBar bar = Gui.mainFrame().getJMenuBar();
		return Gui.edt(new Callable<String>()
		{
			public String call()
			{
				String menus = "";
				for (int i = 0; i < bar.getMenuCount(); i++)
					if (null != bar.getMenu(i))
						menus = menus + bar.getMenu(i).getText() + ";";
				return menus;
			}
		});
	}

	@Test
	public void opensEachInternetPageInTheBrowser() throws Exception
	{
		assertEquals("http://recipes-home.example", browse("Internet", "LargoRecipes home page"));
		assertEquals("http://archive-host.example/recipeml/indexrecipes.html", browse("Internet", "RecipeML recipe archive"));
		assertEquals("http://archive-host.example/largo/index.html", browse("Internet", "Largo project"));
		assertEquals("http://www.recipezaar.com", browse("Internet", "Recipezaar"));
		assertEquals("http://recipes-home.example/bugs.html", browse("Internet", "Report a bug"));
	}

	@Test
	public void listsTheLocaleWithItsFlagAndRebuildsTheMenusWhenChosen() throws Exception
	{
		final LocaleComboBox box = localeBox();
		// one locale, whose line in the box's list shows its name, then its flag
		Container shown = Gui.edt(new Callable<Container>()
		{
			public Container call()
			{
				// The renderer is asked for the line of the only item. If the count is not one,
				// null is returned and the next assertion fails with its message.
				return 1 == box.getItemCount()
					? (Container) box.getRenderer().getListCellRendererComponent(new JList(), box.getItemAt(0), 0, false, false) : null;
			}
		});
		assertTrue("one locale is listed", null != shown);
		// The name is component 0 and the flag is component 2; the component between them is not
		// checked.
		assertEquals("English (United Kingdom)", ((JLabel) shown.getComponent(0)).getText());
		Icon flag = ((JLabel) shown.getComponent(2)).getIcon();
		assertEquals(16, flag.getIconWidth());

		assertEquals("Recipes;Reference;Interface;Internet;LargoRecipes;", menus());
		Gui.edt(new Callable<Object>()
		{
			public Object call()
			{
				box.setSelectedIndex(0);
				return null;
			}
		});
		// Choosing the locale, even the one already shown, replaces the box.
		assertTrue(box != localeBox());
		assertEquals("Recipes;Reference;Interface;Internet;LargoRecipes;", menus());
		// The rebuilt menus still do their work.
		assertEquals("http://archive-host.example/largo/index.html", browse("Internet", "Largo project"));
		Gui.menu("LargoRecipes", "About LargoRecipes");
		Gui.frame("About LargoRecipes");
	}
}
