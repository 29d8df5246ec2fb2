/*
 * Empties the given BulkSelectListModel whenever the action fires, and any exception from clear is
 * reported through the inherited handleThrowable.
 */
package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;

class RemoveAllActionListener
	extends LargoActionListener
	{
	private BulkSelectListModel chosenModel;
		
	public RemoveAllActionListener (
		BulkSelectListModel chosenModel)
			{	
			this.chosenModel = chosenModel;
			}
	protected void safeActionPerformed (
		ActionEvent _ae)
			{
			this.chosenModel.clear();
			}
	}
