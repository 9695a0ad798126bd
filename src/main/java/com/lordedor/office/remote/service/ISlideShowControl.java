/*
 * Defines the calls a remote control makes on a running slide show and carries them between
 * processes. A caller turns a binder into this interface with Stub.asInterface, which gives back
 * the local object when the binder lives in the same process and a Proxy otherwise. Each Proxy
 * method writes the interface token and its arguments into a parcel and sends it under a fixed
 * transaction code. Stub.onTransact checks the token, reads the arguments in the same order, calls
 * the implementation and writes the result back. Proxy and Stub must agree on every code and on
 * the order and type of every field.
 */
package com.lordedor.office.remote.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The slide show a SlideShowControlClient hands to SlideShowControlService; the remote control
 * drives it through IRShowControl.
 */
public interface ISlideShowControl extends IInterface {
    /**
     * Transaction codes 1 to 10 follow the declaration order of these methods, from showAction (1)
     * to getWorkingSlideIndex (10). A new method needs a new code on both the Stub and the Proxy
     * side rather than a renumbering of the existing ones.
     */
    int showAction(int action, int direction) throws RemoteException;
    int getSlideCount() throws RemoteException;
    void dispatchEvent(int action, int x, int y) throws RemoteException;
    String getSlideNote(int slideIndex) throws RemoteException;
    String getFileName() throws RemoteException;
    String getAppName() throws RemoteException;
    String getPrevGUID() throws RemoteException;
    String getNextGUID() throws RemoteException;
    int getStatusInfo(int op, int p1) throws RemoteException;
    int getWorkingSlideIndex() throws RemoteException;

    /**
     * Receiving side: an implementation subclasses this, and onTransact turns each incoming parcel
     * into one call on it.
     */
    abstract class Stub extends Binder implements ISlideShowControl {
        /**
         * Identity of the interface: every Proxy call writes it first, every Stub case checks it,
         * and asInterface uses it to find a local implementation, so it must be identical on both
         * ends.
         */
        static final String DESCRIPTOR = "com.lordedor.office.remote.service.ISlideShowControl";

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // hand it back directly when caller and implementation share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When queryLocalInterface finds a local ISlideShowControl
         * it returns that object, and calls then run directly without parcels. Any other binder is
         * wrapped in a new Proxy that marshals every call.
         */
        public static ISlideShowControl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISlideShowControl) {
                return (ISlideShowControl) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches an incoming transaction by code. Every case reads its arguments in exactly
         * the order the matching Proxy method wrote them. It writes the no-exception header before
         * any result and returns true to mark the call as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with DESCRIPTOR; this code gets no
                // token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    // enforceInterface consumes the token the Proxy wrote first and throws a
                    // SecurityException if it is not DESCRIPTOR, so a parcel meant for another
                    // interface is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int action = data.readInt();
                    int direction = data.readInt();
                    // For example, a Proxy call showAction(2, 1) arrives here as action 2 and
                    // direction 1, and the int the implementation returns is written back for the
                    // Proxy's readInt.
                    int _result = showAction(action, direction);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSlideCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    int action = data.readInt();
                    int x = data.readInt();
                    int y = data.readInt();
                    // dispatchEvent has no result, so the reply carries only the no-exception
                    // header, which the Proxy's readException consumes.
                    dispatchEvent(action, x, y);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    int slideIndex = data.readInt();
                    // A null note is written as a null string and comes back as null from the
                    // Proxy's readString, so callers must handle null.
                    String _result = getSlideNote(slideIndex);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getFileName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAppName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPrevGUID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getNextGUID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    int op = data.readInt();
                    int p1 = data.readInt();
                    int _result = getStatusInfo(op, p1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getWorkingSlideIndex();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which returns false for codes it does not
            // handle itself.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side view of a binder in another process. It keeps no state besides the binder,
         * and each method is one blocking transaction.
         */
        public static class Proxy implements ISlideShowControl {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int showAction(int action, int direction) throws RemoteException {
                // Both parcels come from the platform pool and are returned in the finally block.
                // The result is read inside try, before recycling, so it never comes from a
                // recycled parcel.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because Stub.onTransact calls enforceInterface before
                    // reading any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(action);
                    _data.writeInt(direction);
                    // Code 1 selects the showAction case. Flags 0 make this a two-way call: the
                    // thread blocks until the other process has run the method and filled _reply,
                    // and a dead process shows up as a RemoteException.
                    remote.transact(1, _data, _reply, 0);
                    // readException rethrows an exception reported by the other side and otherwise
                    // consumes the no-exception header, so readInt lands on the result.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getSlideCount() throws RemoteException {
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
            public void dispatchEvent(int action, int x, int y) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(action);
                    _data.writeInt(x);
                    _data.writeInt(y);
                    remote.transact(3, _data, _reply, 0);
                    // Even with no return value, the reply is waited for and checked, so
                    // exceptions from the other side still reach the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSlideNote(int slideIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slideIndex);
                    remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getFileName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getAppName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPrevGUID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getNextGUID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getStatusInfo(int op, int p1) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(op);
                    _data.writeInt(p1);
                    remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getWorkingSlideIndex() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(10, _data, _reply, 0);
                    // The slide index is passed through as the implementation reports it, with no
                    // range check on either side.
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
