/*
 * Wraps a file path in a content uri from the app's file provider and picks the mime type from the
 * extension. It then opens a share chooser with the file as the stream and its name as the
 * subject.
 */
package com.lordedor.androidpc.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lordedor.androidpc.common.provider.FileProvider;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;

import java.io.File;

/**
 * Sends a local file to another app (mail, messenger...) with ACTION_SEND through the app's
 * file provider.
 */
public final class FileSender {

    private final Context context;

    private FileSender(Context context) {
        this.context = context;
    }

    public static FileSender getInstance(Context context) {
        // Each call returns a new instance bound to the given context.
        return new FileSender(context);
    }

    public void send(String path) {
        File file = new File(path);
        // The file must lie under a path the provider is configured for, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, FileProvider.getAuthority(context), file);
        String type = MimeUtils.getMimeTypeFromExtension2(FileUtils.getExtension(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Unknown extensions fall back to the generic binary type.
        intent.setType(type == null ? "application/octet-stream" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, file.getName());
        // This grant gives the receiving app read access to the uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser gets a null title.
        IntentUtils.tryStartActivity(context, Intent.createChooser(intent, null));
    }
}
