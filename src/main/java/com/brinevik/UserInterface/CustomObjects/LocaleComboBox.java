/*
 * Lists every locale from LocaleManager in a combo box drawn by LocaleComboBoxRenderer, fixed to
 * the width of its widest entry. It starts on LocaleManager's current locale index and forwards
 * selection changes to registered LocaleComboBoxListeners through a single action listener.
 * getSelectedLocale maps the selected index back into LocaleManager's array, so that array's order
 * must match the items passed to the superclass.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.LargoNoBorderComboBox;
import com.brinevik.Utilities.Locale.LocaleInfo;
import com.brinevik.Utilities.Locale.LocaleManager;

import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JLabel;

/**
 * @brief This is a combo box that lets you select a locale.  It shows the
 * name and icon for the language that you are going to select.
 */

public class LocaleComboBox extends LargoNoBorderComboBox {
    private LocaleComboBoxActionListener actionListener;

    public LocaleComboBox() {
        super(LocaleManager.getLocales());

        LocaleComboBoxRenderer renderer = new LocaleComboBoxRenderer();

        setRenderer(renderer);

        LocaleInfo[] locales = LocaleManager.getLocales();

        int maxWidth = 0;

        // Each entry's width is its description label width plus its icon width plus 10 pixels of
        // padding; for example, a 60-pixel label and a 16-pixel icon give 86.
        for (int i = 0; i < locales.length; i++) {
            JLabel label = new JLabel(locales[i].getDescription());
            JLabel flagLabel = new JLabel(locales[i].getIcon());

            int width = label.getPreferredSize().width +
                    flagLabel.getPreferredSize().width +
                    5 + 5;

            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        // Minimum, preferred and maximum sizes are equal, so layouts cannot stretch or shrink the
        // box, and its height is pinned at 16 pixels.
        setMaximumSize(new Dimension(maxWidth, 16));
        setPreferredSize(new Dimension(maxWidth, 16));
        setMinimumSize(new Dimension(maxWidth, 16));

        setMaximumRowCount(10);
        setFocusable(false);

        setSelectedIndex(LocaleManager.getCurrentLocaleIndex());

        actionListener = new LocaleComboBoxActionListener();

        addActionListener(actionListener);
    }

    public void addListener(LocaleComboBoxListener l) {
        actionListener.addListener(l);
    }

    public void removeListener(LocaleComboBoxListener l) {
        actionListener.removeListener(l);
    }

    public Locale getSelectedLocale() {
        // Depends on the items staying in the same order as the array from
        // LocaleManager.getLocales().
        return LocaleManager.getLocales()[getSelectedIndex()].getLocale();
    }
} // class LocaleComboBox
