package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.LargoNoBorderComboBox;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Dispatching renderer for the properties table. The only tricky thing to note
 * about this table is that it can have mixed data types in a single column of
 * the table, and those types have to have a specific renderer attached so that
 * the data can be displayed appropriately. For boolean columns, we switch to a
 * checkbox; otherwise, we use a combo box for list-type items, and text for
 * others.
 */
class PropertiesRenderer extends DefaultTableCellRenderer
{
  public PropertiesRenderer()
  {
  }

  /**
   * Builds a new component on every call, so no state carries over between cells.
   */
  public Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column)
  {
    Component component;
    // Booleans are tested before the model lookup, so boolean cells never consult the pick list.
    if (value instanceof Boolean)
    {
      LargoTableCheckBox checkbox = new LargoTableCheckBox();
      checkbox.setSelected(((Boolean) value).booleanValue());
      component = checkbox;
    }
    else
    {
      // The table's model must be a PropertiesTableModel. Any other model throws
      // ClassCastException here.
      PropertiesTableModel propertiesTableModel = (PropertiesTableModel) table.getModel();
      Vector pickList = propertiesTableModel.getCellPickList(row, column);
      if (true == pickList.isEmpty())
      {
        LargoTableTextField textField = new LargoTableTextField();
        textField.setText(value.toString());
        component = textField;
      }
      else
      {
        // The combo box holds only the current value, so it draws that value and not the pick
        // list.
        LargoNoBorderComboBox combobox = new LargoNoBorderComboBox();
        combobox.setBackground(Color.white);
        combobox.addItem(value.toString());
        component = combobox;
      }
    }

    // -- Set the colors that alternate between selected and not selected
    if (isSelected)
    {
      component.setForeground(table.getSelectionForeground());
      component.setBackground(table.getSelectionBackground());
    }
    else
    {
      component.setForeground(table.getForeground());
      component.setBackground(table.getBackground());
    }
    return component;
  }
}
