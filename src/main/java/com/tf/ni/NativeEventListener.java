/*
 * The three callbacks differ by parameter types, so each native event picks the overload that
 * matches its arguments.
 */
package com.tf.ni;

/**
 * Receiver of the callbacks the native engine raises for a document (keyed by docId).
 */
public interface NativeEventListener {

	void onNativeEvent(int nativeEvent, int param1, int param2, int param3, int param4);

	void onNativeEvent(int nativeEvent, int docId, float x, float y);

	void onNativeEvent(int nativeEvent, int docId, int compId, int state);
}
