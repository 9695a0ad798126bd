/*
 * Converts document type bits into finder key indexes and extracts file extensions; both methods
 * are static and keep no state. The key indexes follow the order of the type bits, so a new type
 * must keep both lists in step.
 */
package com.lordedor.android.office.thumbnail;

/**
 * Maps the document type bits (1 doc, 2 ppt, 4 xls, 8 pdf, 16 hwp) to the finder's keys, which
 * are the 1-based positions in ThumbnailActions.pickActions.
 */
public final class ThumbnailTypes {
    /**
     * Returns 1 to 5 for a known type bit, and 0 (a slot that never holds a connection) otherwise.
     */
    public static int getTypeIndex(int type) {
        // Each bit maps to its position: bit 8 (the fourth bit) gives 4. Combined bits such as 3
        // are not single bits and fall to 0.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            case 8:
                return 4;
            case 16:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Text after the last dot of the file name, "" when there is none, null for a null path.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        // Only the last path part is searched, so a dot in a folder name is ignored: "/a.b/c"
        // gives "" and "/x/f.tar.gz" gives "gz".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return (dot >= 0) ? name.substring(dot + 1) : "";
    }
}
