/*
 * Defines the listener binder that a thumbnail service calls back with a status and a path. The
 * service holds a Proxy built from the binder the client passed to requestThumbnail. Calling
 * onThumbnail on that Proxy sends transaction 1, and the client's stub unpacks status, then path,
 * and runs its own onThumbnail.
 */
package com.lordedor.office.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Answer of Thumbnail.requestThumbnail: status 0 with the saved image path, or -1.
 */
public interface ThumbnailListener extends IInterface {
    void onThumbnail(int status, String path) throws RemoteException;

    abstract class ThumbnailListenerStub extends Binder implements ThumbnailListener {
        static final String DESCRIPTOR = "com.lordedor.office.service.ThumbnailListener";

        public ThumbnailListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for null, the stub itself when the binder is local, and a new Proxy
         * otherwise.
         */
        public static ThumbnailListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ThumbnailListener) {
                return (ThumbnailListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // The read order, status then path, must match the Proxy's write order, since
                    // parcels carry no field names.
                    int status = data.readInt();
                    String path = data.readString();
                    onThumbnail(status, path);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ThumbnailListener {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onThumbnail(int status, String path) throws RemoteException {
                // The two parcels are pooled objects and are returned in finally whatever the
                // transact outcome.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    _data.writeString(path);
                    // Flag 0 makes this a blocking call, so the service thread waits until the
                    // client's onThumbnail returns.
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the client side reported instead of returning
                    // normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
