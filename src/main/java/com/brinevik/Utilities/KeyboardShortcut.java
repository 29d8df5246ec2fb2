package com.brinevik.Utilities;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoExceptionMessage;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
*
* KeyboardShortcut - register keyboard shortcut key for a component
*
* Attempting to use a shortcut key that has already
* been used will throw an exception. If the shortcut
* key isn't found in the text associated with the
* component, an exception will be thrown.
*
*/
public class KeyboardShortcut
{
	private class KeyAndContainer
	{
		private int shortcutKey;
		private String container;

		public KeyAndContainer(int theShortcutKey,String theContainer)
		{
			shortcutKey = theShortcutKey;
			container = theContainer;
		}

		public boolean equals(Object other)
		{
			LargoExceptionMessage message;

			if(false == other instanceof KeyAndContainer)
			{
				message = 	new LargoExceptionMessage("KeyboardShortcutClassCast",other.getClass().getName());

				throw new ClassCastException(message.toString());
			}
			KeyAndContainer otherKac = (KeyAndContainer) other;

			// Null container matches anything
			if(null != container && null != otherKac.container)
			{
				if(false == container.equalsIgnoreCase(otherKac.container))
				{
					return false;
				}
			}

			if(shortcutKey != otherKac.shortcutKey) return false;

			return true;
		} // End equals

		public int hashCode()
		{
			return shortcutKey;
		}
	} // End class KeyAndContainer

	private static Hashtable identifiersToShortcuts = new Hashtable();

	private static Hashtable shortcutKeysToIdentifiers = new Hashtable();

	private static Hashtable eventCodeToChar = new Hashtable();

	private static int[] codeAlphabet =
	{
		KeyEvent.VK_A,
		KeyEvent.VK_B,
		KeyEvent.VK_C,
		KeyEvent.VK_D,
		KeyEvent.VK_E,
		KeyEvent.VK_F,
		KeyEvent.VK_G,
		KeyEvent.VK_H,
		KeyEvent.VK_I,
		KeyEvent.VK_J,
		KeyEvent.VK_K,
		KeyEvent.VK_L,
		KeyEvent.VK_M,
		KeyEvent.VK_N,
		KeyEvent.VK_O,
		KeyEvent.VK_P,
		KeyEvent.VK_Q,
		KeyEvent.VK_R,
		KeyEvent.VK_S,
		KeyEvent.VK_T,
		KeyEvent.VK_U,
		KeyEvent.VK_V,
		KeyEvent.VK_W,
		KeyEvent.VK_X,
		KeyEvent.VK_Y,
		KeyEvent.VK_Z,
	};

	private static char[] charAlphabet =
	{
		'A','B','C','D','E','F','G','H',
		'I','J','K','L','M','N','O','P',
		'Q','R','S','T','U','V','W','X',
		'Y','Z'
	};

	// fill map of Key event codes to characters
	static
	{
		for(int i=0;i<codeAlphabet.length;i++)
		{
			eventCodeToChar.put(new Integer(codeAlphabet[i]),new Character(charAlphabet[i]));
		}

		//
		// Register all default shortcuts.
		//

		try
		{
			//
			// Main window - menu
			//
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Recipes",									// visible
					"Main menu item: Recipes",					// name
					null,										// container
					true,										// in text
					KeyEvent.VK_C								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Reference",									// visible
					"Main menu item: Reference",					// name
					null,										// container
					true,										// in text
					KeyEvent.VK_F								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"LargoRecipes",								// visible
					"Main menu item: LargoRecipes",				// name
					null,										// container
					true,										// in text
					KeyEvent.VK_G								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Fetch",									// visible
					"Menu item: Fetch",							// name
					null,										// container
					false,										// in text
					KeyEvent.VK_H								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Interface",								// visible
					"Main menu item: Interface",				// name
					null,										// container
					true,										// in text
					KeyEvent.VK_I								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"List",										// visible
					"Menu item: List",							// name
					null,										// container
					false,										// in text
					KeyEvent.VK_L								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"New",										// visible
					"Menu item: New",							// name
					null,										// container
					true,										// in text
					KeyEvent.VK_N								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Plan",										// visible
					"Menu item: Plan",							// name
					null,										// container
					false,										// in text
					KeyEvent.VK_P								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Recipe",									// visible
					"Menu item: Recipe",						// name
					null,										// container
					false,										// in text
					KeyEvent.VK_R								// shortcut key
				)
			);

