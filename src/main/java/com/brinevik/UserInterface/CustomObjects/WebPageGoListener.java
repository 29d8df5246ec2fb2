package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.CodeException;
import com.brinevik.Exceptions.LargoExceptionMessage;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Threads.LargoWorker;
import com.brinevik.Threads.LargoWorkerAdapter;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.GenericObjects.LargoProgressIndicator;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.NonPortable.LargoNonPortable;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Handles the "go" action. It resolves clashes with existing output files, runs PageMakerWorker
 * behind a progress indicator, and opens html/index.html in a browser if the worker reported no
 * exception.
 */
class WebPageGoListener
extends LargoActionListener
{
    //****################    Class Instance Fields    ################****\\
    private LargoResourceBundle bundle;
    private WebPageFrame        webPageFrame;
    private JFrame frame;

    //****################     Class Constructors      ################****\\
    public WebPageGoListener(WebPageFrame webPageFrame)
    {
        super();
        this.webPageFrame = webPageFrame;
        // Parent window for the file-exists dialogs.
        this.frame = (JFrame) this.webPageFrame.getTopLevelAncestor();
        this.bundle = new LargoResourceBundle(WebPageFrame.class);
    }


    //****################      Class Methods          ################****\\
    protected void safeActionPerformed(ActionEvent ae)
    {
        try
        {
            /*
             * Make sure directories needed to store transient files exist.
             *
             */
            this.initDirectories();

            /*
             * Get a Vector of items to process that have passed duplicate
             * name checking.
             *
             */
            Collection chosenItems = this.webPageFrame.getChosenItems();
            Vector itemsToProcess = this.prepareFileVector(chosenItems);

            /*
             * If user decided to cancel, leave without doing anything.
             *
             */
            if (null == itemsToProcess)
            {
                return;
            }

            WebPageTitlePane webPageTitlePane = (WebPageTitlePane)
                                                     this.webPageFrame.
                                                     getOptionalComponent();
            //create the thread
            LargoWorker thread =
            new PageMakerWorker(itemsToProcess, webPageTitlePane.getText(),
                                this.bundle);

            //create listeners
            Vector listeners = new Vector();

            // Final so the anonymous adapter can collect exceptions the worker reports.
            final Vector exceptions = new Vector();
            LargoWorkerAdapter adapter =
            new LargoWorkerAdapter() {
                public void handleException(Exception e)
                {
                    exceptions.add(e);
                }
            };

            listeners.add(adapter);

            JFrame frame = (JFrame) this.webPageFrame.getTopLevelAncestor();
            LargoProgressIndicator progress = new LargoProgressIndicator(
                   frame, new JLabel(this.bundle.getString("WebPageStartMessage")),
                   this.bundle.getString("Starting"));
            listeners.add(progress);

            //run the thread
            thread.addListeners(listeners);
            // The exception check below only sees what the worker reported before show() returns.
            thread.start();

            // show progress indicator
            progress.show();

            //rethrow the first exception reported by the thread
            if (0 < exceptions.size())
            {
                // Only the first reported exception is raised. Any others are dropped.
                Exception e = (Exception) exceptions.firstElement();
                throw e;
            }

            //no exception was thrown, so start a web browser
            String filename = "index.html";
            // Relative to the "html" directory that initDirectories ensures.
            final String startPath = "html";

            //open the index file in the browser
            LargoNonPortable.startBrowser(startPath, filename);
        }
        catch (Exception exception)
        {
            // Every failure ends here, including a wrong element type in the chosen items and a
            // bad dialog answer.
            LargoErrorPane errorPane = new LargoErrorPane("WebPageCreation",
                    exception);
            errorPane.show();
        }
    }

    /**
     * Creates "xml" and "html" only when they are absent. Existing contents are left as they are.
     */
    private void initDirectories()
    {
        LargoFile xmlDirectory = new LargoFile("xml");
        if (false == xmlDirectory.exists())
        {
            xmlDirectory.mkdir();
        }

        LargoFile htmlDirectory = new LargoFile("html");
        if (false == htmlDirectory.exists())
        {
            htmlDirectory.mkdir();
        }
    }

    /**
     * Returns the names to generate, or null if the user cancels. A name maps to a file by
     * replacing spaces with '_', so "Apple Pie" becomes html/Apple_Pie.html and xml/Apple_Pie.xml.
     * The HTML answer alone decides whether a name is included. The XML answer only decides
     * whether that file is deleted.
     */
    private Vector prepareFileVector(Collection chosenItems)
    throws UnrecoverableException
    {
        Vector itemsToCreate = new Vector();

        Iterator iterator = chosenItems.iterator();
        while(true == iterator.hasNext())
        {
            // Chosen items must be Strings, otherwise the cast throws.
            String name = (String) iterator.next();
            String htmlFilename = name.replace(' ', '_') + ".html";
            LargoFile htmlFile = new LargoFile("html", htmlFilename);

            if (true == htmlFile.exists())
            {
                FileExistsDialog dialog = new FileExistsDialog(htmlFile, this.bundle);
                int answer = dialog.show(this.frame);

                switch(answer)
                {
                    case FileExistsDialog.OVERWRITE: //delete the existing file
                        htmlFile.delete();
                        itemsToCreate.add(name);
                        break;

                    case FileExistsDialog.SKIP: //keep the existing file
                        // Moves on to the next name, so the XML file for a skipped name is never
                        // asked about.
                        continue;

                    case FileExistsDialog.CANCEL: //cancel
                        // Cancelling does not restore files already deleted for earlier names.
                        return null;

                    default:
                        LargoExceptionMessage exceptionMessage = new LargoExceptionMessage(
                                                                    "WebPageFrameIllegalReturn");
                        throw new CodeException(exceptionMessage);
                } //end switch
            } //end if
            else //file does not exist yet, so add it to the list
            {
                itemsToCreate.add(name);
            }

            /*
             * Now do the corollary for the XML file -- Maybe we are just one
             * step further along in the process, so there is an XML file but
             * no HTML file.
             *
             */
            String xmlFilename = name.replace(' ', '_') + ".xml";
            LargoFile xmlFile = new LargoFile("xml", xmlFilename);

            if (true == xmlFile.exists())
            {
                FileExistsDialog dialog = new FileExistsDialog(xmlFile, this.bundle);
                int answer = dialog.show(this.frame);

                switch(answer)
                {
                    case FileExistsDialog.OVERWRITE: //delete the existing file
                        xmlFile.delete();
                        // The name's inclusion was already decided by the HTML check above.
                        continue;

                    case FileExistsDialog.SKIP: //keep the existing file
                        continue;

                    case FileExistsDialog.CANCEL: //cancel
                        return null;

                    default:
                        LargoExceptionMessage exceptionMessage = new LargoExceptionMessage(
                                                                    "WebPageFrameIllegalReturn");
                        throw new CodeException(exceptionMessage);
                } //end switch
            } //end if the given xml file exists
        }

        return itemsToCreate;
    }
}
