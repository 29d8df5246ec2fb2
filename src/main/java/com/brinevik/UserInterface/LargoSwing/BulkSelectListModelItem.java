/*
 * List entry that holds display text and a hex colour string. Sorting and equality ignore case and
 * compare against the other object's toString, so an item can be matched with a plain String as
 * well as with another item.
 */
package com.brinevik.UserInterface.LargoSwing;

class BulkSelectListModelItem implements Comparable
{
	private String text;
	private String colour;


/*
** CONSTRUCTORS ------------------------------------------------------------------------------
*/

	public BulkSelectListModelItem(String Text, String HexColour)
	{
		text = Text;
		colour = HexColour;
	}


	public BulkSelectListModelItem(String Text)
	{
		this(Text, "000000");
	}


/*
** PUBLIC METHODS ----------------------------------------------------------------------------
*/

	public String getString()
	{
		return text;
	}


	public String toString()
	{
		return text;
	}


	public String toHTMLString()
	{
		// Wraps the text in an HTML font tag so a Swing renderer draws it in the stored colour;
		// the colour goes in unquoted, e.g. colour ff0000 and text Fish give <html><font
		// color=ff0000>Fish</font></html>.
		return
			"<html><font color=" + colour + ">" +
			text + "</font></html>";
	}


	public String getColour()
	{
		return colour;
	}



/*
** MANY-TO-ONE METHODS ------------------------------------------------------------------------
*/

	public void setString(String Text)
	{
		text = Text;
	}


	public void setColour(String HexColour)
	{
		colour = HexColour;
	}


/*
** INTERFACE METHODS -------------------------------------------------------------------------
*/

	public int compareTo(Object o)
	{
		// Both sides are upper-cased and colour plays no part, so "apple" against "APPLE" returns
		// 0.
		return text.toUpperCase().compareTo(o.toString().toUpperCase());
	}


	public boolean equals(Object o)
	{
		// Matches any object whose toString has the same text ignoring case, including a plain
		// String.
		return text.toUpperCase().equals(o.toString().toUpperCase());
	}
}
