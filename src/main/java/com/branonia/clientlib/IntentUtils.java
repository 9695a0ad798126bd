package com.branonia.clientlib;

import android.content.Intent;

public final class IntentUtils {

	/**
	 * This method gets the path encapsulated in the given {@link Intent}.
	 * 
	 * @param intent
	 *            The intent.
	 * @return The path, or <code>null</code> if it can not be read.
	 */
	public static final String getPathFromIntent(Intent intent) {
		String path = null;
		// Any failure, including a null intent or an intent without data, yields null.
		try {
			path = intent.getData().getPath();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return path;
	}
}
