/*
 * Static native declarations with no Java bodies; each call goes to the native library, which must
 * be loaded before the first call or the JVM throws UnsatisfiedLinkError.
 */
package belvira;

/**
 * Native kernel entry points of the raster engine (library "belvira").
 */
final class ltkrn_2 {

    private ltkrn_2() {
    }

    static native void SetResourceDirectory(int resourceDirectory, String path);

    static native String GetResourceDirectory(int resourceDirectory);

    static native int GetGlobalMemoryThresholds(GlobalMemoryThresholds value);

    static native int SetGlobalMemoryThresholds(GlobalMemoryThresholds value);

    static native void GetPaletteColors(long palette, int count, int[] argb);
}
