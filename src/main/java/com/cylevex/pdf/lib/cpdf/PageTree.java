/*
 * Holds the page tree root and a map of widgets filled in from outside; update stores the map's
 * current size in widgetCount, giving 0 while widgets is still null.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PDFDict;

import java.util.HashMap;

/**
 * The form widgets met on the pages loaded so far, keyed by the string form of their reference.
 */
public final class PageTree {
	/** The /Pages dictionary at the root of the page tree. */
	final PDFDict root;
	public HashMap<String, WidgetEntry> widgets;
	/** Widget count when update() last ran. */
	int widgetCount;

	private PageTree(PDFDict root) {
		this.root = root;
	}

	/** Null when root is not a page tree dictionary. */
	public static PageTree create(Object root) {
		return (root instanceof PDFDict) ? new PageTree((PDFDict) root) : null;
	}

	/** Called after widgets of a page were added. */
	public void update() {
		widgetCount = (widgets == null) ? 0 : widgets.size();
	}

	/**
	 * As an inner class, each entry is created through a PageTree instance and holds a reference
	 * to it.
	 */
	public final class WidgetEntry {
		public final WidgetAnnotation widget;

		public WidgetEntry(WidgetAnnotation widget) {
			this.widget = widget;
		}
	}
}
