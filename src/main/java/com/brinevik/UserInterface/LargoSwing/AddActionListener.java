/*
 * Copies each highlighted entry of the source list into the chosen model, and carries over the
 * colour that the source model holds for it.
 */
package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.Utilities.LargoUtilities;

import java.awt.event.ActionEvent;

import javax.swing.JList;

class AddActionListener extends LargoActionListener
{
	private JList itemList;
	private BulkSelectListModel chosenModel;
	
	
	public AddActionListener(JList ItemList, BulkSelectListModel ChosenModel)
	{
		itemList = ItemList;
		chosenModel = ChosenModel;
	}

	protected void safeActionPerformed(ActionEvent e)
	{
		// The cast requires the source list to be backed by a BulkSelectListModel, as
		// BulkSelectFrame sets up.
		BulkSelectListModel itemModel = (BulkSelectListModel)itemList.getModel();
		Object[] items = itemList.getSelectedValues();
		for (int selCount = 0; selCount < items.length; selCount++)
		{
			// The list shows the HTML strings returned by getElementAt, so the tags are stripped
			// to get back the plain name that getColour matches; a name it cannot find gets
			// "000000".
			String itemName = LargoUtilities.stripHTML((String)items[selCount]);
			String colour = itemModel.getColour(itemName);
			chosenModel.add(itemName, colour);
		}
	}
}
