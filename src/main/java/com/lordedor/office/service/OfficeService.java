/*
 * Declares the client side of a remote office-document service as a binder interface, plus the
 * Proxy that turns each call into one Parcel transaction. asInterface decides whether a caller
 * gets the same-process object or a Proxy that wraps the remote IBinder. Every Proxy method writes
 * the interface token, then its arguments in a fixed order, sends a numbered transaction, and
 * reads back an exception header followed by the result. The argument order and transaction number
 * of each method must match what the service reads, so reordering writes or renumbering codes
 * breaks the contract at run time, not at compile time. Parcels are obtained per call and recycled
 * in finally blocks, so calls share no state beyond the remote binder.
 */
package com.lordedor.office.service;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Map;

/**
 * Client view of the HanOfficeService binder (same descriptor and codes), used by the launcher's
 * OfficeServiceClient; isReady and initialize both ask the service to initialize.
 */
public interface OfficeService extends IInterface {
    boolean isReady() throws RemoteException;
    /**
     * The flag travels as an int, 1 or 0, and the returned boolean is whatever nonzero or zero int
     * the service writes back.
     */
    boolean setEnabled(boolean readOnly) throws RemoteException;
    void release() throws RemoteException;
    /**
     * Returns the int written by the service unchanged; the Proxy gives it no meaning of its own.
     */
    int openDocument(String strFileUrl, float zoom, int backgroundColor, int scrollDirection) throws RemoteException;
    int openDocumentWithKey(String strFileUrl, float zoom, int backgroundColor, int scrollDirection, String password) throws RemoteException;
    void reset() throws RemoteException;
    boolean initialize() throws RemoteException;
    int getVersion() throws RemoteException;
    /**
     * Yields null when the service reports that no bitmap follows in the reply.
     */
    Bitmap getPageBitmap(int nPageNum, int nWidth, int nHeight) throws RemoteException;
    String getPageText(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException;
    boolean checkFlag(int nWidth, int nHeight) throws RemoteException;
    int setPageImage(int nPageNum, String strFileUrl, Bitmap imageBitmap) throws RemoteException;
    int renderPageRect(int nPageNum, int nOpenMode, int nEventType, String target, Rect bounds) throws RemoteException;
    int checkCode(int nPageNum) throws RemoteException;
    boolean validateKey(String strFileUrl) throws RemoteException;
    String getPath(int nPageNum) throws RemoteException;
    String getDocumentName(int nPageNum) throws RemoteException;
    Map getProperties(int nPageNum) throws RemoteException;
    /**
     * Either argument may be null, in which case the service receives a null binder in that
     * position.
     */
    void registerCallbacks(ServiceCallback callback, EncryptInterface encryptCache) throws RemoteException;
    int getCount() throws RemoteException;
    int getPageHeight(int nPageNum) throws RemoteException;
    int getPageWidth(int nPageNum) throws RemoteException;
    String getPageTextRange(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation) throws RemoteException;
    String getPageLabel(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException;
    String getPageTextRanges(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation, int nQuality) throws RemoteException;

    /**
     * Base for a same-process implementation: constructing it registers the object under
     * DESCRIPTOR, so asInterface hands back the object itself instead of wrapping it in a Proxy.
     */
    abstract class Stub extends Binder implements OfficeService {
        /**
         * Written as the interface token at the head of every transaction and used as the key for
         * the local lookup, so it must equal the descriptor the service expects.
         */
        static final String DESCRIPTOR = "com.lordedor.office.service.HanOfficeService";

        public Stub() {
            // After this, queryLocalInterface(DESCRIPTOR) on this binder returns the Stub, which
            // is what lets asInterface skip the Proxy in-process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Resolves a binder into a usable OfficeService: null in gives null out, a same-process
         * Stub is returned as is, and anything else (for example a binder from another process,
         * whose queryLocalInterface returns null) is wrapped in a new Proxy.
         */
        public static OfficeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also rejects a local object registered under the same descriptor
            // but not implementing this interface; such a binder falls through to a Proxy.
            if (iin instanceof OfficeService) {
                return (OfficeService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the client side is used; the service answers these codes.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds only the remote binder; each call uses flags 0, so it is synchronous and blocks
         * the calling thread until the service replies or the transaction fails with a
         * RemoteException.
         */
        public static class Proxy implements OfficeService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returning the wrapped binder means that passing this proxy on to another process
                // hands over the original remote object, not a new one.
                return remote;
            }

            @Override
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be the first thing in the request, before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(1, _data, _reply, 0);
                    // The reply starts with an exception header; reading it first rethrows a
                    // service-side exception here, and skipping it would make readInt read the
                    // header instead of the result.
                    _reply.readException();
                    // Any nonzero int counts as true, so the service may reply with 1 or any other
                    // nonzero value.
                    return (_reply.readInt() != 0);
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws,
                    // and the result has already been read out, so nothing refers to them after
                    // recycling.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setEnabled(boolean readOnly) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean is sent as an int because the service reads an int in this
                    // position; true becomes 1 and false becomes 0.
                    _data.writeInt(readOnly ? 1 : 0);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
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
                    // A void call still reads the exception header, so failures on the service
                    // side surface to the caller instead of being dropped.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int openDocument(String strFileUrl, float zoom, int backgroundColor, int scrollDirection) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order is string, float, int, int; the service reads the fields
                    // positionally, so swapping backgroundColor and scrollDirection would pass
                    // each value in the other's place without any error.
                    _data.writeString(strFileUrl);
                    _data.writeFloat(zoom);
                    _data.writeInt(backgroundColor);
                    _data.writeInt(scrollDirection);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int openDocumentWithKey(String strFileUrl, float zoom, int backgroundColor, int scrollDirection, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(strFileUrl);
                    _data.writeFloat(zoom);
                    _data.writeInt(backgroundColor);
                    _data.writeInt(scrollDirection);
                    // The payload is openDocument's four fields with the password appended;
                    // transaction 5 instead of 4 tells the service to expect the extra string.
                    _data.writeString(password);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Transaction 6 carries nothing but the token, and its reply holds only the
                    // exception header.
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean initialize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Bitmap getPageBitmap(int nPageNum, int nWidth, int nHeight) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    // The reply carries a presence flag before the bitmap: a 0 gives null without
                    // reading further, and a nonzero flag means a full Bitmap parcel follows and
                    // is rebuilt by Bitmap.CREATOR.
                    return (_reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPageText(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    _data.writeString(strFileUrl);
                    remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    // readString gives null if the service wrote a null string, so callers must
                    // allow for a null result.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean checkFlag(int nWidth, int nHeight) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    // Only the two dimensions are sent; the answer is the service's int, read as
                    // true when nonzero.
                    remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setPageImage(int nPageNum, String strFileUrl, Bitmap imageBitmap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeString(strFileUrl);
                    // Mirrors the presence flag read in getPageBitmap: 1 followed by the bitmap's
                    // parcel, or 0 alone for null. A large bitmap can push the transaction past
                    // the binder buffer limit, in which case transact throws.
                    if (imageBitmap != null) { _data.writeInt(1); imageBitmap.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int renderPageRect(int nPageNum, int nOpenMode, int nEventType, String target, Rect bounds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nOpenMode);
                    _data.writeInt(nEventType);
                    _data.writeString(target);
                    // The bounds use the same convention: 1 then the Rect's four coordinates, or 0
                    // alone when the caller passes null.
                    if (bounds != null) { _data.writeInt(1); bounds.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int checkCode(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean validateKey(String strFileUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(strFileUrl);
                    // Only the URL string is sent; a null URL is written as a null string.
                    remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPath(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    // Transactions 15 and 16 have the same shape, one int in and one string out,
                    // and differ only in their code.
                    remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getDocumentName(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    remote.transact(16, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Map getProperties(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    remote.transact(17, _data, _reply, 0);
                    _reply.readException();
                    // The class loader of this proxy is used to resolve any Parcelable values
                    // inside the map. The result is a raw, unchecked Map, and it is null if the
                    // service wrote a null map.
                    return (Map) _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallbacks(ServiceCallback callback, EncryptInterface encryptCache) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The callback goes over as a binder object rather than as data, which lets
                    // the service make calls back into this process through it; null is sent as a
                    // null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Written after the callback binder, so the service must read the two binders
                    // in this same order.
                    _data.writeStrongBinder(encryptCache != null ? encryptCache.asBinder() : null);
                    remote.transact(18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Transaction 20 takes no arguments beyond the token and replies with a single
                    // int.
                    remote.transact(20, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPageHeight(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    // Height and width use separate codes, 21 and 22, with identical payloads, so
                    // confusing the codes would silently swap the two dimensions.
                    remote.transact(21, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPageWidth(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    remote.transact(22, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPageTextRange(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    _data.writeString(strFileUrl);
                    // The payload is getPageText's four fields followed by the rotation int, under
                    // code 23 rather than 9.
                    _data.writeInt(rotation);
                    remote.transact(23, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPageLabel(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    _data.writeString(strFileUrl);
                    // Same four fields in the same order as getPageText, but under code 24, so
                    // only the code separates the two requests.
                    remote.transact(24, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPageTextRanges(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation, int nQuality) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    _data.writeString(strFileUrl);
                    _data.writeInt(rotation);
                    // The payload extends getPageTextRange's fields with nQuality as the last int,
                    // under code 25; the service must read all six fields in exactly this order.
                    _data.writeInt(nQuality);
                    remote.transact(25, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
