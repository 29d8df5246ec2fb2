package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.LargoException;
import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.GenericObjects.LargoInternalFrame;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoDragGestureListener;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoMouseAdapter;
import com.brinevik.Utilities.KeyboardShortcut;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * ResultPane is a panel that allows a user to view any results returned from a
 * query.  It then allows the user to double-click on them to fetch the selected recipe,
 * ingredient, measure or other.
 **/
public class ResultPane extends JPanel
{
    /**
     * Shown as the single row for an empty result after the first update; the initial list stays
     * blank instead.
     */
    private final String[] noMatches = { "No matching results." };

    /**
     * Represents whether this list is new.
     **/
    private boolean isNew = true;

    /**
     * Represents the list of search results.
     **/
    private JList list = null;

    /**
     * Represents the panel in which the scroll pane is placed.
     **/
    private JPanel listPane = null;

    /**
     * Represents the scroll pane in which list is placed.
     **/
    private JScrollPane scrollPane = null;

    /**
     * Represents the button to open the selected recipe in list.
     **/
    private JButton openButton = null;

    /**
     * Represents the dragger associated with this list.
     **/
    private DragSource dragSource = null;

    /**
     * Represents the ResourceBundle of strings used within the GUI.
     */
    private LargoResourceBundle bundle;

    /**
     * Sets up the user interface.
     **/
    public ResultPane()
    {
        super();

        bundle = new LargoResourceBundle(ResultPane.class);

        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        listPane = new JPanel();
        add(listPane);
        add(Box.createRigidArea(new Dimension(0,10)));

        openButton = new JButton(bundle.getString("Open"));
        KeyboardShortcut.apply(openButton, "Open button on result pane");
        openButton.setToolTipText(bundle.getString("OpenToolTip"));
        openButton.addActionListener(
            new LargoActionListener()
            {
                protected void safeActionPerformed(ActionEvent e)
                { openSelected(); }
            });

        openButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        add(openButton);

        this.setBorder(BorderFactory.createTitledBorder(bundle.getString("Title")));

        // Runs while isNew is still true, so the pane opens with a blank list and a disabled
        // button rather than "No matching results."
        updateList(new Vector());
    }

    /**
     * Updates the list with the given vector of facades.
     **/
    public void updateList(Vector elements)
    {
        // We already have a scroll pane, time to throw it away so we can make a new one.
        if(null != scrollPane)
        {
            // Each update builds a new scroll pane, so the old one must go first or the panes
            // would stack in listPane.
            listPane.remove(scrollPane);
        }

        // Tricksy programmers could call this function with an empty vector.
        if(true == elements.isEmpty())
        {
            // isNew separates the startup call from a query that really returned nothing.
            list = (true == isNew) ? new JList() : new JList(noMatches);

            // make the result not look like a JList (duh)
            list.setSelectionBackground(list.getBackground());
            // Selection colours match the normal ones so clicking the placeholder row shows no
            // highlight.
            list.setSelectionForeground(list.getForeground());

            // The placeholder is a String with no mouse listener attached, and disabling Open
            // keeps it from reaching the Facade cast in openIndex.
            openButton.setEnabled(false);
        }
        // Anyhow we got a valid list.  Ain't that jus dandy?
        else
        {
            // Precompute the JList.
            Vector elementsCopy = new Vector(elements);
            // Sorting a copy leaves the caller's vector in its order; every element must be
            // Comparable to the others or this throws.
            Collections.sort(elementsCopy);
            list = new JList(elementsCopy);
            list.setCellRenderer(new ResultCellRenderer());
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            list.addMouseListener(new listMouseListener());

            // The list is not empty so we enable the button.
            openButton.setEnabled(true);

            // Make this list draggable.
            dragSource = new DragSource();
            dragSource.createDefaultDragGestureRecognizer(list, DnDConstants.ACTION_MOVE,
                                                          new FetchFrameDragGestureListener());
        }

        // Show five rows at a time.
        list.setVisibleRowCount(5);

        // Every list entry should take up the same size.
        list.setFixedCellHeight(37);

        scrollPane = new JScrollPane(list);

        // Add the JList to the viewable pane.
        listPane.add(scrollPane);

        // Magic make Java re-examine what we have done.
        revalidate();
        repaint();

        // Cleared only after the first update, so every later empty result shows the placeholder.
        isNew = false;
    }

