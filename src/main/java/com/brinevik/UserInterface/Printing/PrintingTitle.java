package com.brinevik.UserInterface.Printing;

import com.brinevik.UserInterface.Facades.Facade;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;

/**
This class encapsulates the facade name printed as the title of the page.
*/
class PrintingTitle implements LargoPrintableObject
{
	private TextLayout titleTextLayout;
	
	public PrintingTitle(Facade iFacade, FontRenderContext iFRC)
	{
		titleTextLayout = new TextLayout(iFacade.getName(), new Font("Helvetica", Font.BOLD, 24), iFRC);
	}

	/** Uses the upper left corner of the title string as reference point */
	public void draw(Graphics2D iGraphics2D, double iX, double iY)
	{
		titleTextLayout.draw(iGraphics2D, (float) iX, (float) (iY + titleTextLayout.getBounds().getHeight()));
	}

	public double getVerticalSpace()
	{
		return 2 * titleTextLayout.getBounds().getHeight();
	}

	public double getWidth()
	{
		return titleTextLayout.getBounds().getWidth();
	}
}
