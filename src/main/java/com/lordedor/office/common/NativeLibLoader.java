/*
 * Loads a fixed set of native libraries once per process and tells Platform where to find its
 * library files. A link failure returns early without setting initialized, so a later call tries
 * the whole set again.
 */
package com.lordedor.office.common;

import android.content.Context;

import java.io.File;

import belvira.Platform;

public final class NativeLibLoader {
    private static boolean initialized;
    private static boolean loadFailed;
  
    public static void loadNativeLibraries(Context context)
    {
       if (initialized){
            return;
        }
        try {
             System.loadLibrary("belvira");
             System.loadLibrary("belvira.codecs");
             System.loadLibrary("belvira.codecs.png");
             System.loadLibrary("belvira.codecs.bmp");
             System.loadLibrary("belvira.codecs.tif");
             System.loadLibrary("belvira.codecs.gif");
             System.loadLibrary("belvira.codecs.cmp");
        } catch (UnsatisfiedLinkError e) {
             return;
        }
        String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        // If the app's own native directory contains this file, Platform uses that directory;
        // otherwise it uses /system/lib/.
        if (new File(nativeLibraryDir, "libleadtools.so").exists()) {
            Platform.setLibPath(nativeLibraryDir);
        } else {
            Platform.setLibPath("/system/lib/");
        }
        initialized = true;
    }
}
