package com.brinevik.UserInterface.CustomObjects;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * The TableCellEditor used to edit a cell as text.  The user is presented with an
 * editable TextField.
 **/
class TextFieldEditor extends GenericEditor implements TableCellEditor
{
    /**
     * Represents the TextField used to change the value of the table cell.
     **/
    JTextField textField;

    /**
     * Creates a new TextFieldEditor.
     **/
    public TextFieldEditor()
    {
        super();
        textField = new LargoTableTextField();
        textField.addActionListener(new GenericEditorActionListener(this));
    }

    /**
     * Returns a reference to a JTextField, which permits the user to change the value of the cell.
     * @param table -- The calling JTable
     * @param value -- The new value of the cell, if a String.
     * @param isSelected -- True if the cell was selected first.
     * @param row -- The requested row.
     * @param column -- The requested column.
     * @return c -- The JTextField presented to the user.
     **/
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        String temp = (String)value;
        textField.setText(temp);

        return textField;
    }

    /**
     * Return a String representing the contents of the textField.
     * @return The String representing the contents of the textField.
     **/
    public Object getCellEditorValue()
    { return textField.getText(); }
}
