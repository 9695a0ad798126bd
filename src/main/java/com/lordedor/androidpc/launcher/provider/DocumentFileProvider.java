/*
 * Declares a DocumentsProvider subclass in which each callback returns at once without touching
 * any storage. onCreate reports false, and the root, document and child queries and openDocument
 * all return null. The methods share no state and need no call order.
 */
package com.lordedor.androidpc.launcher.provider;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.FileNotFoundException;

public class DocumentFileProvider extends DocumentsProvider {
    private static final String[] defaultRootProjection = new String[]{
            Root.COLUMN_ROOT_ID, Root.COLUMN_MIME_TYPES, Root.COLUMN_FLAGS,
            Root.COLUMN_ICON, Root.COLUMN_ROOT_ID, Root.COLUMN_ROOT_ID,
            Root.COLUMN_ROOT_ID};

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor queryRoots(String[] projection) throws FileNotFoundException {
        return null;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        return null;
    }

    @Override
    public Cursor queryChildDocuments(String documentId, String[] projection, String sortOrder) throws FileNotFoundException {
        return null;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return null;
    }
}
