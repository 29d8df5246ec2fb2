/*
 * Routes each of the three document callbacks to a matching abstract safe method and catches any
 * Throwable. The error goes to handleThrowable rather than propagating back into the code that
 * fired the document event.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class LargoDocumentListener
	extends LargoListener
	implements DocumentListener
		{
		public final void changedUpdate (
			DocumentEvent event)
				{
				try
					{
					safeChangedUpdate (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}
		
		public final void insertUpdate (
			DocumentEvent event)
				{
				try
					{
					safeInsertUpdate (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}
		
		public final void removeUpdate (
			DocumentEvent event)
				{
				try
					{
					safeRemoveUpdate (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}
		
		/**
		 * Subclasses must implement all three safe methods, even when only one kind of edit
		 * matters to them.
		 */
		protected abstract void safeChangedUpdate (DocumentEvent event);
		protected abstract void safeInsertUpdate (DocumentEvent event);
		protected abstract void safeRemoveUpdate (DocumentEvent event);
		}
