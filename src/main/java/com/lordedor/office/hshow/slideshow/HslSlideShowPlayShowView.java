/*
 * Runs the live slide show on a SurfaceView, with native code drawing straight into the view's
 * Surface. initNativeView creates or reinitializes the native adaptor, and updateResetPage draws
 * the whole page once, then starts a render thread. That thread sleeps until invalidateAnimation
 * wakes it, then draws only the animation layer. invalidateRect and quitRunShow post messages that
 * the Handler processes on the thread that built the view. All native drawing is serialized on
 * HslApp.mLock and skipped while the adaptor handle is 0.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lordedor.office.hshow.HslApp;

public class HslSlideShowPlayShowView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * What codes for the Handler; posting removes any pending message of the same code first.
     */
    private static final int MESSAGE_QUITSHOW     = 1;
    private static final int MESSAGE_INVALIDATE_RECT      = 2;
    /**
     * View type passed to native create and init.
     */
    private int mViewStyle = 3;
    private long mAdaptor = 0;
    private int mLayoutWidth = 0;
    private int mLayoutHeight = 0;
    private HslApp mHslApp;
    private Handler mHandler;
    private SurfaceHolder mHolder;
    private RenderThread mRenderThread;

    public HslSlideShowPlayShowView(Context context, HslApp hslApp) {
        super(context);
        mHslApp = hslApp;
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setFormat(PixelFormat.RGBA_8888);
        // Handler(Callback) binds to the constructing thread's Looper, so quit and full redraws
        // run on that thread.
        mHandler = new Handler(new MessageHandler());
    }

    /**
     * True from initNativeView until destroy zeroes the handle.
     */
    public boolean isRunning() {
     	return (mAdaptor != 0);
    }

    public void setViewSize(int width, int height) {
        mLayoutWidth = width;
        mLayoutHeight = height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
        	mLayoutWidth = r - l;
        	mLayoutHeight = b - t;
        }
        super.onLayout(changed, l, t, r, b);
    }

    private int getViewSize(boolean z) {
        if (z) 
        	return mLayoutWidth;
        else 
        	return mLayoutHeight;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height)
    {/*Nothing*/}

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {/*Nothing*/}

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) 
    {/*Nothing*/}

    private void startTimer(int nDelay, int nTimerId) 
    {/*Nothing*/}

    private void stopTimer(int nTimerId)
    {/*Nothing*/}

    /**
     * Dropping any pending quit first means repeated calls collapse into one quit action.
     */
    public void quitRunShow() {
        mHandler.removeMessages(MESSAGE_QUITSHOW);
        Message hMessage = mHandler.obtainMessage(MESSAGE_QUITSHOW, 0 ,0);
        mHandler.sendMessage(hMessage);
    }

    /**
     * Paints the full page synchronously, then makes sure the animation thread exists for later
     * frame updates.
     */
    public void updateResetPage() {
    	invalidateViewBySurface();

    	renderThreadStart();
    }

    private void updateRenderPage() 
    {/*Nothing*/}

    private void renderPage() 
    {/*Nothing*/}

    private void initPageShowStart() 
    {/*Nothing*/}

    private void readyTransitionStart(boolean bCreateObjType, int nDeviceWidth, int nDeviceHeight)
    {/*Nothing*/}

    private void startTransition(int nTimingID, int nDirection, int nElapsedTime, boolean bEnableClick) 
    {/*Nothing*/}

    private void stopTransition() 
    {/*Nothing*/}

    private boolean isOnTransition() {
        return false;
    }

    /**
     * Keeps at most one thread; after destroyRenderThread clears the field, the next call starts a
     * fresh one.
     */
    private void renderThreadStart() {
		if (mRenderThread == null) {
	        mRenderThread = new RenderThread();
	        mRenderThread.start();
		}
    }

	/**
	 * Pending redraws collapse into one. The rectangle is not used, because the handler repaints
	 * the whole content, and bGenUpdateEffect is only carried in arg1.
	 */
	private void invalidateRect(int left, int top, int bottom, int right, boolean bGenUpdateEffect) {
		mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
		Message hMessage = mHandler.obtainMessage(MESSAGE_INVALIDATE_RECT, bGenUpdateEffect ? 1:0, 0);
		mHandler.sendMessage(hMessage);
	}

    /**
     * Wakes the render thread for one animation draw; it does nothing if no thread is running.
     */
    private void invalidateAnimation(int left, int top, int bottom, int right, boolean bGenUpdateEffect) {
    	if (mRenderThread != null) {
    		mRenderThread.requestRedraw();
    	}
    }

    private void updatePenProperty(int nArgb, int nPenStyle, int nWidth, int nLineStyle, int nToolType) 
    {/*Nothing*/}

    private void setCursor(int nCursorType) 
    {/*Nothing*/}

    public void showRehearsalDlg()
    {/*Nothing*/}

    public void rehearsalFinal()
    {/*Nothing*/}

    public void rehearsalEnd()
    {/*Nothing*/}

    public void playSoundLink(String filename, boolean bFullscreen)
    {/*Nothing*/}

    public void stopSoundLink()
    {/*Nothing*/}

    public void playMediaLink(int shapeIndex, boolean bFullscreen)
    {/*Nothing*/}

    public void showMediaControl(int shapeIndex)
    {/*Nothing*/}

    
    /**
     * The handle is rechecked inside the lock, so a destroy on another thread cannot zero it
     * between the check and the native call. A null bitmap and false are passed with the current
     * view size.
     */
    public void invalidateViewBySurface() {
        Surface surface = mHolder.getSurface();
        if (surface == null) 
        	return;

        synchronized (HslApp.mLock) {
        	if (mAdaptor == 0)
        		return;
        	nativeDrawAnimationContent(mAdaptor, surface, null, getViewSize(true), getViewSize(false), false);
        }
    }

    /**
     * Checks the handle once outside the lock to skip cheaply, and again inside for the same
     * reason as invalidateViewBySurface.
     */
    public void invalidateAnimationBySurface() {
    	if (mAdaptor == 0) 
    		return;
    	
        Surface surface = mHolder.getSurface();
        if (surface == null) 
        	return;
        
        synchronized (HslApp.mLock) {
        	if (mAdaptor == 0)
        		return;
        	nativeDrawOnlyAnimation(mAdaptor, surface);
        }
    }

    final class MessageHandler implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_QUITSHOW:
                // Quitting needs both the app and a live adaptor. Page changing is switched off
                // before command 34500 is sent.
                if (mHslApp != null && isRunning()) {
                    mHslApp.setShowChangePage(false);
                    mHslApp.onCommandAction(34500);
                }
                break;
            case MESSAGE_INVALIDATE_RECT:
            	invalidateViewBySurface();
            	break;
            default:
                break;
            }

            // Returning true marks every message as handled, so the Handler does no further
            // processing.
            return true;
        }
    }

    /**
     * Sleeps on its own monitor; each wakeup causes one invalidateAnimationBySurface call, and the
     * stop flag is checked after each draw.
     */
    final class RenderThread extends Thread {
        private boolean stopRequested = false;
        
        /**
         * notify releases a thread blocked in wait. The loop then finishes that iteration's draw
         * before it sees the flag and exits.
         */
        public final void requestStop() {
            synchronized (this) {
            	stopRequested = true;
                notify();
            }
        }
        
        /**
         * A notify is not queued, so a request made while the thread is drawing does not trigger a
         * second draw.
         */
        public final void requestRedraw() {
            synchronized (this) {
                notify();
            }
        }

    	private synchronized boolean isStopRequested() {
    	    return stopRequested;
    	}
        
        @Override
        public final void run() {
    		try {
    	    	while (!isStopRequested()) {
    	        	synchronized (this) { 
    	        		wait();
    	        	}
    		        
    		        invalidateAnimationBySurface();
    	    	}
   	        } catch (InterruptedException e) {}
        }
        
    }

    private native long nativeCreateShowViewAdaptor(long pAppCtx, int viewType);

    private native void nativeDestroyShowViewAdaptor(long pAppCtx, long pAdaptor);

    private static native int nativeDrawAnimationContent(long pAdaptor, Object surface, Object bitmap, int width, int height, boolean bRenderAnimation);

    private static native int nativeDrawOnlyAnimation(long pAdaptor, Object surface);

    private native static void nativeInitShowViewAdaptor(long pAdaptor, int viewType);

    private native static void nativeFinishShowViewAdaptor(long pAdaptor);

    private native static void nativeLoadPage(long pAdaptor);

    /**
     * The native free needs the app's pointer; without mHslApp the handle is zeroed without a
     * native call.
     */
    public void destroy() {
        if (mAdaptor != 0) {
            if (mHslApp != null) {
                synchronized (HslApp.mLock) {
                    nativeDestroyShowViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
                    mAdaptor = 0;
                }
            }
            
            mAdaptor = 0;
        }
    }

    /**
     * Only signals the thread and drops the reference; it does not wait for the thread to finish.
     */
    public void destroyRenderThread() {
    	if(mRenderThread != null) {
	        mRenderThread.requestStop();
	        mRenderThread = null;
        }
    }

    /**
     * Creates the adaptor on first use, otherwise reinitializes the existing one with the same
     * view style.
     */
    public void initNativeView() {
        if (mAdaptor == 0) {
            if (mHslApp != null) {
            	synchronized (HslApp.mLock) {
            		mAdaptor = nativeCreateShowViewAdaptor(mHslApp.getNativePointer(), mViewStyle);
            	}
            }
        } else {
        	synchronized (HslApp.mLock) {
                nativeInitShowViewAdaptor(mAdaptor, mViewStyle);
            }
        }
    }

    public void finish() {
    	synchronized (HslApp.mLock) {
    	    nativeFinishShowViewAdaptor(mAdaptor);
    	}
    }
}
