/*
 * Guards all five mouse callbacks: each final method calls an overridable safe method and hands
 * any Throwable to handleThrowable. The safe methods are empty by default, so a subclass overrides
 * only the mouse events it handles.
 */
package com.brinevik.UserInterface.LargoSwing.Listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class LargoMouseAdapter
    extends LargoListener
    implements MouseListener
        {
    public final void mouseClicked (
		MouseEvent event)
            {
			try
				{
				safeMouseClicked (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
            }

    public final void mouseEntered (
		MouseEvent event)
            {
			try
				{
				safeMouseEntered (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
            }

    public final void mouseExited (
		MouseEvent event)
            {
			try
				{
				safeMouseExited (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
            }

    /**
     * Pressed, released and clicked are separate callbacks, so an error caught in one does not
     * stop the others from being delivered for the same click.
     */
    public final void mousePressed (
		MouseEvent event)
            {
			try
				{
				safeMousePressed (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
            }

    public final void mouseReleased (
		MouseEvent event)
            {
			try
				{
				safeMouseReleased (event);
				}
			catch (Throwable _t)
				{
				handleThrowable (_t);
				}
            }

	/**
	 * Empty default; override it to act on a completed click.
	 */
	protected void safeMouseClicked (
		MouseEvent event)
		{
		// NOP
		}
	
	protected void safeMouseEntered (
		MouseEvent event)
		{
		// NOP
		}

	protected void safeMouseExited (
		MouseEvent event)
		{
		// NOP
		}

	protected void safeMousePressed (
		MouseEvent event)
		{
		// NOP
		}

	protected void safeMouseReleased (
		MouseEvent event)
		{
		// NOP
		}
	}
