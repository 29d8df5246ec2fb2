package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Log.Log;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoInternalFrameAdapter;

import javax.swing.event.InternalFrameEvent;

/**
 * The listener to our Internal Frame.
 */
class DeveloperInternalFrameListener extends LargoInternalFrameAdapter
{
	private DeveloperLogListener developer_log_listener;
	
	/**
	 * Constructor.
	 * @param a_developer_log_listener Member developer_log_listener is set
	 * to this.
	 */
	public DeveloperInternalFrameListener 
		( DeveloperLogListener a_developer_log_listener )
	{
		developer_log_listener = a_developer_log_listener;
	}

	/**
	 * When this Internal Frame is closed, remove this Internal Frame's Log
	 * Listener.
	 */
	public void safeInternalFrameClosed ( InternalFrameEvent e )
	{
		Log.removeLogListener ( developer_log_listener );
	}
}
