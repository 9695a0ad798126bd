/*
 * Static wrapper over android.util.Log that first cuts tags to a length every API level accepts.
 * Debug messages pass through an isLoggable check, while errors are always written.
 */
package com.lordedor.androidpc.common.control.util;

import android.util.Log;

/**
 * Debug log of the UI framework; debug messages are written only when the tag is loggable at DEBUG.
 */
public class DebugLog {

	private static final String DEFAULT_TAG = "DebugLog";

	/** Log tags may have at most 23 characters before API 24. */
	private static final int MAX_TAG_LENGTH = 23;

	private static String tagOf(String tag) {
		if (tag == null) return DEFAULT_TAG;
		// A null tag falls back to the default; a tag of 30 characters keeps only its first 23.
		return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
	}

	public static void d(String tag, String msg) {
		String t = tagOf(tag);
		if (Log.isLoggable(t, Log.DEBUG)) {
			// String.valueOf turns a null message into "null" instead of failing.
			Log.d(t, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		String t = tagOf(tag);
		if (Log.isLoggable(t, Log.DEBUG)) {
			Log.d(t, String.valueOf(msg), tr);
		}
	}

	/** Debug message under the default tag. */
	public static void d(String msg) {
		d(DEFAULT_TAG, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		// Errors skip the isLoggable check and are always written.
		Log.e(tagOf(tag), String.valueOf(msg), tr);
	}
}
