/*
 * Action listener that cancels any cell edit in progress on a PropertiesTable, then resets every
 * property through the table's model.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;

/**
 * Resets the table.
 */
class PropertiesResetListener extends LargoActionListener
{
  PropertiesTable table;

  public PropertiesResetListener(PropertiesTable table)
  {
    super();
    this.table = table;
  }

  protected void safeActionPerformed(ActionEvent event)
  {
    // Cancelling first discards the open editor's value instead of leaving that editor active over
    // the reset values.
    if (true == table.isEditing())
    {
      table.cancelEditing();
    }
    // The table's model must be a PropertiesTableModel, or this cast fails.
    PropertiesTableModel tableModel = (PropertiesTableModel) table.getModel();
    tableModel.reset();
  }
}
