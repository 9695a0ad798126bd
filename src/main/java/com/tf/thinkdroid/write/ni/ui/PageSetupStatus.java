package com.tf.thinkdroid.write.ni.ui;

/**
 * Holds the vertical alignment of page content.
 */
public class PageSetupStatus {
	public int vAlign;		//top, center, bottom
}