    /**
     * Opens the selected object.
     **/
    public void openSelected()
    {
        openIndex(list.getSelectedIndex());
    }

    /**
     * Opens up the given index of a string and display it for the user.
     * @param index -- The index of this list to fetch
     **/
    public void openIndex(int index)
    {
        // getSelectedIndex gives -1 when nothing is selected, as does locationToIndex on an empty
        // list.
        if(index < 0)
        {
            return;
        }
        try
        {
            // Get the parent's contentpane as the desktoppane.
            JDesktopPane desktoppane = (JDesktopPane) ( (JFrame) getTopLevelAncestor()).getContentPane();

            Facade queryFacade = (Facade) list.getModel().getElementAt(index);
            // The list entry supplies only its type name and name; the frame shows the facade that
            // queryByName returns for them.
            Facade resultFacade = Facade.queryByName(queryFacade.getTypeName(), queryFacade.getName());

            JInternalFrame newInternalFrame = new LargoInternalFrame(resultFacade);
            desktoppane.add(newInternalFrame);
            // If the selection is vetoed, the frame stays on the desktop and the veto is only
            // logged.
            newInternalFrame.setSelected(true);
        }
        catch(PropertyVetoException pve)
        { LargoException.logException(pve); }
        catch(UnrecoverableException ue)
        { (new LargoErrorPane("Query", ue)).show(); }
    }

    /**
     * This mouse listener uses a Facade to open up a window within our desktop.
     **/
    private class listMouseListener extends LargoMouseAdapter
    {
        protected void safeMouseClicked(MouseEvent e)
        {
            if(e.getClickCount() == 2)
            {
                // locationToIndex returns the nearest row, so a double click below the last row
                // opens the last entry.
                openIndex(list.locationToIndex(e.getPoint()));
            }
        }
    }

    /**
     * This class allows a recipe to be dragged from a handler to a text panel.
     **/
    private class FetchFrameDragGestureListener extends LargoDragGestureListener
    {
        /**
         * Initiates the drag action if it meets the requirements of the listener.
         * @param event The DragGestureEvent created.
         **/
        protected void safeDragGestureRecognized(DragGestureEvent event)
        {
            Facade selected = (Facade) list.getSelectedValue();
            // Plan results cannot be dragged; other results carry only their name as plain text.
            if( (null != selected) && (false == selected.getTypeName().equalsIgnoreCase("Plan")))
            {
                StringSelection text = new StringSelection(selected.getName());
                dragSource.startDrag(event, DragSource.DefaultMoveDrop, text, new DragSourceAdapter(){});
            }
        }
    }

    /**
     * This is the custom renderer used by the results pane, which
     * shows each result with its facade's icon.
     **/
    private class ResultCellRenderer extends JLabel implements ListCellRenderer
    {
        /**
         * Creates an empty result cell renderer.
         **/
        public ResultCellRenderer()
        {
            super();
            return;
        }

        /**
         * Return a component that has been configured to display the
         * specified value.
         *
         * @param list The JList we're painting.
         * @param value The value returned by list.getModel().getElementAt(index).
         * @param index The cells index.
         * @param isSelected True if the specified cell was selected.
         * @param cellHasFocus True if the specified cell has the focus.
         **/
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            if(value instanceof Facade)
            {
                Facade facade = (Facade)value;
                setText(facade.getName());
                setIcon(facade.getIcon());
            }
            else
            {
                setText(null);
                setIcon(null);

                // Non-Facade values render as an empty cell.
                return this;
            }

            if(isSelected == true)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setOpaque(true);

            Dimension newDimension = getMinimumSize();

            // Widths are floored at 100 px, so a name needing 60 px still gets a 100 px cell.
            if(newDimension.width < 100)
            {
                newDimension.width = 100;
            }
            setPreferredSize(newDimension);

            return this;
        }
    }
}
