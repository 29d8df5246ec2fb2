/*
 * Adapts Swing action events so that any Throwable thrown by a subclass's safeActionPerformed is
 * caught and passed to the shared handleThrowable instead of escaping the listener.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class LargoActionListener
	extends LargoListener
	implements ActionListener
		{
        public final void actionPerformed (
			ActionEvent event)
				{
				try
					{
					safeActionPerformed (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}
		
		protected abstract void safeActionPerformed (ActionEvent event);
		}
