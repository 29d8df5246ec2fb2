/*
 * Builds the welcome window from locale-matched HTML pages startup/startup1.html, startup2.html
 * and so on, one card each, with a Next button whose NextButtonListener gets the card panel and
 * bundle. Loading stops at the first missing number, so with pages 1, 2 and 4 only 1 and 2 are
 * shown. valid turns true only once the whole frame is built, and Startup reads it through isBuilt
 * to decide whether to show the window.
 */
package com.brinevik.UserInterface.Main;

import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.Jar.NoSuchResourceException;
import com.brinevik.Utilities.LargoResourceBundle;
import com.brinevik.Utilities.LargoUIUtilities;
import com.brinevik.Utilities.Locale.LocaleManager;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class StartupFrame extends JFrame
{
	private static final String startupFilePrefix = "startup/startup";
	private boolean valid = false;

	public StartupFrame(LargoResourceBundle bundle)
	{
		//we don't want to hard code the title
		super(bundle.getString("WelcomeTitle"));
		valid = false;
		try
		{
			setUndecorated(true);
			// With no title bar and close requests ignored, the window must be closed by code;
			// Startup waits for that close before showing the main frame.
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			//fails early if there is no first page
			LocaleManager.findFileMatch("startup/startup1", ".html");
			//we have to end when we can't find one
			int page = 1;
			Vector pages = new Vector();
			boolean noMorePages = false;
			while (false == noMorePages)
			{
				try
				{
					pages.add(LargoJarFile.getURL(LocaleManager.findFileMatch(StartupFrame.startupFilePrefix + page, ".html")));
					page++;
				}
				catch (NoSuchResourceException e)
				{
					noMorePages = true;
				}
			}
			JPanel startupPanel = new JPanel();
			CardLayout cardLayout = new CardLayout();
			startupPanel.setLayout(cardLayout);
			page = 1;
			JScrollPane scrollPane = null;
			for(Iterator it = pages.iterator(); true == it.hasNext(); page++)
			{
				URL url = (URL)it.next();
				JEditorPane editorPane = new JEditorPane();
				editorPane.setEditable(false);
				editorPane.setPage(url);
				scrollPane = new JScrollPane(editorPane);
				Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
				// Each page is sized from the screen, giving 1030 by 824 on a 1280 by 1024 screen.
				scrollPane.setPreferredSize(new Dimension(dim.width - 250, dim.height - 200));
				startupPanel.add(scrollPane, "page" + page);
			}
			//reset back to the first card
			cardLayout.first(startupPanel);
			JButton nextButton = new JButton(bundle.getString("Next"));
			nextButton.addActionListener(new NextButtonListener(startupPanel, bundle));
			nextButton.setAlignmentX(StartupFrame.CENTER_ALIGNMENT);
			JPanel allPanels = new JPanel(); 
			allPanels.setLayout(new BoxLayout(allPanels, BoxLayout.Y_AXIS));
			allPanels.add(startupPanel);
			allPanels.add(Box.createRigidArea(new Dimension(0, 5)));
			allPanels.add(nextButton);
			LargoUIUtilities.setBevelBorder(allPanels, true);
			this.getContentPane().add(allPanels);
			pack();
			Startup.center(this);
			valid = true;
		}
		catch(Exception e)
		{
			// Any failure, such as a page that will not load, leaves valid false.
			valid = false;
		}
	}
	
	//whether the pages were built; not isValid(), which Container.validate() reads as "laid out"
	public boolean isBuilt()
	{
		return valid;
	}
}
