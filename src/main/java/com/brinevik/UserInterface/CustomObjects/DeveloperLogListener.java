package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Log.LogEvent;
import com.brinevik.Log.LogListener;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A Log Listener that redirects all log messages to the Developer Internal
 * Frame.
 */
class DeveloperLogListener implements LogListener
{
	private JTextArea text_area;
	
	/**
	 * Constructor.
	 * @param a_text_area A reference to the valid text area to which messages
	 * must be appended.
	 */
	public DeveloperLogListener ( JTextArea a_text_area )
	{
		text_area = a_text_area;
	}
	
	/**
	 * Append a message to the text area.
	 * @param le The event representing the message to add.
	 */
	public void logEventOccurred ( LogEvent le )
	{
		DeveloperLogTextAreaUpdater log_text_area_updater = new DeveloperLogTextAreaUpdater ( text_area );
		log_text_area_updater.setMessage ( le.getMessage() );
		SwingUtilities.invokeLater ( log_text_area_updater );
	}
}
