/*
 * Defines the binder contract for remote slide show control: a stub that turns incoming
 * transactions into calls on its abstract methods, and a proxy that turns the same calls into
 * transactions on a remote binder. asInterface returns the local object when the binder lives in
 * this process and a ShowControlProxy otherwise. Each proxy method writes the interface token and
 * its arguments, sends them under a fixed code, then reads an exception marker and the result;
 * onTransact reads and replies in the same order. Codes, argument order and types must match on
 * both sides, so any change goes to proxy, switch and constants together.
 */
package com.lordedor.office.remote.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRShowControl extends IInterface
{

	/**
	 * Local-side IPC implementation stub class.
	 */
	public static abstract class ShowControlStub extends Binder implements	IRShowControl
	{
		/**
		 * Token written first by every proxy call and checked by enforceInterface in onTransact.
		 * It is also the key under which the constructor registers this object for
		 * queryLocalInterface. Changing it on one side only makes every call fail that check.
		 */
		private static final String	DESCRIPTOR	= "com.lordedor.office.remote.service.IRShowControl";

		/**
		 * Construct the stub at attach it to the interface.
		 */
		public ShowControlStub()
		{
			// Registering here is what lets asInterface find this object through
			// queryLocalInterface in the same process and skip parceling entirely; without it
			// every caller, even a local one, would get a proxy.
			this.attachInterface( this, DESCRIPTOR );
		}

		/**
		 * Cast an IBinder object into an IRShowControl
		 * interface, generating a proxy if needed.
		 */
		public static IRShowControl asInterface( IBinder obj )
		{
			// A null binder yields a null interface rather than a proxy wrapping nothing.
			if( ( obj == null ) )
			{
				return null;
			}
			IInterface iin = obj.queryLocalInterface( DESCRIPTOR );
			// queryLocalInterface returns non-null only when the binder is a local object attached
			// under this descriptor; the instanceof check also rejects another interface
			// registered under the same name.
			if( ( ( iin != null ) && ( iin instanceof IRShowControl ) ) )
			{
				return ( IRShowControl ) iin;
			}
			// Cross-process case: every call on the returned proxy becomes a blocking transact on
			// obj.
			return new ShowControlStub.ShowControlProxy( obj );
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact( int code, Parcel data, Parcel reply, int flags ) throws RemoteException
		{			
			// Each case first checks the interface token, then reads arguments in exactly the
			// order the matching proxy method wrote them, calls the implementation, writes the
			// no-exception marker and then the result. Returning true tells the binder the code
			// was handled.
			switch( code )
			{
				// Answers the framework's query for the interface name with the descriptor; no
				// token check is done for this code.
				case INTERFACE_TRANSACTION:
					reply.writeString( DESCRIPTOR );
					return true;
					
				case TRANSACTION_showAction2:
				{
					data.enforceInterface( DESCRIPTOR );
					int action = data.readInt();
					int direction = data.readInt();

					int _result2 = this.showAction2( action, direction );
					reply.writeNoException();
					reply.writeInt( _result2 );
					return true;
				}	
				
				case TRANSACTION_getSlideCount2:
				{
					data.enforceInterface( DESCRIPTOR );
					int _result2 = this.getSlideCount2();
					reply.writeNoException();
					reply.writeInt( _result2 );
					return true;
				}
				
				case TRANSACTION_dispatchEvent2:
				{
					data.enforceInterface( DESCRIPTOR );
					int action = data.readInt();
					int x = data.readInt();
					int y = data.readInt();
					
					this.dispatchEvent2( action, x, y );
					reply.writeNoException();
					return true;
				}				
				
				case TRANSACTION_isSlideHidden:
				{
					data.enforceInterface( DESCRIPTOR );				
					
					// The boolean crosses the binder as an int, 1 for true and 0 for false, and
					// the proxy reads any non-zero value as true.
					boolean _result2 = this.isSlideHidden( data.readInt() );
					reply.writeNoException();
					reply.writeInt( _result2 == true ? 1 : 0 );
					return true;
				}	
				
				// This code is paired with getSlideNote2; there is no method named getSlideNote on
				// this interface.
				case TRANSACTION_getSlideNote:
				{
					data.enforceInterface( DESCRIPTOR );
					int slideIndex = data.readInt();
					
					String _result2 = this.getSlideNote2( slideIndex );
					reply.writeNoException();
					reply.writeString( _result2 );
					return true;
				}
				
				case TRANSACTION_getFileName2:
				{
					data.enforceInterface( DESCRIPTOR );
					String _result2 = this.getFileName2();
					reply.writeNoException();
					reply.writeString( _result2 );
					return true;
				}
				
				case TRANSACTION_getAppName2:
				{
					data.enforceInterface( DESCRIPTOR );
					String _result2 = this.getAppName2();
					reply.writeNoException();
					reply.writeString( _result2 );
					return true;
				}				
				
				case TRANSACTION_getPrevGUID2:
				{
					data.enforceInterface( DESCRIPTOR );
					String _result2 = this.getPrevGUID2();
					reply.writeNoException();
					reply.writeString( _result2 );
					return true;
				}	
				
				case TRANSACTION_getNextGUID2:
				{
					data.enforceInterface( DESCRIPTOR );
					String _result2 = this.getNextGUID2();
					reply.writeNoException();
					reply.writeString( _result2 );
					return true;
				}
				
				case TRANSACTION_getStatusInfo2:
				{
					data.enforceInterface( DESCRIPTOR );
					int op = data.readInt();
					int p1 = data.readInt();
					
					int _result2 = this.getStatusInfo2(op, p1);
					reply.writeNoException();
					reply.writeInt( _result2 );
					return true;
				}
				
				case TRANSACTION_getWorkingSlideIndex2:
				{
					data.enforceInterface( DESCRIPTOR );
					int _result2 = this.getWorkingSlideIndex2();
					reply.writeNoException();
					reply.writeInt( _result2 );
					return true;
				}	
				
				case TRANSACTION_checkFileName:
				{
					data.enforceInterface( DESCRIPTOR );
					
					// If the proxy was given a null file name, readString yields null here and
					// that null reaches checkFileName unchanged.
					String file = data.readString();
					
					int _result2 = this.checkFileName( file );
					reply.writeNoException();
					reply.writeInt( _result2);
					return true;
				}	
				
				case TRANSACTION_getSlideShowState:
				{
					data.enforceInterface( DESCRIPTOR );
					
					int _result2 = this.getSlideShowState();
					reply.writeNoException();
					reply.writeInt( _result2);
					return true;
				}	

				case TRANSACTION_setSlideShowControl3:
				{
					data.enforceInterface( DESCRIPTOR );
					// A null binder here means the caller passed no control, and the
					// implementation receives null.
					IBinder binder = data.readStrongBinder();
					ISlideShowControl _arg0;
					if( binder == null )
					{
						_arg0 = null;
					}
					else
					{
						// Use the local object if it lives in this process, otherwise wrap the binder in a proxy
						IInterface iin = binder.queryLocalInterface( "com.lordedor.office.remote.service.ISlideShowControl" );
						_arg0 = ( iin != null && iin instanceof ISlideShowControl ) ? ( ISlideShowControl ) iin : new ISlideShowControl.Stub.Proxy( binder );
					}
					this.setSlideShowControl3( _arg0 );
					reply.writeNoException();
					return true;
				}	
				
				case TRANSACTION_registerCallback2:
				{
					data.enforceInterface( DESCRIPTOR );
					IStatusListener _arg0;
					// Converts the received binder into an IStatusListener through that
					// interface's own stub, so the implementation can call back into it.
					_arg0 = IStatusListener.Stub.asInterface( data.readStrongBinder() );
					this.registerCallback2( _arg0 );
					reply.writeNoException();
					return true;
				}			

				case TRANSACTION_unregisterCallback:
				{
					data.enforceInterface( DESCRIPTOR );
					IStatusListener _arg0;
					_arg0 = IStatusListener.Stub.asInterface( data.readStrongBinder() );
					this.unregisterCallback( _arg0 );
					reply.writeNoException();
					return true;
				}	

				case TRANSACTION_reportState2:
				{
					data.enforceInterface( DESCRIPTOR );
					int state = data.readInt();
					int page = data.readInt();

					this.reportState2( state, page );
					reply.writeNoException();
					return true;
				}						
				
			}
			// Codes not listed here, including any from a client built with more methods, fall
			// through to Binder's default handling instead of being answered.
			return super.onTransact( code, data, reply, flags );
			
		}

		/**
		 * Client side: holds only the remote binder and implements every interface method by
		 * marshalling it into a transaction, so one instance can serve any number of calls.
		 */
		static final class ShowControlProxy implements IRShowControl
		{

			private IBinder	mRemote;

			ShowControlProxy( IBinder remote )
			{
				mRemote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				// Returns the remote binder, not this proxy, so passing the proxy on through
				// another parcel sends the original binder.
				return mRemote;
			}

			@Override
			public int showAction2(int action, int direction) throws RemoteException {
				// Every proxy method has the same shape: obtain two pooled parcels, write the
				// token then the arguments, transact with flags 0 so the call blocks until the
				// reply arrives, rethrow any remote exception through readException, read the
				// result, and recycle both parcels in finally so they return to the pool even when
				// transact throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// The -1 start value is never returned: either readInt overwrites it or an
				// exception leaves the method first.
				int _result = -1;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					// action then direction; the stub reads the two ints in this same order, so
					// swapping the writes swaps the arguments silently.
					_data.writeInt( action );
					_data.writeInt( direction );
										
					mRemote.transact( TRANSACTION_showAction2, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				
				return _result;
			}

			@Override
			public int getSlideCount2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = -1;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					mRemote.transact( TRANSACTION_getSlideCount2, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void dispatchEvent2(int action, int x, int y) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeInt( action );
					_data.writeInt( x );
					_data.writeInt( y );
										
					mRemote.transact( TRANSACTION_dispatchEvent2, _data, _reply, 0 );
					// No result, but the reply is still checked so an exception thrown by the
					// remote implementation reaches this caller.
					_reply.readException();					
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean isSlideHidden(int pos) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeInt( pos );
					mRemote.transact( TRANSACTION_isSlideHidden, _data, _reply, 0 );
					_reply.readException();
					_result = (0 != _reply.readInt());
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public String getSlideNote2(int slideIndex) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result = null;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeInt( slideIndex );
					
					mRemote.transact( TRANSACTION_getSlideNote, _data, _reply, 0 );
					_reply.readException();
					// May be null, since the stub writes whatever string the implementation
					// returned as is.
					_result = _reply.readString();			
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public String getFileName2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result = null;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					mRemote.transact( TRANSACTION_getFileName2, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readString();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public String getAppName2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result = null;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					mRemote.transact( TRANSACTION_getAppName2, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readString();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public String getPrevGUID2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result = null;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					mRemote.transact( TRANSACTION_getPrevGUID2, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readString();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public String getNextGUID2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result = null;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					mRemote.transact( TRANSACTION_getNextGUID2, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readString();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}
			
			@Override
			public int getStatusInfo2(int op, int p1) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = -1;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeInt( op );
					_data.writeInt( p1 );
					
					mRemote.transact( TRANSACTION_getStatusInfo2, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			
			@Override
			public int getWorkingSlideIndex2() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = -1;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					mRemote.transact( TRANSACTION_getWorkingSlideIndex2, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int checkFileName(String file) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = -1;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeString(file);
					
					mRemote.transact( TRANSACTION_checkFileName, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return _result;
			}

			@Override
			public int getSlideShowState() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = -1;
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );

					mRemote.transact( TRANSACTION_getSlideShowState, _data, _reply, 0 );
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}

				return	_result;
			}			
			
			@Override
			public void setSlideShowControl3( ISlideShowControl aSlideShowControl ) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					// The control is sent as a binder object, not as data, so the receiving side
					// can call back into it; null goes as a null binder and the stub passes null
					// on.
					_data.writeStrongBinder( aSlideShowControl != null ? aSlideShowControl.asBinder() : null );
					mRemote.transact( TRANSACTION_setSlideShowControl3, _data, _reply, 0 );
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void registerCallback2( IStatusListener callback ) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					// Same binder-passing rule as setSlideShowControl3; the stub turns it back
					// into a listener through IStatusListener.Stub.asInterface.
					_data.writeStrongBinder( callback != null ? callback.asBinder() : null );
					mRemote.transact( TRANSACTION_registerCallback2, _data, _reply, 0 );
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				
			}

			@Override
			public void unregisterCallback( IStatusListener callback ) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeStrongBinder( callback != null ? callback.asBinder() : null );
					mRemote.transact( TRANSACTION_unregisterCallback, _data, _reply, 0 );
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void reportState2( int state, int page ) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{

					_data.writeInterfaceToken( DESCRIPTOR );
					_data.writeInt( state );
					_data.writeInt( page );
					
					mRemote.transact( TRANSACTION_reportState2, _data, _reply, 0 );
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				
			}
		}

		/**
		 * Codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1, so showAction2 is 1 and
		 * reportState2 is 1 + 16 = 17. A code is matched by number only, so renumbering or
		 * reordering these breaks callers built against the old numbers; a new method should take
		 * the next free offset.
		 */
		static final int	TRANSACTION_showAction2 = ( IBinder.FIRST_CALL_TRANSACTION + 0 );
		static final int	TRANSACTION_getSlideCount2 = ( IBinder.FIRST_CALL_TRANSACTION + 1 );
		static final int	TRANSACTION_dispatchEvent2 = ( IBinder.FIRST_CALL_TRANSACTION + 2 );
		static final int	TRANSACTION_isSlideHidden = ( IBinder.FIRST_CALL_TRANSACTION + 3 );
		static final int	TRANSACTION_getSlideNote = ( IBinder.FIRST_CALL_TRANSACTION + 4 );
		static final int	TRANSACTION_getFileName2 = ( IBinder.FIRST_CALL_TRANSACTION + 5 );
		static final int	TRANSACTION_getAppName2 = ( IBinder.FIRST_CALL_TRANSACTION + 6 );		
		static final int	TRANSACTION_getPrevGUID2 = ( IBinder.FIRST_CALL_TRANSACTION + 7 );
		static final int	TRANSACTION_getNextGUID2 = ( IBinder.FIRST_CALL_TRANSACTION + 8 );
		static final int	TRANSACTION_getStatusInfo2 = ( IBinder.FIRST_CALL_TRANSACTION + 9 );
		static final int	TRANSACTION_getWorkingSlideIndex2 = ( IBinder.FIRST_CALL_TRANSACTION + 10 );			
		static final int	TRANSACTION_checkFileName = ( IBinder.FIRST_CALL_TRANSACTION + 11 );
		static final int	TRANSACTION_getSlideShowState = ( IBinder.FIRST_CALL_TRANSACTION + 12 );		

		static final int	TRANSACTION_setSlideShowControl3 = ( IBinder.FIRST_CALL_TRANSACTION + 13 );
		static final int	TRANSACTION_registerCallback2 = ( IBinder.FIRST_CALL_TRANSACTION + 14 );
		static final int	TRANSACTION_unregisterCallback = ( IBinder.FIRST_CALL_TRANSACTION + 15 );
		static final int	TRANSACTION_reportState2 = ( IBinder.FIRST_CALL_TRANSACTION + 16 );

	}

	/**
	 * Each method is implemented by ShowControlProxy for remote callers and by a ShowControlStub
	 * subclass on the serving side; any of them may throw RemoteException when the call crosses
	 * processes.
	 */
	int showAction2(int action, int direction) throws RemoteException;

	int getSlideCount2() throws RemoteException;

	boolean isSlideHidden(int pos) throws RemoteException;

	void dispatchEvent2(int action, int x, int y) throws RemoteException;

	/**
	 * Hands the serving side an object it can call back into; the stub resolves it to the local
	 * object when both ends share a process.
	 */
	void setSlideShowControl3(ISlideShowControl aSlideShowControl) throws RemoteException;

	void registerCallback2(IStatusListener callback) throws RemoteException;

	void unregisterCallback(IStatusListener callback) throws RemoteException;

	String getSlideNote2(int slideIndex) throws RemoteException;

	String getFileName2() throws RemoteException;

	String getAppName2() throws RemoteException;

	void reportState2(int state, int page) throws RemoteException;
	
	int	getStatusInfo2(int op, int p1) throws RemoteException;	

	String getPrevGUID2() throws RemoteException;

	String getNextGUID2() throws RemoteException;

	int	getWorkingSlideIndex2() throws RemoteException;
	
	int	checkFileName(String file) throws RemoteException;
	/**
	 * The proxy returns the int read from the reply without interpreting it.
	 */
	int getSlideShowState() throws RemoteException;
}
