package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.ComponentFilter;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * @brief
 * Accepts a component if it is a label whose text matches the given text.
 */

class LabelComponentFilter implements ComponentFilter {
    String text;

    public LabelComponentFilter(String lookForThisLabel) {
        text = lookForThisLabel;
    }
    public boolean check(Component c) {
        if (false == c instanceof JLabel)
            return false;

        // A null search text would throw here; a label with null text never matches.
        return text.equals(((JLabel)c).getText());
    }
}
