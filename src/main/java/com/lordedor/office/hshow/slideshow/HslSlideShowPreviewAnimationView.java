/*
 * Draws a slide-show preview onto this view's surface through a native adaptor handle kept in
 * mAdaptor, where zero means no adaptor exists. initNativeView creates the adaptor, or
 * reinitialises an existing one, under HslApp.mLock; finish and destroy release it, and each
 * native draw call takes the same lock and checks the handle again. Full redraws go through
 * invalidateViewBySurface, either called directly or posted as MESSAGE_INVALIDATE_RECT, while
 * animation-only frames come from a background RenderThread that sleeps until woken. Quit requests
 * are posted as messages so they run on the handler's thread.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lordedor.office.hshow.HslApp;

public class HslSlideShowPreviewAnimationView extends SurfaceView
implements SurfaceHolder.Callback
{
	/**
	 * Message codes handled by MessageCallback: QUITSHOW ends the show and INVALIDATE_RECT redraws
	 * the whole content.
	 */
	private static final int MESSAGE_QUITSHOW =	1;
	private static final int MESSAGE_INVALIDATE_RECT =	2;
	
	/**
	 * Style handed to both the native create call and the native reinitialise call.
	 */
	private int		mViewStyle = 2;
	
	private SurfaceHolder	mHolder;
	/**
	 * Native adaptor handle; zero means not created or already destroyed, which is exactly what
	 * isRunning reports.
	 */
	private long			mAdaptor = 0;
	
	/**
	 * Size passed to native drawing as device width and height, set by setViewSize or by onLayout
	 * when the bounds change.
	 */
	private int		mLayoutWidth = 0;
	private int		mLayoutHeight = 0;

	private	RenderThread	mRenderThread;
	
	private HslApp mHslApp;
	
	private Handler mHandler;
	
	final class MessageCallback implements Handler.Callback
	{
		@Override
		public final boolean handleMessage(Message msg)
		{
			switch( msg.what )
			{
				case MESSAGE_QUITSHOW:
					// The check makes a quit that arrives after destroy do nothing.
					if(mHslApp != null && HslSlideShowPreviewAnimationView.this.isRunning() )
					{
						mHslApp.setShowChangePage(false);
						mHslApp.onCommandAction(34500);
					}
					break;
				case MESSAGE_INVALIDATE_RECT:
				{
					invalidateViewBySurface();
				}
				break;
			}
			return true;
		}
	}

	public HslSlideShowPreviewAnimationView(Context context, HslApp app) 
	{
		super(context);
		mHslApp = app;
		mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setFormat(PixelFormat.RGBA_8888);
        
        // A Handler built without an explicit Looper uses the constructing thread's Looper, so
        // both message kinds are handled on that thread.
        mHandler		= new Handler(new MessageCallback());
	}
	
	public boolean isRunning()
	{
		if( mAdaptor != 0 )
			return true;
		
		return false;
	}
	
	public void setViewSize(int width, int height)
	{
		mLayoutWidth = width;
		mLayoutHeight = height;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) 
	{
		// The size is only overwritten when the bounds changed, so a value from setViewSize
		// survives layouts that change nothing.
		if( changed )
		{
			mLayoutWidth = right - left;
			mLayoutHeight = bottom - top;
		}
		
		super.onLayout(changed, left, top, right, bottom);
	}

	private int getViewSize(boolean isWidth)
	{
		if( isWidth )
			return mLayoutWidth;
		else
			return mLayoutHeight;
	}

	public void quitRunShow()
	{
		// Dropping any pending quit first merges repeated calls into a single message.
		mHandler.removeMessages(MESSAGE_QUITSHOW);
		Message	m = mHandler.obtainMessage(MESSAGE_QUITSHOW,0,0);
		mHandler.sendMessage(m);
	}
		
	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) 
	{
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		
	}
	
	/**
	 * The adaptor argument is the handle from nativeCreateShowViewAdaptor; the Java callers here
	 * pass the Surface as the canvas argument.
	 */
	private static native int nativeDrawAnimationContent(long adaptor, Object canvas, Object rect, int deviceWidth, int deviceHeight, boolean tempBmp);
	private static native int nativeDrawOnlyAnimation(long adaptor, Object canvas);
	private native long nativeCreateShowViewAdaptor(long nativePointer, int style);
	private native void nativeDestroyShowViewAdaptor(long nativePointer, long adaptor);
	private static native void	nativeFinishShowViewAdaptor(long adaptor);
	private static native void nativeInitShowViewAdaptor(long adaptor, int style);
	private static native void nativeLoadPage(long adaptor);
	
	/**
	 * Redraws at once and makes sure the render thread exists, so later animation wake-ups have a
	 * thread to notify.
	 */
	public void updateResetPage()
	{
		invalidateViewBySurface();
		renderThreadStart();
	}
	
	private void invalidateRect(int left, int top, int right, int bottom, boolean immediate)
	{
		// Removing earlier pending redraws means a burst of calls produces one redraw.
		mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
		
		Message m = mHandler.obtainMessage(MESSAGE_INVALIDATE_RECT, (immediate ? 1:0), 0);
		mHandler.sendMessage(m);
	}

	private void invalidateAnimation(int left, int top, int right, int bottom, boolean immediate)
	{
		// No-op until renderThreadStart has created the thread.
		if(mRenderThread != null)
		{
			mRenderThread.wakeUp();
		}
	}

	private void renderThreadStart()
	{
		// The thread is created once and reused until destroyRenderThread clears the reference.
		if(mRenderThread == null)
		{
			mRenderThread = new RenderThread();
			mRenderThread.start();
		}
	}
	
	public void invalidateViewBySurface()
	{
		Surface surface = mHolder.getSurface();
		if(surface == null)
			return;
		
		// The handle is checked inside the lock so destroy cannot free it between the check and
		// the native draw.
		synchronized(HslApp.mLock)
		{
			if(mAdaptor == 0)
				return;
			HslSlideShowPreviewAnimationView.nativeDrawAnimationContent(mAdaptor, surface, null, getViewSize(true), getViewSize(false), false);
		}		
	}
	
	public void invalidateAnimationBySurface()
	{
		// Cheap early exit; repeated under the lock because destroy may clear the handle in
		// between.
		if(mAdaptor == 0)
			return;
		
		Surface surface = mHolder.getSurface();
		if(surface == null)
			return;
		
		synchronized(HslApp.mLock)
		{
			if(mAdaptor == 0)
				return;
			HslSlideShowPreviewAnimationView.nativeDrawOnlyAnimation(mAdaptor, surface);
		}		
	}

	/**
	 * Loops on its own monitor: it checks the stop flag, waits for a notify, then draws one
	 * animation-only frame.
	 */
	final class RenderThread extends Thread 
	{
		private boolean	stopRequested = false;
		
		/**
		 * After this notify the loop draws one more frame, loops back, sees the flag and exits.
		 */
		public final void requestStop()
		{
			synchronized(this)
			{
				stopRequested = true;
				synchronized (this)
				{
					notify();
				}
			}
		}
		
		public final void wakeUp()
		{
			synchronized(this)
			{
				synchronized (this) 
				{
					notify();
				}
			}
		}

		@Override
		public final void run() 
		{
			// An interrupt during wait ends the thread without drawing.
			try 
			{
				while(true)
				{
					boolean	bStopRequested = isStopRequested();
					if(bStopRequested)
						break;
					
					// Sleep until wakeUp() or requestStop() notifies
					synchronized (this) 
					{
						wait();
					}
					
					invalidateAnimationBySurface();
				}
			}
			catch(InterruptedException e)
			{
				
			}
		}
		
		/**
		 * Synchronized so the flag written by requestStop is visible to the running thread.
		 */
		private synchronized boolean isStopRequested()
		{
			return stopRequested;
		}
	}

	/**
	 * If creation throws, the failure is logged and mAdaptor stays zero, so isRunning keeps
	 * returning false.
	 */
	public void initNativeView()
	{
		if(mAdaptor == 0){
			if( mHslApp != null )
			{
				synchronized(HslApp.mLock)
				{
					try{
						mAdaptor = nativeCreateShowViewAdaptor(mHslApp.getNativePointer(), mViewStyle);
					}
					catch(Exception e){
						Log.d("Anim", "initNativeView Failed!");
					}
				}
			}
		} else {
			synchronized(HslApp.mLock)
			{
				HslSlideShowPreviewAnimationView.nativeInitShowViewAdaptor(mAdaptor, mViewStyle);
			}
		}
	}
	/**
	 * The handle is not reset, so the view still counts as running until destroy.
	 */
	public void finish()
	{
		synchronized(HslApp.mLock)
		{
			HslSlideShowPreviewAnimationView.nativeFinishShowViewAdaptor(mAdaptor);
		}
	}
	/**
	 * Frees the native adaptor under the lock; without an app object the handle is cleared with no
	 * native call.
	 */
	public void destroy()
	{
		if(mAdaptor != 0)
		{
			if(mHslApp != null)
			{
				synchronized(HslApp.mLock)
				{
					nativeDestroyShowViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
					mAdaptor = 0;
				}
			}
			mAdaptor = 0;
		}
	}
	
	/**
	 * Asks the thread to stop without waiting for it, then drops the reference so the next
	 * renderThreadStart builds a fresh one.
	 */
	public void destroyRenderThread()
	{
		if(mRenderThread != null)
		{
			mRenderThread.requestStop();
			mRenderThread = null;
		}
	}

	private void initPageShowStart()
	{
		
	}
	
	private void updatePenProperty(int aStartPointx, int aStartPointy, int aThickWidth, int aBrushColor, int aviewwidth)
	{
		
	}
	
	private void updateRenderPage()
	{
		
	}
	
	private void setCursor(int type)
	{
		
	}
	
	private boolean isOnTransition() 
	{	
		return false;
	}
	
	private void renderPage() 
	{

	}
	
	private void startTimer(int id, int time)
	{

	}
	
	private void stopTimer(int id)
	{

	}
	
	private void readyTransitionStart(boolean isEndPage, int index, int timeInterval)
	{

	}
	
	private void startTransition(int transId, int duration, int direction, boolean isEndPage)
	{

	}
	
	private void stopTransition()
	{

	}
	
	public void rehearsalEnd() {

	}

	public void rehearsalFinal() { }

	public void showRehearsalDlg() {
	}
	
	public void playSoundLink(String path, boolean aHideWhenPlay) 
	{
	}

	public void stopSoundLink() 
	{
	}

	public void playMediaLink(int shapeIndex, boolean b) { }

	public void showMediaControl(int shapeIndex) { }
}
