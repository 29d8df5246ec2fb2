/*
 * Presents a Facade as table rows, with localized italic column headers and each cell as a
 * LargoCellValue that pairs the stored text with its display text. Cells outside the facade's rows
 * and columns, such as padding rows up to the minimum count, come from the base model instead.
 */
package com.brinevik.UserInterface.GenericObjects;

import com.brinevik.UserInterface.Facades.Facade;
import com.brinevik.UserInterface.LargoSwing.LargoTableModel;
import com.brinevik.Utilities.LargoResourceBundle;

public class LargoInternalFrameTableModel extends LargoTableModel {
    private LargoResourceBundle bundle;
    
    public LargoInternalFrameTableModel(Facade f, int minimumRows) {
        super(f, minimumRows);
        bundle = new LargoResourceBundle(LargoInternalFrameTableModel.class);
    }
    
    public String getColumnName(int col) {
        // store is inherited from the base model and is taken to be the Facade passed to the
        // constructor.
        Facade f = (Facade)store;
        String headerText = f.getColumnName(col);
        String localizedHeaderText = bundle.getString(headerText);
        return "<HTML><I>" + localizedHeaderText + "</I></HTML>";
    }
    
    public Object getValueAt(int row, int col) {
        Facade f = (Facade)store;
        // Inside the facade's range both texts come from the facade. Outside it, the base model's
        // value serves as both the stored and the displayed text.
        String tableText = (0 <= row && row < f.getRowCount())
                         && (0 <= col && col < f.getColumnCount())
                         ? (String)f.getValueAt(row,col)
                         : (String)super.getValueAt(row,col);
        String displayText = (0 <= row && row < f.getRowCount())
                           && (0 <= col && col < f.getColumnCount())
                           ? f.getDisplayValueAt(row,col)
                           : tableText;
        return new LargoCellValue(tableText, displayText);
    }
}
