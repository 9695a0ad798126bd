/*
 * Stand-in for the Google Play APK Expansion Downloader library (not on Maven Central). No
 * download service exists here: nothing is ever downloaded and the stub never connects.
 */
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

public class DownloaderClientMarshaller {

    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int LVL_CHECK_REQUIRED = 1;
    public static final int DOWNLOAD_REQUIRED = 2;

    /**
     * No download service is available, so no download is ever started.
     */
    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
            Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return NO_DOWNLOAD_REQUIRED;
    }

    /**
     * A stub that never connects: the client gets no callbacks.
     */
    public static IStub CreateStub(IDownloaderClient client, Class<?> downloaderService) {
        final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));
        return new IStub() {
            @Override
            public Messenger getMessenger() {
                return messenger;
            }

            @Override
            public void connect(Context context) {
            }

            @Override
            public void disconnect(Context context) {
            }
        };
    }
}
