/*
 * Instances are stored in a static table by object number, which clearCache empties. refs and
 * objects are parallel lists: the same index gives an object's reference and its text, and
 * getObjectCount bounds both. The modified flag changes only through setModified.
 */
package com.cylevex.pdf.lib.cpdf;

import com.cylevex.pdf.lib.pdf.PdfObjectRef;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A normal appearance that annotations share (a form XObject and the objects it uses), kept by
 * object number while a document is open, with the objects a save writes for it once changed.
 */
public final class PdfCache {
	/**
	 * Static, so entries outlive any one annotation until clearCache runs.
	 */
	private static final Hashtable<Integer, PdfCache> cache = new Hashtable<Integer, PdfCache>();

	private final Vector<PdfObjectRef> refs = new Vector<PdfObjectRef>();
	private final Vector<String> objects = new Vector<String>();
	private boolean modified;

	/** Drops the appearances of the document that was open. */
	public static void clearCache() {
		cache.clear();
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public int getObjectCount() {
		return refs.size();
	}

	public PdfObjectRef getObjectRef(int index) {
		return refs.elementAt(index);
	}

	/** Object index in file syntax, "n g obj" to "endobj". */
	public String serializeObject(int index) {
		return objects.elementAt(index);
	}
}
