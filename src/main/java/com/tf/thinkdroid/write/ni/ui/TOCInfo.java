package com.tf.thinkdroid.write.ni.ui;

/**
 * Options of a table of contents.
 */
public class TOCInfo {
	public boolean showPageNumbers;
	public boolean rightAlignPageNumbers;
	public int maxLevel;
	public boolean includeOutlineLevels;
}
