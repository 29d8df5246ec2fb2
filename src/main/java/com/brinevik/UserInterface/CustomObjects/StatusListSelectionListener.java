/*
 * Reacts to selection changes in a list of file names by looking up the chosen file's status and
 * errors in a FileStatusMap and showing them in a StatusPane. When the selection is cleared, the
 * pane is blanked instead.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoListSelectionListener;
import com.brinevik.Utilities.LargoUtilities;

import java.util.List;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;

class StatusListSelectionListener extends LargoListSelectionListener
{
    StatusPane statusPane;
    FileStatusMap map;

    /**
     * Creates a new StatusListSelectionListener.
     **/
    public StatusListSelectionListener(StatusPane pane, FileStatusMap fileStatusMap)
    {
        statusPane = pane;
        map = fileStatusMap;

        return;
    }

    protected void safeValueChanged(ListSelectionEvent event)
    {
        JList list = (JList)event.getSource();
        // The cast assumes the list holds Strings; getSelectedValue returns null when nothing is
        // selected.
        String value = (String) list.getSelectedValue();
        if(null == value)
        {
            statusPane.update("", "", null);
        }
        else
        {
            // Markup is removed so the displayed text matches the plain file name used as the map
            // key.
            value = LargoUtilities.stripHTML(value);
            String status = map.getFileStatus(value);
            List errorList = map.getFileErrors(value);

            statusPane.update(value, status, errorList);
        }
    }
}
