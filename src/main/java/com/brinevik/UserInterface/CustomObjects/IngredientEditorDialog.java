/*
 * Modal, undecorated dialog that builds an IngredientAmount from a number, a measure, an
 * ingredient and three free-text adjectives. Every edit runs updateOnChange, which enables OK only
 * when getIngredientAmount is non-null, redraws the HTML preview in combineLabel and re-renders
 * both combo boxes so singular or plural names follow numberValue. numberValue changes only when
 * the number field loses focus or fires an action, not on each keystroke. The dialog is modal, so
 * the caller gets control back once OK or Cancel disposes it. Cancel sets the ingredient selection
 * to index 0, so getIngredientAmount then returns null.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.RecipeEngine.Ingredient.Ingredient;
import com.brinevik.RecipeEngine.Ingredient.IngredientAmount;
import com.brinevik.RecipeEngine.Measure.Measure;
import com.brinevik.RecipeEngine.Measure.NumberPrintType;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoDocumentListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoFocusAdapter;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.LargoUIUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class IngredientEditorDialog extends JDialog {
	private NumberField numberField;
	private JTextField measureAdjectiveField;
	private JComboBox measureComboBox;
	private JTextField ingredientAdjectiveField;
	private JComboBox ingredientComboBox;
	private JTextField endAdjectiveField;
	private JLabel combineLabel;
	private JButton okButton;
	private JButton cancelButton;
	private Measure emptyMeasure;
	/**
	 * Placeholder kept at index 0 of the ingredient list to mean "none chosen". It is also the
	 * fallback when nothing is selected.
	 */
	private Ingredient emptyIngredient;
	/**
	 * Last committed number; 0 means empty or rejected. It decides whether OK is enabled and
	 * whether names are shown singular or plural.
	 */
	private double numberValue;
	private Timer timer;
	private LargoResourceBundle bundle;

	private class NumberFieldActionListener extends LargoActionListener {
		protected void safeActionPerformed(ActionEvent e) {
			updateNumberField();
		}
	}

	private class NumberFieldFocusListener extends LargoFocusAdapter {
		protected void safeFocusLost(FocusEvent e) {
			updateNumberField();
		}
	}

	/**
	 * Also attached to the number field, where it only refreshes the preview. The typed text does
	 * not reach numberValue until updateNumberField runs.
	 */
	private class FieldDocumentListener extends LargoDocumentListener {
		protected void safeChangedUpdate(DocumentEvent e) {
			updateOnChange();
		}

		protected void safeInsertUpdate(DocumentEvent e) {
			updateOnChange();
		}

		protected void safeRemoveUpdate(DocumentEvent e) {
			updateOnChange();
		}
	}

	private class FieldActionListener extends LargoActionListener {
		protected void safeActionPerformed(ActionEvent e) {
			updateOnChange();
		}
	}

	private void updateOnChange() {
		// The result is null when numberValue is 0 or no real ingredient is selected, so OK stays
		// disabled in either case.
		if (null == getIngredientAmount()) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}

		// Uses the internal builder, so the preview renders even while the amount is incomplete
		// and OK is disabled.
		combineLabel.setText(internalGetIngredientAmount().toHTMLString());

		// Redraw the combo boxes so singular/plural names follow the current number.
		((LargoComboBoxModel) measureComboBox.getModel()).renderAgain();
		((LargoComboBoxModel) ingredientComboBox.getModel()).renderAgain();
	}

	public IngredientEditorDialog(JFrame frame) {
		super(frame, "Enter ingredient amount", true);

		// Swing accepts this only while the dialog is not yet displayable, so it has to come
		// before pack().
		setUndecorated(true);

		bundle = new LargoResourceBundle(IngredientEditorDialog.class);
		setTitle(bundle.getString("Title"));

		try {
			emptyIngredient = new Ingredient("");

			numberValue = 0.0d;

			numberField = new NumberField(10);
			measureAdjectiveField = new JTextField(10);
			// Unlike the ingredient list, no placeholder is added here. Index 0 is the first
			// measure returned by retrieveAll.
			Vector measureVector = new Vector(Measure.retrieveAll());
			measureComboBox = new JComboBox();

			ingredientAdjectiveField = new JTextField(10);
			Vector ingredientVector = new Vector(Ingredient.retrieveAll());

			// After this insert the placeholder sits at index 0, and getIngredientAmount treats an
			// index of 0 or below as "no ingredient".
			ingredientVector.add(0, emptyIngredient);
			ingredientComboBox = new JComboBox();

			endAdjectiveField = new JTextField(10);

			okButton = new JButton(bundle.getString("OK"));

			okButton.setEnabled(false);

			KeyboardShortcut.apply(okButton, "OK button on editor dialog");
			okButton.setToolTipText(bundle.getString("OKToolTip"));

			cancelButton = new JButton(bundle.getString("Cancel"));
			KeyboardShortcut.apply(cancelButton, "Cancel button on editor dialog");
			cancelButton.setToolTipText(bundle.getString("CancelToolTip"));

			measureComboBox.setRenderer(new BasicComboBoxRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					// Non-Measure values, including null, fall through to the default rendering.
					if (false == value instanceof Measure) {
						return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					}

					Measure measure = (Measure) value;

					// Unit measures show as blank. Others are singular when numberValue is at most
					// 1 and plural otherwise: 0.5 and 1 give singular, 2 gives plural.
					if (true == measure.isUnitMeasure()) {
						return super.getListCellRendererComponent(list, "", index, isSelected, cellHasFocus);
					} else if (1.0d >= numberValue) {
						return super.getListCellRendererComponent(list, measure.getSingularName(), index, isSelected, cellHasFocus);
					} else {
						return super.getListCellRendererComponent(list, measure.getPluralName(), index, isSelected, cellHasFocus);
					}
				}
			});

			ingredientComboBox.setRenderer(new BasicComboBoxRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
					if (false == value instanceof Ingredient) {
						return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					}

					Ingredient ingredient = (Ingredient) value;

					// Singular only when the measure at index 0 is selected and numberValue is at
					// most 1. For example, numberValue 1 with the measure at index 2 selected
					// still shows the plural name.
					if (0 == measureComboBox.getSelectedIndex() && 1.0d >= numberValue) {
						return super.getListCellRendererComponent(list, ingredient.getSingularName(), index, isSelected, cellHasFocus);
					} else {
						return super.getListCellRendererComponent(list, ingredient.getPluralName(), index, isSelected, cellHasFocus);
					}
				}
			});

			// updateOnChange casts both models to LargoComboBoxModel to call renderAgain, so these
			// models must stay of that type.
			measureComboBox.setModel(new LargoComboBoxModel(measureVector));
			ingredientComboBox.setModel(new LargoComboBoxModel(ingredientVector));

			JPanel labelPanel = new JPanel();
			labelPanel.setLayout(new GridLayout(0, 1));
			JLabel numberLabel = new JLabel(bundle.getString("Number"));
			numberLabel.setLabelFor(numberField);
			labelPanel.add(numberLabel);
			JLabel measureAdjLabel = new JLabel(bundle.getString("Measure_adjective"));
			measureAdjLabel.setLabelFor(measureAdjectiveField);
			labelPanel.add(measureAdjLabel);
			JLabel measureLabel = new JLabel(bundle.getString("Measure"));
			measureLabel.setLabelFor(measureComboBox);
			labelPanel.add(measureLabel);
			JLabel ingredAdjLabel = new JLabel(bundle.getString("Ingredient_adjective"));
			ingredAdjLabel.setLabelFor(ingredientAdjectiveField);
			labelPanel.add(ingredAdjLabel);
			JLabel ingredLabel = new JLabel(bundle.getString("Ingredient"));
			ingredLabel.setLabelFor(ingredientComboBox);
			labelPanel.add(ingredLabel);
			JLabel endAdjLabel = new JLabel(bundle.getString("Final_adjective"));
			endAdjLabel.setLabelFor(endAdjectiveField);
			labelPanel.add(endAdjLabel);

			JPanel fieldPanel = new JPanel();
			fieldPanel.setLayout(new GridLayout(0, 1));
			fieldPanel.add(numberField);
			fieldPanel.add(measureAdjectiveField);
			fieldPanel.add(measureComboBox);
			fieldPanel.add(ingredientAdjectiveField);
			fieldPanel.add(ingredientComboBox);
			fieldPanel.add(endAdjectiveField);

			combineLabel = new JLabel();
			combineLabel.setToolTipText(bundle.getString("CombineToolTip"));

			// Must come after combineLabel, okButton and both models exist, since updateOnChange
			// uses all of them. It runs before any listener is attached, to set the starting OK
			// state and preview.
			updateOnChange();

			ActionListener actionListener = new FieldActionListener();
			DocumentListener documentListener = new FieldDocumentListener();

			numberField.getDocument().addDocumentListener(documentListener);
			measureAdjectiveField.getDocument().addDocumentListener(documentListener);
			measureComboBox.addActionListener(actionListener);
			ingredientAdjectiveField.getDocument().addDocumentListener(documentListener);
			ingredientComboBox.addActionListener(actionListener);
			endAdjectiveField.getDocument().addDocumentListener(documentListener);
			// Leaving the field and pressing Enter both commit the typed number.
			numberField.addFocusListener(new NumberFieldFocusListener());
			numberField.addActionListener(new NumberFieldActionListener());

			JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BorderLayout());

			mainPanel.add(labelPanel, BorderLayout.CENTER);
			mainPanel.add(fieldPanel, BorderLayout.EAST);
			mainPanel.add(combineLabel, BorderLayout.SOUTH);

			mainPanel.getAccessibleContext().setAccessibleName("Input pane");

			JPanel buttonPanel = new JPanel();
			buttonPanel.getAccessibleContext().setAccessibleName("Button pane");

			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);

			okButton.addActionListener(new LargoActionListener() {
				protected void safeActionPerformed(ActionEvent e) {
					// OK only closes the dialog; the caller reads the amount from the fields
					// afterwards.
					dispose();
				}
			});

			cancelButton.addActionListener(new LargoActionListener() {
				protected void safeActionPerformed(ActionEvent e) {
					// Changing the selection fires the combo's action listener, so updateOnChange
					// runs before dispose. Index 0 is the placeholder, so getIngredientAmount
					// returns null.
					ingredientComboBox.setSelectedIndex(0);
					dispose();
				}
			});

			JPanel fullPanel = new JPanel();
			fullPanel.setLayout(new BorderLayout());
			fullPanel.add(mainPanel, BorderLayout.CENTER);
			fullPanel.add(buttonPanel, BorderLayout.SOUTH);

			LargoUIUtilities.setBevelBorder(fullPanel, true);

			getContentPane().add(fullPanel);

			pack();

			LargoUIUtilities.center(frame, this);
		} catch (UnrecoverableException exc) {
			new LargoErrorPane("ConstructEditor", exc).show();
		}
	}

	/**
	 * Returns null when numberValue is exactly 0, or when the selected index is -1 (nothing
	 * selected) or 0 (the placeholder). With numberValue 2 and index 3 selected, the full amount
	 * is returned.
	 */
	public IngredientAmount getIngredientAmount() {
		if (0.0d == numberValue || 0 >= ingredientComboBox.getSelectedIndex()) {
			return null;
		}

		return internalGetIngredientAmount();
	}

	/**
	 * Falls back to the unit measure and the empty ingredient when a combo has no selection. An
	 * UnrecoverableException is logged, and null is returned.
	 */
	private IngredientAmount internalGetIngredientAmount() {
		IngredientAmount result = null;

		try {
			Measure measure = (Measure) measureComboBox.getSelectedItem();

			if (null == measure) {
				measure = Measure.getUnitMeasure();
			}

			Ingredient ingredient = (Ingredient) ingredientComboBox.getSelectedItem();

			if (null == ingredient) {
				ingredient = emptyIngredient;
			}

			result = new IngredientAmount(numberValue, measure, ingredient, measureAdjectiveField.getText(), ingredientAdjectiveField.getText(), endAdjectiveField.getText());
		} catch (UnrecoverableException exc) {
			LargoException.logException(exc);
		}

		return result;
	}

	private String appendString(String text, String addition) {
		if (0 == addition.length() || 0 == text.length()) {
			return text + addition;
		}

		return text + " " + addition;
	}

	/**
	 * An empty field sets numberValue to 0 without any error. Otherwise the text is parsed, and a
	 * result of zero or less is rejected. For example, "-2" resets numberValue to 0, clears the
	 * field and shows an error, while "3" sets it to 3.
	 */
	private void updateNumberField() {
		String number = numberField.getText();

		if (0 == number.length()) {
			numberValue = 0.0d;
		} else {
			numberValue = NumberPrintType.stringToNumber(number);

			if (0.0d >= numberValue) {
				numberValue = 0.0d;
				// Clearing the text fires the document listener, so the preview refreshes before
				// the error pane appears.
				numberField.setText("");

				JDialog ancestor = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, numberField);

				new LargoErrorPane("NumberParsing", "Cannot understand the number " + number + ".").show();
			}
		}

		// Runs in every case, so OK state, preview and singular or plural rendering pick up the
		// newly committed number.
		updateOnChange();
	}
}
