/*
 * Breaks text into lines no wider than a given width and stacks them downward from a top-left
 * point. Newlines split the text first, then each piece is wrapped in one shared bold 14-point
 * font.
 */
package com.brinevik.UserInterface.Printing;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
This class encapsulates text that needs to be printed.
*/
public class PrintingText implements LargoPrintableObject 
{
	private static final Hashtable map = new Hashtable();
	private double width;
	private Vector lines;

	static
	{
		map.put(TextAttribute.FONT, new Font("Helvetica", Font.BOLD, 14));
	}

	public PrintingText(String iText, FontRenderContext iFRC, double iMaxWidth)
	{
		width = iMaxWidth;
		lines = new Vector();

		// first we need to split iText into lines
		StringTokenizer tokens = new StringTokenizer(iText, "\n");
		// Consecutive newlines yield no empty tokens, so blank lines are dropped; empty text
		// leaves no lines and a vertical space of zero.
		while (true == tokens.hasMoreTokens())
		{
			AttributedString line = new AttributedString(tokens.nextToken(), map);
			AttributedCharacterIterator it = line.getIterator();
			LineBreakMeasurer measurer = new LineBreakMeasurer(it, iFRC);
			while (measurer.getPosition() < it.getEndIndex()) 
			{
				TextLayout textLayout = measurer.nextLayout((float) iMaxWidth);
				if (null == textLayout) break;
				
				lines.add(textLayout); 
			};
		}
	}

	public void draw(Graphics2D iGraphics2D, double iX, double iY) 
	{
		float x = (float) iX;
		double y = iY;
		Iterator it = lines.iterator();
		while (it.hasNext()) 
		{
			TextLayout layout = (TextLayout) it.next();
			// iY is the block's top: add the ascent to reach the baseline, then descent and
			// leading for the next line's top, matching getVerticalSpace.
			y += layout.getAscent();
			layout.draw(iGraphics2D, x, (float) y);
			y += layout.getDescent() + layout.getLeading();
		};
	}

	public double getVerticalSpace() 
	{
		double space = 0;
		Iterator it = lines.iterator();
		while (it.hasNext()) 
		{
			TextLayout layout = (TextLayout) it.next();
			space += layout.getAscent() + layout.getDescent() + layout.getLeading();
		};
		return space;
	}

	/**
	 * Reports the wrap width, not the widest line.
	 */
	public double getWidth() 
	{
		return width;
	}
}
