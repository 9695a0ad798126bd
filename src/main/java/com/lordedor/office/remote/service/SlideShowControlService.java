/*
 * Runs a bound service that gives every client the same ShowControlBinder, which forwards each
 * IRShowControl call to an ISlideShowControl and passes state reports on to a single registered
 * IStatusListener. The control and listener live in static fields shared with any other code in
 * the process; the binder also keeps its own copy of the control, taken when it is built on the
 * first bind and replaced only by setSlideShowControl3. When no control is set, query methods log
 * an error and return -1 or null instead of throwing.
 */
package com.lordedor.office.remote.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.lordedor.office.common.Logger;

public class SlideShowControlService extends Service
{
	/**
	 * Static, so the binder built on the first bind is reused by every later bind, across service
	 * instances, for the life of the process.
	 */
	private static IBinder								stubBinder		= null;
	/**
	 * Read by onBind only when the binder is first built; assigning it afterwards, including
	 * through setSlideShowControl2, does not change what an existing binder forwards to.
	 */
	public static ISlideShowControl						slideShowControl= null;
	/**
	 * Holds at most one listener: registerCallback2 overwrites it and reportState2 reads it.
	 */
	public static IStatusListener mIStatusListener			= null;
	
	@Override
	public IBinder onBind(Intent intent)
	{
		// Built once; later binds return the same object, so all clients share its control
		// reference.
		if( stubBinder == null ) {
			stubBinder = new ShowControlBinder( slideShowControl );
		}
		
		return stubBinder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return super.onStartCommand(intent, flags, startId);
	}	

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	public static void setSlideShowControl2(ISlideShowControl aSlideShowControl)
	{
		slideShowControl = aSlideShowControl;
	}

	/**
	 * Non-static inner class, so it reaches the outer static fields; its own slideShowControl
	 * field shadows the static one of the same name, and every method below reads the instance
	 * field.
	 */
	public final class ShowControlBinder extends IRShowControl.ShowControlStub
	{
		private ISlideShowControl	slideShowControl = null;

		public ShowControlBinder( ISlideShowControl aSlideShowControl ) {
			super();
			slideShowControl = aSlideShowControl;
		}

		@Override
		public final int showAction2( int action, int direction ) throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "showAction()"  );
			
			// -1 is the result when no control is set; otherwise whatever the control returns is
			// passed back.
			int res = -1;
			if( slideShowControl != null )
			{
				res = slideShowControl.showAction( action, direction );
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
			}
			
			return res;
		}

		@Override
		public final int getSlideCount2() throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "getSlideCount()"  );
			if( slideShowControl != null )
			{
				return slideShowControl.getSlideCount();
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
				return -1;
			}
			
		}

		@Override
		public final void	dispatchEvent2( int action, int x, int y ) throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "dispatchEvent()"  );
			if( slideShowControl != null )
			{				
				slideShowControl.dispatchEvent( action, x, y );
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
			}
		}

		@Override
		public final boolean isSlideHidden( int pos ) throws RemoteException
		{
			return false;
		}

		@Override
		public final String	getSlideNote2( int slideIndex ) throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "getSlideNote()"  );
			if( slideShowControl != null )
			{								
				return slideShowControl.getSlideNote( slideIndex );
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
			}
			
			return null;
		}

		@Override
		public final String	getFileName2() throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "getFileName()"  );
			if( slideShowControl != null )
			{
				return slideShowControl.getFileName();
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
			}
			
			return null;
		}

		@Override
		public final void setSlideShowControl3( ISlideShowControl aSlideShowControl ) throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "setSlideShowControl() " + aSlideShowControl );
			// Updates the binder's own reference and keeps the public static in step, so later
			// readers of SlideShowControlService.slideShowControl see the same object.
			slideShowControl = aSlideShowControl;
			SlideShowControlService.setSlideShowControl2( aSlideShowControl );
		}

		@Override
		public final int	getStatusInfo2( int op, int p1 ) throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "getStatusInfo()"  );
			if( slideShowControl != null )
			{			
				return slideShowControl.getStatusInfo( op, p1 );
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
				return -1;
			}
			
		}
		
		@Override
		public final int	getWorkingSlideIndex2() throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "getWorkingSlideIndex()"  );
			if( slideShowControl != null )
			{			
				return slideShowControl.getWorkingSlideIndex();
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
				return -1;
			}
			
		}

		@Override
		public final void registerCallback2( IStatusListener callback )
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ---- registerCallback() listener = " + callback );
			// Replaces any earlier listener; passing null leaves reportState2 with nowhere to
			// report.
			mIStatusListener = callback;
		}

		@Override
		public final void unregisterCallback( IStatusListener callback )
		{
		}

		@Override
		public final void reportState2( int state, int page ) throws RemoteException
		{			
			// With no listener the report is dropped; otherwise a RemoteException from the
			// listener propagates to this method's caller.
			if( mIStatusListener != null )
			{
				Logger.debug( "IRShowControlStub", "@@@@@@ ---- reportState() state = " + state + " page = " + page + " mIStatusListener = " + mIStatusListener );
				mIStatusListener.onStatusChanged( state, page );
			}			
		}

		@Override
		public final String	getAppName2() throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "getAppName()"  );
			if( slideShowControl != null )
			{
				return slideShowControl.getAppName();
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
			}
			
			return null;	
		}
				
		@Override
		public final String	getPrevGUID2() throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "getPrevGUID()"  );
			if( slideShowControl != null )
			{
				return slideShowControl.getPrevGUID();
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
			}
			
			return null;	
		}
		
		@Override
		public final String	getNextGUID2() throws RemoteException
		{
			Logger.debug( "IRShowControlStub", "@@@@@@ ----" + "getNextGUID()"  );
			if( slideShowControl != null )
			{
				return slideShowControl.getNextGUID();
			}
			else
			{
				Logger.error( "IRShowControlStub", "#### ---  lmSlideShowControl is null" );
			}
			
			return null;	
		}

	@Override
	public final int checkFileName(String fileName) throws RemoteException {
		return 0;
	}

	@Override
	public final int getSlideShowState() throws RemoteException {
		return 0;
	}
	}
}
