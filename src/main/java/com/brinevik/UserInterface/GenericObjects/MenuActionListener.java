/*
 * Turns clicks on LargoMenu items into internal frames on the main window's desktop. The clicked
 * item's component name chooses the frame: facade names are checked first, then reference frame
 * names, then "Fetch". Any other name is ignored. The new frame is added to the desktop, selected,
 * and made no taller than the desktop.
 */
package com.brinevik.UserInterface.GenericObjects;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.CustomObjects.FetchFrame;
import com.brinevik.UserInterface.CustomObjects.ReferenceFrameGenerator;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

/**
 * Create actionListener for menus.
 */
class MenuActionListener extends LargoActionListener {


    // The menu being listened to
    private LargoMenu menu;

    /**
     * Constructor.
     * @param m		LargoMenu object
     */
    public MenuActionListener(LargoMenu m) {
        super();
        menu = m;
    }


    // Utilize the existing pattern to pop up the requested frame
    protected void safeActionPerformed(ActionEvent e) {

        // The event source must be a JMenuItem whose name is the untranslated key LargoMenu set.
        String choice = ((JMenuItem) e.getSource()).getName();

        JFrame mainFrame = (JFrame)menu.getTopLevelAncestor();
        // The main frame's content pane must be a JDesktopPane, or this cast throws.
        JDesktopPane desktop = (JDesktopPane) mainFrame.getContentPane();

        JInternalFrame frame = null;
        try {
            Vector facadeNames = Facade.getFacadeNames();
            // Popup frame with input fields used in creating new recipe directly
            if (true == facadeNames.contains(choice)) {
                frame = new LargoInternalFrame(choice);
            }
            // Popup saved reference frame
            else if (true == ReferenceFrameGenerator.getNames().
                    contains(choice)) {
                frame = ReferenceFrameGenerator.generate(choice, mainFrame);
            }
            // The only one left is the "Fetch"
            else if (true == choice.equalsIgnoreCase("Fetch"))
                frame = new FetchFrame();
            else
                return;

            // A null frame from the generator is turned into a CodeException, so it is not added
            // to the desktop.
            if (null == frame) {
                LargoExceptionMessage msg =
                        new LargoExceptionMessage("LargoMenuNullFrame");
                throw new CodeException(msg);
            }
        }
        catch (UnrecoverableException e1) {
            // On failure an error pane is shown and the method returns, so no frame is added.
            LargoErrorPane ep = new LargoErrorPane("OpeningFrame", e1);
            ep.show();
            return;
        }


        desktop.add(frame);
        try {
            // If selection is vetoed, the exception is only logged and the frame stays on the
            // desktop unselected.
            frame.setSelected(true);
        } catch (PropertyVetoException ev) {
            LargoException.logException(ev);
        }

        // Only the height is clipped and the width is left alone. For example, an 800-pixel-tall
        // frame on a 600-pixel desktop becomes 600 pixels tall.
        int screenHeight = desktop.getHeight();
        if (frame.getHeight() > screenHeight)
            frame.setSize(frame.getWidth(), screenHeight);

    }   // End safeActionPerformed

}
