/*
 * Binds to one thumbnail service, named by package and class, as soon as it is constructed, and
 * tracks the binding through the ServiceConnection callbacks, which set or clear the bound flag
 * and the service proxy together. connect then waits for that binding to finish and checks that
 * the service reports itself ready. requestThumbnail sends a file to the service with a listener
 * stub that relays the answer to the caller's callback. Both rely on isBound, which needs the flag
 * and the proxy at the same time.
 */
package com.lordedor.android.office.thumbnail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lordedor.office.service.Thumbnail;
import com.lordedor.office.service.ThumbnailListener;

public final class ThumbnailServiceConnection implements ServiceConnection {
    final Context context;
    private boolean bound;
    private final String packageName;
    private final String className;
    Thumbnail service;
    ThumbnailManager2.ThumbnailListener callback = null;
    private ThumbnailListener callbackStub = null;

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.bound = true;
        this.service = Thumbnail.ThumbnailStub.asInterface(service);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        this.service = null;
        this.bound = false;
    }

    /**
     * Binding starts here, so the proxy only arrives later through onServiceConnected, and
     * requestThumbnail does nothing until that callback has run.
     */
    public ThumbnailServiceConnection(Context context, String packageName, String className) {
        this.context = context;
        this.packageName = packageName;
        this.className = className;
        bind();
    }

    private boolean bind() {
        boolean result = false;
        if (this.context == null || this.packageName == null || this.className == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(this.packageName, this.className);
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("version", "thumbnail-only");
        if (this.bound && this.service != null) {
            result = true;
        }
        try {
            // BIND_AUTO_CREATE starts the service if needed.
            result = this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 when the service is bound and reports ready, and -1 when binding fails, the wait
     * times out, the service is not ready or the ready check throws. The wait polls isBound every
     * 100 ms for at most 50 rounds, about 5 seconds. Connection callbacks arrive on the main
     * thread, so calling this there keeps the callback from arriving until the wait ends.
     */
    public final int connect() {
        int count = 0;
        if (!isBound()) {
            if (bind()) {
                // wait up to about 5 seconds for the service to connect
                while (true) {
                    if (!isBound()) {
                        if (count >= 50) {
                            break;
                        }
                        try {
                            Thread.sleep(100L);
                            count++;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
                if (!isBound()) {
                    return -1;
                }
                try {
                    if (this.service.isReady()) {
                        return 0;
                    }
                } catch (RemoteException e2) {
                    e2.printStackTrace();
                }
                return -1;
            }
            return -1;
        }
        try {
            if (this.service.isReady()) {
                return 0;
            }
        } catch (RemoteException e3) {
            e3.printStackTrace();
        }
        return -1;
    }

    public final void requestThumbnail(String srcFilePath, String dstPathPrefix, ThumbnailManager2.ThumbnailListener callback) {
        if (isBound()) {
            this.callback = callback;
            try {
                Thumbnail thumbnail = this.service;
                // The stub is created once and reused for later requests. It reads the callback
                // field when a result arrives, so a newer request's listener also receives results
                // still pending from earlier ones.
                if (this.callbackStub == null) {
                    this.callbackStub = new ThumbnailListener.ThumbnailListenerStub() {
                        @Override // com.lordedor.office.service.ThumbnailListener
                        public final void onThumbnail(int status, String errorMsg) throws RemoteException {
                            if (ThumbnailServiceConnection.this.callback != null) {
                                ThumbnailServiceConnection.this.callback.onFailure();
                            }
                        }
                    };
                }
                thumbnail.requestThumbnail(srcFilePath, dstPathPrefix, 1, this.callbackStub);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    boolean isBound() {
        return this.bound && this.service != null;
    }
}
