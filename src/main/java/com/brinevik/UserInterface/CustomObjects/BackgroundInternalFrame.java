package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Properties.LargoProperties;
import com.brinevik.Properties.LargoProperty;
import com.brinevik.Properties.NoSuchPropertyException;
import com.brinevik.Properties.PropertyListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoListener;
import com.brinevik.Utilities.Jar.LargoJarFile;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * BackgroundInternalFrame is the frame without a title bar that fills the desktop behind all other
 * internal frames and shows the background image: the one chosen in the "Background image"
 * property, or one set with updateImage. There is one for the whole program.
 *
 */
public class BackgroundInternalFrame extends JInternalFrame
{
    /**
     * The folder of the background images named by the "Background image" property.
     */
    private static final String BACKGROUND_FOLDER = "images/backgrounds/";

    /**
     * The one background frame of the program.
     */
    private static BackgroundInternalFrame backgroundInternalFrame = null;

    /**
     * The image shown; an empty icon when there is none.
     */
    private ImageIcon imageIcon = new ImageIcon();

    /**
     * The desktop this frame fills, while it is on one.
     */
    private Container desktop = null;

    /**
     * Keeps the frame the size of the desktop.
     */
    private DesktopSizeListener desktopSizeListener = new DesktopSizeListener();

    /**
     * Gives the background frame, creating it the first time.
     * @return The one background frame, never null.
     **/
    public static BackgroundInternalFrame getBackgroundInternalFrame()
    {
        if(null == backgroundInternalFrame)
        {
            backgroundInternalFrame = new BackgroundInternalFrame();
        }
        return backgroundInternalFrame;
    }

    /**
     * Creates the background frame showing the image of the "Background image" property, if
     * there is one, and follows changes of that property.
     **/
    private BackgroundInternalFrame()
    {
        super("Background", false, false, false, false);

        // Below the layer of all other frames, so that selecting it never brings it to the front.
        setLayer(JLayeredPane.FRAME_CONTENT_LAYER);
        setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
        setBorder(BorderFactory.createEmptyBorder());
        removeTitleBar();

        getContentPane().add(new ImagePanel());
        addComponentListener(desktopSizeListener);

        try
        {
            LargoProperty backgroundProperty =
                LargoProperties.getSystemProperties().getProperty("Background image");
            backgroundProperty.addPropertyListener(new BackgroundPropertyListener());
            updateImage(BACKGROUND_FOLDER + backgroundProperty.getValue());
        }
        catch(NoSuchPropertyException nspe)
        {
            // There are no background images: the frame stays empty.
        }
        catch(UnrecoverableException ue)
        {
            LargoException.logException(ue);
        }

        setVisible(true);
    }

    /**
     * Shows another image.
     * @param resourcePath -- The path of the image, as LargoJarFile finds it; if there is no
     * such image the frame shows none.
     **/
    public void updateImage(String resourcePath)
    {
        imageIcon = LargoJarFile.getImageIcon(resourcePath);
        repaint();
    }

    /**
     * The background never counts as an open window: LargoUIUtilities.closeInternalFrames
     * closes all frames before quitting or before the demonstration, and the background must
     * neither stop that nor leave the desktop. Closing it does nothing.
     * @return true.
     **/
    public boolean isClosed()
    {
        return true;
    }

    /**
     * Removes the title bar again when the look and feel is installed anew.
     **/
    public void updateUI()
    {
        super.updateUI();
        removeTitleBar();
    }

    /**
     * Starts to follow the size of the desktop this frame has been put on.
     **/
    public void addNotify()
    {
        super.addNotify();
        desktop = getParent();
        desktop.addComponentListener(desktopSizeListener);
        fillDesktop();
    }

    /**
     * Stops following the size of the desktop this frame is taken from.
     **/
    public void removeNotify()
    {
        if(null != desktop)
        {
            desktop.removeComponentListener(desktopSizeListener);
            desktop = null;
        }
        super.removeNotify();
    }

    /**
     * Removes the title bar, so that the frame cannot be moved, closed or seen as a window.
     **/
    private void removeTitleBar()
    {
        if(true == (getUI() instanceof BasicInternalFrameUI))
        {
            ((BasicInternalFrameUI) getUI()).setNorthPane(null);
        }
    }

    /**
     * Gives the frame the size of the whole desktop.
     **/
    private void fillDesktop()
    {
        if(null != desktop)
        {
            setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
        }
    }

    /**
     * The panel that paints the image scaled to its whole size.
     **/
    private class ImagePanel extends JPanel
    {
        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            Image image = imageIcon.getImage();
            if(null != image)
            {
                g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
            }
        }
    }

    /**
     * Fits the frame to the desktop again when the desktop is resized, or when the frame has
     * been moved or resized (with the keyboard).
     **/
    private class DesktopSizeListener extends LargoListener implements ComponentListener
    {
        public void componentResized(ComponentEvent event)
        {
            try
            {
                fillDesktop();
            }
            catch(Throwable t)
            {
                handleThrowable(t);
            }
        }

        public void componentMoved(ComponentEvent event)
        {
            try
            {
                fillDesktop();
            }
            catch(Throwable t)
            {
                handleThrowable(t);
            }
        }

        public void componentShown(ComponentEvent event)
        {
        }

        public void componentHidden(ComponentEvent event)
        {
        }
    }

    /**
     * Shows the newly chosen image when the "Background image" property changes.
     **/
    private class BackgroundPropertyListener extends LargoListener implements PropertyListener
    {
        public void propertyChanged(LargoProperty property)
        {
            try
            {
                updateImage(BACKGROUND_FOLDER + property.getValue());
            }
            catch(Throwable t)
            {
                handleThrowable(t);
            }
        }
    }
}
