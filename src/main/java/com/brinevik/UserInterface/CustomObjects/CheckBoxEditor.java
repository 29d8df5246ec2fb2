package com.brinevik.UserInterface.CustomObjects;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * This is a customized version of a <code>JCheckBox</code> editor
 * for use with <code>LargoTable</code>s.
 */
class CheckBoxEditor extends GenericEditor implements TableCellEditor
{

   /**
    * The <code>JCheckBox</code> for this editor
    */
   JCheckBox checkBox;

   /**
    * Constructs a checkbox editor using a <code>LargoTableCheckBox</code>
    * and adds an action listener to it.
    */
   public CheckBoxEditor()
   {
      this.checkBox = new LargoTableCheckBox();
      this.checkBox.addActionListener(new GenericEditorActionListener(this));
   }

   /**
    * Returns the checkbox for this editor, loaded with the passed-in value.
    */
   public Component getTableCellEditorComponent(JTable jTable, Object value, 
      boolean selected, int row, int column)
   {
      Boolean newValue = (Boolean) value;
      checkBox.setSelected(newValue.booleanValue());
      return checkBox;
   }

   /**
    * Returns the contents of the checkbox.
    */
   public Object getCellEditorValue()
   {
      return new Boolean(checkBox.isSelected());

   }
}
