/*
 * Declares the document operations a client in one process asks of a document engine in another,
 * and carries them over binder. These cover initializing, opening, rendering, editing, saving,
 * querying pages and sheets, and cancelling. HanOfficeStub.asInterface gives the caller either the
 * local implementation or a Proxy. Each Proxy method writes the token and its arguments, sends
 * them under a fixed code from 1 to 26 and reads the reply, while HanOfficeStub.onTransact reads
 * the same fields in the same order and writes the result back. Booleans travel as ints, nullable
 * parcelables behind a presence flag, and callbacks as binders.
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
 * Binder contract of the document services bound without a "version" extra (OfficeBaseService.LegacyBinder).
 * OfficeService is the client view of the same descriptor and transaction codes.
 */
public interface HanOfficeService extends IInterface {
    /**
     * Codes 1 to 26 follow this declaration order, from initialize (1) to cancel (26). The Stub
     * cases and Proxy calls below use the same numbers, so a new method needs a new code rather
     * than a shift of existing ones.
     */
    boolean initialize() throws RemoteException;
    boolean initializeWithMode(boolean readOnly) throws RemoteException;
    void unInitialize() throws RemoteException;
    int openDocument(String strFileUrl, float zoom, int backgroundColor, int scrollDirection) throws RemoteException;
    int openProtectedDocument(String strFileUrl, float zoom, int backgroundColor, int scrollDirection, String password) throws RemoteException;
    void closeDocument() throws RemoteException;
    int getTotalPageNum() throws RemoteException;
    /**
     * getPageBitmap returns the rendered pixels inside the reply, while the save variants below
     * return only a string.
     */
    Bitmap getPageBitmap(int nPageNum, int nWidth, int nHeight) throws RemoteException;
    String savePageBitmap(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException;
    /**
     * newDocument answers with a boolean, while the insert calls return an int from the engine
     * that both sides pass through untouched.
     */
    boolean newDocument(int nWidth, int nHeight) throws RemoteException;
    int insertImage(int nPageNum, String strFileUrl, Bitmap imageBitmap) throws RemoteException;
    /**
     * bounds may be null; a presence flag written before it lets null cross the process boundary.
     */
    int insertHyperLinkInfo(int nPageNum, int nOpenMode, int nEventType, String target, Rect bounds) throws RemoteException;
    int insertPageAfter(int nPageNum) throws RemoteException;
    boolean saveDocument(String strFileUrl) throws RemoteException;
    String getSlideNoteString(int nPageNum) throws RemoteException;
    String getSheetName(int nPageNum) throws RemoteException;
    /**
     * The map is sent with Parcel.writeMap and read back as a HashMap, so its keys and values must
     * be types a Parcel can write.
     */
    Map getHyperLinkInfo(int nPageNum) throws RemoteException;
    /**
     * Both arguments cross as binders. Either may be null, and the receiving side then gets null.
     */
    void registerCallback(ServiceCallback callback, EncryptInterface encryptCache) throws RemoteException;
    void unregisterCallback() throws RemoteException;
    int getSheetCount() throws RemoteException;
    int getSheetNumOfPage(int nPageNum) throws RemoteException;
    int getSheetPageOfPage(int nPageNum) throws RemoteException;
    /**
     * The save variants share the leading fields page, width, height and URL, and add rotation at
     * the end; savePageImage also adds nQuality after rotation.
     */
    String savePageBitmapRotated(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation) throws RemoteException;
    String savePageBitmapIncOleLink(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException;
    String savePageImage(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation, int nQuality) throws RemoteException;
    int cancel() throws RemoteException;

    /**
     * Receiving side of the contract: an implementation subclasses it, and onTransact turns each
     * incoming parcel into one call on it.
     */
    abstract class HanOfficeStub extends Binder implements HanOfficeService {
        /**
         * Must match the token every Proxy writes; enforceInterface compares against it in every
         * case, and asInterface looks up local implementations by it.
         */
        static final String DESCRIPTOR = "com.lordedor.office.service.HanOfficeService";

        public HanOfficeStub() {
            // Registering under DESCRIPTOR lets asInterface return this object directly for a
            // caller in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in, null out. A local HanOfficeService is returned as is, so in-process calls skip
         * parcels entirely, and any other binder is wrapped in a new Proxy.
         */
        public static HanOfficeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof HanOfficeService) {
                return (HanOfficeService) iin;
            }
            return new Proxy(obj);
        }

        /**
         * A local stub is its own binder.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Counterpart of asInterface for the second binder of registerCallback. It looks the
         * binder up under the IEncryptInterface descriptor named here and returns a local
         * EncryptInterface when one is registered; otherwise it wraps the binder in
         * EncryptInterfaceProxy.
         */
        static EncryptInterface asEncryptInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.lordedor.office.service.IEncryptInterface");
            if (iin instanceof EncryptInterface) {
                return (EncryptInterface) iin;
            }
            return new EncryptInterface.EncryptInterfaceStub.EncryptInterfaceProxy(obj);
        }

        /**
         * Dispatches by transaction code. Each case checks the token, reads arguments in Proxy
         * write order and calls the implementation, then writes the no-exception header before the
         * result and returns true.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Framework query for the descriptor, answered without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // initialize takes no arguments; only the token is checked before the call.
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = initialize();
                    reply.writeNoException();
                    // Booleans go back as 1 for true and 0 for false, and the Proxy treats any
                    // non-zero int as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    // The flag arrives as an int, so any non-zero value means read-only; for
                    // example, the Proxy's initializeWithMode(true) writes 1, which reads back
                    // here as true.
                    boolean readOnly = (data.readInt() != 0);
                    boolean _result = initializeWithMode(readOnly);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    unInitialize();
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in write order: URL string, zoom float, background colour
                    // int, then scroll direction int. A parcel has no field names, so swapping two
                    // reads would misread every later field.
                    String strFileUrl = data.readString();
                    float zoom = data.readFloat();
                    int backgroundColor = data.readInt();
                    int scrollDirection = data.readInt();
                    int _result = openDocument(strFileUrl, zoom, backgroundColor, scrollDirection);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    String strFileUrl = data.readString();
                    float zoom = data.readFloat();
                    int backgroundColor = data.readInt();
                    int scrollDirection = data.readInt();
                    // The password comes last, after the same four fields as openDocument,
                    // matching the Proxy's write order.
                    String password = data.readString();
                    int _result = openProtectedDocument(strFileUrl, zoom, backgroundColor, scrollDirection, password);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    // No result, so the reply holds only the no-exception header.
                    closeDocument();
                    reply.writeNoException();
                    return true;
                }
                // The page count goes back as a plain int with no range check.
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTotalPageNum();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    int nWidth = data.readInt();
                    int nHeight = data.readInt();
                    Bitmap _result = getPageBitmap(nPageNum, nWidth, nHeight);
                    reply.writeNoException();
                    // A presence flag comes before the bitmap: 1 followed by the flattened bitmap,
                    // or 0 alone for null, which the Proxy turns back into null.
                    // PARCELABLE_WRITE_RETURN_VALUE marks the bitmap as a return value for
                    // writeToParcel.
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE); } else { reply.writeInt(0); }
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    int nWidth = data.readInt();
                    int nHeight = data.readInt();
                    String strFileUrl = data.readString();
                    String _result = savePageBitmap(nPageNum, nWidth, nHeight, strFileUrl);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    int nWidth = data.readInt();
                    int nHeight = data.readInt();
                    // Width is read before height, and the boolean answer goes back as 1 or 0.
                    boolean _result = newDocument(nWidth, nHeight);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    String strFileUrl = data.readString();
                    // The image follows the same flag rule: flag 0 means insertImage receives
                    // null, and flag 1 means a bitmap is rebuilt with Bitmap.CREATOR from the
                    // bytes that follow.
                    Bitmap imageBitmap = (data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                    int _result = insertImage(nPageNum, strFileUrl, imageBitmap);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    int nOpenMode = data.readInt();
                    int nEventType = data.readInt();
                    String target = data.readString();
                    // Same flag rule for the rectangle: the Proxy writes 0 for null bounds, or 1
                    // followed by the rectangle's edges.
                    Rect bounds = (data.readInt() != 0 ? Rect.CREATOR.createFromParcel(data) : null);
                    int _result = insertHyperLinkInfo(nPageNum, nOpenMode, nEventType, target, bounds);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 13: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    int _result = insertPageAfter(nPageNum);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 14: {
                    data.enforceInterface(DESCRIPTOR);
                    String strFileUrl = data.readString();
                    boolean _result = saveDocument(strFileUrl);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 15: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    String _result = getSlideNoteString(nPageNum);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getSheetName and getSlideNoteString both write a string that may be null, and
                // the Proxy's readString hands null back unchanged.
                case 16: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    String _result = getSheetName(nPageNum);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 17: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    Map _result = getHyperLinkInfo(nPageNum);
                    reply.writeNoException();
                    // writeMap flattens the map entry by entry; a null map is written as a null
                    // marker and read back as null.
                    reply.writeMap(_result);
                    return true;
                }
                case 18: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback binder is read first and the encrypt binder second, in the
                    // Proxy's write order. A null binder becomes a null argument through
                    // asInterface and asEncryptInterface.
                    ServiceCallback callback = ServiceCallback.ServiceCallbackStub.asInterface(data.readStrongBinder());
                    EncryptInterface encryptCache = HanOfficeStub.asEncryptInterface(data.readStrongBinder());
                    registerCallback(callback, encryptCache);
                    reply.writeNoException();
                    return true;
                }
                case 19: {
                    data.enforceInterface(DESCRIPTOR);
                    // unregisterCallback carries no arguments, only the token.
                    unregisterCallback();
                    reply.writeNoException();
                    return true;
                }
                case 20: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSheetCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 21: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    // The page-to-sheet queries take a page number and return an int, and both
                    // pass through with no range check here.
                    int _result = getSheetNumOfPage(nPageNum);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 22: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    int _result = getSheetPageOfPage(nPageNum);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 23: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    int nWidth = data.readInt();
                    int nHeight = data.readInt();
                    String strFileUrl = data.readString();
                    // rotation is read after the URL, so the first four fields match
                    // savePageBitmap and only the trailing int differs.
                    int rotation = data.readInt();
                    String _result = savePageBitmapRotated(nPageNum, nWidth, nHeight, strFileUrl, rotation);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 24: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    int nWidth = data.readInt();
                    int nHeight = data.readInt();
                    String strFileUrl = data.readString();
                    String _result = savePageBitmapIncOleLink(nPageNum, nWidth, nHeight, strFileUrl);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 25: {
                    data.enforceInterface(DESCRIPTOR);
                    int nPageNum = data.readInt();
                    int nWidth = data.readInt();
                    int nHeight = data.readInt();
                    String strFileUrl = data.readString();
                    int rotation = data.readInt();
                    // nQuality follows rotation, and both are passed on unchanged, with no range
                    // check on this side.
                    int nQuality = data.readInt();
                    String _result = savePageImage(nPageNum, nWidth, nHeight, strFileUrl, rotation, nQuality);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 26: {
                    data.enforceInterface(DESCRIPTOR);
                    // When the caller is in another process, cancel reaches the engine on one of
                    // its binder threads like any other call. It can therefore run while an
                    // earlier call from another client thread is still in progress.
                    int _result = cancel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Codes outside 1 to 26 and the descriptor query fall through to Binder.onTransact,
            // which returns false for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side implementation used when the engine runs in another process. It keeps only
         * the binder, and every method makes one blocking transaction with freshly obtained
         * parcels.
         */
        public static class Proxy implements HanOfficeService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the wrapped binder rather than this, so passing a Proxy on to another call
             * sends the engine's own binder.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean initialize() throws RemoteException {
                // Parcels come from the platform pool and go back in finally. The result is read
                // inside try, before recycling, so it never comes from a recycled parcel.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Written first because every Stub case calls enforceInterface before its
                    // first argument read.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call: the thread blocks until the engine has run
                    // initialize and filled _reply, and a dead engine process shows up as a
                    // RemoteException.
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception reported by the other side; otherwise it consumes the
                    // no-exception header so the next read lands on the result.
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean initializeWithMode(boolean readOnly) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(readOnly ? 1 : 0);
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * unInitialize, like closeDocument and unregisterCallback, sends only the token and
             * reads only the exception header.
             */
            @Override
            public void unInitialize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(3, _data, _reply, 0);
                    // Even without a return value, the call waits for the reply and checks it, so
                    // exceptions from the engine still reach the caller.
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
                    // This write order is the wire layout that case 4 reads: string, float, int,
                    // int.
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
            public int openProtectedDocument(String strFileUrl, float zoom, int backgroundColor, int scrollDirection, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(strFileUrl);
                    _data.writeFloat(zoom);
                    _data.writeInt(backgroundColor);
                    _data.writeInt(scrollDirection);
                    // The password string is appended after the four openDocument fields, and code
                    // 5 reads it last.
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
            public void closeDocument() throws RemoteException {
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
            public int getTotalPageNum() throws RemoteException {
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

            /**
             * Renders a page in the engine's process and rebuilds the bitmap in this process from
             * the reply.
             */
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
                    // A 0 flag means the engine returned no bitmap, and null is returned;
                    // otherwise the bitmap is rebuilt from the reply before the parcel is
                    // recycled.
                    return (_reply.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String savePageBitmap(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException {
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
                    // The engine's string result, possibly null, is passed through unchanged.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean newDocument(int nWidth, int nHeight) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    // Width goes before height, the order case 10 reads.
                    remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The image travels inside the request parcel along with the page number and URL;
             * either the URL or the bitmap may be null.
             */
            @Override
            public int insertImage(int nPageNum, String strFileUrl, Bitmap imageBitmap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeString(strFileUrl);
                    // A null image is sent as flag 0 alone, and a non-null one as flag 1 followed
                    // by the flattened bitmap, the layout case 11 expects.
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
            public int insertHyperLinkInfo(int nPageNum, int nOpenMode, int nEventType, String target, Rect bounds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nOpenMode);
                    _data.writeInt(nEventType);
                    _data.writeString(target);
                    // Same flag layout for bounds: 0 for null, or 1 followed by the rectangle's
                    // fields, which case 12 reads with Rect.CREATOR.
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
            public int insertPageAfter(int nPageNum) throws RemoteException {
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
            public boolean saveDocument(String strFileUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the target URL is sent, and any non-zero int in the reply means true.
                    _data.writeString(strFileUrl);
                    remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSlideNoteString(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSheetName(int nPageNum) throws RemoteException {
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
            public Map getHyperLinkInfo(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    remote.transact(17, _data, _reply, 0);
                    _reply.readException();
                    // The Proxy's own class loader is given to readHashMap for unflattening values
                    // that need one, and the returned HashMap is handed out as a plain Map.
                    return (Map) _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(ServiceCallback callback, EncryptInterface encryptCache) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the binders of the two objects travel, and the engine calls back
                    // through them; a null argument is sent as a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeStrongBinder(encryptCache != null ? encryptCache.asBinder() : null);
                    remote.transact(18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent, and case 19 reads nothing else.
                    remote.transact(19, _data, _reply, 0);
                    _reply.readException();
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
                    remote.transact(20, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The sheet lookups share one layout, one page number in and one int out; codes 21 and
             * 22 differ only in which implementation method runs.
             */
            @Override
            public int getSheetNumOfPage(int nPageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    remote.transact(21, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSheetPageOfPage(int nPageNum) throws RemoteException {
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
            public String savePageBitmapRotated(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    _data.writeString(strFileUrl);
                    // rotation goes after the URL, matching case 23.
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
            public String savePageBitmapIncOleLink(int nPageNum, int nWidth, int nHeight, String strFileUrl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    _data.writeString(strFileUrl);
                    // Same fields as savePageBitmap but under code 24, so the engine runs
                    // savePageBitmapIncOleLink instead.
                    remote.transact(24, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String savePageImage(int nPageNum, int nWidth, int nHeight, String strFileUrl, int rotation, int nQuality) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nPageNum);
                    _data.writeInt(nWidth);
                    _data.writeInt(nHeight);
                    _data.writeString(strFileUrl);
                    _data.writeInt(rotation);
                    // nQuality is the last field, after rotation, as case 25 reads it.
                    _data.writeInt(nQuality);
                    remote.transact(25, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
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
                    // Code 26 returns the engine's int answer, with no interpretation on this
                    // side.
                    remote.transact(26, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
