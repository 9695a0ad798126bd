/*
 * Defines a one-way-result binder interface with its two ends. The stub subclass runs on the
 * receiving side: onTransact unpacks transaction 1 into a Map and calls onResult. The Proxy runs
 * on the sending side and packs the Map into a parcel under the same code. asInterface picks
 * between them and returns the local stub when the binder lives in this process, so no parcel is
 * built at all.
 */
package com.lordedor.office.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Map;

/**
 * Receives results of the legacy binder, such as the hyperlink list under
 * "com.lordedor.office.hyperlink.info".
 */
public interface ServiceCallback extends IInterface {
    void onResult(Map results) throws RemoteException;

    abstract class ServiceCallbackStub extends Binder implements ServiceCallback {
        static final String DESCRIPTOR = "com.lordedor.office.service.ServiceCallback";

        public ServiceCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the local object when queryLocalInterface finds
         * one under DESCRIPTOR, and otherwise a new Proxy on every call.
         */
        public static ServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ServiceCallback) {
                return (ServiceCallback) iin;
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
                // Code 1 must stay equal to the code Proxy.onResult sends, or calls fall through
                // to super.onTransact.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // The class loader lets Parcelable values in the map, such as HyperLinkInfo
                    // lists, be rebuilt.
                    Map results = data.readHashMap(getClass().getClassLoader());
                    onResult(results);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ServiceCallback {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(Map results) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(results);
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
