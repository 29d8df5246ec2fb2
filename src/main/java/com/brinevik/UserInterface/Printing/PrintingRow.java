package com.brinevik.UserInterface.Printing;

import com.brinevik.UserInterface.Facades.Facade;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.Iterator;
import java.util.Vector;

/**
This class encapsulates a single row for the DataTable
*/
class PrintingRow implements LargoPrintableObject
{
	private static double[] maxWidths;	// make this static so all instances know
	private Vector cells = new Vector();

	public PrintingRow(Facade iFacade, int iRow, FontRenderContext iFRC)
	{
		for (int col = 0; col < iFacade.getColumnCount(); col++)
		{
			// get the data
			// TextLayout does not accept an empty string
			String cellString = (String) iFacade.getValueAt(iRow, col);
			if (0 == cellString.length())
			{
				cellString = " ";
			}
			TextLayout cell = new TextLayout(cellString, new Font("Helvetica", Font.BOLD, 14), iFRC);

			cells.add(cell);
			
			// check if longer than previous
			// add padding around the text
			double length = cell.getBounds().getWidth() + 10 * 2;
			if (length > maxWidths[col])
			{
				maxWidths[col] = length;
			}
		}
	}

	public void draw(Graphics2D iGraphics2D, double iX, double iY)
	{
		double x = iX;
		int column = 0;
		Iterator cellIt = cells.iterator();
		while (true == cellIt.hasNext())
		{
			TextLayout cell = (TextLayout) cellIt.next();
			cell.draw(iGraphics2D, (float) x, (float) (iY + cell.getAscent()));
			x += maxWidths[column];
			column++;
		}
	}

	public double getVerticalSpace()
	{
		TextLayout it = (TextLayout) cells.firstElement();
		return it.getAscent() + it.getDescent() + it.getLeading();
	}

	public double getWidth()
	{
		double width = 0;
		for (int i = 0; i < maxWidths.length; i++)
		{
			width += maxWidths[i];
		}
		return width;
	}

	// hardcoded to 2 columns
	public static void reset()
	{
		maxWidths = new double[2];
	}
}
