/*
 * Holds one font record as read from the font table, and checks when it is built whether the
 * font's file is present on disk.
 */
package com.tf.thinkdroid.manager.font;

import com.tf.thinkdroid.common.util.FileUtils;

import java.io.File;

public final class FontInfo {
	protected String id;
	public String fileName;
	protected long size;
	protected String meta;
	public FontFile file;
	protected String modifiedDate;
	protected boolean fileExists;

	public FontInfo(String id, String fileName, long size, String meta,
	    String modifiedDate) {

		// The path checked is the fonts path followed by fileName, "/", fileName; for fileName
		// "abc" that is <fonts path>abc/abc, and fileExists is true only when that path is a
		// regular file.
		this(id, fileName, size, meta, modifiedDate, new File(FileUtils
		    .getFontsPath()
		    + fileName + "/" + fileName).isFile());
	}

	private FontInfo(String id, String fileName, long size, String meta,
	    String modifiedDate, boolean fileExists) {
		this.id = id;
		this.fileName = fileName;
		this.size = size;
		this.meta = meta;
		// file stays null when meta is null or empty.
		if (meta != null && meta.length() > 0) {
			this.file = new FontFile(meta);
		}
		this.modifiedDate = modifiedDate;
		this.fileExists = fileExists;
	}
}
