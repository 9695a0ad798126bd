/*
 * Service that ends each start request immediately and refuses binding.
 */
package com.lordedor.androidpc.common.shared.suite.expansion;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service named to the expansion downloader for fetching the shared data (obb) files. No
 * download backend is present, so the service stops as soon as it is started and binds nothing.
 */
public class ExpansionDownloaderService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stopping with this start id ends the service only if no newer start has arrived;
        // START_NOT_STICKY keeps the system from restarting it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind.
        return null;
    }
}
