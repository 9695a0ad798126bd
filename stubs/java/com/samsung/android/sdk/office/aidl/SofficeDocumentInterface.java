/*
 * Defines a binder interface for opening, paging through, building, saving and closing a document
 * in another process. Proxy packs each call into a Parcel (interface token, then the arguments in
 * declaration order), sends it with a fixed transaction code from 1 to 12, and reads back an
 * exception marker and any result. Stub.onTransact reverses this: it checks the token, reads the
 * fields in the same order, calls the matching method and writes the reply, so both sides must
 * agree on code numbers and field order. asInterface returns the local object when the binder
 * lives in this process and wraps it in a Proxy otherwise.
 */
package com.samsung.android.sdk.office.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the office SDK interface of the same name (SDK not served); AIDL-style binder code
 * with only the members this project calls.
 */
public interface SofficeDocumentInterface extends IInterface {
    void open(String path, int backgroundColor, int scrollDirection, float zoom, String password, long decryptSize) throws RemoteException;
    void extractPage(int page, int width, int height, String targetPath, int rotation, int quality, boolean oleToImage) throws RemoteException;
    void createNew(int width, int height, int totalPages) throws RemoteException;
    void insertImage(int page, Bitmap bitmap, String path) throws RemoteException;
    void save(String path) throws RemoteException;
    void close() throws RemoteException;
    boolean cancel() throws RemoteException;
    int getSheetCount() throws RemoteException;
    String getSheetName(int page) throws RemoteException;
    String getSlideNoteString(int page) throws RemoteException;
    int getTotalPageCount() throws RemoteException;
    void setStatusListener(StatusListenerInterface listener) throws RemoteException;

    abstract class Stub extends Binder implements SofficeDocumentInterface {
        static final String DESCRIPTOR = "com.samsung.android.sdk.office.aidl.SofficeDocumentInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SofficeDocumentInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SofficeDocumentInterface) {
                return (SofficeDocumentInterface) iin;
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
                    String path = data.readString();
                    int backgroundColor = data.readInt();
                    int scrollDirection = data.readInt();
                    float zoom = data.readFloat();
                    String password = data.readString();
                    long decryptSize = data.readLong();
                    open(path, backgroundColor, scrollDirection, zoom, password, decryptSize);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    int width = data.readInt();
                    int height = data.readInt();
                    String targetPath = data.readString();
                    int rotation = data.readInt();
                    int quality = data.readInt();
                    boolean oleToImage = (data.readInt() != 0);
                    extractPage(page, width, height, targetPath, rotation, quality, oleToImage);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    int width = data.readInt();
                    int height = data.readInt();
                    int totalPages = data.readInt();
                    createNew(width, height, totalPages);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    Bitmap bitmap = (data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                    String path = data.readString();
                    insertImage(page, bitmap, path);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    save(path);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    close();
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = cancel();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSheetCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    String _result = getSheetName(page);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    String _result = getSlideNoteString(page);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTotalPageCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    StatusListenerInterface listener = StatusListenerInterface.Stub.asInterface(data.readStrongBinder());
                    setStatusListener(listener);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements SofficeDocumentInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void open(String path, int backgroundColor, int scrollDirection, float zoom, String password, long decryptSize) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    _data.writeInt(backgroundColor);
                    _data.writeInt(scrollDirection);
                    _data.writeFloat(zoom);
                    _data.writeString(password);
                    _data.writeLong(decryptSize);
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void extractPage(int page, int width, int height, String targetPath, int rotation, int quality, boolean oleToImage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(page);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeString(targetPath);
                    _data.writeInt(rotation);
                    _data.writeInt(quality);
                    _data.writeInt(oleToImage ? 1 : 0);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void createNew(int width, int height, int totalPages) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeInt(totalPages);
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void insertImage(int page, Bitmap bitmap, String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(page);
                    if (bitmap != null) { _data.writeInt(1); bitmap.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeString(path);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void save(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean cancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSheetCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSheetName(int page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(page);
                    remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSlideNoteString(int page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(page);
                    remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTotalPageCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setStatusListener(StatusListenerInterface listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
