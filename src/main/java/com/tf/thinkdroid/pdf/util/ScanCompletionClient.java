/*
 * Turns a finished media scan into a share action, keeping all its state in one ShareHelper. When
 * the scanner connects it scans scannedPath as mimeType. When the scan completes it disconnects,
 * dismisses the progress dialog and opens a chooser for a SEND intent that carries the scanned
 * file's URI. The helper's scanner, progressDialog, context and paths must be set before
 * connecting.
 */
package com.tf.thinkdroid.pdf.util;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletionClient
    implements MediaScannerConnection.MediaScannerConnectionClient
{

    final ShareHelper shareHelper;

    @Override
    public final void onMediaScannerConnected()
    {
        shareHelper.scanner.scanFile(shareHelper.scannedPath, shareHelper.mimeType);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri)
    {
        shareHelper.scanner.disconnect();
        shareHelper.progressDialog.dismiss();
        Intent intent = new Intent("android.intent.action.SEND");
        if ("text/plain".equals(shareHelper.mimeType))
            intent.setType("bianry/raw");
        else {
            // This overwrites the helper's mimeType with the type looked up from filePath. A null
            // lookup falls back to application/octet-stream.
            shareHelper.mimeType = MimeTypeHelper.getMimeType(shareHelper.filePath);
            Intent sendIntent = intent;
            String type;
            if (shareHelper.mimeType == null)
                type = "application/octet-stream";
            else
                type = shareHelper.mimeType;
            sendIntent.setType(type);
        }

        intent.putExtra("android.intent.extra.SUBJECT", shareHelper.subject);
        // The scanner reports a null uri when the file was not added to the media store.
        intent.putExtra("android.intent.extra.STREAM", uri);
        shareHelper.context.startActivity(Intent.createChooser(intent, null));
    }

    public ScanCompletionClient(ShareHelper shareHelper)
    {
        this.shareHelper = shareHelper;
    }
}
