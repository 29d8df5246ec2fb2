/*
 * Table model for the measure frame's synonym grid, backed by a VectorTableStore. Every column
 * reports the same localized "Synonyms" header.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.LargoTableModel;
import com.brinevik.UserInterface.LargoSwing.VectorTableStore;
import com.brinevik.Utilities.LargoResourceBundle;

class MeasureTableModel extends LargoTableModel
{
	LargoResourceBundle bundle;

	public MeasureTableModel(LargoResourceBundle bundle)
	{
		super(new VectorTableStore(), 3);
		
		this.bundle = bundle;
	}
	
	public String getColumnName(int col)
	{
		return bundle.getString("Synonyms");
	}
}
