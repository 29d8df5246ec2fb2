/*
 * Builds the application's menu bar, taking every visible label from a resource bundle. Each
 * item's component name is set to its untranslated key, and one shared MenuActionListener
 * dispatches on that name to open internal frames. Internet and Demonstration items instead carry
 * their own listeners. A locale combo box sits at the right edge with a listener that receives
 * this menu bar, and reset reloads the bundle and builds the whole bar again. The bundle must be
 * loaded before construct runs, because every label lookup reads it.
 */
package com.brinevik.UserInterface.GenericObjects;

import com.brinevik.UserInterface.CustomObjects.DemoManager;
import com.brinevik.UserInterface.CustomObjects.LocaleComboBox;
import com.brinevik.UserInterface.CustomObjects.ReferenceFrameGenerator;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.NonPortable.LargoNonPortable;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.LargoUIUtilities;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * JMenuBar for the application.
 * I18N: All display strings are in resource bundles
 */

public class LargoMenu extends JMenuBar {


    // Resource bundle for this menu
    private LargoResourceBundle bundle;


    /**
     * Constructor.
     */
    public LargoMenu() {
        super();
        // Must come before construct(), which reads bundle for every label and would fail on a
        // null bundle.
        setBundle();
        construct();
    }


    // Function to get the bundle
    private void setBundle() {
        // reset() calls this again, so each rebuild looks labels up through a newly created
        // bundle.
        bundle = new LargoResourceBundle(LargoMenu.class);
    }


