/*
 * Sends debug text to DebugLog under one tag: the static m, e and i methods log a message at once,
 * while an instance gathers text in its StringBuilder through in() and logs it with out(). Every
 * path logs only while isDebugging is true.
 */
package com.lordedor.androidpc.common.control.util;

public class LL {

	private static boolean isDebugging;
	private static LL mInstance = null;
	private static String TAG = "_DEBUG";
	private StringBuilder mBuilder = new StringBuilder();

	public static LL getInstance() {
		if (mInstance == null) {
			return new LL();
		}
		return mInstance;
	}

	public StringBuilder in() {
		return mBuilder;
	}

	public void out() {
		if (isDebugging) {
			DebugLog.d(TAG, mBuilder.toString());
		}
	}

	/**
	 * TAG is static, so this also changes the tag used by the static methods and by every
	 * instance.
	 */
	public void setTag(String pTag) {
		TAG = pTag;
	}

	/*****************************************************************************************************************************************************************
	 * static methods
	 *****************************************************************************************************************************************************************/

	public static void m(String pMessage) {
		if (isDebugging) {
			DebugLog.d(TAG, pMessage);
		}
	}

	public static void e(String pError) {
		if (isDebugging) {
			DebugLog.d(TAG, pError);
		}
	}

	public static void i(String pInfo) {
		if (isDebugging) {
			DebugLog.d(TAG, pInfo);
		}
	}
}
