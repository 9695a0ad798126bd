/*
 * Looks up one column of a content URI through the context's content resolver and reads only the
 * first row. getFilePath asks for the path column. getDisplayName asks for the name column and
 * falls back to the URI's last path segment. Any failure of the query gives null instead of an
 * exception.
 */
package com.tf.thinkdroid.pdf.app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the local file path and the display name of a content URI from its provider.
 */
public final class UriFileResolver {

    private UriFileResolver() {
    }

    /** The "_data" path of the content, or null when the provider has none. */
    public static String getFilePath(Context context, Uri uri) {
        return queryColumn(context, uri, "_data");
    }

    /** The display name of the content, else the last segment of the URI. */
    public static String getDisplayName(Context context, Uri uri) {
        String name = queryColumn(context, uri, "_display_name");
        // Null comes both from a provider without the column and from a query that threw.
        if (name == null)
            name = uri.getLastPathSegment();
        return name;
    }

    private static String queryColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] { column }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // getColumnIndex gives -1 when the cursor lacks the requested column, so that case
                // also ends in null.
                if (index >= 0)
                    return cursor.getString(index);
            }
        } catch (Exception e) {
            // providers that refuse the column give no value
        } finally {
            // The finally block closes the cursor on every path, including the early return of the
            // value.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
