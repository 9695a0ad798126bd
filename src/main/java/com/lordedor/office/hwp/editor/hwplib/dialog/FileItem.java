package com.lordedor.office.hwp.editor.hwplib.dialog;

public final class FileItem implements Comparable {
	String name;
	String description;
	String path;

	public FileItem(String n, String d, String p) {
		name = n;
		description = d;
		path = p;
	}	

	/**
	 * Orders by lower-cased name, e.g. "apple" before "Banana". A null name on this item throws
	 * IllegalArgumentException.
	 */
	@Override
	public int compareTo(Object arg0) {
		if (this.name != null)
            return this.name.toLowerCase().compareTo(((FileItem) arg0).name.toLowerCase());
        else
            throw new IllegalArgumentException();
	}
	
}
