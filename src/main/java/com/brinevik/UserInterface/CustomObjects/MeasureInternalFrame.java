/*
 * Builds an internal frame where a user enters a measure's singular and plural names, picks a
 * fraction or decimal print type and lists extra synonyms in a one-column table. The Save button
 * turns the inputs into a Measure and stores it. The New button clears the form. A document
 * listener on each text field keeps Save enabled only while both names are non-empty. Storage
 * failures are caught in the save listener and reported through LargoErrorPane dialogs, so no
 * exception escapes the button press.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.DuplicateObjectException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.RecipeEngine.Measure.NumberPrintType;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.LargoSwing.LargoTable;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoDocumentListener;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Custom internal frame that implements the UI for creating and maintaining
 * measures.
 */
public class MeasureInternalFrame extends JInternalFrame
{
  /**
   * Text read by both the save listener and the document listener; both must be non-empty for a
   * save to happen.
   */
  private JTextField singularTextField;
  private JTextField pluralTextField;
  /**
   * Holds the fraction and decimal radio buttons; the selected button's action command becomes the
   * NumberPrintType.
   */
  private ButtonGroup radioButtonGroup;
  private JButton saveButton;
  private JButton newButton;
  /**
   * Holds the synonym grid; its model is swapped by New, so listeners must fetch the current model
   * from it rather than keep the first one.
   */
  private LargoTable table;
  private LargoResourceBundle bundle = new LargoResourceBundle(MeasureInternalFrame.class);

  private class MeasureSaveButtonActionListener extends LargoActionListener
  {
    protected void safeActionPerformed(ActionEvent event)
    {
      try
      {
        // Just harvest all the values the user entered into the 'fields.'
        String singularMeasure = singularTextField.getText();
        String pluralMeasure = pluralTextField.getText();
        // The fraction button is selected at construction and again on New, and a ButtonGroup
        // cannot be emptied by clicking, so a selection exists here.
        String printType = radioButtonGroup.getSelection().getActionCommand();
        NumberPrintType numberPrintType = new NumberPrintType(printType);

        // Save is already disabled when either name is empty; this check makes a press with an
        // empty name do nothing rather than store a partial measure.
        if (null != singularMeasure
            && !singularMeasure.equalsIgnoreCase("")
            && null != pluralMeasure
            && !pluralMeasure.equalsIgnoreCase(""))
        {
          // Harvest and bundle the synonyms
          MeasureTableModel tableModel = (MeasureTableModel) table.getModel();
          // Names are stored in a fixed order: singular first, plural second, then table cells in
          // row order. For example, "cup", "cups" and a table row "c" give [cup, cups, c].
          Vector synonyms = new Vector();
          synonyms.add(singularMeasure);
          synonyms.add(pluralMeasure);
          for (int i = 0; i < tableModel.getRowCount(); i++)
          {
            String synonym = (String) tableModel.getValueAt(i, 0);
            // Blank or unfilled grid rows are skipped, so empty rows never become empty synonyms.
            if (null != synonym && 0 < synonym.length())
            {
              synonyms.add(synonym);
            }
          }
          
          Measure measure = new Measure(synonyms, numberPrintType);
          // Any of the three exceptions below can come from building or storing the measure; each
          // one only shows a message, and the form keeps what the user typed.
          measure.store();  
        }
      }
      catch (DuplicateObjectException e)
      {
        // Show the duplication message
        LargoErrorPane errorPane = new LargoErrorPane("MeasureExists", "This measure already exists.");
        errorPane.show();
      }
      catch (UnrecoverableException e)
      {
        // Show general problem message
        LargoErrorPane errorPane = new LargoErrorPane("Save", e);
        errorPane.show();
      }
      catch (IOException e)
      {
      	// Show save problem
        LargoErrorPane errorPane = new LargoErrorPane("Save", e);
        errorPane.show();
      }
    }
  }

  /**
   * One instance is attached to each text field, but every event re-reads both fields, so editing
   * either one re-evaluates whether Save is allowed.
   */
  private class MeasureTextFieldDocumentListener extends LargoDocumentListener
  {
    protected void safeChangedUpdate(DocumentEvent event)
    {
      updateSaveButton();
    }
    protected void safeInsertUpdate(DocumentEvent event)
    {
      updateSaveButton();
    }
    protected void safeRemoveUpdate(DocumentEvent event)
    { 
      updateSaveButton();
    }
    public void updateSaveButton()
    {
      String singularText = singularTextField.getText();
      String pluralText = pluralTextField.getText();
      if (null != singularText
          && !singularText.equalsIgnoreCase("") 
          && null != pluralText 
          && !pluralText.equalsIgnoreCase(""))
      {
        saveButton.setEnabled(true);
      }
      else
      {
        saveButton.setEnabled(false);
      }
    }
  }

