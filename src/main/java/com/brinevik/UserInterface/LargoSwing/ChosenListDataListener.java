/*
 * Keeps a go button enabled only while the observed list model has entries. Each list change
 * event, whether contents changed, an interval was added or one was removed, re-checks the model
 * that fired it.
 */
package com.brinevik.UserInterface.LargoSwing;

import javax.swing.JButton;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ChosenListDataListener implements ListDataListener
{
	// Member variables
	private JButton goButton;
	
/*
** CONSTRUCTOR -------------------------------------------------------------------------------
*/

	public ChosenListDataListener(JButton GoButton)
	{
		goButton = GoButton;
	}
	
	
/*
** INTERFACE METHODS -------------------------------------------------------------------------
*/

	public void contentsChanged(ListDataEvent e)
	{
		// The event source is cast to BulkSelectListModel, so this listener works only when
		// registered on that model type; any other source throws ClassCastException.
		check((BulkSelectListModel)e.getSource());
	}
	
	
	public void intervalAdded(ListDataEvent e)
	{
		check((BulkSelectListModel)e.getSource());
	}
	
	
	public void intervalRemoved(ListDataEvent e)
	{
		check((BulkSelectListModel)e.getSource());
	}
	
	
/*
** PRIVATE METHODS ---------------------------------------------------------------------------
*/

	private void check(BulkSelectListModel model)
	{
		// Enabled state is recomputed from scratch on each event, e.g. removing the last item
		// makes isEmpty true and disables the button.
		if (true == model.isEmpty())
			goButton.setEnabled(false);
		else
			goButton.setEnabled(true);
	}
}