    /**
     * Create the layout
     */
    void construct() {


        // Recipes ==========================================================================

        JMenu recipes = new JMenu(bundle.getString("Recipes"));
        KeyboardShortcut.apply(recipes, "Main menu item: Recipes");

        // First the choices that require no submenu items
        JMenuItem item = new JMenuItem(bundle.getString("Fetch"));
        // The name is the untranslated key, not the label, so MenuActionListener can pick the
        // frame by getName() whatever language the label is shown in.
        item.setName("Fetch");
        KeyboardShortcut.apply(item, "Menu item: Fetch");
        // One listener instance is shared by every item that opens a frame. It learns which item
        // fired from the event source's name.
        MenuActionListener mal = new MenuActionListener(this);
        item.addActionListener(mal);
        recipes.add(item);

        // The choices that require submenu items
        JMenu newChoices = new JMenu(bundle.getString("New"));
        KeyboardShortcut.apply(newChoices, "Menu item: New");
        // Each facade name becomes an item under New. MenuActionListener checks facade names
        // first, so clicking one opens a LargoInternalFrame for it. The Vector is raw, so every
        // element must be a String or the cast below fails.
        Vector names = Facade.getFacadeNames();
        for (Object o : names) {
            String choice = (String) o;
            item = new JMenuItem(bundle.getString(choice));
            item.setName(choice);
            KeyboardShortcut.apply(item, "Menu item: " + choice);
            item.addActionListener(mal);
            newChoices.add(item);
        }
        recipes.add(newChoices);
        add(recipes);


        // Reference =======================================

        JMenu reference = new JMenu(bundle.getString("Reference"));
        KeyboardShortcut.apply(reference, "Main menu item: Reference");
        Vector refNames = ReferenceFrameGenerator.getNames();
        // Reference names also serve as bundle keys and item names, so each one needs an entry in
        // this menu's bundle.
        for (Object o : refNames) {
            String choice = (String) o;
            // About and Properties go under the LargoRecipes menu, the import,
            // web page and translate choices under the Interface menu.
            if (true == choice.equalsIgnoreCase("About"))
                continue;
            else if (true == choice.equalsIgnoreCase("Import"))
                continue;
            else if (true == choice.equalsIgnoreCase("Bulk_import"))
                continue;
            else if (true == choice.equalsIgnoreCase("WebPage"))
                continue;
            else if (true == choice.equalsIgnoreCase("Translate"))
                continue;
            else if (true == choice.equalsIgnoreCase("Properties"))
                continue;
            else {
                item = new JMenuItem(bundle.getString(choice));
                item.setName(choice);
                item.addActionListener(mal);
                reference.add(item);
            }
        }
        add(reference);


        // Interface ========================================

        JMenu iface = new JMenu(bundle.getString("Interface"));
        KeyboardShortcut.apply(iface, "Main menu item: Interface");

        // These items go through the shared listener. It opens a frame only when the name is a
        // facade name, a reference name or "Fetch", and otherwise returns without doing anything.
        item = new JMenuItem(bundle.getString("Import"));
        item.addActionListener(mal);
        item.setName("Import");
        iface.add(item);

        item = new JMenuItem(bundle.getString("Bulk_import"));
        item.addActionListener(mal);
        item.setName("Bulk_import");
        iface.add(item);

        item = new JMenuItem(bundle.getString("WebPage"));
        item.addActionListener(mal);
        item.setName("WebPage");
        iface.add(item);

        item = new JMenuItem(bundle.getString("Translate"));
        item.addActionListener(mal);
        item.setName("Translate");
        iface.add(item);

        add(iface);


        // Internet ========================================

        JMenu internet = new JMenu(bundle.getString("Internet"));
        // Internet items do not use the shared listener. Each opens a fixed web address through
        // LargoNonPortable.openURL, and an IOException is shown in an error pane instead of being
        // passed on.
        item = new JMenuItem(bundle.getString("LargoRecipes_home"));
        item.setName("LargoRecipes_home");
        item.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent e) {
                try {
                    LargoNonPortable.openURL("http://recipes-home.example");
                } catch (IOException e1) {
                    LargoErrorPane errorPane = new LargoErrorPane(e1);
                    errorPane.show();
                }
            }
        });
        internet.add(item);

        item = new JMenuItem(bundle.getString("RecipeML_archive"));
        item.setName("RecipeML_archive");
        item.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent e) {
                try {
                    LargoNonPortable.openURL("http://archive-host.example/recipeml/indexrecipes.html");
                } catch (IOException e1) {
                    LargoErrorPane errorPane = new LargoErrorPane(e1);
                    errorPane.show();
                }
            }
        });
        internet.add(item);

        item = new JMenuItem(bundle.getString("Largo"));
        item.setName("Largo");
        item.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent e) {
                try {
                    LargoNonPortable.openURL("http://archive-host.example/largo/index.html");
                } catch (IOException e1) {
                    LargoErrorPane errorPane = new LargoErrorPane(e1);
                    errorPane.show();
                }
            }
        });
        internet.add(item);

        item = new JMenuItem(bundle.getString("Recipezaar"));
        item.setName("Recipezaar");
        item.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent e) {
                try {
                    LargoNonPortable.openURL("http://www.recipezaar.com");
                } catch (IOException e1) {
                    LargoErrorPane errorPane = new LargoErrorPane(e1);
                    errorPane.show();
                }
            }
        });
        internet.add(item);
        add(internet);

        item = new JMenuItem(bundle.getString("Report_bug"));
        item.setName("Report bug");
        item.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent e) {
                try {
                    LargoNonPortable.openURL("http://recipes-home.example/bugs.html");
                } catch (IOException e1) {
                    LargoErrorPane errorPane = new LargoErrorPane(e1);
                    errorPane.show();
                }
            }
        });
        internet.add(item);
        add(internet);


        // LargoRecipes =========================================

        JMenu largo = new JMenu(bundle.getString("LargoRecipes"));
        KeyboardShortcut.apply(largo, "Main menu item: LargoRecipes");

        // About
        item = new JMenuItem(bundle.getString("About"));
        item.setName("About");
        item.addActionListener(mal);
        largo.add(item);

        // Demonstration
        item = new JMenuItem(bundle.getString("Demonstration"));
        item.setName("Demonstration");
        // Listener for this is different
        item.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent e) {
                // Must close windows before beginning demonstration
                JFrame mainFrame = (JFrame)getTopLevelAncestor();
                // If any internal frame fails to close, this returns false and the demonstration
                // does not start, so open windows stay as they were.
                boolean returnVal = LargoUIUtilities.closeInternalFrames(mainFrame);
                if (true == returnVal)	// If true, all windows successfully closed
                    DemoManager.startDemo(mainFrame);
            }
        });
        largo.add(item);

        // Properties
        item = new JMenuItem(bundle.getString("Properties"));
        item.setName("Properties");
        item.addActionListener(mal);
        largo.add(item);
        add(largo);

        // removeAll() in reset() discards the old combo box, so each rebuild creates a fresh box
        // and attaches a fresh locale listener to it.
        LocaleComboBox comboBox = new LocaleComboBox();
        // Get it to the right side
        add(Box.createHorizontalGlue());
        add(comboBox);

        // The listener is given this menu bar.
        LargoMenuLocaleListener lml = new LargoMenuLocaleListener(this);
        comboBox.addListener(lml);
    }	// End construct


    /**
     * Rebuild the menu (when language or locale changes)
     */
    void reset() {
        // The new bundle has to be in place before construct() runs, or the rebuilt labels would
        // come from the old one.
        setBundle();
        // Without removeAll() the new menus would be appended after the old ones, and every menu
        // would show twice.
        removeAll();
        construct();
        // The bar's children were replaced after it was laid out, so it must be revalidated and
        // repainted for the new menus to appear.
        revalidate();
        repaint();
    }


}
