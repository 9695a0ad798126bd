/*
 * Decodes image files into Bitmaps for native code, either inline or on an AsyncTask, and passes
 * each one to native onLoaded under a caller-chosen task id, then recycles it. load first reads
 * only the image bounds. With decode true it records the id in taskTable, starts a BitmapTask and
 * returns the size; otherwise it decodes and delivers at once. cancelLoading removes a pending id,
 * so onPostExecute recycles that result without delivering it. Each instance calls native ref in
 * its constructor and unref in destroy, so the two are meant to pair.
 */
package com.lordedor.office.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

public class HspBitmapLoader {

	public interface BitmapLoadListener {
		void onBitmapLoaded();
	}

	/**
	 * Ids of asynchronous loads whose results are still wanted; load, cancelLoading and
	 * onPostExecute all lock on this set before touching it.
	 */
	private static TreeSet<Long> taskTable = new TreeSet<>();
	/**
	 * Shared by all live instances, so every registered listener is told of every successful
	 * asynchronous delivery, whichever caller asked for it.
	 */
	private static ArrayList<BitmapLoadListener> listenerTable = new ArrayList<>();

	private BitmapLoadListener mListener;

	/**
	 * ref() runs even when listener is null; in that case nothing is added to listenerTable and
	 * destroy's remove finds nothing.
	 */
	public HspBitmapLoader(BitmapLoadListener listener) {
		ref();
		if (listener != null) {
			mListener = listener;
			listenerTable.add(mListener);
		}
	}

	public void destroy() {
		listenerTable.remove(mListener);
		mListener = null;
		unref();
	}

	/**
	 * The width and height are captured when load creates the task; the file path arrives through
	 * execute.
	 */
	static final class BitmapTask extends AsyncTask {
		private long taskId;
		private int width;
		private int height;

		BitmapTask(long taskId, int width, int height) {
			this.taskId = taskId;
			this.width = width;
			this.height = height;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected final Object doInBackground(Object[] params) {
			// The cast relies on load always starting the task with a String array holding just
			// the path.
			String path = ((String[]) params)[0];
			return loadBitmapWithScaling(path, width, height);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected final void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap) result;
			// A cancelled id is no longer in the set, so its bitmap is recycled here and never
			// reaches onLoaded or the listeners.
			synchronized (taskTable) {
				if (taskTable.contains(taskId)) {
					if (bitmap != null) {
						onLoaded(taskId, bitmap);
						for (BitmapLoadListener listener : listenerTable) {
							listener.onBitmapLoaded();
						}
						// The bitmap is recycled as soon as onLoaded and the listeners return, so
						// none of them may keep it for later use.
						bitmap.recycle();
					}
					// The id is removed even when decoding returned null, so a failed load ends
					// quietly with no notification.
					taskTable.remove(taskId);
				} else {
					if (bitmap != null) bitmap.recycle();
				}
			}
		}
	}

	static final class Dimensions {
		int width;
		int height;

		Dimensions(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	/**
	 * The method is static synchronized, so only one decode runs at a time across all threads. On
	 * OutOfMemoryError it retries with a coarser sample size, up to four tries in all (sizes 1, 2,
	 * 3, 4). If all four fail, null is returned. A file that merely fails to decode gives null
	 * without throwing, so the loop breaks after one try.
	 */
	private static synchronized Bitmap loadBitmapWithScaling(String file, int width, int height) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inPurgeable = true;
		for (int i = 1; i < 5; ++i) {
			try {
				bitmap = BitmapFactory.decodeFile(file, options);
				break;
			} catch (OutOfMemoryError e) {
				++options.inSampleSize;
			}
		}
		// A decoded bitmap whose format has no public Config is copied to ARGB_8888, so callers
		// get a known pixel layout; if that copy runs out of memory, the original is recycled and
		// null is returned.
		if (bitmap != null && bitmap.getConfig() == null) {
			try {
				Bitmap converted = bitmap.copy(Bitmap.Config.ARGB_8888, false);
				bitmap.recycle();
				return converted;
			} catch (OutOfMemoryError e) {
				// fall through and give up on this bitmap
			}
			bitmap.recycle();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Returns a Dimensions only in the asynchronous case; the inline path always returns null,
	 * whether delivery happened or not.
	 */
	private static Object load(long taskId, String path, boolean decode) {
		BitmapFactory.Options extraOptions = new BitmapFactory.Options();
		// Reads only outWidth and outHeight without allocating pixels; these are -1 if the file
		// cannot be decoded.
		extraOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, extraOptions);
		int width = extraOptions.outWidth;
		int height = extraOptions.outHeight;
		if (decode) {
			Dimensions dimensions = new Dimensions(width, height);
			BitmapTask task = new BitmapTask(taskId, dimensions.width, dimensions.height);
			// The id is added before execute, so it is already present by the time onPostExecute
			// checks for it.
			synchronized (taskTable) {
				taskTable.add(taskId);
			}
			task.execute(new String[]{path});
			return dimensions;
		}
		Bitmap bitmap = loadBitmapWithScaling(path, width, height);
		if (bitmap != null) onLoaded(taskId, bitmap);
		else {
			return null;
		}
		bitmap.recycle();
		return null;
	}

	private static void cancelLoading(long taskId) {
		synchronized (taskTable) {
			taskTable.remove(taskId);
		}
	}

	private static Bitmap create(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	private static boolean save(Bitmap bitmap, String path, String format) {
		Bitmap.CompressFormat fmt;
		boolean result = false;
		// Only the exact lowercase string "png" selects PNG; any other format string writes JPEG,
		// at quality 80.
		if (format.equals("png")) {
			fmt = Bitmap.CompressFormat.PNG;
		} else {
			fmt = Bitmap.CompressFormat.JPEG;
		}
		// An IOException while opening or writing leaves result false, so the caller only sees
		// success or failure.
		try {
			FileOutputStream out = new FileOutputStream(path);
			result = bitmap.compress(fmt, 80, out);
			out.close();
		} catch (IOException e) {
		}
		return result;
	}

	private static void recycle(Bitmap bitmap) {
		bitmap.recycle();
	}

	private static native void ref();

	private static native void unref();

	private static native void onLoaded(long taskId, Bitmap bitmap);
}
