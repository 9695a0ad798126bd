/*
 * Stand-in for the Google Play APK Expansion Downloader library (not on Maven Central). No
 * download service exists here: nothing is ever downloaded and the stub never connects.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public class DownloaderServiceMarshaller {

    private static final int MSG_REQUEST_ABORT_DOWNLOAD = 1;
    private static final int MSG_REQUEST_PAUSE_DOWNLOAD = 2;
    private static final int MSG_REQUEST_CONTINUE_DOWNLOAD = 4;
    private static final int MSG_REQUEST_CLIENT_UPDATE = 6;

    /**
     * A proxy that sends the requests as messages to the service messenger.
     */
    public static IDownloaderService CreateProxy(final Messenger messenger) {
        return new IDownloaderService() {
            @Override
            public void requestAbortDownload() {
                send(Message.obtain(null, MSG_REQUEST_ABORT_DOWNLOAD));
            }

            @Override
            public void requestPauseDownload() {
                send(Message.obtain(null, MSG_REQUEST_PAUSE_DOWNLOAD));
            }

            @Override
            public void requestContinueDownload() {
                send(Message.obtain(null, MSG_REQUEST_CONTINUE_DOWNLOAD));
            }

            @Override
            public void onClientUpdated(Messenger clientMessenger) {
                Message message = Message.obtain(null, MSG_REQUEST_CLIENT_UPDATE);
                message.replyTo = clientMessenger;
                send(message);
            }

            private void send(Message message) {
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    Log.w("DownloaderService", e);
                }
            }
        };
    }
}
