/*
 * Builds a desktop internal frame for entering an ingredient, either as a singular and plural pair
 * or as a single name, and saves it as an Ingredient. Two radio buttons choose the form, and their
 * action commands double as card names, so picking one swaps the text area to the matching fields
 * and clears every field. A shared document listener checks, on each edit, whether the chosen
 * form's fields are all non-empty, and it enables Save only then. Save repeats that check, builds
 * and stores the Ingredient, and reports duplicates and failures through error panes, while New
 * just clears the fields. The help button opens a separate read-only frame loaded from a
 * locale-matched HTML page.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.DuplicateObjectException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoDocumentListener;
import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.Locale.LocaleManager;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * @brief User interface for entering ingredients. A user may enter an ingredient in singular and plural form, or
 * just one form of the ingredient.
 */

public class IngredientInternalFrame extends JInternalFrame {
    /**
     * These hold the two-form entry and are visible only while the "Both" card is shown.
     */
    private JTextField singularTextField = new JTextField(20);
    private JTextField pluralTextField = new JTextField(20);
    /**
     * This holds the one-form entry and is visible only while the "One" card is shown.
     */
    private JTextField nameTextField = new JTextField(20);

    /**
     * Switches textPane between the "Empty", "Both" and "One" cards, so the card names must match
     * the radio buttons' action commands.
     */
    private CardLayout textCardLayout = new CardLayout();

    private JPanel textPane = new JPanel();

    /**
     * Lets at most one radio button be chosen; the document and save listeners read the selected
     * button's action command to decide which fields count.
     */
    private ButtonGroup formGroup = new ButtonGroup();
    /**
     * Kept as a field so the listeners can toggle it; it is enabled only while every field of the
     * chosen form has text.
     */
    private JButton saveButton;

    /**
     * Supplies the localized title, labels and tool tips, keyed by this class.
     */
    private LargoResourceBundle bundle =
            new LargoResourceBundle(IngredientInternalFrame.class);


