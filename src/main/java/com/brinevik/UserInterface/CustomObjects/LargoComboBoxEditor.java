/*
 * Edits table cells through one shared borderless combo box whose items resetList replaces as a
 * whole. When editing starts, the box selects the cell's current string, and the selected item is
 * returned as the cell value. Selection changes are passed to a GenericEditorActionListener built
 * on this editor.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.LargoNoBorderComboBox;

import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/*
 * @brief
 * Used by the recipe table in order to render a combo box that will enumerate the elements of a recipe.
 */
class LargoComboBoxEditor extends GenericEditor implements TableCellEditor {
    JComboBox comboBox = new LargoNoBorderComboBox();

    public LargoComboBoxEditor() {
        comboBox.setBackground(Color.white);

        comboBox.addActionListener(new GenericEditorActionListener(this));
    }

    /**
     * Replaces all items with the vector's elements in iteration order; every element must be a
     * String or the cast fails.
     */
    public void resetList(Vector combinations) {
        comboBox.removeAllItems();

        Iterator itemIter = combinations.iterator();

        while (true == itemIter.hasNext()) {
            String string = (String)itemIter.next();

            comboBox.addItem(string);
        }
    }
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected,
                                                 int row, int column) {
        // The incoming cell value must be a String, and it becomes the box's selected item.
        String string = (String)value;

        comboBox.setSelectedItem(string);

        return comboBox;
    }

    public Object getCellEditorValue() {
        return comboBox.getSelectedItem();
    }
}
