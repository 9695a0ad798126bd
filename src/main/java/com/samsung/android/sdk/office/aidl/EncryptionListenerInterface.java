/*
 * Declares a Binder interface with two image calls, one taking a bitmap and a local path and
 * returning success, the other taking a path and a size and returning a bitmap or null. Stub is
 * the receiving side: onTransact checks the token, unpacks arguments, calls the abstract methods
 * and packs the reply. Proxy is the calling side, writing the same fields in the same order and
 * reading the reply back. Stub.asInterface decides which one a caller gets.
 */
package com.samsung.android.sdk.office.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface EncryptionListenerInterface extends IInterface {

	public boolean imageEncrypt(Bitmap bitmap, String localPath)
			throws RemoteException;

	public Bitmap imageDecrypt(String localPath, int width, int height)
			throws RemoteException;

	public static abstract class Stub extends Binder implements
			EncryptionListenerInterface {
		/**
		 * Token that ties Proxy writes to Stub reads; a binder registered under another string
		 * fails enforceInterface or is wrapped in a Proxy instead of being used directly.
		 */
		private static final String DESCRIPTOR = "com.samsung.android.sdk.office.aidl.EncryptionListenerInterface";
		static final int TRANSACTION_imageEncrypt = 1;
		/**
		 * Codes 1 and 2 select the method in onTransact; renumbering one side alone sends calls to
		 * the wrong method.
		 */
		static final int TRANSACTION_imageDecrypt = 2;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an EncryptionListenerInterface interface,
		 * generating a proxy if needed.
		 */
		public static EncryptionListenerInterface asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			// A non-null result means the binder's object is in this process and is returned as
			// is, with no parcelling.
			IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof EncryptionListenerInterface))) {
				return ((EncryptionListenerInterface) iin);
			}
			return new EncryptionListenerInterface.Stub.Proxy(obj);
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
				// A zero flag means the caller passed no bitmap, so the implementation receives
				// null.
				if (0 != data.readInt()) {
					bitmap = Bitmap.CREATOR.createFromParcel(data);
				} else {
					bitmap = null;
				}
				String localPath = data.readString();
				boolean _result = this.imageEncrypt(bitmap, localPath);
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
					// The return-value flag lets the bitmap release resources tied only to the
					// returned value.
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			}
			// Codes not handled here, such as unknown ones, go to the Binder superclass.
			return super.onTransact(code, data, reply, flags);
		}

		static class Proxy implements EncryptionListenerInterface {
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
						bitmap.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeString(localPath);
					mRemote.transact(Stub.TRANSACTION_imageEncrypt, _data,
							_reply, 0);
					// Rethrows here any exception the remote side wrote into the reply, before the
					// result int is read.
					_reply.readException();
					_result = (0 != _reply.readInt());
					return _result;
				} finally {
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
					// Reads the same presence flag the Stub writes: 1 then a bitmap, or 0 alone
					// for a null result.
					if ((0 != _reply.readInt())) {
						_result = Bitmap.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// Recycling in finally returns both parcels to the pool on every exit path.
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
