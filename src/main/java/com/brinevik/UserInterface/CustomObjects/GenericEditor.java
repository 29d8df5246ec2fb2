/*
 * Common base type for the Swing table cell editors in this package.
 */
package com.brinevik.UserInterface.CustomObjects;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

abstract class GenericEditor extends AbstractCellEditor implements TableCellEditor {
	public GenericEditor() {
	}
}
