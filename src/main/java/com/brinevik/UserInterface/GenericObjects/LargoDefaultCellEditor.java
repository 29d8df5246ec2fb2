package com.brinevik.UserInterface.GenericObjects;

import javax.swing.DefaultCellEditor;
import javax.swing.text.Document;

/**
 * Edits a facade's table cell as plain text: it starts from the table text of a LargoCellValue,
 * and its value is the String typed.
 */
public class LargoDefaultCellEditor extends DefaultCellEditor {
    public LargoDefaultCellEditor() {
        super(new LargoDefaultCellEditorTextField());
    }

    /**
     * @param document The document the text field edits, e.g. one that marks the frame as changed.
     */
    public void setDocument(Document document) {
        ((LargoDefaultCellEditorTextField)getComponent()).setDocument(document);
    }
}
