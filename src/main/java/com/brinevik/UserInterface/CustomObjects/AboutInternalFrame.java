package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.Jar.NoSuchResourceException;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.Locale.LocaleManager;

import java.awt.Dimension;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * This class implements a JInternalFrame which shows the pages about LargoRecipes: the author,
 * the license, the version history and the translation, one on each tab.
 *
 */
public class AboutInternalFrame extends JInternalFrame
{
    /**
     * Represents the ResourceBundle of strings used within the GUI.
     */
    private LargoResourceBundle bundle;

    /**
     * Creates a new AboutInternalFrame.
     * @throws IOException if one of the pages cannot be found or read.
     **/
    public AboutInternalFrame() throws IOException
    {
        super("About", false, true, false, false);

        bundle = new LargoResourceBundle(AboutInternalFrame.class);
        setTitle(bundle.getString("Title"));

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(bundle.getString("Author"), createPage("about/Author"));
        tabbedPane.addTab(bundle.getString("License"), createPage("about/License"));
        tabbedPane.addTab(bundle.getString("VersionHistory"), createPage("about/VersionHistory"));
        tabbedPane.addTab(bundle.getString("Translation"), createPage("about/Translation"));
        tabbedPane.setSelectedIndex(0);
        KeyboardShortcut.applyToTabbedPane(tabbedPane, "Author tab on about frame", 0);
        KeyboardShortcut.applyToTabbedPane(tabbedPane, "License tab on about frame", 1);
        KeyboardShortcut.applyToTabbedPane(tabbedPane, "Version history tab on about frame", 2);
        KeyboardShortcut.applyToTabbedPane(tabbedPane, "Translation tab on about frame", 3);

        getContentPane().add(tabbedPane);

        pack();
        setVisible(true);
    }

    /**
     * Creates the pane showing one page, in the language of the current locale.
     * @param page -- The name of the page, without its locale and extension.
     * @return The page in a scroll pane.
     * @throws IOException if the page cannot be found or read.
     **/
    private JScrollPane createPage(String page) throws IOException
    {
        JEditorPane editorPane = new JEditorPane();
        editorPane.setEditable(false);

        try
        {
            editorPane.setPage(LargoJarFile.getURL(LocaleManager.findFileMatch(page, ".html")));
        }
        catch(NoSuchResourceException nsre)
        {
            throw new IOException(nsre.getMessage(), nsre);
        }

        JScrollPane scrollPane = new JScrollPane(editorPane);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(new Dimension(500, 300));

        return scrollPane;
    }
}
