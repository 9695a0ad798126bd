package com.tf.thinkdroid.common.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;

/**
 * An attachment referenced by a gmail content uri.
 */
public final class GmailAttachment {
    private ContentResolver resolver;
    private Uri uri;
    /**
     * Stays -1 unless the queried row has a non-null size.
     */
    private int attachmentSize = -1;
    private Uri queryUri;
    private long rowId = -1;
    /**
     * Package-private so FileUtils can read it. It starts at -1.
     */
    long position = -1;
    AbstractMap<String, String> pathParams;
    private AbstractMap<String, String> attachmentInfo;
    private boolean queried;

    /**
     * Path segments are mapped to these keys by position. For /messages/acct/42/attachments/0 this
     * gives account=acct, messageId=42 and partId=0, and "messages" maps to its own segment text.
     * Segments past the seventh are ignored.
     */
    private static final String[] SEGMENT_KEYS = new String[] {
        "messages", "account", "messageId", "attachments", "partId",
        "rendition", "saveToSd"
    };

    private GmailAttachment(ContentResolver resolver, Uri uri, AbstractMap<String, String> pathParams, Uri query) {
        this.resolver = resolver;
        this.uri = uri;
        this.pathParams = pathParams;
        this.queryUri = query;
        this.attachmentInfo = new HashMap<String, String>();
    }

    public static GmailAttachment createFromUri(ContentResolver resolver, Uri uri) {

        if (!isGmailAttachmentUri(uri)) {
            throw new IllegalArgumentException("not a gmail attachment uri: " + uri);
        }

        AbstractMap<String, String> attachParams = new HashMap<String, String>();
        fillPathParams(attachParams, uri);

        String account = attachParams.get("account");
        String messageId = attachParams.get("messageId");

        Uri query = null;
        if (account != null && messageId != null) {
            query = Uri.parse(new StringBuilder()
                .append("content://").append("gmail-ls").append("/")
                .append("messages").append("/").append(account).append("/")
                .append(messageId).toString());
        }

        if (query == null) {
            throw new IllegalArgumentException("failed to make query from: " + uri);
        }

        return new GmailAttachment(resolver, uri, attachParams, query);
    }

    private static void fillPathParams(AbstractMap<String, String> pathParams, Uri uri) {
        List<String> paths = uri.getPathSegments();
        int count = paths.size();

        for (int i = 0; (i < count) && (i < SEGMENT_KEYS.length); ++i) {
            pathParams.put(SEGMENT_KEYS[i], paths.get(i));
        }
    }

    public static boolean isGmailAttachmentUri(Uri uri) {
        return uri != null
                && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)
                && uri.getHost().equals("gmail-ls");
    }

    void loadAttachmentInfo() {
        // queryAttachmentInfo returns true in every case, including a null cursor, so after the
        // first call the resolver is never queried again.
        if (this.queried) {
            return;
        }

        this.queried = queryAttachmentInfo();
    }

    private boolean queryAttachmentInfo() {

        // The query runs against the attachment URI itself, not queryUri, and asks for the two
        // OpenableColumns.
        Cursor cursor = resolver.query(uri, new String[] {
                OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE }, null, null, null);

        if (cursor != null) {
            AbstractMap<String, String> info = this.attachmentInfo;
            try {
                // Only the first row is read. If the cursor is empty, attachmentInfo stays empty.
                if (cursor.moveToFirst()) {
                    info.put("name", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                    info.put("size", cursor.getString(cursor.getColumnIndex(OpenableColumns.SIZE)));
                    // A null size leaves attachmentSize at -1. A non-numeric size, or one above
                    // Integer.MAX_VALUE, makes parseInt throw.
                    if (this.attachmentInfo.get("size") != null) {
                        attachmentSize = Integer.parseInt(this.attachmentInfo.get("size"));
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return true;
    }

    @Override
    public final String toString() {
        loadAttachmentInfo();
        StringBuilder buf = new StringBuilder();
        buf.append("uri=").append(this.uri.toString()).append(", ").
            append("query=").append(this.queryUri.toString()).append(", ").
            append("attachmentInfo=").append(this.attachmentInfo.toString());
        return buf.toString();
    }
}
