/*
 * A file chooser list entry (name, description, path), ordered by case-insensitive name, so
 * "apple" sorts before "Banana".
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

public final class FileItem implements Comparable {
	String name;
	String description;
	String path;

	public FileItem(String name, String description, String path) {
		this.name = name;
		this.description = description;
		this.path = path;
	}	

	@Override
	public int compareTo(Object other) {
		// A null name on this entry throws IllegalArgumentException.
		if (this.name != null)
            return this.name.toLowerCase().compareTo(((FileItem) other).name.toLowerCase());
        else
            throw new IllegalArgumentException();
	}
	
}
