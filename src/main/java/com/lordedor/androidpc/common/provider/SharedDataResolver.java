/*
 * Asks the provider of a shared uri for just the "_data" column and returns its string. It returns
 * null when there is no row, no such column or the query fails; a non-null cursor is closed in
 * every case.
 */
package com.lordedor.androidpc.common.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the local path of a shared data uri from SharedDataFileProvider.
 */
public final class SharedDataResolver {

    private SharedDataResolver() {
    }

    public static String getFilePath(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            // Requesting "_data" is what makes SharedDataFileProvider append the local path.
            cursor = resolver.query(uri, new String[] { SharedDataFileProvider.COLUMN_DATA }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the column is missing, and the catch below
                // turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(SharedDataFileProvider.COLUMN_DATA));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
