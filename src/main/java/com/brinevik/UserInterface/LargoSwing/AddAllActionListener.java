/*
 * Button action that adds each entry returned by the item model's getAll to the chosen model,
 * carrying each entry's colour across with it.
 */
package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;
import java.util.Iterator;

class AddAllActionListener extends LargoActionListener
{
	private BulkSelectListModel itemModel;
	private BulkSelectListModel chosenModel;
	
	
	public AddAllActionListener(BulkSelectListModel ItemModel, BulkSelectListModel ChosenModel)
	{
		itemModel = ItemModel;
		chosenModel = ChosenModel;
	}

	protected void safeActionPerformed(ActionEvent e)
	{
		Iterator iter = itemModel.getAll().iterator();
		while ( true == iter.hasNext() )
		{
			String item = (String)iter.next();
			// The colour is fetched from the source model by the item's text and passed along with
			// it, so the copy keeps the source's colouring.
			String colour = itemModel.getColour(item);
			chosenModel.add(item, colour);
		}
	}
}
