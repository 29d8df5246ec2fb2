package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.Exceptions.UnrecoverableException;

/**
 * UI tool for persisting data added to a LargoTableModel.
 * <p>
 * The best way to use this would likely be to use it for wrapping an "existing" List-type store,
 * especially a composite object that can use the data in different ways, likely from a pane with
 * more than one visual artifact.
 */
public interface LargoTableStore
	{
	public int getColumnCount ();
	public int getRowCount ();
	
	public Object getValueAt (int row, int column);
	public void setValueAt (Object value, int row, int column)
		throws UnrecoverableException;
	
	public void add (Object [] row)
		throws UnrecoverableException;
	
	public boolean isRowComplete (Object [] row);
	}
