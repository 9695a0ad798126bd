/*
 * Stand-in for the Google Play APK Expansion zip file library (not on Maven Central). Reads the
 * central directories of one or more zip (obb) files into one name-to-entry map; later files
 * override earlier ones, as patch files do.
 */
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {

    public static final class ZipEntryRO {
        public final File mFile;
        public final String mFileName;
        public final long mUncompressedLength;

        ZipEntryRO(File file, String fileName, long uncompressedLength) {
            mFile = file;
            mFileName = fileName;
            mUncompressedLength = uncompressedLength;
        }
    }

    public final HashMap<String, ZipEntryRO> mHashMap = new HashMap<String, ZipEntryRO>();

    public ZipResourceFile(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    public void addPatchFile(String zipFileName) throws IOException {
        File file = new File(zipFileName);
        ZipFile zip = new ZipFile(file);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                mHashMap.put(entry.getName(), new ZipEntryRO(file, entry.getName(), entry.getSize()));
            }
        } finally {
            zip.close();
        }
    }

    /**
     * The contents of the entry, or null when no file holds it. Closing the stream closes the
     * zip file.
     */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntryRO entry = mHashMap.get(assetPath);
        if (entry == null) {
            return null;
        }
        // Each call opens the archive anew, unlike the library, which keeps one ZipFile open per
        // archive from addPatchFile on. A caller that never closes the returned stream leaves this
        // ZipFile open.
        final ZipFile zip = new ZipFile(entry.mFile);
        ZipEntry zipEntry = zip.getEntry(assetPath);
        return new java.io.FilterInputStream(zip.getInputStream(zipEntry)) {
            @Override
            public void close() throws IOException {
                super.close();
                zip.close();
            }
        };
    }
}
