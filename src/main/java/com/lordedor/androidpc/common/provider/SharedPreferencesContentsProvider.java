/*
 * Static getString and putString build a content uri from the preferences name and key and go
 * through the content resolver. The provider side opens the preferences file named by the first
 * path segment and reads, writes or removes the key named by the second. Writes use commit, so the
 * value is stored before update returns. Only string values are handled.
 */
package com.lordedor.androidpc.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * Gives string preferences to every process of the app through one provider process. Authority
 * "&lt;package&gt;.sharedpreferences"; uri path /&lt;preferences name&gt;/&lt;key&gt;, column "value".
 */
public class SharedPreferencesContentsProvider extends ContentProvider {

    private static final String COLUMN_VALUE = "value";

    private static Uri getUri(Context context, String prefName, String key) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".sharedpreferences")
                .appendPath(prefName).appendPath(key).build();
    }

    public static String getString(Context context, String prefName, String key, String defaultValue) {
        // A null cursor, for example from an unresolvable uri, yields the default.
        Cursor cursor = context.getContentResolver().query(getUri(context, prefName, key), null, null, null, null);
        if (cursor == null) {
            return defaultValue;
        }
        try {
            // The provider returns one row whether or not the key exists, so a stored null and a
            // missing key both fall back to the default.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return defaultValue;
        } finally {
            cursor.close();
        }
    }

    public static void putString(Context context, String prefName, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_VALUE, value);
        context.getContentResolver().update(getUri(context, prefName, key), values, null, null);
    }

    private SharedPreferences getPreferences(Uri uri) {
        // The first segment names the preferences file; callers check the segment count before
        // calling this.
        return getContext().getSharedPreferences(uri.getPathSegments().get(0), Context.MODE_PRIVATE);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // Anything other than exactly a name and a key is rejected with a null cursor.
        if (segments.size() != 2) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] { COLUMN_VALUE }, 1);
        // An absent key gives a row holding null rather than no row.
        cursor.addRow(new Object[] { getPreferences(uri).getString(segments.get(1), null) });
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 2 || values == null) {
            return 0;
        }
        // A missing "value" entry puts null, which SharedPreferences treats as removing the key.
        // commit writes synchronously.
        getPreferences(uri).edit().putString(segments.get(1), values.getAsString(COLUMN_VALUE)).commit();
        return 1;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert performs the same write as update and returns the uri itself on success.
        return update(uri, values, null, null) > 0 ? uri : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 2) {
            return 0;
        }
        // Returns 1 even when the key was not present.
        getPreferences(uri).edit().remove(segments.get(1)).commit();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
