/*
 * getLibPath returns null until setLibPath is first called; each later call replaces the stored
 * path.
 */
package belvira;

/**
 * Where the raster engine's native libraries are found.
 */
public final class Platform {

    private static String libPath;

    private Platform() {
    }

    public static void setLibPath(String path) {
        libPath = path;
    }

    public static String getLibPath() {
        return libPath;
    }
}
