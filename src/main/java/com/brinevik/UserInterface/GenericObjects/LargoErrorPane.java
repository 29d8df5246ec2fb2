package com.brinevik.UserInterface.GenericObjects;

import com.brinevik.UserInterface.LargoSwing.LargoMultiLineLabel;
import com.brinevik.Utilities.LargoResourceBundle;

import java.util.MissingResourceException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A modal dialog that tells the user of an error. Its title is a heading from the LargoErrorPane
 * bundle, named by a key; its body is the message, or the message of a Throwable (LargoExceptions
 * are localised already).
 */
public class LargoErrorPane
{
    /**
     * The key of the heading when none is given.
     */
    private static final String DEFAULT_KEY = "Error";

    /**
     * The frame the dialog belongs to; none until the main window registers itself.
     */
    private static JFrame owner = null;

    private String key;
    private String message;

    /**
     * @param key The heading's key in the LargoErrorPane bundle.
     * @param throwable The error; its message is shown.
     */
    public LargoErrorPane(String key, Throwable throwable)
    {
        this(key, messageOf(throwable));
    }

    /**
     * @param key The heading's key in the LargoErrorPane bundle.
     * @param message The message shown.
     */
    public LargoErrorPane(String key, String message)
    {
        this.key = key;
        this.message = message;
    }

    /**
     * @param throwable The error; its message is shown under the default heading.
     */
    public LargoErrorPane(Throwable throwable)
    {
        this(DEFAULT_KEY, throwable);
    }

    /**
     * Gives the dialogs an owner.
     *
     * @param frame The main window.
     */
    public static void registerFrame(JFrame frame)
    {
        // The owner is static, so every pane shown after this call belongs to this frame.
        owner = frame;
    }

    private static String messageOf(Throwable throwable)
    {
        String text = throwable.getMessage();
        // A null or empty message falls back to toString, which at least names the exception
        // class.
        if (null == text || 0 == text.length())
            text = throwable.toString();
        return text;
    }

    /**
     * Shows the dialog and returns when the user has dismissed it. It works before the main window
     * exists, and with no bundle.
     */
    public void show()
    {
        String title = key;
        try
        {
            title = new LargoResourceBundle(LargoErrorPane.class).getString(key);
        }
        catch (MissingResourceException e)
        {
            // no bundle: the key stands as the heading
        }

        JOptionPane pane = new JOptionPane(new LargoMultiLineLabel(message), JOptionPane.ERROR_MESSAGE);
        // Before registerFrame the owner is null, and JOptionPane then uses its shared hidden root
        // frame.
        JDialog dialog = pane.createDialog(owner, title);
        // The dialog is modal, so show blocks here until it is dismissed; dispose then releases
        // it.
        dialog.show();
        dialog.dispose();
    }
}
