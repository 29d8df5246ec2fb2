package com.brinevik.UserInterface.CustomObjects;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * @brief
 * A text field that we design for use in a table. Very simple.
 */

class LargoTableTextField extends JTextField {
    public LargoTableTextField() {
        super();
        setBorder(null);
        setBackground(Color.white);
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.LEFT);
    }
}
