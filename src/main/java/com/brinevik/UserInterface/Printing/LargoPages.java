package com.brinevik.UserInterface.Printing;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoExceptionMessage;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.util.Iterator;
import java.util.Vector;

/**
This class encapsulates the pages for the printer.
*/
class LargoPages
{
	private Vector pageVectors = new Vector();	// rows on the same page go in same vector
	private final double leftEdge;
	private final double topEdge;
	private final double width;
	private final double bottomEdge;

	public LargoPages(PageFormat iPageFormat)
	{
		pageVectors.add(new Vector());
		// 10 point margin around page
		leftEdge = iPageFormat.getImageableX() + 10;
		topEdge = iPageFormat.getImageableY() + 10;
		width = iPageFormat.getImageableWidth() - 10 * 2;
		bottomEdge = topEdge + iPageFormat.getImageableHeight() - 10 * 2;
	}

	public int size()
	{
		return pageVectors.size();
	}

	public void printPage(Graphics2D iGraphics2D, int iPageIndex) throws CodeException
	{
		if ((0 > iPageIndex) || (size() <= iPageIndex))
		{
			Object[] parms = { new Integer(iPageIndex), new Integer(size()) };

			LargoExceptionMessage message = new LargoExceptionMessage(
					"LargoPrintPageOutOfBounds", parms);
			throw new CodeException(message);
		}

		Vector vector = (Vector) pageVectors.elementAt(iPageIndex);
		Iterator rows = vector.iterator();
		while (true == rows.hasNext())
		{
			((LargoPages.LocatedPrintable) rows.next()).draw(iGraphics2D);
		}
	}

	/**
	Add the Printable to the Pages.  If iFirstRow is true, then the object is centered, otherwise it is
	left justified.  It goes on the last page if it fits there, otherwise on a new page.
	*/
	public void add(LargoPrintableObject iObject, boolean iFirstRow)
	{
		Vector vector = (Vector) pageVectors.elementAt(pageVectors.size() - 1);
		double left;
		double y;
		if (true == iFirstRow)
		{
			left = leftEdge + (width / 2.0) - (iObject.getWidth() / 2.0);
		}
		else
		{
			left = leftEdge;
		}
		if (true == vector.isEmpty())
		{
			y = topEdge;
		}	
		else
		{
			// there is already an item(s) on the page-see if we can add another on
			LocatedPrintable previousItem = (LocatedPrintable) vector.elementAt(vector.size() - 1);
			if (bottomEdge <= previousItem.getNextY() + iObject.getVerticalSpace())
			{
				// it doesn't fit on this page so go to the next page
				vector = new Vector();
				pageVectors.add(vector);
				y = topEdge;
			}
			else
			{
				// set the y to get on the same page as the previous item
				y = previousItem.getNextY();
			}
		}

		vector.add(new LocatedPrintable(iObject, left, y));
	}

	private class LocatedPrintable
	{
		private LargoPrintableObject printable;
		private double x;
		private double y;
		
		public LocatedPrintable(LargoPrintableObject iPrintable, double iX, double iY)
		{
			printable = iPrintable;
			x = iX;
			y = iY;
		}

		public void draw(Graphics2D iGraphics2D)
		{
			printable.draw(iGraphics2D, x, y);
		}

		public double getNextY()
		{
			return y + printable.getVerticalSpace();
		}
	}
}
