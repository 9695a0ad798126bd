/*
 * Runs app startup in a fixed order: HspLib and HncMemory setup, native library loading, then
 * clearing the font paths.
 */
package com.lordedor.office.common;

import android.content.Context;

public final class AppInitializer {
    public static void initialize(Context context) {
        HspLib.initialize(context);
        HncMemory.initialize(context);
        NativeLibLoader.loadNativeLibraries(context);
        HncFontList.clearFontPaths();
    }
}
