/*
 * Holds a handle to a native ruler and forwards each call to a JNI function that takes that handle
 * as its first argument. Every public method is synchronized on the instance, so calls through one
 * wrapper, such as drawing and touch handling, never reach the native ruler at the same time.
 */
package com.lordedor.office.hwp;

public class HwpRulerNative {
	/**
	 * Value returned by nativeInit; it is 0 only if initialisation returns 0.
	 */
	private long nativeHandle = 0;

	public HwpRulerNative(long nativeHandle, boolean vertical) {
		// nativeInit is the only instance native method; it gets the app's native handle and the
		// ruler orientation.
		this.nativeHandle = nativeInit(nativeHandle, vertical);
	}
	
	public final synchronized void updateData() {
		nativeUpdateData(nativeHandle);
	}

	public final synchronized int draw(Object bitmap, int x, int y, int width, int height) {
		return nativeDraw(nativeHandle, bitmap, 0, 0, width, height);
	}

	public final synchronized int updateLayout(int x, int y, int width, int height) {
		return nativeUpdateLayout(nativeHandle, 0, 0, width, height);
	}

	public final synchronized void setScrollOffset(int x, int y) {
		nativeSetScrollOffset(nativeHandle, x, y);
	}
	
	public final synchronized boolean onTouchDown(int index, float x, float y) {
		return nativeOnTouchDown(nativeHandle, 0, x, y);
	}
	
	public final synchronized boolean onTouchMove(int index, float x, float y) {
		return nativeOnTouchMove(nativeHandle, 0, x, y);
	}
	
	public final synchronized boolean onTouchUp(int index, float x, float y) {
		return nativeOnTouchUp(nativeHandle, 0, x, y);
	}
	
	/**
	 * Returns a bit mask of the tag flags found in the rectangle, which HwpRuler matches against
	 * its tag constants.
	 */
	public final synchronized int getTagsInBound(int x1, int y1, int x2, int y2) {
		return nativeGetTagsInBound(nativeHandle, x1, y1, x2, y2);
	}
	
	/**
	 * Returns an array whose first two entries are the point of the given tag, with -1 meaning no
	 * such tag was found, as HwpRuler reads it.
	 */
	public final synchronized int[] getTagPointInBound(int x1, int y1, int x2, int y2, int tag) {
		return nativeGetTagPointInBound(nativeHandle, x1, y1, x2, y2, tag);
	}
	
	private native long nativeInit(long nativeApp, boolean vertical);

	private static native void nativeUpdateData(long t);
	
	private static native int nativeDraw(long t, Object bitmap, int x, int y, int width, int height);
	
    private static native int nativeUpdateLayout(long t, int x, int y, int width, int height);
    
    private static native void nativeSetScrollOffset(long t, int x, int y);
    
	private static native boolean nativeOnTouchDown(long t, int index, float x, float y);
	
	private static native boolean nativeOnTouchMove(long t, int index, float x, float y);
	
	private static native boolean nativeOnTouchUp(long t, int index, float x, float y);
	
	private static native int nativeGetTagsInBound(long t, int x1, int y1, int x2, int y2);
	
	private static native int[] nativeGetTagPointInBound(long t, int x1, int y1, int x2, int y2, int tag);
}
