/*
 * Delegates focus-gained and focus-lost events to overridable safe methods that do nothing by
 * default, catching any Throwable from them and passing it to handleThrowable.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class LargoFocusAdapter
	extends LargoListener
	implements FocusListener
		{
        public final void focusGained (
			FocusEvent event)
				{
				try
					{
					safeFocusGained (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}

        public final void focusLost (
			FocusEvent event)
				{
				try
					{
					safeFocusLost (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}
			
		/**
		 * Either safe method can be overridden alone; the other keeps its empty default.
		 */
		protected void safeFocusGained (
			FocusEvent event)
				{
				// NOP
				}
		
		protected void safeFocusLost (
			FocusEvent event)
				{
				// NOP
				}
		}
