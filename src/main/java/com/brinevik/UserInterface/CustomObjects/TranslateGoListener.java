package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Threads.LargoWorker;
import com.brinevik.Threads.LargoWorkerAdapter;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.GenericObjects.LargoProgressIndicator;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Translate all the Mealmaster files in the Mealmaster directory.
 *
 **/
class TranslateGoListener extends LargoActionListener
{
    /**
     * The frame which listens to this actionlistener.
     **/
    private TranslateFrame translateFrame;

    /**
     * Represents the ResourceBundle of strings used within the GUI.
     */
    private LargoResourceBundle bundle;

    /**
     * Create a new TranslateGoListener with the given translateFrame.
     * @param frame -- The calling TranslateFrame which listens to this.
     **/
    public TranslateGoListener(TranslateFrame frame)
    {
        super();
        this.translateFrame = frame;
        // Uses TranslateFrame's bundle so the listener shares the frame's strings.
        bundle = new LargoResourceBundle(TranslateFrame.class);
    }

    /**
     * Translate the Mealmaster files in the selected items.
     **/
    protected void safeActionPerformed(ActionEvent e)
    {
        try
        {
            // Creates the relative "mealmaster" and "xml" directories if missing, one level only,
            // before the worker starts.
            initDirectories();
            LargoWorker worker =
               new TranslationWorker(translateFrame.getChosenItems(), bundle);

            Vector workerListeners = new Vector();
            final Vector errors = new Vector();

            workerListeners.add(new LargoWorkerAdapter()
                                {
                                    // Worker exceptions are collected here instead of being shown
                                    // from the worker, then rethrown below.
                                    public void handleException(Exception e)
                                    { errors.add(e); }
                                });

            LargoProgressIndicator progressIndicator;

            JLabel iconLabel = new JLabel(bundle.getString("Translating"));
            String shortDesc = bundle.getString("Starting");
            progressIndicator = new LargoProgressIndicator((JFrame) translateFrame.getTopLevelAncestor(), iconLabel, shortDesc);
            workerListeners.add(progressIndicator);

            // Start the worker.
            worker.addListeners(workerListeners);
            worker.start();
            // errors is read only after show() returns; an exception recorded after that point is
            // not reported here.
            progressIndicator.show();

            // Only the first collected exception is rethrown and shown; any others are dropped.
            if(0 < errors.size())
            { throw (Exception) errors.firstElement(); }
        }
        catch(Exception ue)
        { (new LargoErrorPane("Translation", ue)).show(); }
    }

    /**
     * Initialize the needed directories.
     **/
    private void initDirectories()
    {
        LargoFile directory = new LargoFile("mealmaster");
        if(false == directory.exists())
        {
            directory.mkdir();
        }

        directory = new LargoFile("xml");
        if(false == directory.exists())
        {
            directory.mkdir();
        }
    }
}
