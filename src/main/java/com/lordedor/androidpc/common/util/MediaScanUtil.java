/*
 * Passes the path of a file uri to MediaScannerConnection so the media store picks up the file;
 * uris without a path are ignored.
 */
package com.lordedor.androidpc.common.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Asks the media scanner to (re)scan a file so it shows up in the media store.
 */
public final class MediaScanUtil {

    private MediaScanUtil() {
    }

    public static void scanFile(Context context, Uri fileUri) {
        if (fileUri == null || fileUri.getPath() == null) {
            return;
        }
        // Uses the application context so the scan holds no activity; no mime type or completion
        // callback is given.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { fileUri.getPath() }, null, null);
    }
}
