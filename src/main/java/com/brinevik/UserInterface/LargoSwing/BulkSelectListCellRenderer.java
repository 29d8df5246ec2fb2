package com.brinevik.UserInterface.LargoSwing;

import java.awt.Component;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * One label is reused for every cell, so each call must reset the text, colours, font and enabled
 * state.
 */
class BulkSelectListCellRenderer extends JLabel implements ListCellRenderer
{

/*
** CONSTRUCTOR -------------------------------------------------------------------------------
*/

	// Need basically nothing
	public BulkSelectListCellRenderer()
	{}


/*
** INTERFACE METHODS -------------------------------------------------------------------------
*/

	public Component getListCellRendererComponent(JList list,
												Object value, // actual value from model
												int index, // cell index
												boolean isSelected, // selected?
												boolean cellHasFocus // got focus?
												)
	{
		// Set up the text for this item
		setText(adjustText(value.toString(), list.getFixedCellWidth()));

		// Set colours based on whether or not selected
		if (true == isSelected)
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}
		else
		{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		// No variation on the rest there...
		setEnabled(list.isEnabled());
		setFont(list.getFont());
		// A JLabel is transparent by default; without this the selection background would not
		// paint.
		setOpaque(true);

		return this;
	}


/*
** MANY-TO-ONE METHODS -----------------------------------------------------------------------
*/

	private static Pattern htmlPattern = Pattern.compile("^(<html>(<[^<]*>)*)([^<]*)((<[^<]*>)*</html>)");

	/**
	 * Shortens text until a JLabel of it is narrower than maxWidth, keeping any HTML wrapper
	 * intact. For example, "<html><b>Name</b></html>" splits into "<html><b>", "Name" and
	 * "</b></html>", and only "Name" is shortened.
	 */
	private String adjustText(String in, int maxWidth)
	{
		String out, workingText, startHtml, endHtml;

		// If there is html all over the shop, deal with it sensibly...
		Matcher tagsMatcher = htmlPattern.matcher(in);
		// Text not wrapped in html, or with a tag inside the text, is measured whole as plain
		// text.
		if (false == tagsMatcher.matches())
		{	// No tags at start and end
			startHtml = "";
			workingText = in;
			endHtml = "";
		}
		else
		{
			startHtml = tagsMatcher.group(1);
			workingText = tagsMatcher.group(3);
			endHtml = tagsMatcher.group(4);
		}

		// Iterate through and shorten with "..." until the length is OK.
		while (0 < workingText.length())
		{
			out = startHtml + workingText + endHtml; // put back the html, whatever out is now...
			JLabel label = new JLabel(out);
			if (maxWidth > label.getPreferredSize().width)
			{	// We are successfully below the max width; return out
				return out;
			}
			else
			{	//  Remove any "..." there might be
				// Any old "..." is removed first so ellipses do not pile up: "Abcdef" becomes
				// "Abcde...", then "Abcd...". A "..." in the item's own text is removed too.
				workingText = workingText.replaceAll("\\.\\.\\.", "");
				if (0 == workingText.length())
					break; // not even "..." fits
				// Now drop the last character, add "...", and go again
				workingText = workingText.substring(0, workingText.length() - 1) + "...";
			}
		}

		// Reached when the text is empty or nothing fits, leaving only "..." between the tags.
		return startHtml + "..." + endHtml; // put back the html, whatever out is now...
	}
}
