/*
 * Logs a document_open analytics event with the given MIME type as its mime_type string parameter.
 */
package com.lordedor.androidpc.common.firebase;

import android.content.Context;

public final class DocumentOpenLogger {

    public static void logDocumentOpen(Context context, String mimeType) {
        new AnalyticsEvent.Builder("document_open")
                .putParam("mime_type", mimeType)
                .build()
                .log(context);
    }

}
