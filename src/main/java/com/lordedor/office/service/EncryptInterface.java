/*
 * Binder IPC contract with two calls: encodeBitmap sends a bitmap and a path and receives a
 * string, and decodeBitmap sends a path and a size and receives a bitmap or null. The proxy writes
 * the descriptor and arguments into a Parcel and transacts with code 1 or 2; the stub's onTransact
 * checks the descriptor, reads the arguments in the same order and calls the implementation. An
 * optional bitmap is always preceded by an int flag, 1 for present and 0 for null, on both sides.
 */
package com.lordedor.office.service;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EncryptInterface extends IInterface {
    Bitmap decodeBitmap(String path, int width, int height) throws RemoteException;

    String encodeBitmap(Bitmap bitmap, String path) throws RemoteException;

    /**
     * Server side: subclasses implement the two methods, and the constructor registers this object
     * under the descriptor string.
     */
    abstract class EncryptInterfaceStub extends Binder implements EncryptInterface {

        /**
         * Client side that holds a remote IBinder and turns each call into a transact.
         */
        static final class EncryptInterfaceProxy implements EncryptInterface {
            private IBinder remote;

            EncryptInterfaceProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final String encodeBitmap(Bitmap bitmap, String path) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String readString;
                try {
                    data.writeInterfaceToken("com.lordedor.office.service.IEncryptInterface");
                    if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The path follows the bitmap flag and data; the stub reads them in this same
                    // order.
                    data.writeString(path);
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote before the result is read.
                    reply.readException();
                    readString = reply.readString();
                    return readString;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final Bitmap decodeBitmap(String path, int width, int height) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.lordedor.office.service.IEncryptInterface");
                    data.writeString(path);
                    data.writeInt(width);
                    data.writeInt(height);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    // A leading 0 means the remote returned null, so no bitmap is read.
                    return reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Bitmap bitmap = null;
            boolean result;
            String encoded;
            Bitmap decoded;
            switch (code) {
                case 1:
                    data.enforceInterface("com.lordedor.office.service.IEncryptInterface");
                    if (data.readInt() != 0) {
                        bitmap = Bitmap.CREATOR.createFromParcel(data);
                    }
                    encoded = encodeBitmap(bitmap, data.readString());
                    reply.writeNoException();
                    reply.writeString(encoded);
                    result = true;
                    break;
                case 2:
                    data.enforceInterface("com.lordedor.office.service.IEncryptInterface");
                    // Java evaluates arguments left to right, so the two readInt calls take width
                    // and then height, matching the proxy's write order.
                    decoded = decodeBitmap(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (decoded != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the bitmap
                        // as a return value.
                        decoded.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    result = true;
                    break;
                // For this code the stub replies with only the descriptor string and calls neither
                // method.
                case 1598968902:
                    reply.writeString("com.lordedor.office.service.IEncryptInterface");
                    result = true;
                    break;
                default:
                    // Other codes go to Binder's default handling.
                    result = super.onTransact(code, data, reply, flags);
                    break;
            }
            return result;
        }

        public EncryptInterfaceStub() {
            attachInterface(this, "com.lordedor.office.service.IEncryptInterface");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
