package com.brinevik.UserInterface.GenericObjects;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a facade's table cell: the display text of a LargoCellValue, which may be HTML.
 */
public class LargoDefaultCellRenderer extends DefaultTableCellRenderer {
    public LargoDefaultCellRenderer() {
        super();
    }

    protected void setValue(Object value) {
        if (value instanceof LargoCellValue) {
            setText(((LargoCellValue)value).getDisplayText());
        } else {
            super.setValue(value);
        }
    }
}
