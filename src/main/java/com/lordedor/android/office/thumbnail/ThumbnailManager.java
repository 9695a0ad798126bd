/*
 * Holds a fixed array of thumbnail service connections, together with the context and service
 * finder it was built with, and offers two bulk operations over that array. pauseAll asks each
 * bound service to release, and unbindAll unbinds each bound connection through the context stored
 * in that connection; null or unbound slots are skipped by both, and a failing call is printed
 * before the loop moves on.
 */
package com.lordedor.android.office.thumbnail;

import android.content.Context;
import android.os.RemoteException;

public final class ThumbnailManager {
    final Context context;
    final int[] levels = {1, 2, 4, 8, 16};
    ThumbnailServiceConnection[] connections = {null, null, null, null, null, null};
    final ThumbnailServiceFinder finder;

    public ThumbnailManager(Context context, ThumbnailServiceFinder finder) {
        this.context = context;
        this.finder = finder;
    }

    public final void pauseAll() {
        for (ThumbnailServiceConnection connection : this.connections) {
            if (connection != null && connection.isBound()) {
                try {
                    connection.service.release();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void unbindAll() {
        for (ThumbnailServiceConnection connection : this.connections) {
            if (connection != null && connection.isBound()) {
                try {
                    connection.context.unbindService(connection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
