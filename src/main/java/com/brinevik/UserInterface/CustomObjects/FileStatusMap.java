/*
 * Tracks an import status and error list for each file name given at construction. Lookups for
 * unknown names return fixed defaults and updates to them do nothing, so the set of tracked files
 * never grows.
 */
package com.brinevik.UserInterface.CustomObjects;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class FileStatusMap {
	public static final int NOT_YET_ATTEMPTED = 0;
	public static final int IMPORT_SUCCEEDED = 1;
	public static final int IMPORT_FAILED = 2;

	private HashMap infoByFile;

	/**
	 * Each element must be a String or the cast throws ClassCastException; duplicate names
	 * collapse into one entry.
	 */
	public FileStatusMap(Collection files) {
		infoByFile = new HashMap();

		Iterator i = files.iterator();

		while (true == i.hasNext()) {
			String file = (String) i.next();

			infoByFile.put(file, new FileStatusMapInfo(file));
		}
	}

	public Collection getFiles() {
		return infoByFile.keySet();
	}

	public String getFileColour(String filename) {
		FileStatusMapInfo info = (FileStatusMapInfo) infoByFile.get(filename);

		if (null == info) {
			return "00000";
		}

		return info.getColour();
	}

	public String getFileStatus(String filename) {
		FileStatusMapInfo info = (FileStatusMapInfo) infoByFile.get(filename);

		if (null == info) {
			return "";
		}

		return info.getStatusString();
	}

	public List getFileErrors(String filename) {
		FileStatusMapInfo info = (FileStatusMapInfo) infoByFile.get(filename);

		if (null == info) {
			return null;
		}

		return info.getErrors();
	}

	public void update(String filename, int newStatus, List newErrors) {
		FileStatusMapInfo info = (FileStatusMapInfo) infoByFile.get(filename);

		// Names not given to the constructor are ignored rather than added.
		if (null == info) {
			return;
		}

		info.setStatus(newStatus);
		info.setErrors(newErrors);
	}

}
