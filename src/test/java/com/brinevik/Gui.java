package com.brinevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brinevik.UserInterface.CustomObjects.BackgroundInternalFrame;
import com.brinevik.UserInterface.Facades.ListFacade;
import com.brinevik.UserInterface.Main.Startup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Runs the program in the test's JVM as a user runs it, from a copy of the built install folder, and
 * plays the user: menus, buttons, tables and dialogs, found by what the user sees (texts and tooltips).
 * Modal dialogs block only the event thread, so the test thread answers them.
 */
public class Gui
{
	/** The install folder that mvn package lays out. */
	public static final File INSTALL = new File(System.getProperty("largo.install", "target/LargoRecipes"));

	/** The status of the last System.exit the program asked for, or null. */
	public static volatile Integer exitStatus = null;

	/**
	 * Every wait gives up and fails the test after 20 seconds.
	 */
	private static final long WAIT_MILLIS = 20000;

	/**
	 * Copies the install folder into the given folder and starts the program there, as Main does once
	 * its class loader is made (Startup with the folder, the version and a window).
	 */
	public static File start(File folder) throws Exception
	{
		copyInstall(folder);
		return restart(folder);
	}

	/** Copies the built install folder into the given folder. */
	public static void copyInstall(File folder) throws IOException
	{
		TestInstall.copy(INSTALL.toPath(), folder.toPath());
	}

	/**
	 * Starts the program again in a folder it ran in before.
	 */
	public static File restart(final File folder) throws Exception
	{
		// The test finds components by their English texts, so the locale is fixed before the
		// program starts.
		Locale.setDefault(Locale.UK);
		// Installed before the start, so an exit the program asks for on the event thread cannot
		// end the test's JVM.
		trapExit();
		// on a thread of its own, as the start may wait on a dialog
		new Thread("LargoRecipes main")
		{
			public void run()
			{
				Startup.startup(folder.getPath(), "1.0.0.0", Boolean.TRUE);
			}
		}.start();
		return folder;
	}

	/**
	 * Starts the program in a new copy of the install folder and goes through the welcome pages to the
	 * main window.
	 */
	public static File startPastWelcome(File folder) throws Exception
	{
		start(folder);
		passWelcome();
		return folder;
	}

	/** Presses Next on each welcome page, then Start, and waits for the main window. */
	public static void passWelcome() throws Exception
	{
		JFrame welcome = (JFrame) window("Welcome to LargoRecipes");
		// At most ten pages, so a Next that never goes away cannot loop forever; button gives null
		// once Next is no longer showing.
		for (int i = 0; i < 10 && null != button(welcome, "Next"); i++)
			click(button(welcome, "Next"));
		click(button(welcome, "Start LargoRecipes"));
		mainFrame();
	}

