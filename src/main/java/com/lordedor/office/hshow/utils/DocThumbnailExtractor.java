/*
 * Pulls the preview image that a zip-packaged document keeps at docProps/thumbnail.jpeg.
 * extractThumbnail opens the archive and streams that entry through copyStream into a temporary
 * file beside the source, then decodes the file into a Bitmap and deletes it.
 */
package com.lordedor.office.hshow.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DocThumbnailExtractor {
    
    private static final String THUMBNAIL_FILENAME = "thumbnail.jpeg";
    private static final String THUMBNAIL_NAME = "docProps/" + THUMBNAIL_FILENAME;
    
    private static void copyStream(File dst, InputStream srcIn) throws Exception {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dst);
            byte buf[] = new byte[2048];
            int len;
            // Copies in 2048-byte chunks until read returns 0 or -1; the caller still owns srcIn
            // and closes it.
            while ((len = srcIn.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fos.close();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    public static Bitmap extractThumbnail(File src) throws Exception {
        ZipFile zipFile = null;
        InputStream in = null;
        try {
            zipFile = new ZipFile(src);
            ZipEntry entry = zipFile.getEntry(THUMBNAIL_NAME);
            if (entry != null) {
                in = zipFile.getInputStream(entry);
                if (in != null) {
                    // The temporary copy always gets the same name in the source's parent
                    // directory, so an existing thumbnail.jpeg there is overwritten and then
                    // deleted.
                    File file = new File(src.getParent(), THUMBNAIL_FILENAME);
                    copyStream(file, in);
                    // decodeFile yields null for data it cannot decode, so a null result does not
                    // prove the entry was missing.
                    Bitmap thumb = BitmapFactory.decodeFile(file.getPath());
                    file.delete();
                    return thumb;
                }
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (zipFile != null) {
                zipFile.close();
            }
        }
        return null;
    }
}
