/*
 * JTable for system properties that returns one shared renderer and one shared editor for every
 * cell. It allows single-row selection only. It sets preferred widths for the first three columns
 * and uses a combo box's preferred height as the row height. cancelEditing and stopEditing act
 * directly on that shared editor.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.LargoNoBorderComboBox;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The properties table that shows all properties in the system.
 */
@SuppressWarnings("serial")
class PropertiesTable extends JTable
{
  private PropertiesRenderer propertiesRenderer = new PropertiesRenderer();
  private PropertiesEditor propertiesEditor = new PropertiesEditor();
  private int[] columnWidths = new int[] { 125, 125, 275 };

  public PropertiesTable(TableModel model)
  {
    super(model);

    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The model needs at least three columns, because getColumn fails for an index beyond the
    // column count.
    for (int i = 0; i < columnWidths.length; i++)
    {
      getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i]);
    }
    // The combo box is created only to measure its height, so rows are tall enough for a
    // combo-style editor.
    LargoNoBorderComboBox dummyCombo = new LargoNoBorderComboBox();
    setRowHeight(dummyCombo.getPreferredSize().height);
  }

  public TableCellRenderer getCellRenderer(int row, int column)
  {
    return propertiesRenderer;
  }

  public TableCellEditor getCellEditor(int row, int column)
  {
    return propertiesEditor;
  }
  
  public void cancelEditing()
  {
    propertiesEditor.cancelCellEditing();
  }
  
  public void stopEditing()
  {
  	propertiesEditor.stopCellEditing();
  }
}
