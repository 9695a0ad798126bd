package com.lordedor.office.hwp;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Wrapper around one native equation engine, identified by the handle from nativeInit. Every
 * instance method calls native code under the HwpApp.class lock.
 */
public class HwpEqViewNative {
    public long handle;

    static native void nativeDraw(final long handle, final Object o, final int n, final int n2);

    static native void nativeSetBaseUnit(long handle, int unit);

    static native void nativeSetColor(long handle, int n);

    static native void nativeSetScript(long handle, String equation_script);

    static native void nativeSetZoom(long handle, int zoom);

    private static native long nativeInit();

    private static native String nativeGetScript(long handle);

    private static native void nativeShowCursor(long handle, boolean show);

    private static native boolean nativeOnKeyEvent(long handle, final int n, final float n2, final float n3);

    private static native int nativeGetContentWidth(long handle);

    private static native int nativeGetContentHeight(long handle);

    private static native void nativeCommitText(long handle, final String s, final int n);

    private static native void nativeSetComposingText(long handle, final String s, final int n);

    /**
     * Fills four ints: left, top, right and bottom.
     */
    private static native void nativeGetCaretRect(long handle, final int[] array);

    private static native Object[] nativeGetOperationScripts(long handle);

    public static native void nativeInsertScript(long handle, final String s);

    public static native void nativeRunEqAction(final long handle, final int n);

    public HwpEqViewNative() {
        this.handle = nativeInit();
    }

    public final String getScript() {
        synchronized (HwpApp.class) {
            return nativeGetScript(this.handle);
        }
    }

    public final void showCursor(final boolean b) {
        synchronized (HwpApp.class) {
            nativeShowCursor(this.handle, b);
        }
    }

    public final boolean onKeyEvent(final int n, final float n2, final float n3) {
        synchronized (HwpApp.class) {
            return nativeOnKeyEvent(this.handle, n, n2, n3);
        }
    }

    public final int getContentWidth() {
        synchronized (HwpApp.class) {
            return nativeGetContentWidth(this.handle);
        }
    }

    public final int getContentHeight() {
        synchronized (HwpApp.class) {
            return nativeGetContentHeight(this.handle);
        }
    }

    public final void commitText(final String s, final int n) {
        synchronized (HwpApp.class) {
            nativeCommitText(this.handle, s, n);
        }
    }

    public final void setComposingText(final String s, final int n) {
        synchronized (HwpApp.class) {
            nativeSetComposingText(this.handle, s, n);
        }
    }

    public final Rect getCaretRect() {
        synchronized (HwpApp.class) {
            final int[] array = new int[4];
            nativeGetCaretRect(this.handle, array);
            // Assumes the native side filled all four slots. Any slot it leaves untouched stays 0.
            return new Rect(array[0], array[1], array[2], array[3]);
        }
    }

    public final ArrayList<String> getOperationScripts() {
        synchronized (HwpApp.class) {
            // The native result must really be a String[], because an Object[] would fail this
            // cast. Returns null when native returns null. Otherwise it returns a new modifiable
            // list.
            final String[] array = (String[]) nativeGetOperationScripts(this.handle);
            if (array != null) {
                return new ArrayList<String>(Arrays.asList(array));
            }
            return null;
        }
    }
}
