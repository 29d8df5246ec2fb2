package com.brinevik.UserInterface.CustomObjects;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * @brief
 * This is a check box that we design for use in a table. Very simple.
 */

class LargoTableCheckBox extends JCheckBox {
    public LargoTableCheckBox() {
        super();
        setBackground(Color.white);
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
