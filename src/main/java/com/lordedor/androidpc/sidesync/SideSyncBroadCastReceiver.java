/*
 * Answers a file-info request broadcast. It reads the current document path and focused page from
 * the injected SideSyncDocumentSource and broadcasts them back under a response action. Nothing is
 * kept between calls; each request queries the source again.
 */
package com.lordedor.androidpc.sidesync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SideSyncBroadCastReceiver extends BroadcastReceiver {
    final SideSyncDocumentSource documentSource;

    public SideSyncBroadCastReceiver(SideSyncDocumentSource sideSyncDocumentSource) {
        this.documentSource = sideSyncDocumentSource;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The action is matched without regard to case; a null action or any other action is
        // ignored.
        if (null != action && action.equalsIgnoreCase("com.sec.android.sidesync.action.REQUEST_LORDEDOR_FILEINFO")) {
            String documentPath = documentSource.getSideSyncDocPath();
            int focusedPage = documentSource.getSideSyncFocusedPage();

            Log.d("SideSync", " SAMSUNG_SIDESYNC_INTENT_REQUEST_FILEINFO : documentPath = " + documentPath + " focusedPage = " + focusedPage);

            // The reply uses the extras filePath and page, the same keys SideSyncFileOpenReceiver
            // reads on an open request.
            Intent newIntent = new Intent("com.lordedor.office.sidesync.RESPONSE_SIDESYNC_FILEINFO");
            newIntent.putExtra("filePath", documentPath);
            newIntent.putExtra("page", focusedPage);
            context.sendBroadcast(newIntent);
        }
    }
}
