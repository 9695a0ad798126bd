/*
 * Decodes an image file into a reduced bitmap. loadScaledBitmap reads only the dimensions first
 * and picks a power-of-two sample size for the given bounds. decodeWithRetry then does the full
 * decode and copies the pixels onto a gray RGB_565 bitmap with a 10-pixel border. On an
 * OutOfMemoryError it reopens the file and retries with a larger sample size. A file that cannot
 * be opened, or whose size cannot be read, yields null.
 */
package com.lordedor.office.hcell.utils.imageutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/*
 * Generic Bitmap loader class
 * 
 */

public final class BitmapLoader {

	public static Bitmap loadScaledBitmap(Context context, String file_path,
			int maxWidth, int maxHeight) {
		// The file is opened twice: this stream is used up by the bounds-only decode, and
		// decodeWithRetry opens its own.
		InputStream is = openStream(file_path);
		if (is == null)
			return null;
		int orientation = ImageRotation.getOrientation(file_path);
		
		// get size of image first
		int[] imgSize = new int[2];
		boolean bGetSize = true;
		if (bGetSize) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			// only reads size, not image data
			BitmapFactory.decodeStream(is, null, o);
			// A zero or negative size means the header could not be read, and the method then
			// returns null without decoding.
			if (o.outHeight > 0 && o.outWidth > 0) {
				imgSize[0] = o.outWidth;
				imgSize[1] = o.outHeight;
			} else {
				bGetSize = false;
			}
		}// endif bGetSize
		
		com.seltatec.io.IoUtil.closeQuietly(is);

		Bitmap bm = null;
		if (bGetSize) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inScaled = false;
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;
			o.inDither = false;
			o.inJustDecodeBounds = false;
			o.inTempStorage = new byte[16 * 1024];
			if (Build.VERSION.SDK_INT <= 19) {
				o.inPurgeable = true;
				o.inInputShareable = true;
			}

			o.inSampleSize = 1;
			// Example: a 4000x3000 image with bounds 1000x700 passes the test at 2 and at 4, then
			// stops because 4000 / 8 is below 1000, so it decodes at 1/4, about 1000x750;
			// non-positive bounds leave the size at 1.
			while (maxWidth > 0 && maxHeight > 0
					&& imgSize[0] / (o.inSampleSize * 2) >= maxWidth
					&& imgSize[1] / (o.inSampleSize * 2) >= maxHeight) {
				o.inSampleSize *= 2;
			}
			// Decoding starts at the largest power-of-two sample size that still covers the
			// requested bounds.
			bm = decodeWithRetry(context, file_path, o, -1, -1, orientation, 0);
		}
		return bm;
	}

	final private static int MAX_RETRY_COUNT = 20;

	private static Bitmap decodeWithRetry(Context context, String file_path,
			BitmapFactory.Options option, int maxWidth, int maxHeight,
			int orientation, int retryCount) {
		// retryCount 0 is the first decode, so at most 20 retries follow before null is returned.
		if (retryCount > MAX_RETRY_COUNT)
			return null;

		InputStream is = openStream(file_path);
		if (is == null)
			return null;

		Bitmap bm = null;

		try {
			bm = BitmapFactory.decodeStream(is, null, option);
			com.seltatec.io.IoUtil.closeQuietly(is);

			if (bm != null) {
				// copy the image onto a gray bitmap with a border of pad pixels
				int pad = 10;

				// The RGB_565 copy is 20 pixels wider and taller than the decoded image and stores
				// no alpha.
				Bitmap newbm = Bitmap.createBitmap(bm.getWidth() + (2 * pad), bm.getHeight() + (2 * pad), Bitmap.Config.RGB_565);

				newbm.eraseColor(Color.GRAY);

				int[] pixels = new int[bm.getHeight() * bm.getWidth()];
				bm.getPixels(pixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
				newbm.setPixels(pixels, 0, bm.getWidth(), pad, pad, bm.getWidth(), bm.getHeight());
				if (bm != newbm) {
					bm.recycle();
				}
				bm = newbm;
			}
		} catch (OutOfMemoryError e) {
			com.seltatec.io.IoUtil.closeQuietly(is);
			if (bm != null)
				bm.recycle();
			// retry with a larger sample size
			option.inSampleSize++;
			// The sample size grows by one per retry, for example from 4 to 5, reusing the same
			// options object.
			bm = decodeWithRetry(context, file_path, option, maxWidth,
					maxHeight, orientation, retryCount + 1);
		}

		return bm;
	}

	private static InputStream openStream(String filePath) {
		InputStream is = null;
		try {
			is = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return is;
	}

}
