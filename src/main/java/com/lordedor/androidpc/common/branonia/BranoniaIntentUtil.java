/*
 * Reads the "return_path" string extra from an intent, or null when it is absent.
 */
package com.lordedor.androidpc.common.branonia;

import android.content.Intent;

public final class BranoniaIntentUtil {

	public static String getReturnPath(Intent intent) {
		return intent.getStringExtra("return_path");
	}
}
