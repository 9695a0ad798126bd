/*
 * Caches the last meta key state and forwards it to native code only when it changes.
 */
package com.lordedor.office.common;

public class HspInputEvent {

	private static int metaState;

	public static void setMetaState(int metaState) {
		if (HspInputEvent.metaState != metaState) {
			HspInputEvent.metaState = metaState;
			nativeSetMetaState(metaState);
		}
	}

	private static native void nativeSetMetaState(int metaState);

}
