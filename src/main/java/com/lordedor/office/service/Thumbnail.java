/*
 * Defines the thumbnail binder contract with its receiving stub and sending Proxy. Each of the
 * four methods has a fixed transaction code, 1 to 4 in declaration order. The Proxy writes
 * arguments in the same order the stub reads them. getThumbnail returns its result string in the
 * reply, while requestThumbnail sends a ThumbnailListener binder so that the answer comes back
 * through that listener. asInterface decides whether callers talk to a local stub or to a Proxy.
 */
package com.lordedor.office.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract of the document services bound with version "thumbnail-only".
 */
public interface Thumbnail extends IInterface {
    boolean isReady() throws RemoteException;
    String getThumbnail(String filePath, String imagePath, int quality) throws RemoteException;
    void release() throws RemoteException;
    void requestThumbnail(String filePath, String imagePath, int quality, ThumbnailListener callback) throws RemoteException;

    abstract class ThumbnailStub extends Binder implements Thumbnail {
        static final String DESCRIPTOR = "com.lordedor.office.service.Thumbnail";

        public ThumbnailStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process yields the stub itself through
         * queryLocalInterface, with no parceling, and any other binder is wrapped in a new Proxy.
         */
        public static Thumbnail asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof Thumbnail) {
                return (Thumbnail) iin;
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
                    // Rejects with an exception any parcel whose leading token differs from
                    // DESCRIPTOR; the Proxy writes that token first with writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isReady();
                    reply.writeNoException();
                    // Booleans travel as ints: true becomes 1, and the Proxy treats any nonzero
                    // value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must mirror the Proxy's writes exactly: filePath, imagePath, then
                    // quality. Swapping the two paths would go unnoticed, since both are strings.
                    String filePath = data.readString();
                    String imagePath = data.readString();
                    int quality = data.readInt();
                    String _result = getThumbnail(filePath, imagePath, quality);
                    // The exception header goes before the result because the Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    String filePath = data.readString();
                    String imagePath = data.readString();
                    int quality = data.readInt();
                    // A null binder from the Proxy becomes a null callback here, since asInterface
                    // returns null for null.
                    ThumbnailListener callback = ThumbnailListener.ThumbnailListenerStub.asInterface(data.readStrongBinder());
                    requestThumbnail(filePath, imagePath, quality, callback);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements Thumbnail {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isReady() throws RemoteException {
                // Both parcels come from a pool and are returned in finally, so they are recycled
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: the caller blocks until the service's
                    // isReady returns.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getThumbnail(String filePath, String imagePath, int quality) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filePath);
                    _data.writeString(imagePath);
                    _data.writeInt(quality);
                    remote.transact(2, _data, _reply, 0);
                    // readException rethrows an exception the service reported, so readString runs
                    // only after a normal return.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void requestThumbnail(String filePath, String imagePath, int quality, ThumbnailListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filePath);
                    _data.writeString(imagePath);
                    _data.writeInt(quality);
                    // A null listener is sent as a null binder. Otherwise the listener's binder
                    // goes over so the service can call it back.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The reply only acknowledges the call; the thumbnail path reaches the caller
                    // through the listener's onThumbnail.
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
