/*
 * Opens a new database view window each time the action fires, adding it to the desktop pane that
 * hosts the internal frame given at construction.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

class ViewDatabaseActionListener
extends LargoActionListener
{
    //****################    Class Instance Fields    ################****\\
    JInternalFrame parentFrame;


    //****################     Class Constructors      ################****\\
    public ViewDatabaseActionListener(JInternalFrame parentFrame)
    {
        super();
        this.parentFrame = parentFrame;
    }


    //****################      Class Methods          ################****\\
    protected void safeActionPerformed(ActionEvent event)
    {
        // Assumes parentFrame sits in a JFrame whose content pane is a JDesktopPane, or these
        // casts throw.
        JFrame frame = (JFrame) this.parentFrame.getTopLevelAncestor();
        JDesktopPane desktopPane = (JDesktopPane) frame.getContentPane();

        // A fresh frame is built on every action, so repeated clicks open separate windows.
        ViewDatabaseInternalFrame viewDatabaseInternalFrame =
                                        new ViewDatabaseInternalFrame();
        desktopPane.add(viewDatabaseInternalFrame);
        try
        {
            viewDatabaseInternalFrame.setSelected(true);
        }
        catch (PropertyVetoException exception)
        {
            // A vetoed selection is only logged, and the new frame stays on the desktop without
            // being selected.
            LargoException.logException(exception);
        }
    }
}
