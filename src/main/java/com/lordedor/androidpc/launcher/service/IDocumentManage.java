/*
 * Defines the binder contract through which other components query the document registry,
 * following the AIDL stub and proxy layout. DocumentManageStub is the server side. It tags itself
 * with the interface descriptor, and onTransact unpacks each call's arguments from a Parcel,
 * invokes the matching method and writes the result back. DocumentManageProxy is the client side
 * and packs the same arguments and transaction codes for a remote IBinder. asInterface chooses
 * between the two, so callers in the serving process skip marshalling. Both sides must agree on
 * the descriptor string, the codes and the order of values in each parcel.
 */
package com.lordedor.androidpc.launcher.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IDocumentManage extends IInterface {
    Map getDocuments() throws RemoteException;

    boolean isOpen(String path) throws RemoteException;

    int getTaskId(String path) throws RemoteException;

    void clear() throws RemoteException;

    String getModuleName(String path) throws RemoteException;

    public abstract static class DocumentManageStub extends Binder implements IDocumentManage {
        /**
         * FIRST_CALL_TRANSACTION is 1, so these codes run from 1 to 5. The proxy sends the same
         * numbers as literals, so changing a code here means changing it there too.
         */
        private static final int TRANSACTION_getDocuments = IBinder.FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_isOpen = IBinder.FIRST_CALL_TRANSACTION + 1;
        private static final int TRANSACTION_getTaskId = IBinder.FIRST_CALL_TRANSACTION + 2;
        private static final int TRANSACTION_getModuleName = IBinder.FIRST_CALL_TRANSACTION + 3;
        private static final int TRANSACTION_clear = IBinder.FIRST_CALL_TRANSACTION + 4;

        public DocumentManageStub() {
            // attachInterface lets queryLocalInterface return this object for the descriptor,
            // which is how asInterface recognizes a binder in the same process.
            this.attachInterface(this, "com.lordedor.androidpc.launcher.service.IDocumentManage");
        }

        public static IDocumentManage asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.lordedor.androidpc.launcher.service.IDocumentManage");
                // A local binder is returned as itself, so its calls run directly. Any other
                // binder is wrapped in a proxy that marshals each call.
                return iin != null && iin instanceof IDocumentManage ? (IDocumentManage) iin : new DocumentManageProxy(obj);
            }
        }

        /**
         * Each case first checks the caller's interface token, then reads the arguments in the
         * order the proxy wrote them. It writes writeNoException before the result, so the proxy's
         * readException can read the status first. Unknown codes are passed to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor;
            switch (code) {
                // INTERFACE_TRANSACTION answers a descriptor query with the interface name.
                case INTERFACE_TRANSACTION: /* 1598968902 */
                    reply.writeString("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    return true;
                case TRANSACTION_getDocuments: /* 1 */
                    data.enforceInterface("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    Map _result = this.getDocuments();
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                case TRANSACTION_isOpen: /* 2 */
                    data.enforceInterface("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    descriptor = data.readString();
                    boolean t = this.isOpen(descriptor);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false. The proxy treats
                    // any nonzero value as true.
                    reply.writeInt(t ? 1 : 0);
                    return true;
                case TRANSACTION_getTaskId: /* 3 */
                    data.enforceInterface("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    descriptor = data.readString();
                    int _result1 = this.getTaskId(descriptor);
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case TRANSACTION_getModuleName: /* 4 */
                    data.enforceInterface("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    descriptor = data.readString();
                    String _result2 = this.getModuleName(descriptor);
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                case TRANSACTION_clear: /* 5 */
                    data.enforceInterface("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    this.clear();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side for a binder in another process. Each method obtains two parcels, writes the
         * interface token and then its arguments, and transacts synchronously (flags 0). It then
         * calls readException to rethrow any remote exception before reading the result. Both
         * parcels are recycled in finally, even when the call fails.
         */
        static final class DocumentManageProxy implements IDocumentManage {
            private IBinder binder;

            DocumentManageProxy(IBinder remote) {
                this.binder = remote;
            }

            public final IBinder asBinder() {
                return this.binder;
            }

            public final Map getDocuments() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Map result;
                try {
                    data.writeInterfaceToken("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    // Code 1 matches TRANSACTION_getDocuments in onTransact; the methods below use
                    // 2 to 5 in the same way.
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                    // readHashMap uses this class's loader for any value classes it has to load
                    // while rebuilding the map.
                    result = reply.readHashMap(this.getClass().getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public final boolean isOpen(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    data.writeString(path);
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public final int getTaskId(String filePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    data.writeString(filePath);
                    this.binder.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            public final String getModuleName(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    data.writeString(path);
                    this.binder.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Sends only the interface token and reads back only the exception status.
             */
            public final void clear() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.lordedor.androidpc.launcher.service.IDocumentManage");
                    this.binder.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
