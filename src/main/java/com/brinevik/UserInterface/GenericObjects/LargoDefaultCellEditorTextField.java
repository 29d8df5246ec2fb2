package com.brinevik.UserInterface.GenericObjects;

import javax.swing.JTextField;

/**
 * The text field a LargoDefaultCellEditor edits in. The frames tell by its class that the focus
 * is in a table cell.
 */
public class LargoDefaultCellEditorTextField extends JTextField {
    public LargoDefaultCellEditorTextField() {
        super();
    }
}
