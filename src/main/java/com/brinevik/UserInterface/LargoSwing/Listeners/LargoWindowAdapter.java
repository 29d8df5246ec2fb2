/*
 * Guards ten window callbacks: each final method calls the overridable safe method of the same
 * event and passes any Throwable to handleThrowable. The safe methods are empty, so a subclass
 * overrides only the window events it needs and still gets logging and the error pane for every
 * one. Because the public callbacks are final, subclasses cannot skip that handling.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class LargoWindowAdapter
    extends LargoListener
    implements WindowListener
        {
        public final void windowActivated (
			WindowEvent event)
                {
				try
					{
					safeWindowActivated (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void windowClosed (
			WindowEvent event)
                {
				try
					{
					safeWindowClosed (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        /**
         * An error in closing code is caught here, so the event dispatch gets a normal return and
         * goes on with whatever close behaviour the window is configured for.
         */
        public final void windowClosing (
			WindowEvent event)
                {
				try
					{
					safeWindowClosing (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void windowDeactivated (
			WindowEvent event)
                {
				try
					{
					safeWindowDeactivated (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void windowDeiconified (
			WindowEvent event)
                {
				try
					{
					safeWindowDeiconified (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void windowGainedFocus (
			WindowEvent event)
                {
				try
					{
					safeWindowGainedFocus (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        /**
         * Iconify and deiconify are separate callbacks; overriding one safe method leaves the
         * other a no-op.
         */
        public final void windowIconified (
			WindowEvent event)
                {
				try
					{
					safeWindowIconified (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void windowLostFocus (
			WindowEvent event)
                {
				try
					{
					safeWindowLostFocus (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void windowOpened (
			WindowEvent event)
                {
				try
					{
					safeWindowOpened (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void windowStateChanged (
			WindowEvent event)
                {
				try
					{
					safeWindowStateChanged (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

	/**
	 * Empty default; override it to respond when the window becomes the active window.
	 */
	protected void safeWindowActivated (
		WindowEvent event)
		{
		// NOP
		}

	protected void safeWindowClosed (
		WindowEvent event)
		{
		// NOP
		}

	/**
	 * Empty default, so closing proceeds with no extra work unless a subclass overrides this, for
	 * example to confirm or save before the window goes away.
	 */
	protected void safeWindowClosing (
		WindowEvent event)
		{
		// NOP
		}

	protected void safeWindowDeactivated (
		WindowEvent event)
		{
		// NOP
		}

	protected void safeWindowDeiconified (
		WindowEvent event)
		{
		// NOP
		}

	protected void safeWindowGainedFocus (
		WindowEvent event)
		{
		// NOP
		}

	protected void safeWindowIconified (
		WindowEvent event)
		{
		// NOP
		}

	protected void safeWindowLostFocus (
		WindowEvent event)
		{
		// NOP
		}

	protected void safeWindowOpened (
		WindowEvent event)
		{
		// NOP
		}

	/**
	 * Empty default; a subclass that overrides it receives the event only when windowStateChanged
	 * is invoked.
	 */
	protected void safeWindowStateChanged (
		WindowEvent event)
		{
		// NOP
		}
	}
