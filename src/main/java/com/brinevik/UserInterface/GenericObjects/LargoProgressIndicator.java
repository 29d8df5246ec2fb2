package com.brinevik.UserInterface.GenericObjects;

import com.brinevik.Threads.LargoWorkerListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.Utilities.Jar.LargoJarFile;
import com.brinevik.Utilities.LargoUIUtilities;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Create a progress indicator window
 */
public class LargoProgressIndicator extends JDialog implements
        LargoWorkerListener {


    // The prefix, suffix, and delay for loading the animated icons
    private static final String imageFilePrefix = "images/WaitImage";
    private static final String imageFileSuffix = ".gif";
    private static final int delay = 100;

    // The background color
    private static final Color bgColor = new Color(174, 177, 238);

    // The label displayed with the progress indicator
    private JLabel updateLabel = new JLabel();

    // The card layout
    private CardLayout cardLayout = new CardLayout();

    // The panel displaying the animated icons
    private JPanel picturePane = new JPanel();

    // Flag for whether the work is done
    boolean done = false;

    // The Java timer used to change the animated icon on the appropriate schedule
    Timer timer = new Timer(delay, new Animator());



    /**
     * Simple constructor for the progress indicator.
     * @param parent     The frame, if available, that is the parent of this
     *                   component.
     * @param mainPart   The primary part of this component.
     */
    public LargoProgressIndicator(Frame parent, JComponent mainPart) {
        this(parent, mainPart, null);
    }


    /**
     * Simple constructor for the progress indicator.
     * @param parent     The frame, if available, that is the parent of this
     *                   component.
     * @param mainPart   The primary part of this component.
     * @param labelText  The text that will label this component.
     */
    public LargoProgressIndicator(Frame parent, JComponent mainPart, String labelText) {
        super(parent, "LargoRecipes working...", true);
        finishConstruction(mainPart, labelText);
        LargoUIUtilities.center(parent, this);
    }


    // Finish setting up this window
    private void finishConstruction(JComponent mainPart, String labelText) {
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setUndecorated(true);

        // Get default content pane
        Container pane = getContentPane();

        // Panel sits inside default content pane
        JPanel contentPane = new JPanel();
        contentPane.setBackground(bgColor);
        pane.add(contentPane);
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        // Border
        LargoUIUtilities.setBevelBorder(contentPane, true);
        // Set up the label
        if (null != labelText)
            updateLabel.setText(labelText);

        // Build the picture pane
        buildPicturePane();


        mainPart.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        updateLabel.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        picturePane.setAlignmentX(JComponent.CENTER_ALIGNMENT);

        mainPart.setBackground(bgColor);
        updateLabel.setBackground(bgColor);

        contentPane.add(mainPart);
        contentPane.add(Box.createRigidArea(new Dimension(0, 5)));
        contentPane.add(updateLabel);
        contentPane.add(Box.createRigidArea(new Dimension(0, 5)));
        contentPane.add(picturePane);

        pack();
    }


    /**
     * Simple constructor for the progress indicator.
     * @param mainPart   The primary part of this component.
     */
    public LargoProgressIndicator(JComponent mainPart) {
        this(mainPart, null);
    }

    /**
     * Simple constructor for the progress indicator.
     * @param mainPart   The primary part of this component.
     * @param labelText  The text that will label this component.
     */
    public LargoProgressIndicator(JComponent mainPart, String labelText) {
        this.setTitle("LargoRecipes working...");
        finishConstruction(mainPart, labelText);
        // Center the dialog on the screen
        // When using this form of location, we have to do it
        // after the pack instead of the usual before show.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int screenHeight = screenSize.height;
        int screenWidth  = screenSize.width;
        int dialogHeight = this.getHeight();
        int dialogWidth  = this.getWidth();
        this.setLocation((screenWidth/2) - (dialogWidth/2),
                (screenHeight/2) - (dialogHeight/2));
    }


    /**
     * Build the card layout that has the pictures.
     */
    private void buildPicturePane() {

        picturePane.setLayout(cardLayout);
        picturePane.setBackground(bgColor);

        boolean gotThemAll = false;
        int index = 1;

        while (false == gotThemAll) {

            // Construct picture location string with current index
            String picLocation = imageFilePrefix + String.valueOf(index) +
                    imageFileSuffix;

            // If the image name for this index is not in the JAR, we have
            // gotten them all
            if (false == LargoJarFile.exists(picLocation)) {
                gotThemAll = true;
            }
            else {
                JPanel card = new JPanel();
                card.setBackground(bgColor);
                ImageIcon icon = LargoJarFile.getImageIcon(picLocation);
                icon.setDescription("Animated running dog");
                card.add(new JLabel(icon));

                picturePane.add(card, picLocation);
            }
            index++;
        }	// End while there are more icons
        cardLayout.first(picturePane);
    }


    /**
     * Update the progress indicator.
     * I18N: Assumes the incoming text is already internationalized
     * @param	newText		New text describing current status
     */
    public void update(String newText) {
        updateLabel.setText(newText);
    }


    /**
     * Callback method invoked by LargoWorker when process is done.
     */
    public void done(Object object) {
        dispose();
        done = true;
        this.updateCursor(Cursor.DEFAULT_CURSOR);
    }


    /**
     * Callback method invoked by LargoWorker when an exception is generated.
     */
    public void handleException(Exception e) {
        // Just in case the window is still up.
        done(new Object());
    }


    /**
     * Show the LargoProgressIndicator, starting the timer that handles
     * the animations and switching to the wait cursor.
     */
    public void show() {

        // Start the timer
        Runnable startTheClock = new Runnable() {
            public void run() {
                if( false == timer.isRunning())
                    timer.start();
            }
        };
        SwingUtilities.invokeLater(startTheClock);
        updateCursor(Cursor.WAIT_CURSOR);

        // Actually show the indicator
        super.show();
    }

    /**
     * Update the cursor type
     * @param type	The predefined value of the cursor type that you want
     *             to change the cursor to.
     */
    private void updateCursor(int type) {
        setCursor(new Cursor(type));
    }


    /**
     * Inner class to process animated icon cycling.
     */
    private class Animator extends LargoActionListener {

        protected void safeActionPerformed(ActionEvent e) {
            if (false == done)
                cardLayout.next(picturePane);
            else
                timer.stop();
        }
    }	// End Animator inner class


}
