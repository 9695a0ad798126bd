/*
 * Defines a Binder contract for two image calls, storing a bitmap under a local path and reading
 * one back at a requested width and height, plus the code that carries those calls between
 * processes. A caller passes a received IBinder to Stub.asInterface and gets either the local
 * object or a Proxy. Proxy methods write arguments into a Parcel and transact; Stub.onTransact
 * reads them in the same order, calls the implementation and writes the result back. Both ends
 * must share the descriptor and transaction codes.
 */
package com.samsung.android.sdk.office.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface EncryptionListener extends IInterface {

	public boolean imageEncrypt(Bitmap bitmap, String localPath)
			throws RemoteException;

	public Bitmap imageDecrypt(String localPath, int width, int height)
			throws RemoteException;


	public static abstract class Stub extends Binder implements
			EncryptionListener {
		/**
		 * Written as the interface token by the Proxy and checked by enforceInterface on receipt,
		 * so a binder for another interface is rejected.
		 */
		private static final String DESCRIPTOR = "com.samsung.android.sdk.office.aidl.EncryptionListener";
		static final int TRANSACTION_imageEncrypt = 1;
		static final int TRANSACTION_imageDecrypt = 2;

		public Stub() {
			// Registering under the descriptor lets queryLocalInterface find this object, so
			// in-process callers skip the Proxy.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an EncryptionListener interface,
		 * generating a proxy if needed.
		 */
		public static EncryptionListener asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof EncryptionListener))) {
				return ((EncryptionListener) iin);
			}
			// Any binder without a matching local interface, including one from another process,
			// is wrapped in a Proxy that marshals each call.
			return new EncryptionListener.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {

			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_imageEncrypt: {
				data.enforceInterface(DESCRIPTOR);
				Bitmap bitmap;
				// An int flag precedes the bitmap: 0 means null and any other value means a
				// parcelled bitmap follows, matching what the Proxy writes.
				if (0 != data.readInt()) {
					bitmap = Bitmap.CREATOR.createFromParcel(data);
				} else {
					bitmap = null;
				}
				String localPath = data.readString();
				boolean _result = this.imageEncrypt(bitmap, localPath);
				// The reply must start with the no-exception marker, because the Proxy calls
				// readException before reading the result.
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_imageDecrypt: {
				data.enforceInterface(DESCRIPTOR);
				String localPath = data.readString();
				int width = data.readInt();
				int height = data.readInt();
				Bitmap _result = this.imageDecrypt(localPath, width, height);
				reply.writeNoException();
				if ((_result != null)) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			}
			// Unknown codes are left to the Binder default handling.
			return super.onTransact(code, data, reply, flags);
		}

		static class Proxy implements EncryptionListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public boolean imageEncrypt(Bitmap bitmap, String localPath)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((bitmap != null)) {
						_data.writeInt(1);
						// Write order is flag, bitmap, then path, which must match the read order
						// in onTransact.
						bitmap.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(localPath);
					mRemote.transact(Stub.TRANSACTION_imageEncrypt, _data,
							_reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
					return _result;
				} finally {
					// Both parcels are recycled in finally, so they go back to the pool even when
					// transact or readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public Bitmap imageDecrypt(String localPath, int width, int height)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				Bitmap _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(localPath);
					_data.writeInt(width);
					_data.writeInt(height);

					mRemote.transact(Stub.TRANSACTION_imageDecrypt, _data,
							_reply, 0);
					_reply.readException();
					if ((0 != _reply.readInt())) {
						_result = Bitmap.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
