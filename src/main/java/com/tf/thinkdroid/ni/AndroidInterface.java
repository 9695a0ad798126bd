/*
 * Java side of the native bridge. Subclasses report their document type, while drawing, font
 * reloads and PDF export go to native code. draw unpacks a NativeDocument into its type and id
 * before the native call.
 */
package com.tf.thinkdroid.ni;

import android.graphics.Bitmap;
import android.os.CancellationSignal;

import com.tf.ni.NativeDocument;
import com.tf.ni.NativeInterface;

/**
 * Android side of the native engine bridge: drawing a document into a Bitmap, font updates and
 * page-wise PDF export.
 */
public abstract class AndroidInterface extends NativeInterface {

	/**
	 * Redeclared abstract, so each concrete bridge must report its own type.
	 */
	@Override
	public abstract int getDocType();

	/**
	 * Draws the document's area (x, y, width, height) into bitmap, scaled to (destWidth,
	 * destHeight).
	 */
	public void draw(NativeDocument doc, Bitmap bitmap, float x, float y, float width,
			float height, float destWidth, float destHeight) {
		// Only the type and id cross to native code. doc must not be null.
		draw(doc.getDocType(), doc.getDocId(), bitmap, x, y, width, height, destWidth, destHeight);
	}

	private native void draw(int docType, int docId, Bitmap bitmap, float x, float y,
			float width, float height, float destWidth, float destHeight);

	/**
	 * While blocked, the engine skips drawing (used while a background task changes the document).
	 */
	public native void setBlockDraw(boolean block);

	/**
	 * Whether the fonts available to the engine changed since they were last loaded.
	 */
	public native boolean isFontUpdated();

	/**
	 * Reloads the fonts from the font directories.
	 */
	public native void updateFont();

	/**
	 * Saves the given pages as a PDF file, unless cancelSignal is already cancelled.
	 * Returns the native result, or -1 when cancelled.
	 */
	public int savePDFPages(int docType, int docId, String filePath, int[] pages,
			boolean embedFonts, CancellationSignal cancelSignal) {
		// The signal is checked once, before the export starts. saveAsPDFPage is not given the
		// signal, so cancelling later does not stop a running save.
		if (cancelSignal != null && cancelSignal.isCanceled()) {
			return -1;
		}
		return saveAsPDFPage(docType, docId, filePath, pages, embedFonts);
	}
}
