/*
 * Shows an AWT window, opened by Init when loading Main fails with UnsupportedClassVersionError,
 * giving the running Java version and upgrade instructions. Both the OK button and the window's
 * close box dispose of the frame and exit with status 0.
 */
package com.brinevik.UserInterface.Main;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VersionErrorFrame extends Frame
{

	public VersionErrorFrame()
	{
		super("Java version error");
		
		this.addWindowListener
		(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					VersionErrorFrame.this.dispose();
					System.exit(0);
				}
			}
		);
		
		// Zero rows and one column stack every label and the button in a single column.
		this.setLayout(new GridLayout(0, 1));
		
		this.add(new Label("Your Java version is " + System.getProperty("java.version") + "."));
		this.add(new Label("LargoRecipes requires Java version 1.4 or later."));
		this.add(new Label("You can check your java version by typing:"));
		this.add(new Label("java -version"));
		this.add(new Label("at a command prompt."));
		this.add(new Label("Please upgrade Java to version 1.4 or later and restart LargoRecipes."));
		Button okButton = new Button("OK");
		this.add(okButton);
		
		okButton.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					VersionErrorFrame.this.dispose();
					System.exit(0);
				}
			}
		);
	
		this.pack();
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		int s_h = dim.height;
		int s_w = dim.width;
		int f_h = this.getHeight();
		int f_w = this.getWidth();
		// Centres the packed frame by halving the screen and frame sizes in integer arithmetic, as
		// Startup.center does.
		this.setLocation(s_w / 2 - f_w / 2, s_h / 2 - f_h / 2);
	}

}
