package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.Exceptions.UnrecoverableException;

import java.util.Vector;

/**
 * UI tool for persisting data added to a LargoTableModel.
 * <p>
 * This class will work like a Vector with add(Object []) functionality added for
 * LargoTableModels. It holds a single column.
 */
public class VectorTableStore
	extends Vector
	implements LargoTableStore
		{
		public int getColumnCount ()
			{
			return 1;
			}
		
		public int getRowCount ()
			{
			return size();
			}
		
		public Object getValueAt (
			int row, 
			int column) 
			// column is ignored!
				{
				return get (row);
				}
		
		public void setValueAt (
			Object data, 
			int row, 
			int column) 
			throws UnrecoverableException
				{
				// column is ignored!
				set (row, data);
				}
		
		public void add (Object [] row)
			throws UnrecoverableException
				{
				add (row[0]);
				}
		
		public boolean isRowComplete (Object [] row)
			{
			if (null == row[0])
				{
				return false;
				}
			else if (0 < row[0].toString().length())
				{
				return true;
				}
			else
				{
				return false;
				}
			}
		}
