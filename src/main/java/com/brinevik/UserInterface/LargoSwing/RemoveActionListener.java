/*
 * When the action fires, removes each selected list entry from the list's BulkSelectListModel,
 * using the entry's text with HTML stripped as the key.
 */
package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.Utilities.LargoUtilities;

import java.awt.event.ActionEvent;

import javax.swing.JList;

class RemoveActionListener
	extends LargoActionListener
	{
	private JList chosenList;
	
	public RemoveActionListener (
		JList chosenList)
			{	
			this.chosenList = chosenList;
			}
	protected void safeActionPerformed (
		ActionEvent _ae)
			{
			Object[] values = this.chosenList.getSelectedValues();
			
			// Any other model type fails this cast, and the resulting ClassCastException is
			// reported through handleThrowable.
			BulkSelectListModel model = (BulkSelectListModel) this.chosenList.getModel();
			
			for (int i=0; i<values.length; i++)
				{
				model.remove (LargoUtilities.stripHTML ((String) values[i]));
				}
			}
	}
