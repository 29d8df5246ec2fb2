package com.brinevik.UserInterface.CustomObjects;

import javax.swing.JTextArea;

/**
 * A Runnable that takes a message and appends it to the text area.  This class
 * inelegantly exists as a means of safely updating a Swing component from an
 * arbitrary thread.
 */
class DeveloperLogTextAreaUpdater implements Runnable
{
	private String message;
	private JTextArea text_area;
	
	/**
	 * Constructor.
	 * @param a_text_area Member text_area is set to this value.
	 */
	public DeveloperLogTextAreaUpdater ( JTextArea a_text_area )
	{
		text_area = a_text_area;
	}
	
	/**
	 * Set the string that will be appended the next time run() executes.
	 * @param msg Member message is set to this value.
	 */
	public void setMessage ( String msg )
	{
		message = msg;
	}
	
	/**
	 * Append the message to the text area.
	 */
	public void run()
	{
		text_area.append ( message + "\n" );
	}
}
