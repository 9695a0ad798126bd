/*
 * Holder filled by the native engine. getBounds hands out the live list, so a caller's changes
 * show in this object.
 */
package com.tf.ni;

import java.util.ArrayList;

/**
 * A hyperlink of one page with the rectangles it covers, filled by the native engine.
 */
public class PageHyperlinkInfo {

	public int type;
	public String data;
	public int pageIndex;
	public ArrayList<Bounds> bounds = new ArrayList<Bounds>();

	public int getPageIndex() {
		return pageIndex;
	}

	public ArrayList<Bounds> getBounds() {
		return bounds;
	}
}
