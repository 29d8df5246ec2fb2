package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.Locale.LocaleInfo;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * @brief This is the renderer for the combo box that allows us to select from
 * a list of locales.
 */

class LocaleComboBoxRenderer extends JPanel implements ListCellRenderer {
    public LocaleComboBoxRenderer() {
        setOpaque(true);

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    /*
    * This method finds the image and text corresponding
    * to the selected value and returns this panel, set up
    * to display the text and image.
    */
    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus)
    {
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        // Set the icon and text.
        LocaleInfo info = (LocaleInfo)value;

        JLabel label = new JLabel(info.getDescription());
        JLabel flagLabel = new JLabel(info.getIcon());

        removeAll();

        if (0 > index) {
            add(Box.createHorizontalGlue());
            add(flagLabel);
            add(Box.createRigidArea(new Dimension(5, 0)));
        } else {
            add(label);
            add(Box.createHorizontalGlue());
            add(flagLabel);
            add(Box.createRigidArea(new Dimension(5, 0)));
        }

        return this;
    }
} // class LocaleComboBoxRenderer
