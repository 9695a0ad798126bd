/*
 * Extends the support FileProvider query. When the caller asks for "_data" or for all columns, the
 * provider reruns the query with every column, copies the single row into a MatrixCursor and
 * appends the absolute local path. Other projections go straight to the base class.
 */
package com.lordedor.androidpc.common.provider;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;

/**
 * Serves the shared data files under the owner package's files directory (res/xml/
 * shared_data_file_provider.xml, root name "files") to the other suite packages. Its authority
 * is "&lt;owner package&gt;.shared_data" (SharedDataManager.getSharedAuthority). Besides the
 * display name and size, a query answers the local path in the "_data" column.
 */
public class SharedDataFileProvider extends android.support.v4.content.FileProvider {

    static final String COLUMN_DATA = "_data";
    private static final String ROOT_PREFIX = "/files/";

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection means all columns, so it also gets the path column.
        boolean wantsData = projection == null;
        if (projection != null) {
            for (String column : projection) {
                wantsData |= COLUMN_DATA.equals(column);
            }
        }
        if (!wantsData) {
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        // Queried with a null projection so the base row carries all its own columns, and the
        // extra one is appended after them.
        Cursor base = super.query(uri, null, selection, selectionArgs, sortOrder);
        String[] columns = base.getColumnNames();
        String[] withData = new String[columns.length + 1];
        System.arraycopy(columns, 0, withData, 0, columns.length);
        withData[columns.length] = COLUMN_DATA;
        // At most one row, since a file uri describes a single file.
        MatrixCursor cursor = new MatrixCursor(withData, 1);
        if (base.moveToFirst()) {
            Object[] row = new Object[withData.length];
            for (int i = 0; i < columns.length; i++) {
                // Integer columns such as the size stay numeric; every other column is read as a
                // string.
                row[i] = base.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) base.getLong(i) : base.getString(i);
            }
            // Null when the path falls outside the files root.
            row[columns.length] = getLocalPath(uri);
            cursor.addRow(row);
        }
        base.close();
        return cursor;
    }

    private String getLocalPath(Uri uri) {
        String path = uri.getPath();
        // Only uris under the files root map to a path. Example: /files/fonts/a.ttf becomes
        // <filesDir>/fonts/a.ttf, while /cache/x returns null.
        if (path == null || !path.startsWith(ROOT_PREFIX)) {
            return null;
        }
        return new File(getContext().getFilesDir(), path.substring(ROOT_PREFIX.length())).getAbsolutePath();
    }
}
