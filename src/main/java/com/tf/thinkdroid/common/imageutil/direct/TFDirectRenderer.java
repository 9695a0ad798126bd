/*
 * Holds only a static native entry point. Its library must be loaded before the call, or the JVM
 * throws UnsatisfiedLinkError.
 */
package com.tf.thinkdroid.common.imageutil.direct;

import android.graphics.Bitmap;

/**
 * Renders a metafile picture straight into a bitmap. The work is done by the native image
 * library; callers load it before rendering.
 */
public final class TFDirectRenderer {

	/**
	 * Private, so the holder is never instantiated.
	 */
	private TFDirectRenderer() {
	}

	/**
	 * Draws the picture held in the first length bytes of data into the given area of bitmap.
	 *
	 * @param convertType kind of picture in data (2: Windows metafile)
	 */
	public static native int a(int convertType, byte[] data, int length, Bitmap bitmap, int x,
			int y, int width, int height);
}
