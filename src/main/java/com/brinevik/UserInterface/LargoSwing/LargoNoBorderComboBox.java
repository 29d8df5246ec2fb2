package com.brinevik.UserInterface.LargoSwing;

import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class LargoNoBorderComboBox extends JComboBox
{

	public LargoNoBorderComboBox()
	{
		finishSetup();
	}
	
	
	public LargoNoBorderComboBox(Object[] items)
	{
		super(items);
		finishSetup();
	}

	
	// Sets a few basic display properties
	private void finishSetup()
	{
		setBorder(null);
		setOpaque(true);
		Font font = getFont();
		setFont(font.deriveFont(Font.PLAIN));
	}


/*****    OVERRIDDEN METHODS  *****/

	public void setUI(ComboBoxUI ui)
	{
		/*
		let's ignore the ui passed in and substitute our own if its metal.
		If other kind of l&f, just accept that, not much we can do about
		it.
		*/
		if (ui instanceof MetalComboBoxUI)
		{
			ui = new LargoMetalComboBoxUI();
		}
		super.setUI(ui);
	}
}
