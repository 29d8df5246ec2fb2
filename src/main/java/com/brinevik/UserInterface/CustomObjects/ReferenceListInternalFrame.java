/*
 * Builds a closable internal frame that shows measure names and ingredient names in two
 * single-selection lists, each on its own tab with its own keyboard shortcut. The names are read
 * once in the constructor, and the frame makes itself visible before the constructor returns.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

/**
 * This class implements a JInternalFrame which shows the available measures and ingredients.
 *
 */
public class ReferenceListInternalFrame extends JInternalFrame
{
    /**
     * Represents the list of currently defined measures.
     */
    private JList measureList;
    /**
     * Represents the list of currently defined ingredients.
     */
    private JList ingredientList;
    /**
     * Represents the ResourceBundle of strings used within the GUI.
     */
    private LargoResourceBundle bundle;

    /**
     * Creates a new ReferenceListInternalFrame.
     * @throws UnrecoverableException if it cannot read the pre-defined ingredients and measures.
     **/
    public ReferenceListInternalFrame() throws UnrecoverableException
    {
        // The flags make the frame closable but not resizable, maximizable or iconifiable; the
        // title given here is replaced by the bundle's "Title" string a few lines below.
        super("Measures & Ingredients", false, true, false, false);

        bundle = new LargoResourceBundle(ReferenceListInternalFrame.class);
        setTitle(bundle.getString("Title"));
        Vector measureVector = Measure.getAllMeasureNames();
        // Drops the first measure name from the list; on an empty vector, Vector.remove(0) throws
        // ArrayIndexOutOfBoundsException.
        measureVector.remove(0);
        Vector ingredientVector = Ingredient.getAllIngredientNames();

        measureList = new JList(measureVector);
        measureList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane measureScrollPane = new JScrollPane(measureList);
        JPanel measurePanel = new JPanel();
        // The panel's default FlowLayout keeps the scroll pane at its preferred size instead of
        // stretching it.
        measurePanel.add(measureScrollPane);

        ingredientList = new JList(ingredientVector);
        ingredientList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane ingredientScrollPane = new JScrollPane(ingredientList);
        JPanel ingredientPanel = new JPanel();
        ingredientPanel.add(ingredientScrollPane);

        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.addTab(bundle.getString("Measures"), measurePanel);
        tabbedPane.addTab(bundle.getString("Ingredients"), ingredientPanel);
        tabbedPane.setSelectedIndex(0);
        // The tab indices 0 and 1 passed here must match the order of the addTab calls above, or
        // each shortcut selects the wrong tab.
        KeyboardShortcut.applyToTabbedPane(tabbedPane, "Measure tab on reference list frame", 0);
        KeyboardShortcut.applyToTabbedPane(tabbedPane, "Ingredients tab on reference list frame", 1);


        JPanel contentPanel = new JPanel();
        contentPanel.add(tabbedPane);
        // A 1x1 GridLayout makes the single tabbed pane fill the whole content panel.
        contentPanel.setLayout(new GridLayout(1,1));

        this.getContentPane().add(contentPanel);

        // The size is fixed at 230 by 225 pixels because the frame was created non-resizable.
        setSize(230, 225);
        setVisible(true);
    }
}
