/*
 * A slide preview container that plays a page transition into a chosen start page. The page pixels
 * come from a native show-view adaptor. The caller sets the app with setHslApp, then calls
 * initNativeView to create or reinitialize the adaptor. startTransition fills a black "previous"
 * frame and a natively rendered "next" frame, then hands them to a TransitionController that
 * animates them on an embedded HslSlideShowTransitionView. When the controller reports the end,
 * the app and native side are notified and the bitmaps are recycled. Every native call is
 * serialized on HslApp.mLock, and finish or destroy release the controller and the adaptor.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.ViewDefaults;
import com.lordedor.office.hshow.slideshow.transition.TransitionController;
import com.lordedor.office.hshow.slideshow.transition.TransitionUtil;

public class HslSlidePreviewTransitionView extends AbsoluteLayout {
    private static final String TAG = HslSlidePreviewTransitionView.class.getSimpleName();

    /**
     * Native adaptor handle; 0 means none, and the draw methods and onLayout return early while it
     * is 0.
     */
    private long mAdaptor = 0;
    private int mLayoutWidth = 0;
    private int mLayoutHeight = 0;
    /**
     * Start page given to initNativeView; -1 when no preview is active, reset by finish.
     */
    private int mStartPageIndex = -1;
    private HslApp mHslApp;

    // Transition
    private TransitionController mHslTransitionController = null;
    private HslSlideShowTransitionView mHslTransitionView; // for Transition
    Bitmap mTransitionPreBitmap;
    Bitmap mTransitionNextBitmap;
    Bitmap mTransitionPreBitmap_obj;
    Bitmap mTransitionNextBitmap_obj;
    /**
     * Chosen per transition by TransitionUtil.isSpecialEffect; when true the separate object-layer
     * bitmaps are created and rendered too.
     */
    private boolean mbDynamicType = false; // back:false,	page+obj:true
    private boolean mIsTransitionPlaying = false;

    public HslSlidePreviewTransitionView(Context context, Rect rect) {
        super(context);
        setBackgroundColor(ViewDefaults.DEFAULT_GRAY);

        AbsoluteLayout.LayoutParams abparams;

        // In portrait the transition view takes the full rect width and a height that keeps the
        // screen's aspect ratio, centered vertically. For example, rect 1000x1200 with renderSize
        // {1600, 900} gives height 1000*900/1600 = 562 and top (1200-562.5)/2 = 318.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        	float[] renderSize = AndroidUtils.getScreenSize(context, true);
        	float adjustHeight = rect.width() * renderSize[1] / renderSize[0];
        	float positionY = (rect.height() - adjustHeight) / 2.0f;
        	
            mLayoutWidth = rect.width();   
            mLayoutHeight = (int)adjustHeight;  
            abparams = new AbsoluteLayout.LayoutParams(mLayoutWidth, mLayoutHeight, 0, (int)positionY);
        } else {
            abparams = new AbsoluteLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0, 0);
        }

        mHslTransitionView = new HslSlideShowTransitionView(context, null);
        // Keeps the transition surface above this layout's window so frames draw over it; it stays
        // GONE until a transition starts.
        mHslTransitionView.setZOrderOnTop(true);
    	addView(mHslTransitionView, abparams);
        mHslTransitionView.setVisibility(View.GONE);

        mHslTransitionController = null;
    }

    public void setHslApp(HslApp app) {
        mHslApp = app;
    }

    /**
     * The first call creates the adaptor with view type 4 and the start page. Later calls only
     * reinitialize the existing adaptor, so the new index is stored but not passed to native code.
     * If creation throws, mAdaptor stays 0 and all drawing becomes a no-op returning 0.
     */
    public void initNativeView(int index) {
        mStartPageIndex = index;
        if (mAdaptor == 0) {
            if (mHslApp != null) {
                synchronized (HslApp.mLock) {
                    try {
                        mAdaptor = nativeCreateShowViewAdaptor(mHslApp.getNativePointer(), 4, mStartPageIndex);
                    } catch ( Exception e ) {
                        Log.d("Anim", "initNativeView Failed!");
                    }
                }
            }
        } else {
            synchronized (HslApp.mLock) {
                nativeInitShowViewAdaptor(mAdaptor, 4);
            }
        }
    }

    /**
     * Releases the controller and finishes the native adaptor without freeing it, so a later
     * initNativeView reuses the same handle.
     */
    public void finish() {
        if (mHslTransitionController != null) {
        	mHslTransitionController.release();
            mHslTransitionController = null;
        }

        mStartPageIndex = -1;
        synchronized (HslApp.mLock) {
            nativeFinishShowViewAdaptor(mAdaptor);
        }
    }

    /**
     * Tear-down runs in this order: bitmaps, controller, then the native adaptor. Freeing the
     * adaptor needs the app's native pointer, so if mHslApp is null the native destroy is skipped
     * but the handle is still zeroed.
     */
    public void destroy() {
        recycleTransitionBitmap();
        if (mHslTransitionView != null) {
            mHslTransitionView = null;
        }
        if (mHslTransitionController != null) {
        	mHslTransitionController.release();
            mHslTransitionController = null;
        }
        if (mAdaptor != 0) {
            if (mHslApp != null) {
                synchronized (HslApp.mLock) {
                    nativeDestroyShowViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
                }
            }
            mAdaptor = 0;
        }

        if (mHslApp != null) {
            mHslApp = null;
        }
    }

    private void recycleTransitionBitmap() {
        if (mTransitionPreBitmap != null) {
        	mTransitionPreBitmap.recycle();
            mTransitionPreBitmap = null;
        }
        if (mTransitionNextBitmap != null) {
        	mTransitionNextBitmap.recycle();
            mTransitionNextBitmap = null;
        }
        if (mTransitionPreBitmap_obj != null) {
        	mTransitionPreBitmap_obj.recycle();
            mTransitionPreBitmap_obj = null;
        }
        if (mTransitionNextBitmap_obj != null) {
        	mTransitionNextBitmap_obj.recycle();
            mTransitionNextBitmap_obj = null;
        }
    }

    /**
     * Allocates only the bitmaps that are missing, at the current view size. This lets them be
     * recreated after recycleTransitionBitmap. Page frames start opaque black and object layers
     * start transparent.
     */
    public void createTransitionBitmap(boolean bCreateObjType) {
    	if (mTransitionPreBitmap == null) {   // for Transition
            mTransitionPreBitmap = Bitmap.createBitmap(getViewSize(true), getViewSize(false), Config.ARGB_8888);
            mTransitionPreBitmap.eraseColor(0xFF000000);
        }
        if (mTransitionNextBitmap == null) {    // for Transition
            mTransitionNextBitmap = Bitmap.createBitmap(getViewSize(true), getViewSize(false), Config.ARGB_8888);
            mTransitionNextBitmap.eraseColor(0xFF000000);
        }
        if (bCreateObjType) {
            if (mTransitionPreBitmap_obj == null) {
                mTransitionPreBitmap_obj = Bitmap.createBitmap(getViewSize(true), getViewSize(false), Config.ARGB_8888);
                mTransitionPreBitmap_obj.eraseColor(Color.TRANSPARENT);
            }

            if (mTransitionNextBitmap_obj == null) {
                mTransitionNextBitmap_obj = Bitmap.createBitmap(getViewSize(true), getViewSize(false), Config.ARGB_8888);
                mTransitionNextBitmap_obj.eraseColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Changes visibility only when it differs from the requested state.
     */
    private void setVisibilityTranstionView(boolean bVisible) {
        if (mHslTransitionView != null) {
            if (bVisible) {
                if (mHslTransitionView.getVisibility() != View.VISIBLE) {
                    mHslTransitionView.setVisibility(View.VISIBLE);
                    mHslTransitionView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mHslTransitionView.getVisibility() != View.GONE) {
                    mHslTransitionView.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isTransitionPlaying() {
        return mIsTransitionPlaying;
    }

    /**
     * The controller is built once, lazily, and the transition view is shown at that point. The
     * previous frame is plain black, and the next frame is the start page rendered at time 0. The
     * page is drawn either as one content image or as a background plus an object layer, depending
     * on the effect.
     */
    private void readyTransitionStart(int nTimingID) {
        if (mHslTransitionController == null) {
            setVisibilityTranstionView(true);
            mHslTransitionController = new TransitionController(getContext(), mHslTransitionView, new TransitionEndCallback());
        }
        
		TransitionUtil transitionUtil = new TransitionUtil();
        mbDynamicType = transitionUtil.isSpecialEffect(nTimingID);
        createTransitionBitmap(mbDynamicType);
        if (mbDynamicType) {
            mTransitionPreBitmap.eraseColor(Color.BLACK);
            mTransitionPreBitmap_obj.eraseColor(Color.BLACK);
            drawBackground(mTransitionNextBitmap, 0);	
            drawObject(mTransitionNextBitmap_obj, 0);
        } else {
            mTransitionPreBitmap.eraseColor(Color.BLACK);
            drawContent(mTransitionNextBitmap, 0);	
        }
        // Arms onTransitionEndNotify so the end is processed exactly once per start.
        mIsTransitionPlaying = true;
    }

    public void startTransition(int nTimingID, int nDirection, int nElapsedTime) {
        readyTransitionStart(nTimingID);
        if (mHslTransitionController != null) {
        	// For non-dynamic effects the object bitmaps may be null, since they are recycled at
        	// each transition end.
        	mHslTransitionController.play(mTransitionPreBitmap, mTransitionNextBitmap, mTransitionPreBitmap_obj, mTransitionNextBitmap_obj,
                                    nTimingID, nDirection, nElapsedTime, false);
        }
    }

    /**
     * Ignores repeated or stray end notifications. If mHslApp is null it returns with the playing
     * flag still set.
     */
    public void onTransitionEndNotify() {
    	if (mIsTransitionPlaying == false) return;
    	if (mHslApp == null) return;

    	mIsTransitionPlaying = false; 
    	
        synchronized (HslApp.mLock) {
            mHslApp.endTransition();
        	nativeOnTransitionEnd(mAdaptor); 	
        }

        // Bitmaps are freed only after the native side is told the transition ended; the next
        // start reallocates them.
        recycleTransitionBitmap();
    }

    /**
     * Adapts the controller's end callback to onTransitionEndNotify.
     */
    final class TransitionEndCallback implements TransitionController.TransitionListener {
        @Override
        public final void onTransitionEnd() {
            onTransitionEndNotify();
        }
    }

    /**
     * true selects the width, false the height.
     */
    public int getViewSize(boolean z) {
        if (z)
            return mLayoutWidth;
        else
            return mLayoutHeight;
    }

    /**
     * Sizes are stored only in landscape, because portrait sizes were fixed in the constructor;
     * native code is told to re-read the size in both cases.
     */
    public void setViewSize(int w, int h) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLayoutWidth = w;
            mLayoutHeight = h;
        }
        synchronized (HslApp.mLock) {
            nativeResetViewSize(mAdaptor);
        }
    }

    /**
     * Until an adaptor exists even child layout is skipped. On a change the view size becomes the
     * bounds, e.g. l=0, r=1280 gives width 1280.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	if ( mAdaptor == 0) {
    		return;
    	}
        super.onLayout(changed, l, t, r, b); // for Transition
        if (mHslApp == null) return;

    	synchronized (HslApp.mLock) {
	        if (changed) {
	            mLayoutWidth = r - l;
	            mLayoutHeight = b - t;
	        	synchronized (HslApp.mLock) {
	                nativeResetViewSize(mAdaptor);
				}
	        }
    	}
	}

    /**
     * Returns 0 when there is no adaptor or bitmap, otherwise the native result. The bitmap is
     * cleared to black first so the native output starts from a blank frame.
     */
    public int drawContent(Bitmap bitmap, int nCurrentTime) {
    	if (mAdaptor == 0) 
    		return 0;
    	
    	if (bitmap == null) 
    		return 0;
    	
    	bitmap.eraseColor(Color.BLACK);
    	
        synchronized (HslApp.mLock) {
            return nativeDrawAnimation(mAdaptor, bitmap, nCurrentTime);
        }
    }

    /**
     * Same contract as drawContent, but renders only the page background.
     */
    public int drawBackground(Bitmap bitmap, int nCurrentTime) {
    	if (mAdaptor == 0) 
    		return 0;
    	
    	if (bitmap == null) 
    		return 0;
    	
    	bitmap.eraseColor(Color.BLACK);
    	
        synchronized (HslApp.mLock) {    	
            return nativeDrawBackground(mAdaptor, bitmap, nCurrentTime);
        }
    }

    /**
     * Clears to transparent rather than black so the object layer can be composited over the
     * background frame.
     */
    public int drawObject(Bitmap bitmap, int nCurrentTime) {
    	if (mAdaptor == 0) 
    		return 0;
    	
    	if (bitmap == null) 
    		return 0;
    	
    	bitmap.eraseColor(Color.TRANSPARENT);

        synchronized (HslApp.mLock) {    	
            return nativeDrawObject(mAdaptor, bitmap, nCurrentTime);
        }
    }

    private void initPageShowStart() {/* Unused */}

    private void stopTransition() {/* Unused */}

    private void readyTransitionStart(boolean bCreateObjType, int nDeviceWidth, int nDeviceHeight) {/* Unused */}

    private void startTransition(int nTimingID, int nDirection, int nElapsedTime, boolean bEnableClick) {/* Unused */}

    private boolean isOnTransition() {/* Unused */ return false;}

    private void invalidateAnimation(int left, int top, int bottom, int right, boolean bGenUpdateEffect) {/* Unused */}
    
    private void invalidateRect(int left, int top, int bottom, int right, boolean bGenUpdateEffect) {/* Unused */}

    private void updatePenProperty(int nArgb, int nPenStyle, int nWidth, int nLineStyle, int nToolType) {/* Unused */}
    
    private void renderPage() {/* Unused */}
    
    private void startTimer(int nDelay, int nTimerId) {/* Unused */}

    private void stopTimer(int nTimerId) {/* Unused */}
    
    public void playSoundLink(String fileName, boolean bFullScreen) {/* Unused */}

    public void playMediaLink(int nIndex, boolean bFullScreen) {/* Unused */}

    public void stopSoundLink() {/* Unused */}

    public void showMediaControl(int nIndex) {/* Unused */}
    
    public void showRehearsalDlg() {/* Unused */}
    
    public void updateRenderPage() {/* Unused */}
    
    public void rehearsalFinal() {/* Unused */}
    
    public void rehearsalEnd() {/* Unused */}
    
    public void quitRunShow() {/* Unused */}
    
    private void setCursor(int cursorType) {/* Unused */}
    
    /**
     * Native entry points; each static method takes the handle returned by
     * nativeCreateShowViewAdaptor.
     */
    private native long nativeCreateShowViewAdaptor(long pAppCtx, int viewType, int startingSlideNo);

    private native void nativeDestroyShowViewAdaptor(long pAppCtx, long pAdaptor);

    private static native void nativeInitShowViewAdaptor(long pAdaptor, int viewType);

    private static native void nativeFinishShowViewAdaptor(long pAdaptor);

    private static native void nativeResetViewSize(long pAdaptor); 

    private static native void nativeLoadPage(long pAdaptor);
    
    private static native void  nativeOnTransitionEnd(long pAdaptor);

    private static native int nativeDrawStateEditor(long pAdaptor, Object bitmap);

    private static native int nativeDrawAnimationContent(long pAdaptor, Object surface, Object bitmap, int width, int height, boolean renderAnimation);

    private static native int nativeDrawAnimation(long pAdaptor, Object bitmap, int nCurrentTime);

    private static native int nativeDrawBackground(long pAdaptor, Object bitmap, int nCurrentTime);

    private static native int nativeDrawObject(long pAdaptor, Object bitmap, int nCurrentTime);

    private static native int nativeDrawTransition(long pAdaptor, Object viewBitmap, Object restBitmap);

    private static native int nativeDrawDynamicTransition(long pAdaptor, Object viewBitmap, Object restBitmap, Object viewBitmapObj, Object restBitmapObj);

    private static native boolean nativeSingleTap(long pAdaptor, boolean bDrawAnimationFrame);

    private static native boolean nativeStartDrag(long pAdaptor, float x, float y);

    private static native boolean nativeDragging(long pAdaptor, float x, float y);

    private static native boolean nativeEndDrag(long pAdaptor, float x, float y);

    private static native int[] nativeGetPageDeviceRect(long pAdaptor);

    private static native int nativeGetPageCount(long pAdaptor);

    private static native int nativeGetStateEditorMode(long pAdaptor);

    private static native int nativeGetWorkingPageIndex(long pAdaptor);

    private static native int[] nativeGetMediaShapes(long pAdaptor, int nCurPageIndex);

    private static native Rect nativeGetMediaShapeDeviceRect(long pAdaptor, int nCurPageIndex, int nShapeIndex);

    private static native String nativeGetMediaPath(long pAdaptor, int nCurPageIndex, int nShapeIndex);

    private static native int nativeQuitRealRunShow(long pAdaptor, boolean b);
}
