/*
 * Loads seven native libraries in a fixed order. A missing library throws UnsatisfiedLinkError and
 * the rest are skipped.
 */
package com.lordedor.office.hshow;

public final class NativeLibraries {

    public static void loadNativeLibraries() {
        System.loadLibrary("tfexternal");
        System.loadLibrary("hnccairo");
        System.loadLibrary("fontbase");
        System.loadLibrary("hncfont");
        System.loadLibrary("hncstl");
        System.loadLibrary("hnccommon");
        System.loadLibrary("hshowmain");
    }
}
