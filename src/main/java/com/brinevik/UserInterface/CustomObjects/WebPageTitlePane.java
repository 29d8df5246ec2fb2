/*
 * Supplies the editable title row for WebPageFrame: a labelled text field, filled in from the
 * resource bundle, whose current contents getText returns.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class WebPageTitlePane extends JPanel
{
    //****################    Class Instance Fields    ################****\\
    private JTextField titleTextField;

    //****################     Class Constructors      ################****\\
    public WebPageTitlePane(LargoResourceBundle bundle)
    {
        super();
        JLabel titleLabel = new JLabel(bundle.getString("WebPageTitle"));
        this.titleTextField = new JTextField(30);
        this.titleTextField.setText(bundle.getString("MyRecipes"));
        // Binding the label to the field means a mnemonic set on the label moves focus into the
        // text field.
        titleLabel.setLabelFor(this.titleTextField);

        /*
         * Apply the accelerator key.
         *
         */
        KeyboardShortcut.apply(titleLabel, "Title field on web page frame");

        this.add(titleLabel);
        this.add(this.titleTextField);
    }


    //****################      Class Methods          ################****\\
    public String getText()
    {
        // Reads the field at call time, so the caller gets whatever the user typed, or the bundle
        // default if it was left unchanged.
        return this.titleTextField.getText();
    }
}
