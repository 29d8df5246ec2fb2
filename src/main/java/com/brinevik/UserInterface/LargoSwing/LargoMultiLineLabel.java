package com.brinevik.UserInterface.LargoSwing;

import javax.swing.JLabel;

public class LargoMultiLineLabel extends JLabel
{
	private static int lineLen = 80;

	// Splits the text into paragraphs at the first space from lineLen onwards
	public LargoMultiLineLabel(String longString)
	{
		String out = "<html>\n";
		
		while (0 < longString.length())
		{
			int spacePos = longString.indexOf(' ', lineLen);
			if (0 > spacePos)
				spacePos = longString.length();
			
			out += "<p>" + longString.substring(0, spacePos) + "</p>\n";
			longString = longString.substring(spacePos);
		}
		
		out += "</html>";
		setText(out);
	}
}
