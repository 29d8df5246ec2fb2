/*
 * Moves a CardLayout container forward one card per button press while counting the current page
 * from 1. On the next-to-last card it relabels the button, and a press on the last card closes the
 * top-level frame and sets the "Show welcome" property to false.
 */
package com.brinevik.UserInterface.Main;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Properties.LargoProperty;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

class NextButtonListener extends LargoActionListener
{
	JComponent container;
	int page;
	LargoResourceBundle bundle;

	public NextButtonListener(JComponent container, LargoResourceBundle bundle)
	{
		this.container = container;
		this.bundle = bundle;
		page = 1;
	}

	protected void safeActionPerformed(ActionEvent e)
	{
		// With three cards: a press on page 1 shows card 2, on page 2 relabels the button and
		// shows card 3, and on page 3 closes the frame.
		if(container.getComponentCount() == page)
		{
			try
			{
				((JFrame)container.getTopLevelAncestor()).dispose();
				//pressing the last button is an implicit indication not to show the startup frame
				LargoProperty showStartFrame = LargoProperties.getSystemProperties().getProperty("Show welcome");
				// The frame is already disposed here, so a failure to update the property is
				// ignored.
				showStartFrame.setValue(new Boolean(false));
			}
			catch(UnrecoverableException ex)
			{
			}
		}
		else
		{
			//on the last page, change the button to start LargoRecipes
			if(container.getComponentCount() - 1 == page)
			{
				((JButton)e.getSource()).setText(bundle.getString("StartLargoRecipes"));
			}

			((CardLayout)container.getLayout()).next(container);
			// Must advance together with next() so the comparisons against the card count stay
			// correct.
			page++;
		}
	}
}
