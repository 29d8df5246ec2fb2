package com.brinevik.UserInterface.Printing;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.Facades.Facade;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
This class is used by the front end for printing.  It creates a PrinterJob, handles layout and sends the job to the
printer.
*/

public class LargoPrint implements Printable
{
	private Facade facade;
	private LargoPages pages = null;

	private LargoPrint()
	{
		// this is not used
	}

	private LargoPrint(Facade iFacade)
	{
		facade = iFacade;
	}

	public static void printFacade(Facade iFacade) throws PrinterException
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(new LargoPrint(iFacade));
		if (true == job.printDialog())
		{
			job.print();
		}
	}

	public int print(Graphics iGC, PageFormat iPF, int iPageIndex)
	{
		try
		{
			Graphics2D g2 = (Graphics2D) iGC;
			g2.setColor(Color.black);
			
			if (null == pages)
			{
				// first time through-create the pages for the rest
				constructPages(iPF, g2.getFontRenderContext());
			}
			else if (iPageIndex >= pages.size())
			{
				return Printable.NO_SUCH_PAGE;
			}

			pages.printPage(g2, iPageIndex);
		}
		catch (UnrecoverableException e)
		{
			return Printable.NO_SUCH_PAGE;
		}

		return Printable.PAGE_EXISTS;
	}

	private void constructPages(PageFormat iPF, FontRenderContext iFRC)
	{
		pages = new LargoPages(iPF);

		// add the title
		PrintingTitle title = new PrintingTitle(facade, iFRC);
		pages.add(title, true);

		// add the row data
		PrintingRow.reset();	// reset column widths
		for (int row = 0; row < facade.getRowCount(); row++)
		{
			PrintingRow rowData = new PrintingRow(facade, row, iFRC);
			pages.add(rowData, false);
		}

		// add the custom print object
		LargoPrintableObject customPrint = facade.getCustomPrintObject(iFRC, iPF.getImageableWidth() - 10 * 2);
		if (null != customPrint)
		{
			pages.add(customPrint, false);
		}
	}
}
