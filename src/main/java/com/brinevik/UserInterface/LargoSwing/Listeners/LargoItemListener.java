/*
 * Catches any Throwable thrown by a subclass's safeItemStateChanged and reports it through
 * handleThrowable, so an item state change never lets an exception escape the listener.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public abstract class LargoItemListener
    extends LargoListener
    implements ItemListener
        {
        public final void itemStateChanged (
			ItemEvent event)
				{
				try
					{
					safeItemStateChanged (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}
	
		protected abstract void safeItemStateChanged (ItemEvent event);
		}
