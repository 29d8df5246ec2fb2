package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;

import javax.swing.table.AbstractTableModel;

/**
 * UI tool for adding/removing/editing dynamic table data. A LargoTableModel is backed 
 * by a LargoTableStore which does the actual storage of the data, and which in fact may
 * only be a wrapper for the actual data store. 
 * <p>
 * A LargoTableModel maintains a flexible array of rows, the last of which operates as
 * a blank row where users can enter new data which, once the row is "complete" and
 * as defined by the backing LargoTableStore, is added to the LargoTableStore, begins to
 * display, and then the blank row is added to the end, so the user can begin entering
 * more data. Users cannot enter any actual data into any row other than the last, though 
 * updates to existing rows are allowed. Note that the {@link #getRowCount} method returns
 * the number of rows <b>plus</b> the current blank row, and at least the minimum row count.
 */
public class LargoTableModel
	extends AbstractTableModel
		{
		private Object [] lastRow;
		private int minimumRows;
		protected LargoTableStore store;
		
		public LargoTableModel (
			LargoTableStore store,
			int minimumRows)
				{
				this.store = store;
				this.minimumRows = minimumRows;
				resetLastRow();
				}
		
		public int getColumnCount () 
			{
			return store.getColumnCount();
			}
		
		public int getRowCount () 
			{
			return Math.max (minimumRows, store.getRowCount() + 1);
			}
		
		public Object getValueAt (
			int row, 
			int column)
				{
				if (0 > row ||
					0 > column || 
					store.getColumnCount() <= column ||
					store.getRowCount() < row)
					{
					return "";
					}
				else
					{
					if (store.getRowCount() > row)
						{
						// active row
						return store.getValueAt (row, column);
						}
					else if (store.getRowCount() == row)
						{
						// the blank entry row
						return lastRow[column];
						}
					else
						{
						// "future" row, not yet active
						return "";
						}
					}
				}
		
		public boolean isCellEditable (
			int row, 
			int column)
				{
				return isRowActive (row);
				}
		
		public void setValueAt (
			Object value, 
			int row, 
			int column)
				{
				try
					{
					if (store.getRowCount() > row)
						{
						// active row
						store.setValueAt (value, row, column);
						
						// and notify there's an update
						fireTableCellUpdated (row, column);
						}
					else if (store.getRowCount() == row)
						{
						// the blank entry row; once the row is "complete",
						// it is added to the store
						lastRow[column] = value;
						
						if (true == store.isRowComplete (lastRow))
							{
							// just store it!
							store.add (lastRow);
							
							// and reset for a new row
							resetLastRow();
							}
						else
							{
							// in whatever state it's in, it is an update
							fireTableDataChanged();
							}
						}
					else
						{
						// ignore it
						}
					}
				catch (UnrecoverableException _e)
					{
					new LargoErrorPane ("Update", _e).show();
					
					// because it means there's still no data
					if (store.getRowCount() == row)
						{
						lastRow[column] = "";
						}
					
					// and refresh with empty data
					fireTableCellUpdated  (row, column);
					}
				}
		
		// Calling this explicitly (or indirectly) is a way of "cancelling" edits to
		// the current unsaved row.
		public void resetLastRow ()
			{
			// reset current row data
			lastRow = new Object [store.getColumnCount()];
			
			for (int i = 0; i < store.getColumnCount(); i++)
				{
				lastRow[i] = "";
				}
				
			// notify listeners of the cleared row
			fireTableDataChanged();
			}
			
		boolean isRowActive (
			int row)
				{
				return (0 <= row && 
					row <= store.getRowCount());
				}
		}
