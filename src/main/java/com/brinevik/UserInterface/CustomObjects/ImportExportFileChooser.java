/*
 * File chooser for importing or exporting MealMaster and XML files, with dialog text taken from a
 * resource bundle. It opens in the xml directory, optionally preselecting a named file there.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.File.LargoFile;
import com.brinevik.Utilities.LargoResourceBundle;

import java.util.Locale;

import javax.swing.JFileChooser;

public class ImportExportFileChooser extends JFileChooser {
	private static LargoFile xmlDir = new LargoFile("xml");

	private static LargoFile mmDir = new LargoFile("mealmaster");
	private static String[] labels = new String[] { "Look In", "File Name", "Files of Type" };

	public ImportExportFileChooser(LargoResourceBundle bundle, String file) {
		super(xmlDir);

		setDialogTitle(bundle.getString("Title"));
		setApproveButtonText(bundle.getString("Approve"));
		addChoosableFileFilter(new MealMasterFilter(bundle.getString("MealMaster_files")));
		// Order matters here: addChoosableFileFilter also makes the added filter current, so the
		// XML filter is the one selected when the dialog opens.
		addChoosableFileFilter(new LargoXMLFilter(bundle.getString("XML_files")));

		if (null != file) {
			setSelectedFile(new LargoFile(xmlDir, file));
		} else {
			setCurrentDirectory(xmlDir);
		}
	}

	public ImportExportFileChooser(LargoResourceBundle bundle) {
		this(bundle, null);
	}

	/**
	 * Reports the JVM default locale, whatever locale has been set on this component.
	 */
	public Locale getLocale() {
		return Locale.getDefault();
	}
}
