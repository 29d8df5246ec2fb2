/*
 * Action listener tied to one editor at construction; every action it receives calls that editor's
 * stopCellEditing, ending the current cell edit.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;

import java.awt.event.ActionEvent;

class GenericEditorActionListener extends LargoActionListener {
	private GenericEditor editor;

	public GenericEditorActionListener(GenericEditor newEditor) {
		editor = newEditor;
	}

	protected void safeActionPerformed(ActionEvent e) {
		editor.stopCellEditing();
	}
}
