/*
 * Decides layout direction from a context's configuration and flips bitmaps horizontally for
 * right-to-left screens.
 */
package com.tf.thinkdroid.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

/**
 * Right-to-left layout helpers.
 */
public final class RTLUtils {

	private RTLUtils() {
	}

	/**
	 * True when the context's configuration lays views out from right to left.
	 */
	public static boolean isRtl(Context context) {
		// A null context counts as left-to-right. getLayoutDirection needs API level 17.
		return context != null
				&& context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	/**
	 * True when direction-dependent images are to be shown mirrored (in a right-to-left layout).
	 */
	public static boolean isMirrorImage(Context context) {
		return isRtl(context);
	}

	/**
	 * Decodes the drawable resource and returns it mirrored horizontally, or null when it is no
	 * bitmap.
	 */
	public static Bitmap getMirroredBitmap(Resources res, int resId) {
		Bitmap src = BitmapFactory.decodeResource(res, resId);
		if (src == null) {
			return null;
		}
		Bitmap mirrored = mirrorBitmap(src);
		// createBitmap may return the source itself, so the source is recycled only when a
		// distinct copy came back. Otherwise the returned bitmap itself would be freed.
		if (mirrored != src) {
			src.recycle();
		}
		return mirrored;
	}

	/**
	 * Returns a horizontally mirrored copy of bm (null stays null).
	 */
	public static Bitmap mirrorBitmap(Bitmap bm) {
		if (bm == null) {
			return null;
		}
		Matrix m = new Matrix();
		// Scaling x by -1 flips about the left edge, and createBitmap shifts the result back into
		// positive coordinates. No filtering is needed for an exact flip.
		m.preScale(-1, 1);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, false);
	}
}
