/*
 * Turns the five drop-target callbacks into final methods that each delegate to an overridable
 * safe method and send any Throwable to handleThrowable. The safe methods do nothing by default. A
 * subclass therefore overrides only the drop stages it cares about and still gets the error
 * handling for every stage.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

public class LargoDropTargetAdapter 
	extends LargoListener
	implements DropTargetListener
		{
        final public void dragEnter (DropTargetDragEvent event)
            {
			try
				{
				safeDragEnter (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
            }

		final public void dragOver (DropTargetDragEvent event)
			{
			try
				{
				safeDragOver (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
			}

		final public void dropActionChanged (DropTargetDragEvent event)
			{
			try
				{
				safeDropActionChanged (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
			}

		final public void dragExit (DropTargetEvent event)
			{
			try
				{
				safeDragExit (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
			}

		final public void drop (DropTargetDropEvent event)
			{
			try
				{
				safeDrop (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
			}
			
		/**
		 * Empty default, so a drag entering the target triggers no work unless a subclass
		 * overrides this.
		 */
		protected void safeDragEnter (DropTargetDragEvent event)
			{
			// NOP			
			}

		protected void safeDragOver (DropTargetDragEvent event)
			{
			// NOP
			}

		protected void safeDropActionChanged (DropTargetDragEvent event)
			{
			// NOP
			}

		protected void safeDragExit (DropTargetEvent event)
			{
			// NOP
			}

		protected void safeDrop (DropTargetDropEvent event)
			{
			// NOP
			}
		}
