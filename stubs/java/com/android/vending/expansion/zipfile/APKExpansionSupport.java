/*
 * Stand-in for the Google Play APK Expansion zip file library (not on Maven Central). Reads the
 * central directories of one or more zip (obb) files into one name-to-entry map; later files
 * override earlier ones, as patch files do.
 */
package com.android.vending.expansion.zipfile;

import java.io.IOException;

public class APKExpansionSupport {

    public static ZipResourceFile getResourceZipFile(String[] expansionFiles) throws IOException {
        ZipResourceFile apkExpansionFile = null;
        for (String expansionFilePath : expansionFiles) {
            if (apkExpansionFile == null) {
                apkExpansionFile = new ZipResourceFile(expansionFilePath);
            } else {
                apkExpansionFile.addPatchFile(expansionFilePath);
            }
        }
        return apkExpansionFile;
    }
}
