package com.lordedor.androidpc.launcher.util;

import android.util.Log;

/**
 * This class is wrapper class of android.util.Log. Logs can be enabled/disabled using system properties.
 * 
 * Property Name - com.lordedor.android.log.printable Value - true / false
 */
public final class Logger {
	/**
	 * Read once, when the class loads, from a system property. If the property is absent, logging
	 * is on. The field is public and mutable, so callers can switch logging at runtime.
	 */
	public static boolean loggingEnabled = Boolean.parseBoolean(System
			.getProperty("com.lordedor.android.log.printable", "true"));

	/**
	 * Verbose level logging with Throwable.
	 */
	public static int verboseWithThrowable(String tag, String msg, Throwable tr) {
		if (loggingEnabled) {
			return Log.v(tag, msg, tr);
		}
		// While logging is disabled every method returns 0, as if no bytes had been written.
		return 0;
	}

	/**
	 * Debug level logs.
	 */
	public static int debug(String tag, String msg) {
		if (loggingEnabled) {
			return Log.d(tag, msg);
		}
		return 0;
	}

	/**
	 * Debug level logging with Throwable.
	 */
	public static int debugWithThrowable(String tag, String msg, Throwable tr) {
		if (loggingEnabled) {
			return Log.d(tag, msg, tr);
		}
		return 0;
	}

	/**
	 * Information level logging.
	 */
	public static int info(String tag, String msg) {
		if (loggingEnabled) {
			return Log.i(tag, msg);
		}
		return 0;
	}
	
	/**
	 * Info level logs with Throwable.
	 */
	public static int info(String tag, String msg, Throwable tr) {
		if (loggingEnabled) {
			return Log.i(tag, msg, tr);
		}
		return 0;
	}

	/**
	 * Error level logging.
	 */
	public static int error(String tag, String msg) {
		if (loggingEnabled) {
			return Log.e(tag, msg);
		}
		return 0;
	}

	/**
	 * Error level logging with Throwable.
	 */
	public static int errorWithThrowable(String tag, String msg, Throwable tr) {
		if (loggingEnabled) {
			return Log.e(tag, msg, tr);
		}
		return 0;
	}
}
