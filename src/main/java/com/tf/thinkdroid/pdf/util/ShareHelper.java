/*
 * Holds public state for sharing a file through a media scan. The owner sets its fields and
 * ScanCompletionClient reads them. getMediaUri looks up a path's content URI in the media store.
 */
package com.tf.thinkdroid.pdf.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ShareHelper
{
    public ProgressDialog progressDialog;
    public Context context;
    public MediaScannerConnection scanner;
    public MediaScannerConnection.MediaScannerConnectionClient scannerClient;
    public String scannedPath;
    public String subject;
    public String filePath;
    public String mimeType;
    public String extension;

    public ShareHelper(Context context)
    {
        this.context = null;
        progressDialog = null;
        scannedPath = null;
        subject = null;
        filePath = null;
        mimeType = null;
        this.context = context;
    }

    // Looks up the content URI of the media store entry whose data column matches the given path.
    public static Uri getMediaUri(Context context, Uri uri, String path)
    {
        String[] projection = {
            "_id", "_data"
        };
        String selection = "_data=?";
        Cursor cursor = null;
        Cursor queried;
        try {
            // The path is passed as a bound argument to the _data=? selection, so characters in it
            // are not read as SQL. Any query exception is printed and gives null.
            queried = context.getContentResolver().query(uri, projection, selection, new String[] { path }, null);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (queried == null)
            return null;

        // An empty result closes the cursor and gives null rather than reading a missing row.
        if (queried.getCount() == 0) {
            queried.close();
            return null;
        }
        // The finally block closes the cursor on both the return and a throw from
        // getColumnIndexOrThrow.
        try{
            cursor = queried;
            queried.moveToFirst();
            return Uri.withAppendedPath(uri, String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
