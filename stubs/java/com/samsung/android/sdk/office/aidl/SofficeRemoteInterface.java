package com.samsung.android.sdk.office.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;

/**
 * Stand-in for the office SDK interface of the same name (SDK not served); AIDL-style binder code
 * with only the members this project calls.
 */
public interface SofficeRemoteInterface extends IInterface {
    int open(String path, int backgroundColor, int scrollDirection, float zoom, String password, long decryptSize) throws RemoteException;
    int getTotalPageCount() throws RemoteException;
    SofficeRemoteDataObject extractPage(int page, int width, int height, String targetPath, int rotation, int quality, boolean oleToImage) throws RemoteException;
    int close() throws RemoteException;
    int createNew(int width, int height, int totalPages) throws RemoteException;
    int insertImage(int page, Bitmap bitmap, String path, List<SofficeHyperlink> hyperlinks, boolean encrypt) throws RemoteException;
    int save(String path) throws RemoteException;
    int cancel() throws RemoteException;
    int getSheetCount() throws RemoteException;
    String getSheetName(int page) throws RemoteException;
    String getSlideNoteString(int page) throws RemoteException;
    void registerEncryptionListener(EncryptionListener listener) throws RemoteException;
    void unregisterEncryptionListener() throws RemoteException;

    abstract class Stub extends Binder implements SofficeRemoteInterface {
        static final String DESCRIPTOR = "com.samsung.android.sdk.office.aidl.SofficeRemoteInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SofficeRemoteInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SofficeRemoteInterface) {
                return (SofficeRemoteInterface) iin;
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
                    int _result = open(path, backgroundColor, scrollDirection, zoom, password, decryptSize);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTotalPageCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    int width = data.readInt();
                    int height = data.readInt();
                    String targetPath = data.readString();
                    int rotation = data.readInt();
                    int quality = data.readInt();
                    boolean oleToImage = (data.readInt() != 0);
                    SofficeRemoteDataObject _result = extractPage(page, width, height, targetPath, rotation, quality, oleToImage);
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE); } else { reply.writeInt(0); }
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = close();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    int width = data.readInt();
                    int height = data.readInt();
                    int totalPages = data.readInt();
                    int _result = createNew(width, height, totalPages);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    Bitmap bitmap = (data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                    String path = data.readString();
                    List<SofficeHyperlink> hyperlinks = data.readArrayList(getClass().getClassLoader());
                    boolean encrypt = (data.readInt() != 0);
                    int _result = insertImage(page, bitmap, path, hyperlinks, encrypt);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    int _result = save(path);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = cancel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSheetCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    String _result = getSheetName(page);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    int page = data.readInt();
                    String _result = getSlideNoteString(page);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    EncryptionListener listener = EncryptionListener.Stub.asInterface(data.readStrongBinder());
                    registerEncryptionListener(listener);
                    reply.writeNoException();
                    return true;
                }
                case 13: {
                    data.enforceInterface(DESCRIPTOR);
                    unregisterEncryptionListener();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements SofficeRemoteInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int open(String path, int backgroundColor, int scrollDirection, float zoom, String password, long decryptSize) throws RemoteException {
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
                    return _reply.readInt();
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
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public SofficeRemoteDataObject extractPage(int page, int width, int height, String targetPath, int rotation, int quality, boolean oleToImage) throws RemoteException {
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
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? SofficeRemoteDataObject.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int createNew(int width, int height, int totalPages) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(width);
                    _data.writeInt(height);
                    _data.writeInt(totalPages);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int insertImage(int page, Bitmap bitmap, String path, List<SofficeHyperlink> hyperlinks, boolean encrypt) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(page);
                    if (bitmap != null) { _data.writeInt(1); bitmap.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeString(path);
                    _data.writeList(hyperlinks);
                    _data.writeInt(encrypt ? 1 : 0);
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int save(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int cancel() throws RemoteException {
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
            public int getSheetCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(9, _data, _reply, 0);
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
                    remote.transact(10, _data, _reply, 0);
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
                    remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerEncryptionListener(EncryptionListener listener) throws RemoteException {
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

            @Override
            public void unregisterEncryptionListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
