package com.brinevik.UserInterface.LargoSwing;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

/***************************************************************************************
 * Metal look and feel for combo boxes, giving the arrow button an empty border.
 *
 ***************************************************************************************/

class LargoMetalComboBoxUI extends MetalComboBoxUI
{

	// Does nothing
	public LargoMetalComboBoxUI()
	{}


	// Creates the arrow button - this one uses an empty border, 1 pixel width
	protected JButton createArrowButton()
	{
		JButton b = super.createArrowButton();
		b.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		return b;
	}
}