  public MeasureInternalFrame()
  {
    // The first parameter is the title
    super("Measure", false, true, false, false);

    setTitle(bundle.getString("Title"));
    singularTextField = new JTextField(20);
    pluralTextField = new JTextField(20);

    // --- The choice of decimal v fraction
    JPanel fractionDecimalPanel = new JPanel();
    fractionDecimalPanel.getAccessibleContext().setAccessibleName("Choices panel: fraction or decimal");
    fractionDecimalPanel.setLayout(new GridLayout(0, 1));
    JRadioButton fractionButton = new JRadioButton(bundle.getString("Fraction"));
    KeyboardShortcut.apply(fractionButton, "Fraction choice on measure frame");
    fractionButton.setToolTipText(bundle.getString("FractionToolTip"));
    fractionButton.setSelected(true);
    // "Fraction" and "Decimal" are the strings the save listener passes to NumberPrintType, so
    // changing them changes what gets stored.
    fractionButton.setActionCommand("Fraction");
    JRadioButton decimalButton = new JRadioButton(bundle.getString("Decimal"));
    KeyboardShortcut.apply(decimalButton, "Decimal choice on measure frame");
    decimalButton.setToolTipText(bundle.getString("DecimalToolTip"));
    decimalButton.setActionCommand("Decimal");
    radioButtonGroup = new ButtonGroup();
    radioButtonGroup.add(fractionButton);
    radioButtonGroup.add(decimalButton);
    fractionDecimalPanel.add(fractionButton);
    fractionDecimalPanel.add(decimalButton);

    // --- The various buttons
    newButton = new JButton(bundle.getString("New"));
    KeyboardShortcut.apply(newButton, "New button on measure frame");
    newButton.setToolTipText(bundle.getString("ClearToolTip"));
    saveButton = new JButton(bundle.getString("Save"));
    KeyboardShortcut.apply(saveButton, "Save button on measure frame");
    saveButton.setToolTipText(bundle.getString("SaveToolTip"));
    // Both fields start empty, so Save starts disabled until the document listeners see text in
    // both.
    saveButton.setEnabled(false);
    saveButton.addActionListener(new MeasureSaveButtonActionListener());
    singularTextField.getDocument().addDocumentListener(new MeasureTextFieldDocumentListener());
    pluralTextField.getDocument().addDocumentListener(new MeasureTextFieldDocumentListener());

    // --- The name of measure entries
    JLabel singularLabel = new JLabel(bundle.getString("Singular"));
    singularLabel.setLabelFor(singularTextField);
    KeyboardShortcut.apply(singularLabel, "Singular field on measure frame");
    JLabel pluralLabel = new JLabel(bundle.getString("Plural"));
    pluralLabel.setLabelFor(pluralTextField);
    KeyboardShortcut.apply(pluralLabel, "Plural field on measure frame");
    MeasureTableModel tableModel = new MeasureTableModel(bundle);
    table = new LargoTable(tableModel, 3);
    
    // --- Add action listeners
    newButton.addActionListener(
        new LargoActionListener()
        {
          protected void safeActionPerformed(ActionEvent e)
          {
            singularTextField.setText("");
            pluralTextField.setText("");
            // A fresh model discards all synonym rows at once; this works because the save
            // listener reads table.getModel() on each press.
            MeasureTableModel newTableModel = new MeasureTableModel(bundle);
            table.setModel(newTableModel);
            fractionButton.setSelected(true);
            saveButton.setEnabled(false);
          }
        }
    );

    // --- Now assemble the panels
    JPanel labelsPanel = new JPanel();
    // Labels and fields sit in separate one-column grids with the same gaps, so each label lines
    // up with its field when the two panels sit side by side.
    labelsPanel.setLayout(new GridLayout(0, 1, 5, 5));
    labelsPanel.add(singularLabel);
    labelsPanel.add(pluralLabel);
    JPanel fieldsPanel = new JPanel();
    fieldsPanel.setLayout(new GridLayout(0, 1, 5, 5));
    fieldsPanel.add(singularTextField);
    fieldsPanel.add(pluralTextField);
    JPanel measurePanel = new JPanel();
    measurePanel.add(labelsPanel);
    measurePanel.add(fieldsPanel);
    
    // --- Middle panel contains print type and synonyms
    JPanel middlePanel = new JPanel();
    // One row with any number of columns puts the radio choices and the synonym table side by side
    // at equal widths.
    middlePanel.setLayout(new GridLayout(1, 0));
    middlePanel.add(fractionDecimalPanel);
    JScrollPane tablePane = new JScrollPane(table);
    middlePanel.add(tablePane);

    JPanel buttonPanel = new JPanel();
    buttonPanel.add(newButton);
    buttonPanel.add(saveButton);
    buttonPanel.getAccessibleContext().setAccessibleName("New and save buttons");
    
    JPanel overallPanel = new JPanel();
    // Stacks names, choices with synonyms, and buttons from top to bottom.
    overallPanel.setLayout(new BoxLayout(overallPanel, BoxLayout.Y_AXIS));
    overallPanel.add(measurePanel);
    overallPanel.add(middlePanel);
    overallPanel.add(buttonPanel);
    getContentPane().add(overallPanel);

    // Sizes the frame to its components' preferred sizes before showing it.
    pack();
    setVisible(true);
  }
}
