/*
 * Builds the main window as a desktop pane that holds the background internal frame, with the
 * application menu bar, and registers it with LargoErrorPane. A window close is routed to dispose,
 * which exits the program only after all internal frames have closed, saving the class index
 * first.
 */
package com.brinevik.UserInterface.Main;

import com.brinevik.ClassStorageEngine.ClassIndexer;
import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.UserInterface.CustomObjects.BackgroundInternalFrame;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.GenericObjects.LargoMenu;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoWindowAdapter;
import com.brinevik.Utilities.LargoUIUtilities;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

class MainFrame extends JFrame
{

	public MainFrame()
	{
		super("LargoRecipes");
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Leaves a margin around the window; on a 1920x1080 screen it is 1720x900 at (100,100).
		this.setBounds(100, 100, screenSize.width - 200, screenSize.height - 180);
		// The window listener handles closing, so that every close goes through dispose.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		this.addWindowListener
		(
			new LargoWindowAdapter()
			{
				protected void safeWindowClosing(WindowEvent e)
				{
					MainFrame.this.dispose();
				}
			}
		);
		
		JDesktopPane desktopPane = new JDesktopPane();
		this.setContentPane(desktopPane);
		desktopPane.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
		
		this.setJMenuBar(new LargoMenu());
		
		desktopPane.add(BackgroundInternalFrame.getBackgroundInternalFrame());
		
		this.setVisible(false);
		LargoErrorPane.registerFrame(this);
	}

	public void dispose()
	{
		// When closeInternalFrames returns false, nothing is disposed and the window stays open.
		if(true == LargoUIUtilities.closeInternalFrames(this))
		{
			super.dispose();
			try
			{
				ClassIndexer.save();
			}
			catch(IOException e)
			{
				LargoException.logException(e);
			}
			catch(CodeException e)
			{
				LargoException.logException(e);
			}
			System.exit(0);
		}
	}
}
