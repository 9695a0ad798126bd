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
public interface StatusListenerInterface extends IInterface {
    void onDocumentOpened(int result) throws RemoteException;
    void onPageExtracted(int result, int page, Bitmap bitmap, String path, List<SofficeHyperlinkInterface> hyperlinks, int sheetNumber, int sheetPage) throws RemoteException;
    void onDocumentCreated(int result) throws RemoteException;
    void onImageInserted(int result, int page) throws RemoteException;
    void onDocumentSaved(int result) throws RemoteException;
    void onDocumentClosed(int result) throws RemoteException;

    abstract class Stub extends Binder implements StatusListenerInterface {
        static final String DESCRIPTOR = "com.samsung.android.sdk.office.aidl.StatusListenerInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StatusListenerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof StatusListenerInterface) {
                return (StatusListenerInterface) iin;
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
                    int result = data.readInt();
                    onDocumentOpened(result);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    int page = data.readInt();
                    Bitmap bitmap = (data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                    String path = data.readString();
                    List<SofficeHyperlinkInterface> hyperlinks = data.readArrayList(getClass().getClassLoader());
                    int sheetNumber = data.readInt();
                    int sheetPage = data.readInt();
                    onPageExtracted(result, page, bitmap, path, hyperlinks, sheetNumber, sheetPage);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    onDocumentCreated(result);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    int page = data.readInt();
                    onImageInserted(result, page);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    onDocumentSaved(result);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = data.readInt();
                    onDocumentClosed(result);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements StatusListenerInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDocumentOpened(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPageExtracted(int result, int page, Bitmap bitmap, String path, List<SofficeHyperlinkInterface> hyperlinks, int sheetNumber, int sheetPage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    _data.writeInt(page);
                    if (bitmap != null) { _data.writeInt(1); bitmap.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeString(path);
                    _data.writeList(hyperlinks);
                    _data.writeInt(sheetNumber);
                    _data.writeInt(sheetPage);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDocumentCreated(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onImageInserted(int result, int page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    _data.writeInt(page);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDocumentSaved(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDocumentClosed(int result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(result);
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
