/*
 * Presents the system properties as a three-column table of name, value and description. The
 * property array is fetched once in the constructor, so the row count stays fixed for the model's
 * life. Only the value column is editable. Edits go to the property's setValue, and a rejected
 * value shows an error dialog instead of firing an update. getCellPickList supplies value choices
 * per row, and reset restores every property and refreshes the table.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Properties.InvalidPropertyValueException;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Properties.LargoProperty;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.Utilities.LargoResourceBundle;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class PropertiesTableModel extends AbstractTableModel
{
  private String[] columnNames = new String[3];
  private LargoProperty[] propertyArray;

  public PropertiesTableModel(LargoResourceBundle bundle) throws UnrecoverableException
  {
    // Get the array of properties to display in the table
    LargoProperties props = LargoProperties.getSystemProperties();
    propertyArray = props.getPropertyArray();

    // Get the column names
    columnNames[0] = bundle.getString("Property");
    columnNames[1] = bundle.getString("Value");
    columnNames[2] = bundle.getString("Value_description");
  }

  public String getColumnName(int col)
  {
    // col is used as a direct array index, so only 0 to 2 are valid here.
    return columnNames[col].toString();
  }

  public int getRowCount()
  {
    return propertyArray.length;
  }

  public int getColumnCount()
  {
    return columnNames.length;
  }

  public Object getValueAt(int row, int col)
  {
    switch (col)
    {
      // Property name cell.
      case 0:
        return propertyArray[row].getName();
      case 1:
        return propertyArray[row].getValue();
      case 2:
        return propertyArray[row].getDescription();
      default:
        // Columns beyond the three known ones show an empty string instead of failing.
        return "";
    }
  }

  public boolean isCellEditable(int row, int col)
  {
    if (1 == col)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Only value cells have choices; other columns get an empty, non-null list, so callers need no
   * null check.
   */
  public Vector getCellPickList(int row, int col)
  {
    if (1 == col)
    {
      return propertyArray[row].getPickList();
    }
    else
    {
      return new Vector();
    }
  }

  public void setValueAt(Object object, int row, int col)
  {
    if (1 != col)
    {
      // Nothing else is editable
      return;
    }
    else
    {
      try
      {
        // If setValue throws, the update event below is skipped and the error dialog is shown
        // instead.
        propertyArray[row].setValue(object);
        fireTableRowsUpdated(row, row);
      }
      catch (InvalidPropertyValueException ipve)
      {
        // The passed value was rejected by the property; tell the user so
        // another value can be entered.
        LargoErrorPane errorPane = new LargoErrorPane("InvalidProperty", ipve);
        errorPane.show();
      }
    }
  }

  public void reset()
  {
    // Each property is reset in turn, and a full data-change event is fired after each one.
    for (int i = 0; i < propertyArray.length; i++)
    {
      propertyArray[i].reset();
      fireTableDataChanged();
    }
  }
}
