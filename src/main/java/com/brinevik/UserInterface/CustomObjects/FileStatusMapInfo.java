/*
 * Holds one file's name, error list and import status, and turns the status into a display colour
 * and a localized label. The status code is used directly as an index into both three-element
 * arrays, so any value outside 0 to 2 throws ArrayIndexOutOfBoundsException when getColour or
 * getStatusString is called.
 */
package com.brinevik.UserInterface.CustomObjects;

import com.brinevik.Utilities.LargoResourceBundle;

import java.util.List;
import java.util.Vector;

class FileStatusMapInfo {
	/**
	 * RGB hex strings with no leading '#', one per status code, read by getColour.
	 */
	private static final String[] colours = new String[] { "0AC431", "0000FF", "FF0000" };
	private String[] statusStrings;
	private String name;
	private List errors;
	private int status;

	public FileStatusMapInfo(String newName, Vector newErrors, int newStatus) {
		statusStrings = new String[3];

		name = newName;
		errors = newErrors;
		status = newStatus;

		// The labels come from BulkImportFrame's bundle, not from a bundle for this class.
		LargoResourceBundle bundle = new LargoResourceBundle(BulkImportFrame.class);

		statusStrings[FileStatusMap.NOT_YET_ATTEMPTED] = bundle.getString("Not_attempted");
		statusStrings[FileStatusMap.IMPORT_SUCCEEDED] = bundle.getString("Succeeded");
		statusStrings[FileStatusMap.IMPORT_FAILED] = bundle.getString("Failed");
	}

	public FileStatusMapInfo(String newName) {
		this(newName, new Vector(), FileStatusMap.NOT_YET_ATTEMPTED);
	}

	public String getColour() {
		return colours[status];
	}

	public String getStatusString() {
		return statusStrings[status];
	}

	/**
	 * No range check here; a bad value only fails later, in getColour or getStatusString.
	 */
	public void setStatus(int newStatus) {
		status = newStatus;
	}

	public void setErrors(List newErrors) {
		errors = newErrors;
	}

	public List getErrors() {
		return errors;
	}
}
