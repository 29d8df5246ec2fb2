package com.brinevik.UserInterface.GenericObjects;

/**
 * The value of a facade's table cell: the plain text the user edits, and the text the table shows,
 * which may be HTML.
 */
public class LargoCellValue {
    private String tableText;
    private String displayText;

    public LargoCellValue(String tableText, String displayText) {
        this.tableText = tableText;
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * @return The plain text, which a cell editor starts from.
     */
    public String toString() {
        return tableText;
    }
}
