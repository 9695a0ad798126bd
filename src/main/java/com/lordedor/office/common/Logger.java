/*
 * Static logging front end: each call checks the loggingEnabled flag and forwards to the matching
 * android.util.Log level, returning Log's result, or 0 when logging is off.
 */
package com.lordedor.office.common;

import android.util.Log;

/**
 * Thin wrapper of android.util.Log for the office modules. Logging can be switched off with the
 * system property com.lordedor.android.log.printable=false.
 */
public final class Logger {

	/**
	 * Read once when the class loads; any value other than true, ignoring case, turns logging off,
	 * and the public field can still be changed later.
	 */
	public static boolean loggingEnabled = Boolean.parseBoolean(System
			.getProperty("com.lordedor.android.log.printable", "true"));

	private static final String DEFAULT_TAG = "LordedorOffice";

	private Logger() {
	}

	public static int verbose(String tag, String msg) {
		// String.valueOf logs a null message as the text null.
		return loggingEnabled ? Log.v(tag, String.valueOf(msg)) : 0;
	}

	public static int d(String tag, String msg) {
		return debug(tag, msg);
	}

	public static int debug(String tag, String msg) {
		return loggingEnabled ? Log.d(tag, String.valueOf(msg)) : 0;
	}

	public static int debug(String msg) {
		return debug(DEFAULT_TAG, msg);
	}

	public static int info(String tag, String msg) {
		return loggingEnabled ? Log.i(tag, String.valueOf(msg)) : 0;
	}

	public static int error(String tag, String msg) {
		return loggingEnabled ? Log.e(tag, String.valueOf(msg)) : 0;
	}

	public static int errorWithoutTag(String msg) {
		return error(DEFAULT_TAG, msg);
	}
}
