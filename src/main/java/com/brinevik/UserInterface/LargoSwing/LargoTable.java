package com.brinevik.UserInterface.LargoSwing;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelListener;

public class LargoTable extends JTable implements TableModelListener
{
	/**************************************************************
		A table that is picky about selections, and refuses to
		do them if the model says the row is not active
	***************************************************************/

	private class LargoSelectionModel extends DefaultListSelectionModel
	{

		public LargoSelectionModel()
		{
			super();
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}


		/**
		 * With single selection only index1 matters, so only it is checked against the model.
		 */
		public void setSelectionInterval(int index0, int index1)
		{
			if (true == newSelectionOK(index1))
				super.setSelectionInterval(index0, index1);
		}


		public void addSelectionInterval(int index0, int index1)
		{
			if (true == newSelectionOK(index1))
				super.addSelectionInterval(index0, index1);
		}


		public void setLeadSelectionIndex(int index)
		{
			if (true == newSelectionOK(index))
				super.setLeadSelectionIndex(index);
		}


		public void clearSelection()
		{
			// Selection is never cleared; deliberately does nothing.
		}


		private boolean newSelectionOK(int newSelectionIndex)
		{
			// The model must remain a LargoTableModel, or this cast fails on the next selection
			// change.
			return ((LargoTableModel)LargoTable.this.getModel()).isRowActive(newSelectionIndex);
		}

	}


	public LargoTable(LargoTableModel model, int rowsToShow)
	{
		super(model);
		setSelectionModel(new LargoSelectionModel());
		// Typing into a cell hands focus to the editor, so keystrokes go straight into the edit.
		setSurrendersFocusOnKeystroke(true);
		// The viewport holds one row more than rowsToShow. For example, 5 rows at 16 px give 96
		// px.
		setPreferredScrollableViewportSize(new Dimension(100, (rowsToShow + 1) * getRowHeight()));
		getModel().addTableModelListener(this);
	}


	// Swallows Tab on the final row when not editing, so the
	// default Tab binding is not processed there
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
	{
		// Intercept KeyEvent.VK_TAB and make sure we're on the last row
		// and we're not editing.
		int selectedRow = getSelectionModel().getMinSelectionIndex();
		// With nothing selected the index is -1, and editingRow is -1 when not editing, so an
		// empty table still processes Tab normally. While the last row is being edited, Tab is
		// passed on as usual.
		if (((getRowCount() - 1) == selectedRow) &&	// We're on the last row
			(KeyEvent.VK_TAB == e.getKeyCode()) &&	// A TAB has been hit
			(editingRow != selectedRow)	// We're not editing - KEY PART
			)
		{
			// By doing nothing, the default ones won't be
			// processed and the cell will not be edited by
			// tab...
			return true;
		}
		else
		{
			// Process as normal...
			return super.processKeyBinding(ks, e, condition, pressed);
		}
	}

}
