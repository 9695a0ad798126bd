package com.tf.common;

/**
 * Writes the version information of a native module to the log. Call only after the module's
 * library is loaded.
 */
public final class ModuleInfo {

	private ModuleInfo() {
	}

	public static native void log_TfoWrite();
}
