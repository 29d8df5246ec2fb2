package com.brinevik.UserInterface.CustomObjects;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * @brief
 * Largo combo box model that can tell its views to render all items again.
 */

class LargoComboBoxModel extends DefaultComboBoxModel {
    public LargoComboBoxModel(Vector data) { super(data); }

    public void renderAgain() {
        fireContentsChanged(this, 0, getSize() - 1);
    }
}
