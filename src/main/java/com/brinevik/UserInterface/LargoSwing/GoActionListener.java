package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.EventListenerList;

class GoActionListener extends LargoActionListener
{
	// Member variables...
	EventListenerList listeners = new EventListenerList();
	
	
/*
** CONSTRUCTOR -------------------------------------------------------------------------------
*/

	// Does nothing...
	
	public GoActionListener()
	{
	}
	
	
/*
** METHODS -----------------------------------------------------------------------------------
*/

	public void addActionListener(ActionListener l)
	{
		listeners.add(ActionListener.class, l);
	}
	
	
	public void removeActionListener(ActionListener l)
	{
		listeners.remove(ActionListener.class, l);
	}
	
	
/*
** OVERRIDE METHODS --------------------------------------------------------------------------
*/

	protected void safeActionPerformed(ActionEvent e)
	{
		// Yes, the magic EventListenerList is just like a mysterious
		// untyped Object list
		Object[] stuff = listeners.getListenerList();
		// Now this has a funny format, a bit like this {...class, listener, class, listener ...},
		// so listeners correspond to odd indexed entries
		for (int index = stuff.length - 2; index >=0; index -= 2)
		{
			((ActionListener)stuff[index + 1]).actionPerformed(e);
		}
	}
}