	/** Closes the main window as the user does, and waits for the program to ask to exit. */
	public static void quit() throws Exception
	{
		final JFrame main = mainFrame();
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Posted on the event thread as the window system would post it, so the program's
				// own close handling runs.
				main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
			}
		});
		waitFor("the program to exit", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return null != exitStatus;
			}
		});
		assertEquals(Integer.valueOf(0), exitStatus);
		// the trapped exit shows as an error in the closed program: put it away
		closeDialog("Error");
	}

	/** Lets the program run, but turns its System.exit on the event thread into an exception. */
	private static void trapExit()
	{
		exitStatus = null;
		// Only one trap is installed per JVM; a later start just resets the status.
		if (System.getSecurityManager() instanceof ExitTrap)
			return;
		System.setSecurityManager(new ExitTrap());
	}

	private static class ExitTrap extends SecurityManager
	{
		/**
		 * Allows everything; only exits are examined.
		 */
		public void checkPermission(Permission permission)
		{
		}

		public void checkExit(int status)
		{
			// Only exits asked for on the event thread are stopped; on any other thread
			// System.exit goes ahead.
			if (true == SwingUtilities.isEventDispatchThread())
			{
				// The status is recorded before the throw, so quit can see it.
				exitStatus = Integer.valueOf(status);
				throw new SecurityException("The test stopped the program's exit " + status + ".");
			}
		}
	}

	/** @return The main window, once it is showing. */
	public static JFrame mainFrame() throws Exception
	{
		return (JFrame) waitFor("the main window", new Callable<Window>()
		{
			public Window call()
			{
				// The main window is told apart from other frames by its desktop pane.
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++)
					if (windows[i] instanceof JFrame && windows[i].isShowing()
						&& ((JFrame) windows[i]).getContentPane() instanceof JDesktopPane)
						return windows[i];
				return null;
			}
		});
	}

	public static JDesktopPane desktop() throws Exception
	{
		return (JDesktopPane) mainFrame().getContentPane();
	}

	/** @return A showing window or dialog with the given title. */
	public static Window window(final String title) throws Exception
	{
		return (Window) waitFor("a window titled " + title, new Callable<Window>()
		{
			public Window call()
			{
				return showingWindow(title);
			}
		});
	}

	/** @return The showing window or dialog with the given title, or null. */
	public static Window showingWindow(String title)
	{
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
		{
			if (false == windows[i].isShowing())
				continue;
			// Windows other than dialogs and frames give null, which never equals a title.
			String t = windows[i] instanceof JDialog ? ((JDialog) windows[i]).getTitle()
				: windows[i] instanceof JFrame ? ((JFrame) windows[i]).getTitle() : null;
			if (title.equals(t))
				return windows[i];
		}
		return null;
	}

	/** @return The text of a showing option pane dialog with the given title. */
	public static String dialogText(String title) throws Exception
	{
		Window dialog = window(title);
		JOptionPane pane = (JOptionPane) find(dialog, JOptionPane.class, null);
		String text = String.valueOf(pane.getMessage());
		if (pane.getMessage() instanceof JLabel)
			text = ((JLabel) pane.getMessage()).getText();
		// Strips HTML tags and folds whitespace: "<html>Not<br>saved</html>" gives "Not saved".
		return text.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
	}

	/** Presses a button of a showing dialog, and waits for the dialog to go. */
	public static void answer(String title, String buttonText) throws Exception
	{
		final Window dialog = window(title);
		click(button(dialog, buttonText));
		waitFor("the dialog " + title + " to close", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return false == dialog.isShowing();
			}
		});
	}

	/** Closes a showing dialog with its first button. */
	public static void closeDialog(String title) throws Exception
	{
		final Window dialog = window(title);
		// The first button found, depth first, within the dialog.
		click((AbstractButton) find(dialog, AbstractButton.class, null));
		waitFor("the dialog " + title + " to close", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return false == dialog.isShowing();
			}
		});
	}

	/** Chooses a menu item of the main window, e.g. menu("Recipes", "New", "List"). */
	public static void menu(String... path) throws Exception
	{
		JMenuBar bar = mainFrame().getJMenuBar();
		JMenuItem item = null;
		// At the top level the first menu with the text wins; further down the loop does not stop,
		// so the last matching item wins.
		for (int i = 0; i < bar.getMenuCount() && null == item; i++)
			if (null != bar.getMenu(i) && path[0].equals(bar.getMenu(i).getText()))
				item = bar.getMenu(i);
		for (int p = 1; p < path.length && null != item; p++)
		{
			// A step that names a plain item and is not the last throws ClassCastException here.
			JMenu menu = (JMenu) item;
			item = null;
			for (int i = 0; i < menu.getItemCount(); i++)
				if (null != menu.getItem(i) && path[p].equals(menu.getItem(i).getText()))
					item = menu.getItem(i);
		}
		// fail throws, so click is never reached with null.
		if (null == item)
			fail("no menu item " + String.join(" > ", path));
		click(item);
	}

	/** @return The internal frame of the main window with the given title, once it is showing. */
	public static JInternalFrame frame(final String title) throws Exception
	{
		return (JInternalFrame) waitFor("a frame titled " + title, new Callable<JInternalFrame>()
		{
			public JInternalFrame call() throws Exception
			{
				JInternalFrame[] frames = desktop().getAllFrames();
				for (int i = 0; i < frames.length; i++)
					if (title.equals(frames[i].getTitle()) && frames[i].isShowing())
						return frames[i];
				return null;
			}
		});
	}

	/**
	 * @return The first component of the type within the container whose text, name or tooltip is the
	 * given text (any, if null), or null.
	 */
	public static Component find(Component root, Class type, String text)
	{
		// The root itself is tested first, so a matching container is returned before its
		// children; a null text matches any component of the type.
		if (type.isInstance(root) && (null == text || text.equals(textOf(root))
			|| (root instanceof JComponent && text.equals(((JComponent) root).getToolTipText()))
			|| text.equals(root.getName())))
			return root;
		// A JMenu keeps its items in its popup, which only getMenuComponents reaches.
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
			: root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++)
		{
			Component found = find(children[i], type, text);
			if (null != found)
				return found;
		}
		return null;
	}

	private static String textOf(Component c)
	{
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		if (c instanceof JTextComponent)
			return ((JTextComponent) c).getText();
		return null;
	}

	/** @return The showing button with the given text or tooltip, or null. */
	public static AbstractButton button(Component root, String text)
	{
		AbstractButton b = (AbstractButton) find(root, AbstractButton.class, text);
		// A button that exists but is hidden, such as one on a page not shown, counts as absent.
		return (null != b && b.isShowing()) ? b : null;
	}

	/** Presses a button, or chooses a menu item, on the event thread; returns at once. */
	public static void click(final AbstractButton button) throws Exception
	{
		if (null == button)
			fail("no such button");
		waitFor("the button " + button.getText() + button.getToolTipText() + " to be enabled", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return button.isEnabled();
			}
		});
		// invokeLater, not invokeAndWait: a click that opens a modal dialog would otherwise hold
		// the test thread until the dialog closed.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				button.doClick();
			}
		});
		// This empty call returns only after the click queued before it has run; if the click
		// opened a modal dialog, the dialog's event loop runs it.
		edt(new Callable<Object>() { public Object call() { return null; } });
	}

	/** Types a line into a row of a table, as the user does: edit the cell, type, press Enter. */
	public static void type(final JTable table, final int row, final int column, final String text) throws Exception
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				table.getSelectionModel().setSelectionInterval(row, row);
				table.editCellAt(row, column);
				((JTextComponent) table.getEditorComponent()).setText(text);
				// Commits the edit as Enter does.
				table.getCellEditor().stopCellEditing();
			}
		});
		edt(new Callable<Object>() { public Object call() { return null; } });
	}

	/** @return The rows of a table as the user sees them, cells joined by " | "; empty rows left out. */
	public static List<String> rows(final JTable table) throws Exception
	{
		return edt(new Callable<List<String>>()
		{
			public List<String> call()
			{
				List<String> rows = new java.util.ArrayList<String>();
				for (int row = 0; row < table.getRowCount(); row++)
				{
					String line = table.getValueAt(row, 0).toString();
					for (int column = 1; column < table.getColumnCount(); column++)
						line = line + " | " + table.getValueAt(row, column);
					// A row of empty strings is dropped: "" + " | " + "" leaves nothing once " | "
					// is removed, while a null cell shows as "null" and is kept.
					if (0 < line.replace(" | ", "").length())
						rows.add(line);
				}
				return rows;
			}
		});
	}

	/**
	 * Gives a component the focus, as a click on it does. With no window manager the main window gets
	 * the focus only when asked; the row buttons of a frame need the focus in its table.
	 */
	public static void focus(final JComponent component) throws Exception
	{
		edt(new Callable<Object>()
		{
			public Object call()
			{
				// A focus request can be refused or delayed, so the focus is waited for
				// separately.
				component.requestFocus();
				return null;
			}
		});
		waitFor("the focus", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return component.isFocusOwner();
			}
		});
	}

	/** Selects a row of a table and gives the table the focus. */
	public static void select(final JTable table, final int row) throws Exception
	{
		edt(new Callable<Object>()
		{
			public Object call()
			{
				table.getSelectionModel().setSelectionInterval(row, row);
				return null;
			}
		});
		focus(table);
	}

	/** Waits for the save button of a frame to go grey, as it does once the save is done. */
	public static void waitSaved(final JInternalFrame frame, String type) throws Exception
	{
		final String tip = "Save this " + type;
		waitFor("the " + type + " to be saved", new Callable<Boolean>()
		{
			public Boolean call()
			{
				// While the button is not found this throws, which the wait takes as "not yet".
				return false == button(frame, tip).isEnabled();
			}
		});
	}

	/** Stores a list of ingredient lines under a name, through the program's list facade. */
	public static void storeList(String name, String... lines) throws Exception
	{
		// Goes through the facade on the test thread, not through the windows.
		ListFacade list = new ListFacade();
		list.setName(name);
		for (int i = 0; i < lines.length; i++)
			list.add(new Object[] {lines[i]});
		list.save();
	}

	/** Closes an internal frame, as its close button does. */
	public static void close(final JInternalFrame frame) throws Exception
	{
		edt(new Callable<Object>()
		{
			public Object call() throws Exception
			{
				// setClosed may throw PropertyVetoException if a listener refuses; edt passes it
				// on.
				frame.setClosed(true);
				return null;
			}
		});
	}

	/**
	 * @return Where the image the background frame shows was read from: the placeholder images are
	 * alike, so they are told apart by that.
	 */
	public static String backgroundImage() throws Exception
	{
		return edt(new Callable<String>()
		{
			public String call() throws Exception
			{
				// The private field is read by reflection, so renaming it breaks this.
				Field image = BackgroundInternalFrame.class.getDeclaredField("imageIcon");
				image.setAccessible(true);
				return ((ImageIcon) image.get(BackgroundInternalFrame.getBackgroundInternalFrame())).getDescription();
			}
		});
	}

	/** Sets the text of a text field and presses Enter in it. */
	public static void enter(final JTextComponent field, final String text) throws Exception
	{
		edt(new Callable<Object>()
		{
			public Object call()
			{
				field.setText(text);
				// Only a JTextField can post an action event; other text components just get the
				// text.
				if (field instanceof javax.swing.JTextField)
					((javax.swing.JTextField) field).postActionEvent();
				return null;
			}
		});
	}

	/** Runs the call on the event thread and returns its result. */
	public static <T> T edt(final Callable<T> call) throws Exception
	{
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> thrown = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				try
				{
					result.set(call.call());
				}
				catch (Exception e)
				{
					thrown.set(e);
				}
			}
		});
		// The call's own exception is thrown on the calling thread, not wrapped by invokeAndWait.
		if (null != thrown.get())
			throw thrown.get();
		return result.get();
	}

	/** Waits until the call, run on the event thread, gives a value other than null or false. */
	public static Object waitFor(String what, Callable call) throws Exception
	{
		long end = System.currentTimeMillis() + WAIT_MILLIS;
		while (System.currentTimeMillis() < end)
		{
			Object value = edtOrNull(call);
			// Both null and Boolean.FALSE mean "not yet"; any other value, Boolean or not, ends
			// the wait and is returned.
			if (null != value && false == Boolean.FALSE.equals(value))
				return value;
			// Polls every 50 ms.
			Thread.sleep(50);
		}
		fail("waited in vain for " + what);
		// fail throws, so this return is never reached; Java requires it.
		return null;
	}

	private static Object edtOrNull(final Callable call) throws Exception
	{
		// invokeAndWait throws when called on the event thread, so the call runs directly there.
		if (true == SwingUtilities.isEventDispatchThread())
			return call.call();
		final AtomicReference<Object> result = new AtomicReference<Object>();
		// a modal dialog runs its own event loop, so invokeAndWait still returns
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				try
				{
					result.set(call.call());
				}
				catch (Exception e)
				{
					// An exception counts as "not yet", so a wait keeps retrying a lookup that
					// throws.
					result.set(null);
				}
			}
		});
		return result.get();
	}

	/** @return The URLs the program asked the browser to open, one a line. */
	public static List<String> browsed() throws IOException
	{
		// BROWSER_LOG must be set, as new File(null) throws NullPointerException; a missing file
		// means nothing was opened.
		File log = new File(System.getenv("BROWSER_LOG"));
		return log.exists() ? Files.readAllLines(log.toPath()) : new java.util.ArrayList<String>();
	}
}
