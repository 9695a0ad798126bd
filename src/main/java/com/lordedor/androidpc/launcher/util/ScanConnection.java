/*
 * Scanner client that calls its listener's onFinished each time a path finishes scanning;
 * ScanMediaTask fills pendingUris and passes the client to MediaScannerConnection.scanFile.
 */
package com.lordedor.androidpc.launcher.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

public final class ScanConnection implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection connection;
    OnScanListener listener;
    Context context;
    ArrayList<Uri> pendingUris;

	public interface OnScanListener {
		public void onFinished();
	}

    public ScanConnection (Context context, OnScanListener listener) {

        this.context = context;
        this.listener = listener;
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
    }

    /**
     * Left empty: all work for this client happens in onScanCompleted.
     */
    @Override
    public void onMediaScannerConnected() {}

    @Override
    public void onScanCompleted (String path, Uri uri) {
        if (this.listener != null) {
            this.listener.onFinished();
        }
    }
}
