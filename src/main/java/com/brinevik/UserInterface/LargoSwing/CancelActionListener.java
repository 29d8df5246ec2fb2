/*
 * Action that closes the internal frame it was given at construction, disposing it each time the
 * action fires.
 */
package com.brinevik.UserInterface.LargoSwing;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;

import javax.swing.JInternalFrame;

class CancelActionListener extends LargoActionListener
{
	// Member variables...
	JInternalFrame internalFrame;
	
/*
** CONSTRUCTOR -------------------------------------------------------------------------------
*/

	public CancelActionListener(JInternalFrame InternalFrame)
	{
		internalFrame = InternalFrame;
	}
	
	
/*
** OVERRIDE METHODS --------------------------------------------------------------------------
*/

	protected void safeActionPerformed(ActionEvent e)
	{
		// dispose hides and closes the internal frame, so the cancelled form goes away with no
		// further steps.
		internalFrame.dispose();
	}
}
