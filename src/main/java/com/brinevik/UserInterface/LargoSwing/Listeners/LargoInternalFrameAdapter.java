/*
 * Gives internal frames the same guarded dispatch as the other adapters here: each of the seven
 * InternalFrameListener callbacks is final, calls the matching safe method, and hands any
 * Throwable to handleThrowable. The safe methods are empty, so a subclass overrides only the frame
 * events it needs. Because the public callbacks are final, a subclass cannot bypass the catch-all
 * by overriding them directly.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class LargoInternalFrameAdapter
    extends LargoListener
    implements InternalFrameListener
        {
        public final void internalFrameActivated (
			InternalFrameEvent event)
                {
				try
					{
					safeInternalFrameActivated (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        /**
         * Closed and closing are separate callbacks, so an error in one is reported through its
         * own call to handleThrowable and does not suppress the other.
         */
        public final void internalFrameClosed (
			InternalFrameEvent event)
                {
				try
					{
					safeInternalFrameClosed (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        /**
         * A Throwable thrown during closing is caught here, so the code firing the event continues
         * as if the listener had returned normally.
         */
        public final void internalFrameClosing (
			InternalFrameEvent event)
                {
				try
					{
					safeInternalFrameClosing (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void internalFrameOpened (
			InternalFrameEvent event)
                {
				try
					{
					safeInternalFrameOpened (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void internalFrameDeactivated (
			InternalFrameEvent event)
                {
				try
					{
					safeInternalFrameDeactivated (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void internalFrameDeiconified (
			InternalFrameEvent event)
                {
				try
					{
					safeInternalFrameDeiconified (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

        public final void internalFrameIconified (
			InternalFrameEvent event)
                {
				try
					{
					safeInternalFrameIconified (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
                }

		/**
		 * Empty default; override it to react when the frame becomes active.
		 */
		protected void safeInternalFrameActivated (
			InternalFrameEvent event)
			{
			// NOP
			}

		protected void safeInternalFrameClosed (
			InternalFrameEvent event)
			{
			// NOP
			}

		protected void safeInternalFrameClosing (
			InternalFrameEvent event)
			{
			// NOP
			}

		protected void safeInternalFrameDeactivated (
			InternalFrameEvent event)
			{
			// NOP
			}

		protected void safeInternalFrameDeiconified (
			InternalFrameEvent event)
			{
			// NOP
			}

		protected void safeInternalFrameIconified (
			InternalFrameEvent event)
			{
			// NOP
			}

		protected void safeInternalFrameOpened (
			InternalFrameEvent event)
			{
			// NOP
			}
		}