    /**
     * Create the frame and set it visible.
     */
    public IngredientInternalFrame() {
        // Makes the frame closable but not resizable, maximizable or iconifiable; the literal
        // title is replaced by the localized one next.
        super("Ingredient", false, true, false, false);

        setTitle(bundle.getString("Title"));

        JRadioButton bothForms = new JRadioButton(bundle.getString("BothButton"));
        // This command is both the card name the radio listener shows and the value the save and
        // document listeners compare against.
        bothForms.setActionCommand("Both");
        KeyboardShortcut.apply(bothForms, "Singular and plural choice on ingredient frame");

        JRadioButton oneForm = new JRadioButton(bundle.getString("UseOneButton"));
        oneForm.setActionCommand("One");
        KeyboardShortcut.apply(oneForm, "Only one form choice on ingredient frame");

        JButton help = new JButton(bundle.getString("HelpButton"));
        KeyboardShortcut.apply(help, "What's this? button on ingredient frame");

        help.setToolTipText(bundle.getString("ExplainToolTip"));

        formGroup.add(bothForms);
        formGroup.add(oneForm);

        bothForms.addActionListener(new IngredientRadioButtonActionListener());
        oneForm.addActionListener(new IngredientRadioButtonActionListener());

        JButton theNewButton = new JButton(bundle.getString("New"));
        KeyboardShortcut.apply(theNewButton, "New button on ingredient frame");

        theNewButton.setToolTipText(bundle.getString("NewToolTip"));

        theNewButton.addActionListener(new IngredientNewButtonActionListener());

        saveButton = new JButton(bundle.getString("Save"));
        KeyboardShortcut.apply(saveButton, "Save button on ingredient frame");

        saveButton.setToolTipText(bundle.getString("SaveToolTip"));

        saveButton.addActionListener(new IngredientSaveButtonActionListener(this));

        // Starts disabled because no form is chosen yet and every field is empty.
        saveButton.setEnabled(false);

        help.addActionListener(new LargoActionListener() {
            protected void safeActionPerformed(ActionEvent e) {
                // Expects the top-level window to be a JFrame whose content pane is a
                // JDesktopPane, so the help frame is added there as a sibling of this frame.
                JDesktopPane pane =
                        (JDesktopPane)((JFrame)getTopLevelAncestor()).getContentPane();

                JInternalFrame helpFrame = new IngredientHelpFrame(IngredientInternalFrame.this);

                pane.add(helpFrame);

                try {
                    // Selecting the new help frame brings it to the front; a veto is only logged.
                    helpFrame.setSelected(true);
                } catch (PropertyVetoException pve) {
                    LargoException.logException(pve);
                }
            }
        });


        JPanel radioButtonPanel = new JPanel();

        // Zero rows with one column stacks the radio buttons vertically, one per row.
        radioButtonPanel.setLayout(new GridLayout(0,1));

        radioButtonPanel.add(bothForms);
        radioButtonPanel.add(oneForm);

        JPanel choicePane = new JPanel();

        choicePane.add(radioButtonPanel);
        choicePane.add(help);
        choicePane.setBorder(BorderFactory.createLineBorder(Color.black));
        choicePane.getAccessibleContext().setAccessibleName("Choice pane for type of ingredient");

        // Attaching the same kind of listener to all three documents means an edit in any field
        // re-evaluates the Save button.
        singularTextField.getDocument().addDocumentListener(new IngredientTextFieldDocumentListener());
        pluralTextField.getDocument().addDocumentListener(new IngredientTextFieldDocumentListener());

        nameTextField.getDocument().addDocumentListener(new IngredientTextFieldDocumentListener());

        JLabel singular = new JLabel(bundle.getString("Singular"));
        singular.setLabelFor(singularTextField);
        KeyboardShortcut.apply(singular, "Singular field on ingredient frame");

        JLabel plural = new JLabel(bundle.getString("Plural"));
        plural.setLabelFor(pluralTextField);
        KeyboardShortcut.apply(plural, "Plural field on ingredient frame");;

        JLabel name = new JLabel(bundle.getString("Name"));
        name.setLabelFor(nameTextField);
        KeyboardShortcut.apply(name, "Name field on ingredient frame");

        // Both.
        JPanel both = new JPanel();

        both.add(singular);
        both.add(singularTextField);
        both.add(plural);
        both.add(pluralTextField);

        JPanel one = new JPanel();

        one.add(name);
        one.add(nameTextField);

        JPanel empty = new JPanel();

        textPane.setLayout(textCardLayout);

        // "Empty" covers the time before any choice, and the other two card keys equal the radio
        // action commands.
        textPane.add(empty, "Empty");
        textPane.add(both, "Both");
        textPane.add(one, "One");

        // No fields are shown until a form is chosen, so no text can be typed before a radio
        // button is selected.
        textCardLayout.show(textPane, "Empty");


        JPanel buttonPane = new JPanel();
        buttonPane.add(theNewButton);
        buttonPane.add(saveButton);
        buttonPane.getAccessibleContext().setAccessibleName("New and save buttons");

        // This is the panel that will get displayed.
        JPanel pane = new JPanel();

        // Stacks the choice pane, the field cards and the buttons from top to bottom.
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

        pane.add(choicePane);
        pane.add(textPane);
        pane.add(buttonPane);

        getContentPane().add(pane);

        // Sizes the frame to its contents' preferred sizes before showing it; it appears only once
        // a container such as a desktop pane holds it.
        pack();
        setVisible(true);
    }  // IngredientInternalFrame constructor.


    /**
     * @brief Listen for clicks on the radio buttons. Show the text fields we want to see.
     */

    private class IngredientRadioButtonActionListener extends LargoActionListener {
        /**
         * Swapping cards and clearing every field discards text typed for the other form; clearing
         * fires the document listener, and Save is also disabled here explicitly.
         */
        protected void safeActionPerformed(ActionEvent ae) {
            textCardLayout.show(textPane, ae.getActionCommand());

            pluralTextField.setText("");
            singularTextField.setText("");
            nameTextField.setText("");

            saveButton.setEnabled(false);

        }
    } // class IngredientRadioButtonActionListener


    /**
     * @brief Listen for "new" clicks. Just clear the fields so we can start fresh.
     */

    private class IngredientNewButtonActionListener extends LargoActionListener {
        /**
         * Clears all three fields whichever card is visible, and leaves the chosen form and card
         * unchanged.
         */
        protected void safeActionPerformed(ActionEvent ae) {
            singularTextField.setText("");
            pluralTextField.setText("");
            nameTextField.setText("");

            saveButton.setEnabled(false);
        }
    } // class IngredientNewButtonActionListener


    /**
     * @brief Listen for document events on the text field. Determines if the save button should be enabled.
     */

    private class IngredientTextFieldDocumentListener extends LargoDocumentListener {
        /**
         * All three document callbacks run the same check, so insertions, removals and attribute
         * changes are treated alike.
         */
        protected void safeChangedUpdate(DocumentEvent de) {
            updateSaveButton();
        }

        protected void safeInsertUpdate(DocumentEvent de) {
            updateSaveButton();
        }

        protected void safeRemoveUpdate(DocumentEvent de) {
            updateSaveButton();
        }

