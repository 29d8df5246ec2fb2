/*
 * Wraps drag-gesture recognition so that a subclass's safeDragGestureRecognized runs inside a
 * catch-all, with any Throwable handed to handleThrowable instead of leaving the listener.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

public abstract class LargoDragGestureListener
    extends LargoListener
    implements DragGestureListener
        {
		public final void dragGestureRecognized (
			DragGestureEvent event)
				{
				try
					{
					safeDragGestureRecognized (event);
					}
				catch (Throwable _t)
					{
					handleThrowable (_t);
					}
				}

        protected abstract void safeDragGestureRecognized (DragGestureEvent event);
        }
