/*
 * Carries one notification, a state code with a page number, from the process that reports slide
 * show state to a listener in another process. asInterface returns the local listener or a Proxy.
 * The Proxy writes the token, state and page under code 1, and the Stub reads them back in that
 * order before calling onStatusChanged.
 */
package com.lordedor.office.remote.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of a remote control registered with IRShowControl.registerCallback2; receives the
 * slide show state changes reported through reportState2.
 */
public interface IStatusListener extends IInterface {
    void onStatusChanged(int state, int page) throws RemoteException;

    abstract class Stub extends Binder implements IStatusListener {
        static final String DESCRIPTOR = "com.lordedor.office.remote.service.IStatusListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStatusListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IStatusListener) {
                return (IStatusListener) iin;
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
                // Code 1 is the only call; the arguments are read as state then page, matching the
                // Proxy's writes.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    int state = data.readInt();
                    int page = data.readInt();
                    onStatusChanged(state, page);
                    // No result follows the header, so the Proxy only calls readException.
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IStatusListener {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStatusChanged(int state, int page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    _data.writeInt(page);
                    // Flags 0 make this a blocking two-way call: the reporter waits until the
                    // listener's onStatusChanged has returned, and a listener whose process has
                    // died shows up here as a RemoteException.
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