        /**
         * Compares the selected action command case-insensitively. For example, with "Both"
         * chosen, singular "egg" and an empty plural leave Save disabled, and typing "eggs"
         * enables it. A field holding only spaces counts as filled, and any other command leaves
         * Save disabled.
         */
        protected void updateSaveButton() {
            boolean enableButton = false;

            // If we have both, both text fields must have content.
            if (true == formGroup.getSelection().getActionCommand().equalsIgnoreCase("Both")) {
                String singularField = singularTextField.getText();
                String pluralField = pluralTextField.getText();

                if ((null == singularField) ||
                        (true == singularField.equalsIgnoreCase("")) ||
                        (null == pluralField) ||
                        (true == pluralField.equalsIgnoreCase(""))) {
                    enableButton = false;
                } else {
                    enableButton = true;
                }
            } // We have one choice.
            else if (true == formGroup.getSelection().getActionCommand().equalsIgnoreCase("One")) {
                String nameField = nameTextField.getText();

                if ((null == nameField) ||
                        (true == nameField.equalsIgnoreCase(""))) {
                    enableButton = false;
                }
                else {
                    enableButton = true;
                }
            }

            saveButton.setEnabled(enableButton);
        }
    } // class IngredientTextFieldDocumentListener


    /**
     * @brief Listen for "Save!" clicks, create an Ingredient and then store it.
     */

    private class IngredientSaveButtonActionListener extends LargoActionListener {
        private JInternalFrame internalFrame;

        public IngredientSaveButtonActionListener(JInternalFrame internalFrame) {
            this.internalFrame = internalFrame;
        }
        /**
         * Repeats the enable check instead of relying on the button state, and returns without
         * saving if a required field is empty or the selected command is neither "Both" nor "One".
         */
        protected void safeActionPerformed(ActionEvent ae) {
            try {
                Ingredient ingredient;

                // If we have both, both text fields must have content.
                if (true == formGroup.getSelection().getActionCommand().equalsIgnoreCase("Both")) {
                    String singularField = singularTextField.getText();
                    String pluralField = pluralTextField.getText();

                    if ((null == singularField) ||
                            (true == singularField.equalsIgnoreCase("")) ||
                            (null == pluralField) ||
                            (true == pluralField.equalsIgnoreCase("")))
                        return;
                    else {
                        // The two-form case passes the singular first and the plural second.
                        ingredient = new Ingredient(singularField, pluralField);
                    }
                } // We have one choice.
                else if (true == formGroup.getSelection().getActionCommand().equalsIgnoreCase("One")) {
                    String nameField = nameTextField.getText();

                    if ((null == nameField) ||
                            (true == nameField.equalsIgnoreCase("")))
                        return;
                    else {
                        // The single-name case uses the one-argument constructor.
                        ingredient = new Ingredient(nameField);
                    }
                }
                else
                    return;

                // Stores only after an Ingredient was built; nothing is cleared after a successful
                // save, so the fields keep their text.
                ingredient.store();
            } catch (DuplicateObjectException doe) {
                // A duplicate gets its own message, while unrecoverable and I/O failures show the
                // exception under the "Save" key.
                new LargoErrorPane("IngredientExists", "This ingredient already exists.").show();
            } catch (UnrecoverableException ue) {
                new LargoErrorPane("Save", ue).show();
            } catch (IOException ioe) {
                new LargoErrorPane("Save", ioe).show();


            }
        } // safeActionPerformed()
    } // class IngredientSaveButtonActionListener


    /**
     * @brief The internal frame that displays help associated with ingredient entry.
     */

    private class IngredientHelpFrame extends JInternalFrame {
        public IngredientHelpFrame(JInternalFrame theIngredientFrame) {
            // Builds a fixed-size, closable help frame whose page LocaleManager picks from the
            // "help/IngredientHelp" base name and ".html" suffix, loaded through LargoJarFile.
            super("Ingredient Help", false, true, false, false);

            JEditorPane editorPane = new JEditorPane();

            editorPane.setEditable(false);

            try {
                editorPane.setPage(LargoJarFile.getURL(LocaleManager.findFileMatch("help/IngredientHelp", ".html")));
            } catch (Exception e) {
                // On any failure while loading the page, an error pane is shown and the
                // constructor returns before the scroll pane is added or the frame is packed or
                // made visible.
                new LargoErrorPane("HelpFile", e).show();
                return;
            }

            JScrollPane scrollPane = new JScrollPane(editorPane);

            // Always shows a vertical scrollbar and fixes the viewport's preferred size at 250 by
            // 145 pixels.
            scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane.setPreferredSize(new Dimension(250, 145));

            JPanel pane = new JPanel();

            pane.add(scrollPane);

            getContentPane().add(pane);

            pack();

            setVisible(true);
        }
    }

} // class IngredientInternalFrame
