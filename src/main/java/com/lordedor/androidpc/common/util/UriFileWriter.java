/*
 * Writes to a file path, first with plain java.io and, when that is refused, through a row in the
 * MediaStore "external" files table whose DATA column holds the absolute path. deleteExisting and
 * openOutputStream both act on the File given at construction, and the ContentResolver is used
 * only on those fallback paths.
 */
package com.lordedor.androidpc.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a file directly, or, where the app may not write the path itself, through a
 * MediaStore files entry for that path.
 */
public class UriFileWriter {

    private final ContentResolver resolver;
    private final File file;

    public UriFileWriter(ContentResolver resolver, File file) {
        this.resolver = resolver;
        this.file = file;
    }

    private static Uri filesUri() {
        return MediaStore.Files.getContentUri("external");
    }

    public boolean deleteExisting() {
        // True at once when the file was deleted or never existed; the MediaStore row delete below
        // is tried only when a plain delete failed on a file that still exists.
        if (file.delete() || !file.exists()) {
            return true;
        }
        resolver.delete(filesUri(), MediaStore.MediaColumns.DATA + " = ?", new String[] { file.getAbsolutePath() });
        return !file.exists();
    }

    public OutputStream openOutputStream() throws IOException {
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            // The new row is keyed by absolute path; if the insert or the open yields null, the
            // first FileNotFoundException is rethrown, so callers see the same failure as the
            // direct attempt. The caller closes the returned stream.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            Uri uri = resolver.insert(filesUri(), values);
            if (uri == null) {
                throw e;
            }
            OutputStream stream = resolver.openOutputStream(uri);
            if (stream == null) {
                throw e;
            }
            return stream;
        }
    }
}
