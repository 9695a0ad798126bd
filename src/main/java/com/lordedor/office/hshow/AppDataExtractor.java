/*
 * Unpacks a zipped raw resource into a "hnc" folder under the app's files directory and decides
 * when that copy is stale. isAppDataNewer compares a timestamp bundled as a raw resource with the
 * copy written beside the data. extractAppData recreates the folder if needed, writes every zip
 * entry, and writes that timestamp last. A run that fails partway therefore leaves the old stamp,
 * and the next check asks for extraction again.
 */
package com.lordedor.office.hshow;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class AppDataExtractor {

    public static boolean isAppDataNewer(Context context) {
        File dataDirectory = getAppDataDir(context);
        Resources r = context.getResources();

        long assetTimestamp = 0;
        long fileTimestamp = 0;
        byte[] buffer = new byte[64];

        try {
            // read timestamp asset
            InputStream input = r.openRawResource(R.raw.hshow_app_data_timestamp);
            input.read(buffer);
            input.close();
            // trim also strips the zero bytes left in the 64-byte buffer after a short read.
            assetTimestamp = Long.valueOf(new String(buffer).trim());

            // read timestamp file
            File file = new File(dataDirectory, "hshow_timestamp");
            input = new FileInputStream(file);
            int len = input.read(buffer);
            input.close();
            // An empty file makes read return -1, which throws here and lands in the catch.
            fileTimestamp = Long.valueOf(new String(buffer, 0, len).trim());
        } catch (Exception e) {
            // we're going to re-extract
            assetTimestamp = 1;
            fileTimestamp = 0;
        }

        // Any failure, including a missing timestamp file or text that is not a number, leaves 1
        // against 0, so the result is true and extraction runs.
        return (assetTimestamp > fileTimestamp);
    }

    public static boolean extractAppData(Context context) {
        File dataDirectory = getAppDataDir(context);

        // make sure we can write into our app dir
        boolean success;

        if (!dataDirectory.isDirectory()) {
            // A plain file in the way is deleted. mkdir, not mkdirs, is used, so the files
            // directory itself must already exist.
            if (dataDirectory.exists())
                dataDirectory.delete();

            success = dataDirectory.mkdir();
        } else {
            success = true;
        }

        if (!success)
            return false;

        // start copying
        byte[] buffer = new byte[8192];
        Resources r = context.getResources();

        try {
            InputStream input = r.openRawResource(R.raw.hshow_app_data);
            ZipInputStream zipInputStream = new ZipInputStream(input);
            ZipEntry zipEntry = zipInputStream.getNextEntry();

            while (zipEntry != null) {
                String fileName = zipEntry.getName();
                File newFile;

                // Names are resolved relative to the data folder. A file entry whose parent folder
                // has not been created yet makes FileOutputStream throw, and the whole extraction
                // returns false.
                if (zipEntry.isDirectory()) {
                    newFile = new File(dataDirectory, fileName);
                    newFile.mkdir();
                } else {
                    newFile = new File(dataDirectory, fileName);
                    copyStream(newFile, zipInputStream, buffer);
                }

                zipInputStream.closeEntry();
                zipEntry = zipInputStream.getNextEntry();
            }

            zipInputStream.closeEntry();
            zipInputStream.close();

            // copy timestamp asset
            InputStream timestampInput = r.openRawResource(R.raw.hshow_app_data_timestamp);
            File timestampFile = new File(dataDirectory, "hshow_timestamp");
            copyStream(timestampFile, timestampInput, buffer);

        } catch (IOException e) {
            return false;
        }

        return true;
    }

    private static File getAppDataDir(Context context) {
        File filesDir = context.getFilesDir();
        File hncDir = new File(filesDir, "hnc");

        return hncDir;
    }

    private static void copyStream(File file, InputStream is, byte[] buffer) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // Reads until read returns -1 or 0. On a ZipInputStream this stops at the end of the
        // current entry, not at the end of the archive.
        int size = is.read(buffer);

        while (size > 0) {
            out.write(buffer, 0, size);
            size = is.read(buffer);
        }

        out.close();
    }

}
