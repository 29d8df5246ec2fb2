/*
 * Internal frame that stacks a file chooser above a result pane. When the user approves a file,
 * InterfaceFileFactory builds a reader for it, doImport returns the recipes, each one is saved,
 * and the whole list is passed to the result pane. Cancelling disposes the frame. Import and save
 * errors are shown in an error pane, and the result list is left as it was.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Exceptions.UnrecoverableException;
import com.brinevik.Interface.InterfaceFileFactory;
import com.brinevik.UserInterface.Facades.RecipeFacade;
import com.brinevik.UserInterface.GenericObjects.LargoErrorPane;
import com.brinevik.UserInterface.LargoSwing.Listeners.LargoActionListener;
import com.brinevik.Utilities.LargoResourceBundle;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

public class ImportInternalFrame extends JInternalFrame {
	private final ImportExportFileChooser fileChooser;
	private final ResultPane resultPane;

	private class ImportActionListener extends LargoActionListener {
		protected void safeActionPerformed(ActionEvent e) {
			String command = e.getActionCommand();

			// Both commands are tested separately, but a command string can match at most one of
			// them.
			if (true == command.equalsIgnoreCase("CancelSelection")) {
				dispose();
			}

			if (true == command.equalsIgnoreCase("ApproveSelection")) {
				try {
					// The elements are cast to RecipeFacade below, so the imported vector must
					// hold only that type.
					Vector recipes = InterfaceFileFactory.createInterfaceFile(fileChooser.getSelectedFile()).doImport();

					Iterator i = recipes.iterator();

					while (true == i.hasNext()) {
						RecipeFacade recipe = (RecipeFacade) i.next();

						recipe.save();
					}

					// This runs only after every save has returned. If doImport or any save
					// throws, the list is not updated, and recipes saved before the failure stay
					// saved.
					resultPane.updateList(recipes);
				} catch (UnrecoverableException exc) {
					new LargoErrorPane("Importing", exc).show();
				} catch (IOException exc) {
					new LargoErrorPane("Importing", exc).show();
				}
			}
		}
	}

	private LargoResourceBundle bundle;

	public ImportInternalFrame() {
		// The arguments make the frame closable but not resizable, maximizable or iconifiable. The
		// "Import" title is replaced by the localized one straight away.
		super("Import", false, true, false, false);

		bundle = new LargoResourceBundle(ImportInternalFrame.class);
		setTitle(bundle.getString("Title"));

		Container c = getContentPane();

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

		// The bundle must be assigned before this line, because the chooser is built from it.
		fileChooser = new ImportExportFileChooser(bundle);
		fileChooser.addActionListener(new ImportActionListener());
		resultPane = new ResultPane();

		p.add(fileChooser);
		p.add(resultPane);

		c.add(p);

		pack();
		setVisible(true);
	}
}
