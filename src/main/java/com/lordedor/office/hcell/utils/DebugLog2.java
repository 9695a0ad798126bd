/*
 * Logs at info, verbose, debug and error levels, adding to each message a source location taken
 * from the current call stack.
 */
package com.lordedor.office.hcell.utils;

import android.util.Log;

/**
 * Log helpers that append a call-site location taken from the stack.
 */
public final class DebugLog2 {
	
	public static void info(String tag, String msg) {
		Log.i(tag, msg + callerInfo());
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg + callerInfo());
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg + callerInfo());
	}

	private static String callerInfo() {
		// Frame 0 is callerInfo and frame 1 is the public wrapper, so index 3 is the method two
		// levels above the wrapper.
		StackTraceElement e = new Exception().getStackTrace()[3];
		return " <- " + e.getFileName() + "(" + e.getLineNumber() + ") :: "
				+ e.getMethodName();
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg + callerInfo());
	}
}