			//
			// Fetch dialog
			//

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Plan",										// visible
					"Plan checkbox on fetch frame",				// name
					"Fetch frame",								// container
					true,										// in text
					KeyEvent.VK_A								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Ingredient",								// visible
					"Ingredient field on fetch frame",			// name
					"Fetch frame",								// container
					true,										// in text
					KeyEvent.VK_D								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Recipe",									// visible
					"Recipe checkbox on fetch frame",			// name
					"Fetch frame",								// container
					true,										// in text
					KeyEvent.VK_E								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Name",										// visible
					"Name field on fetch frame",				// name
					"Fetch frame",								// container
					true,										// in text
					KeyEvent.VK_M								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"List",										// visible
					"List checkbox on fetch frame",				// name
					"Fetch frame",								// container
					true,										// in text
					KeyEvent.VK_S								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Fetch",									// visible
					"Fetch button on fetch frame",				// name
					"Fetch frame",								// container
					true,										// in text
					KeyEvent.VK_T								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Instructions",								// visible
					"Instructions field on fetch frame",		// name
					"Fetch frame",								// container
					true,										// in text
					KeyEvent.VK_U								// shortcut key
				)
			);

			//
			// Recipe/plan edit screen.
			//

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Cancel",									// visible
					"Cancel button on editor dialog",			// name
					"Input frame",								// container
					true,										// in text
					KeyEvent.VK_A								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					null,										// visible
					"Graphic delete row button on input frame toolbar",// name
					"Input frame",								// container
					false,										// in text
					KeyEvent.VK_D								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"OK",										// visible
					"OK button on editor dialog",				// name
					"Input frame",								// container
					true,										// in text
					KeyEvent.VK_K								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Make shopping list",						// visible
					"Shopping list button on plan frame",		// name
					"Input frame",								// container
					true,										// in text
					KeyEvent.VK_M								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Sort",										// visible
					"Sort button on list frame",				// name
					"Input frame",								// container
					true,										// in text
					KeyEvent.VK_O								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Save",										// visible
					"Save button on input frame",				// name
					"Input frame",								// container
					true,										// in text
					KeyEvent.VK_S								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Print",									// visible
					"Print button on input frame",				// name
					"Input frame",								// container
					false,										// in text
					KeyEvent.VK_T								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					null,										// visible
					"Graphic view button on plan frame toolbar",	// name
					"Input frame",								// container
					false,										// in text
					KeyEvent.VK_V								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"New",										// visible
					"New button on input frame",				// name
					"Input frame",								// container
					true,										// in text
					KeyEvent.VK_W								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Export",									// visible
					"Export button on recipe frame",			// name
					"Input frame",								// container
					true,										// in text
					KeyEvent.VK_X								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					null,										// visible
					"Graphic edit button on input frame toolbar",		// name
					"Input frame",								// container
					false,										// in text
					KeyEvent.VK_Z								// shortcut key
				)
			);


			//
			// About screen.
			//

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Write to the author",						// visible
					"Author tab on about frame",					// name
					"About frame",									// container
					true,										// in text
					KeyEvent.VK_A								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"License",									// visible
					"License tab on about frame",				// name
					"About frame",								// container
					true,										// in text
					KeyEvent.VK_S								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Version history",							// visible
					"Version history tab on about frame",		// name
					"About frame",								// container
					true,										// in text
					KeyEvent.VK_V								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Translation info",							// visible
					"Translation tab on about frame",			// name
					"About frame",								// container
					true,										// in text
					KeyEvent.VK_T								// shortcut key
				)
			);


			// Ingredient frame.

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Singular",									// visible
					"Singular field on ingredient frame",		// name
					"Ingredient frame",							// container
					true,										// in text
					KeyEvent.VK_A								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Use singular and plural forms",			// visible
					"Singular and plural choice on ingredient frame",	// name
					"Ingredient frame",							// container
					true,										// in text
					KeyEvent.VK_D								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Name",										// visible
					"Name field on ingredient frame",			// name
					"Ingredient frame",							// container
					true,										// in text
					KeyEvent.VK_M								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Use only one form",						// visible
					"Only one form choice on ingredient frame",	// name
					"Ingredient frame",							// container
					true,										// in text
					KeyEvent.VK_O								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Save",										// visible
					"Save button on ingredient frame",			// name
					"Ingredient frame",							// container
					true,										// in text
					KeyEvent.VK_S								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"What's this?",								// visible
					"What's this? button on ingredient frame",	// name
					"Ingredient frame",							// container
					true,										// in text
					KeyEvent.VK_T								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Plural",									// visible
					"Plural field on ingredient frame",			// name
					"Ingredient frame",							// container
					true,										// in text
					KeyEvent.VK_U								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"New",										// visible
					"New button on ingredient frame",			// name
					"Ingredient frame",							// container
					true,										// in text
					KeyEvent.VK_W								// shortcut key
				)
			);

			// Measure frame.

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Singular",									// visible
					"Singular field on measure frame",		// name
					"Measure frame",							// container
					true,										// in text
					KeyEvent.VK_A								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Decimal",									// visible
					"Decimal choice on measure frame",			// name
					"Measure frame",							// container
					true,										// in text
					KeyEvent.VK_D								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Save",										// visible
					"Save button on measure frame",				// name
					"Measure frame",							// container
					true,										// in text
					KeyEvent.VK_S								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Fraction",									// visible
					"Fraction choice on measure frame",			// name
					"Measure frame",							// container
					true,										// in text
					KeyEvent.VK_T								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"New",										// visible
					"New button on measure frame",				// name
					"Measure frame",							// container
					true,										// in text
					KeyEvent.VK_W								// shortcut key
				)
			);

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Plural",									// visible
					"Plural field on measure frame",			// name
					"Measure frame",							// container
					true,										// in text
					KeyEvent.VK_U								// shortcut key
				)
			);

			// Reference list screen.

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Ingredients",								// visible
					"Ingredients tab on reference list frame",	// name
					"Reference list frame",						// container
					true,										// in text
					KeyEvent.VK_E								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Measure",									// visible
					"Measure tab on reference list frame",		// name
					"Reference list frame",						// container
					true,										// in text
					KeyEvent.VK_M								// shortcut key
				)
			);

			// WebPageResultPane

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Open",										// visible
					"Open button on result pane",				// name
					"Result pane",								// container
					true,										// in text
					KeyEvent.VK_O								// shortcut key
				)
			);

			// BulkSelectScreen

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Add",										// visible
					"Add button on bulk select frame",			// name
					"Bulk select frame",						// container
					true,										// in text
					KeyEvent.VK_A								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Add all",									// visible
					"Add All button on bulk select frame",		// name
					"Bulk select frame",						// container
					true,										// in text
					KeyEvent.VK_D								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Cancel",									// visible
					"Cancel button on bulk select frame",		// name
					"Bulk select frame",						// container
					true,										// in text
					KeyEvent.VK_E								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Remove",									// visible
					"Remove button on bulk select frame",		// name
					"Bulk select frame",						// container
					true,										// in text
					KeyEvent.VK_M								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Go",										// visible
					"Go button on bulk select frame",			// name
					"Bulk select frame",						// container
					true,										// in text
					KeyEvent.VK_O								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Web page title",							// visible
					"Title field on web page frame",			// name
					"Bulk select frame",						// container
					true,										// in text
					KeyEvent.VK_T								// shortcut key
				)
			);
			registerShortcut
			(
				new KeyboardShortcut
				(
					"Remove all",								// visible
					"Remove All button on bulk select frame",	// name
					"Bulk select frame",						// container
					true,										// in text
					KeyEvent.VK_V								// shortcut key
				)
			);

			// PropertiesFrame

			registerShortcut
			(
				new KeyboardShortcut
				(
					"Reset",									// visible
					"Reset button on properties frame",			// name
					"Properties pane",							// container
					true,										// in text
					KeyEvent.VK_S								// shortcut key
				)
			);

		} // End try

		catch(InvalidShortcutKeyException e)
		{
			// Ignore invalid default shortcuts.
		}

	} // End static block

	public static void registerShortcut(KeyboardShortcut newShortcut)
		throws InvalidShortcutKeyException
	{
		KeyAndContainer kac;
		String usingName;
		Object[] messageArgs;
		LargoExceptionMessage message;
		Character keyCharacter;
		char keyChar;

		kac = newShortcut.getKeyAndContainer();

		usingName = (String) shortcutKeysToIdentifiers.get(kac);

		if(null != usingName)
		{
			messageArgs = new Object[3];

			messageArgs[0] = newShortcut.getShortcutKeyText();
			messageArgs[1] = newShortcut.getContainer();
			messageArgs[2] = usingName;

			message = new LargoExceptionMessage("KeyboardShortcutKeyInUse",messageArgs);

			throw new InvalidShortcutKeyException(message);
		}

		keyCharacter = (Character) eventCodeToChar.get(new Integer(newShortcut.shortcutKey));

		if(null == keyCharacter)
		{
			keyChar = ' ';
		}
		else
		{
			keyChar = keyCharacter.charValue();
		}

		// If the user needs to see the shortcut key,
		//	the shortcut must be in the text.
		if
		(
			true == newShortcut.shortcutInText
			&&	null != newShortcut.getVisibleText()
			&&	0 <	newShortcut.getVisibleText().length()
			&&	0 > newShortcut.getVisibleText().toUpperCase().indexOf(keyChar)
		)
		{
			messageArgs = new Object[2];

			messageArgs[0] = newShortcut.getShortcutKeyText();
			messageArgs[1] = newShortcut.getVisibleText();

			message = new LargoExceptionMessage("KeyboardShortcutNotVisible",messageArgs);

			throw new InvalidShortcutKeyException(message);
		}

		identifiersToShortcuts.put(newShortcut.identifier,newShortcut);

		shortcutKeysToIdentifiers.put(kac,newShortcut.identifier);

	} // End registerShortcut()

	public static KeyboardShortcut getShortcut(String identifier)
	{
		KeyboardShortcut shortcut;

		shortcut = (KeyboardShortcut) identifiersToShortcuts.get(identifier);

		return shortcut;
	} // End getShortcut()

	public static void apply(JComponent component,String identifier)
	{
		KeyboardShortcut shortcut;
		LargoExceptionMessage message;

		try
		{
			shortcut = getShortcut(identifier);

			if(null == shortcut)
			{
				message = new LargoExceptionMessage
				(
					"KeyboardShortcutNoShortcut",
					identifier
				);

				throw new CodeException(message);
			}

			shortcut.apply(component);
		}
		catch(CodeException e)
		{
			// Ignore the exception.
		}
	} // End apply()

	public static void applyToTabbedPane
	(
		JTabbedPane tabbedPane,
		String identifier,
		int tabNumber
	)
	{
		KeyboardShortcut shortcut;
		LargoExceptionMessage message;

		try
		{
			shortcut = getShortcut(identifier);

			if(null == shortcut)
			{
				message = new LargoExceptionMessage
				(
					"KeyboardShortcutNoShortcut",
					identifier
				);

				throw new CodeException(message);
			}

			shortcut.applyToTabbedPane(tabbedPane,tabNumber);
		}
		catch(CodeException e)
		{
			// Ignore the exception.
		}

	} // End applyToTabbedPane()


	/****************************************
	*
	* Member variables.
	*
	****************************************/

	private String visibleText;
	private String identifier;
	private String container;
	private boolean shortcutInText;
	private int shortcutKey;


	/**
	*
	* Constructor
	*
	*/
	public KeyboardShortcut
	(
		String text,			// Text shown onscreen
		String identifier,		// Identifier - screen name,index, etc.
		String container,		// Identifier of container
		boolean isInText,		// Is the shortcut key in the onscreen text?
		int shortcutKey			// Key event code of shortcut key
	)
	{
		visibleText = text;
		this.identifier = identifier;
		this.container = container;
		shortcutInText = isInText;
		this.setShortcutKey(shortcutKey);
	}

	/*************************************
	*
	* Accessors.
	*
	*************************************/
	public String getVisibleText()
	{
		return visibleText;
	}

	public String getIdentifier()
	{
		return identifier;
	}

	public String getContainer()
	{
		return container;
	}

	public String getShortcutKeyText()
	{
		return KeyEvent.getKeyText(shortcutKey);
	}

	private KeyAndContainer getKeyAndContainer()
	{
		return new KeyAndContainer(this.shortcutKey,container);
	}

	/**************************************
	*
	* Mutators.
	*
	**************************************/
	public void setShortcutKey(int shortcutKey)
	{
		this.shortcutKey = shortcutKey;
	}

	/**
	*
	* apply
	*
	* Apply shortcut key functionality to component.
	*
	*/
	public void apply(JComponent component)
		throws CodeException
	{
		if(component instanceof JMenu)
		{
			((JMenu) component).setMnemonic(shortcutKey);
		}
		else if(component instanceof JMenuItem)
		{
			((JMenuItem) component).setAccelerator(KeyStroke.getKeyStroke(shortcutKey,KeyEvent.ALT_MASK));
		}
		else if(component instanceof AbstractButton)
		{
			((AbstractButton) component).setMnemonic(shortcutKey);
		}
		else if(component instanceof JLabel)
		{
			((JLabel) component).setDisplayedMnemonic(shortcutKey);
		}
		else
		{
			LargoExceptionMessage message;
			message = new LargoExceptionMessage
			(
				"KeyboardShortcutNonSupported",
				component
			);

			throw new CodeException(message);
		}

	} // End apply()

	/**
	*
	* applyToTabbedPane()
	*
	* Apply shortcut key functionality to specified tabbed pane tab.
	*
	* @param tabbedPane - The tabbed pane containing the tab to receive the shortcut
	* @param tabNumber - The tab number of the target tab (starting with 0).
	*
	* @throws IndexOutOfBoundsException - If tabNumber is not a valid tab number
	*
	*/
	public void applyToTabbedPane(JTabbedPane tabbedPane,int tabNumber)
	{
		tabbedPane.setMnemonicAt(tabNumber,shortcutKey);
	} // End applyToTabbedPane


} // End class KeyboardShortcut
