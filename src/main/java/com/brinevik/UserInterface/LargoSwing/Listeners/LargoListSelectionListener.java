/*
 * Calls the subclass's safeValueChanged for each list selection event and sends any Throwable it
 * throws to handleThrowable instead of letting it propagate to the list.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class LargoListSelectionListener
	extends LargoListener
	implements ListSelectionListener
		{
		public void valueChanged (
			ListSelectionEvent event)
				{
				try
					{
					safeValueChanged (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}
			
		protected abstract void safeValueChanged (ListSelectionEvent event);
		}
