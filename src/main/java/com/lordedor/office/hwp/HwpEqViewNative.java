/*
 * Wraps one native equation engine instance, identified by a long handle created in the
 * constructor. Each instance method locks on HwpApp.class around its native call, and HwpEqView
 * takes the same lock around its direct calls to the package-visible static setters, so those
 * paths never reach native code at once. getCaretRect turns a four-int array into a Rect, and
 * getOperationScripts copies the native array into a mutable list or returns null.
 */
package com.lordedor.office.hwp;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;

public class HwpEqViewNative {
    /**
     * Handle from nativeInit, passed unchanged to each native method that takes one.
     */
    public long handle;

    static native void nativeDraw(final long handle, final Object bitmap, final int offsetX, final int offsetY);

    static native void nativeSetBaseUnit(long handle, int unit);

    static native void nativeSetColor(long handle, int color);

    static native void nativeSetScript(long handle, String equation_script);

    static native void nativeSetZoom(long handle, int zoom);

    private static native long nativeInit();

    private static native String nativeGetScript(long handle);

    private static native void nativeShowCursor(long handle, boolean show);

    private static native boolean nativeOnKeyEvent(long handle, final int n, final float x, final float y);

    private static native int nativeGetContentWidth(long handle);

    private static native int nativeGetContentHeight(long handle);

    private static native void nativeCommitText(long handle, final String text, final int position);

    private static native void nativeSetComposingText(long handle, final String text, final int position);

    private static native void nativeGetCaretRect(long handle, final int[] bounds);

    private static native Object[] nativeGetOperationScripts(long handle);

    public static native void nativeInsertScript(long handle, final String script);

    public static native void nativeRunEqAction(final long handle, final int actionId);

    public HwpEqViewNative() {
        this.handle = nativeInit();
    }

    public final String getScript() {
        synchronized (HwpApp.class) {
            return nativeGetScript(this.handle);
        }
    }

    public final void showCursor(final boolean show) {
        synchronized (HwpApp.class) {
            nativeShowCursor(this.handle, show);
        }
    }

    public final boolean onKeyEvent(final int n, final float x, final float y) {
        synchronized (HwpApp.class) {
            return nativeOnKeyEvent(this.handle, n, x, y);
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

    public final void commitText(final String text, final int position) {
        synchronized (HwpApp.class) {
            nativeCommitText(this.handle, text, position);
        }
    }

    public final void setComposingText(final String text, final int position) {
        synchronized (HwpApp.class) {
            nativeSetComposingText(this.handle, text, position);
        }
    }

    public final Rect getCaretRect() {
        synchronized (HwpApp.class) {
            // The array order is left, top, right, bottom, matching the Rect constructor.
            final int[] bounds = new int[4];
            nativeGetCaretRect(this.handle, bounds);
            return new Rect(bounds[0], bounds[1], bounds[2], bounds[3]);
        }
    }

    public final ArrayList<String> getOperationScripts() {
        synchronized (HwpApp.class) {
            // The cast requires the native side to return a String array. Any other array type
            // throws ClassCastException.
            final String[] scripts = (String[]) nativeGetOperationScripts(this.handle);
            if (scripts != null) {
                // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
                // callers may change it.
                return new ArrayList<String>(Arrays.asList(scripts));
            }
            return null;
        }
    }
}
