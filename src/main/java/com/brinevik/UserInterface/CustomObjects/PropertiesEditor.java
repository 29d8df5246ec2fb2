package com.brinevik.UserInterface.CustomObjects;

import java.awt.Component;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * Dispatching editor for the properties table. The only tricky thing to note
 * about this table is that it can have mixed data types in a single column of
 * the table, and those types have to have a specific editor attached so that
 * the data can be set appropriately. For boolean columns, we switch to a
 * checkbox editor; otherwise, we use a combo box editor for cells with a pick
 * list, and a text editor for others.
 */
class PropertiesEditor extends AbstractCellEditor implements TableCellEditor
{
  CheckBoxEditor checkBoxEditor = new CheckBoxEditor();
  TextFieldEditor textFieldEditor = new TextFieldEditor();
  LargoComboBoxEditor comboBoxEditor = new LargoComboBoxEditor();

  GenericEditor currentEditor = null;;

  public PropertiesEditor()
  {
  }

  public void addCellEditorListener(CellEditorListener l)
  {
    checkBoxEditor.addCellEditorListener(l);
    textFieldEditor.addCellEditorListener(l);
    comboBoxEditor.addCellEditorListener(l);
  }

  public void removeCellEditorListener(CellEditorListener l)
  {
    checkBoxEditor.removeCellEditorListener(l);
    textFieldEditor.removeCellEditorListener(l);
    comboBoxEditor.removeCellEditorListener(l);
  }

  public CellEditorListener[] getCellEditorListeners()
  {
    // Should be the same as other editors so just use one of them
    return checkBoxEditor.getCellEditorListeners();
  }

  public Component getTableCellEditorComponent(
      JTable table,
      Object value,
      boolean isSelected,
      int row,
      int column)
  {
    if (value instanceof Boolean)
    {
      currentEditor = checkBoxEditor;
    }
    else
    {
      PropertiesTableModel propertiesTableModel = (PropertiesTableModel) table.getModel();
      Vector pickList = propertiesTableModel.getCellPickList(row, column);
      if (true == pickList.isEmpty())
      {
        currentEditor = textFieldEditor;
      }
      else
      {
        comboBoxEditor.resetList(pickList);
        currentEditor = comboBoxEditor;
      }
    }
    return currentEditor.getTableCellEditorComponent(
        table,
        value,
        isSelected,
        row,
        column);
  }

  public Object getCellEditorValue()
  {
    if (null != currentEditor)
    {
      return currentEditor.getCellEditorValue();
    }
    else
    {
      return new Object();
    }
  }

  public void cancelCellEditing()
  {
    if (null != currentEditor)
    {
      currentEditor.cancelCellEditing();
    }
  }

  public boolean stopCellEditing()
  {
    if (null != currentEditor)
    {
      return currentEditor.stopCellEditing();
    }
    else
    {
      return true;
    }
  }
}
