/*
 * Fixed locations on external storage for the suite's shared data, built as a .Hnc tree with
 * nested office, shared and fonts folders.
 */
package com.lordedor.androidpc.common.shared;

import android.os.Environment;

import java.io.File;

public final class SharedPaths {

    /* .Hnc/ */
    public static final File rootDir = new File(Environment.getExternalStorageDirectory(), ".Hnc");
    /* .Hnc/HOffice9/ */
    public static final File officeDir = new File(rootDir, "HOffice9");
    /* .Hnc/HOffice9/Shared/ */
    public static final File sharedDir = new File(officeDir, "Shared");
    /* .Hnc/HOffice9/Shared/Fonts/ */
    public static final File fontsDir = new File(sharedDir, "Fonts");

    /**
     * The lock file sits directly in rootDir, not in any of the nested folders.
     */
    public static final File lockFile = new File(rootDir, ".lock");

    /**
     * The debug marker lives at the external storage root, outside rootDir.
     */
    public static final File debugFile = new File(Environment.getExternalStorageDirectory(), "lordedor.test.debug");
}
