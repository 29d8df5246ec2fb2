/*
 * Unpacks the demo in a background worker and then opens it in a browser, or explains why it could
 * not. startDemo attaches two listeners to an UnpackDemoWorker: a progress indicator shown to the
 * user, and an adapter that stores any exception the worker reports. Once the indicator's show
 * call returns, the stored exceptions decide the path. A missing resource brings up a dialog that
 * offers a web page instead, and any other exception is shown in an error pane. With no exception,
 * the background image is changed and the unpacked Demonstration.html is opened.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Threads.LargoWorker;
import com.brinevik.Threads.LargoWorkerAdapter;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.GenericObjects.LargoProgressIndicator;
import com.brinevik.UserInterface.LargoSwing.LargoMultiLineLabel;
import com.brinevik.UserInterface.NonPortable.LargoNonPortable;
import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.Jar.NoSuchResourceException;
import com.brinevik.Utilities.LargoResourceBundle;

import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Unpacks and starts the demonstration.
 */
public class DemoManager 
{
   /**
    * Name of the demo data directory.
    */
   final private static String demoDirectory = "demodata";

   /**
    * Do not construct a demo manager
    */
   private DemoManager()
   {
   }
   
   /**
    * Unpack the demo and open the Demonstration HTML file
    */
   public static void startDemo(JFrame jFrame)
   {
      // This bundle, keyed on this class, supplies every user-visible string in the method.
      LargoResourceBundle demoBundle = new LargoResourceBundle(DemoManager.
         class);
      try
      {
         LargoWorker unpackDemo = new UnpackDemoWorker(demoBundle);
         Vector listeners = new Vector();
         // This is final so the anonymous adapter can append to it; it is read only after the
         // progress indicator's show call returns.
         final Vector E = new Vector();
         listeners.add(new LargoWorkerAdapter()
         {
            public void handleException(Exception e)
            {
               E.add(e);
            }
         });
         LargoProgressIndicator progressIndicator = new 
            LargoProgressIndicator(jFrame, new JLabel(demoBundle.getString(
            "AnimationStatic")), demoBundle.getString("AnimationIntro"));
         listeners.add(progressIndicator);
         // Both listeners are attached before start, so neither misses the worker's events.
         unpackDemo.addListeners(listeners);
         unpackDemo.start();
         progressIndicator.show();
         if (0 < E.size())
         {
            // Only the first reported exception is examined.
            Exception e = (Exception) E.firstElement();
            if (!(e instanceof NoSuchResourceException))
            {
               // A rethrown exception lands in the catch below and goes to the generic error pane.
               throw e;
            }
            NoSuchResourceException notFound = (NoSuchResourceException) e;
            Object options[] = {demoBundle.getString("GoToWebSite"), 
               demoBundle.getString("FixItMyself")};
            LargoFile targetDirectory = new LargoFile("demo");
            // Fills the ResourceMissing message with the missing resource's name and the absolute
            // path of the relative "demo" directory.
            Object params[] = 
            {notFound.getResource(), targetDirectory.getAbsolutePath()};
            LargoMultiLineLabel message = new LargoMultiLineLabel(
               demoBundle.getString("ResourceMissing", params));
            JOptionPane pane = new JOptionPane(message, 
               JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, 
               null, options, options[0]);
            JDialog dialog = pane.createDialog(null, demoBundle.getString(
               "ResourceMissingTitle"));
            dialog.show();
            // Only the first option leads on to the web page; choosing the second option or
            // closing the dialog ends the method.
            String result = (String) pane.getValue();
            if (result != null && result.equals(options[0]))
            {
            // Go to web site
               String URL = "http://demo-site.example/demo" +
                  "/Demonstration.html";
               LargoNonPortable.openURL(URL);
            }
         }
         else
         {
            BackgroundInternalFrame backgroundFrame = 
               BackgroundInternalFrame.getBackgroundInternalFrame();
            // When no background frame is available, the image update is skipped and the browser
            // still starts.
            if (null != backgroundFrame)
            {
               backgroundFrame.updateImage("images/warningbackground.jpg");
            }
            // Opens the unpacked file from the same "demo" directory that the missing-resource
            // message names.
            LargoNonPortable.startBrowser("demo", 
               "Demonstration.html");
         }
      }
      catch (Exception e)
      {
         new LargoErrorPane(e).show();
      }
   }

}
