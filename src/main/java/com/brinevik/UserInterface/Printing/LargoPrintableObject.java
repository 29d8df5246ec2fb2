package com.brinevik.UserInterface.Printing;

import java.awt.Graphics2D;

/**
This interface is used to store objects to print in a LargoPages.  They will be written in order retrieved and all
data this object needs to write itself must be encapsulated within the object itself.
*/
public interface LargoPrintableObject
{
	public void draw(Graphics2D iGraphics2D, double iX, double iY);
	/** Returns the amount of vertical space this requires on the page */
	public double getVerticalSpace();
	/** Returns the amount of horizontal space this requires on the page */
	public double getWidth();
}
