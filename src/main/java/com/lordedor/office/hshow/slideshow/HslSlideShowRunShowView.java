/*
 * Runs a slide show on Android as a stack of child views (page view, pointer view, transition
 * view, media screen and toolbar) driven by a native show engine reached through the handle in
 * mAdaptor, with most native calls made while holding HslApp.mLock. Touch, hover, key and wheel
 * input is turned into engine drags, taps and page commands. Page moves, redraws and timer ticks
 * are posted to one Handler, and a new request of a kind drops the older pending one. While HslApp
 * reports isProgressing, many calls are stored in the ...ForAsync fields and replayed in a fixed
 * order by endProgressing. Calls are expected to run as construction, initNativeView, showing with
 * onPause and onResume, finish to reset for reuse, and destroy to release everything.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.common.HspInputEvent;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.utils.LayoutCompat;
import com.lordedor.office.hshow.slideshow.transition.TransitionController;
import com.lordedor.office.hshow.slideshow.transition.TransitionUtil;
import com.lordedor.office.hshow.widget.HslMediaScreen;
import com.lordedor.office.hshow.widget.HslVideoView;
import com.lordedor.office.hshow.widget.SoundPlayerManager;

import java.io.IOException;
import java.util.ArrayList;

public class HslSlideShowRunShowView extends AbsoluteLayout {
   private static final String TAG = "RunShowViewLayout";
   /**
    * Pointer types handed to setPointerType. The toolbar and setRadioPoint use 0, 1, 2, 4, 7 and
    * 11. The value -1, which is not in this list, first sends a command to the engine and is then
    * passed on like any other type.
    */
   public static final int PONTER_MODE_NONE = 0;
   public static final int PONTER_MODE_ARROW = 1;
   public static final int PONTER_MODE_FINGER = 2;
   public static final int PONTER_MODE_LIGHT = 3;
   public static final int PONTER_MODE_BIG_ARROW = 4;
   public static final int PONTER_MODE_O = 5;
   public static final int PONTER_MODE_X = 6;
   public static final int PONTER_MODE_CAT = 7;
   public static final int PONTER_MODE_MOUSE = 8;
   public static final int PONTER_MODE_STAR = 9;
   public static final int PONTER_MODE_BATON = 10;
   public static final int PONTER_MODE_SPOT = 11;
   public static final int PONTER_MODE_UNDERLINE = 12;
   /**
    * Values of setInkPen's penMode argument. Each of 1 to 6 maps to its own command code, and 6
    * also disables the toolbar's erase buttons.
    */
   public static final int INK_MODE_PEN = 1;
   public static final int INK_MODE_SIGNPEN = 2;
   private static final int INK_MODE_MARKERSIGNPEN = 3;
   public static final int INK_MODE_MARKERPEN = 4;
   private static final int INK_MODE_ERASER = 5;
   public static final int INK_MODE_ERASE = 6;
   /**
    * Values of setBreak's argument. Toolbar item 27 passes 1.
    */
   private static final int BREAK_MODE_BLACK = 1;
   private static final int BREAK_MODE_WHITE = 2;
   /**
    * Values of setStamp's argument. Toolbar items 22, 23 and 24 pass 1, 2 and 3.
    */
   private static final int STAMP_MODE_1 = 1;
   private static final int STAMP_MODE_2 = 2;
   private static final int STAMP_ERASE = 3;
   /**
    * Preset ink types reported by nativeGetSelectPresetInkType. IsInkEraserType compares the value
    * read at ACTION_DOWN with 4, the eraser entry here.
    */
   private static final int SHOWPRESET_INK_PEN = 0;
   private static final int SHOWPRESET_INK_SIGNPEN = 1;
   private static final int SHOWPRESET_INK_MARKSIGNPEN = 2;
   private static final int SHOWPRESET_INK_MARKPEN = 3;
   private static final int SHOWPRESET_INK_ERASER = 4;
   /**
    * Editor modes reported by nativeGetStateEditorMode at each ACTION_DOWN. Mode 3 counts as ink
    * mode. Modes 3, 5 and 6 count as drawing modes, which stop flings and double taps from acting.
    */
   private static final int STATEEDIT_MODE_NULL = 0;
   private static final int STATEEDIT_MODE_DEFAULT = 1;
   private static final int STATEEDIT_MODE_ARROW = 2;
   private static final int STATEEDIT_MODE_PEN = 3;
   private static final int STATEEDIT_MODE_BREAK = 4;
   private static final int STATEEDIT_MODE_SPOTLIGHT = 5;
   private static final int STATEEDIT_MODE_STAMP = 6;
   /**
    * Codes handled by each TimerHandler. They are read only by that handler and never by
    * MessageCallback, so reusing 1 for MESSAGE_TOUCH_PREV does no harm.
    */
   private static final int MESSAGE_TIMER_START = 0;
   private static final int MESSAGE_TIMER_LOOP = 1;
   /**
    * Codes handled by MessageCallback on mHandler. Most senders remove a pending message of the
    * same code before sending, so a burst of requests runs once.
    */
   private static final int MESSAGE_TOUCH_PREV = 1;
   private static final int MESSAGE_TOUCH_NEXT = 2;
   private static final int MESSAGE_TOUCH_QUITSHOW = 3;
   private static final int MESSAGE_INVALIDATE_RECT = 4;
   private static final int MESSAGE_INVALIDATE_ANIMATION = 5;
   private static final int MESSAGE_RENDER_PAGE = 6;
   private static final int MESSAGE_RESUME_ANIMATION = 7;
   private static final int MESSAGE_SHOW_GOTO_PREVIOUS = 8;
   private static final int MESSAGE_SHOW_GOTO_NEXT = 9;
   private static final int MESSAGE_SHOW_GOTO_SELECT_PAGE = 10;
   private static final int MESSAGE_ONTIMER = 11;
   /**
    * Parallel lists filled only while the app is busy: entry i of mStartTimerID pairs with entry i
    * of mTimerInterval. endProgressing replays them, and initNativeView, initPageShowStart and
    * finish clear them.
    */
   private ArrayList<Integer> mStartTimerID = new ArrayList();
   private ArrayList<Integer> mTimerInterval = new ArrayList();
   private ArrayList<Integer> mStopTimerID = new ArrayList();
   /**
    * Handle to the native show adaptor. 0 means none has been created or it was destroyed, and
    * most methods return early on 0.
    */
   private long mAdaptor = 0L;
   private HslApp mHslApp;
   private DualDisplayManager mShowPresentation = null;
   private HslSlideShowView mHslShowView;
   private HslShowDualViewManager mHslShowDualViewMgr;
   private HslSlideShowPointerView mPointerView;
   private HslSlideShowTransitionView mHslTransitionView;
   private TransitionController mHslTransitionController;
   /**
    * mShowViewBitmap is allocated only when mIsBitmapDraw is true. mShowViewCacheBitmap is
    * allocated only in presenter mode. The four transition bitmaps live only for one transition
    * and are recycled when it ends.
    */
   Bitmap mShowViewBitmap;
   Bitmap mShowViewCacheBitmap;
   Bitmap mTransitionPreBitmap;
   Bitmap mTransitionNextBitmap;
   Bitmap mTransitionPreBitmap_obj;
   Bitmap mTransitionNextBitmap_obj;
   /**
    * Selects the bitmap path (draw...ByBitmap into mShowViewBitmap, then drawCacheBitmap) over
    * drawing straight onto the view's Surface.
    */
   private boolean mIsBitmapDraw = false;
   private HslShowToolbar mHslShowToolbar;
   private HslShowToolbar mHslShowDualToolbar;
   private Path mPenDrawPath = new Path();
   private int mViewStyle = 0;
   private int mLayoutWidth = 0;
   private int mLayoutHeight = 0;
   /**
    * mPageCount counts a trailing end page at index mPageCount - 1, which IsNullPage detects.
    * mWorkingPageIndex stays -1 until updateRealResetPage reads it from the engine.
    */
   private int mWorkingPageIndex = -1;
   private int mStartPageIndex = -1;
   private int mPageCount = 0;
   private int mEditorMode = 0;
   private int mInkType = 0;
   /**
    * Latest raw view coordinates of the touch or hover. mDownPointerX and mDownPointerY keep the
    * ACTION_DOWN position for IsDraging.
    */
   private int mPointerX = 0;
   private int mPointerY = 0;
   private int mDownPointerX = 0;
   private int mDownPointerY = 0;
   private boolean mIsTouchDraging = false;
   /**
    * mbShowPressState records that the press lasted long enough for onShowPress.
    * mbRunSingTabAction makes sure nativeSingleTap fires at most once per ACTION_DOWN.
    */
   private boolean mbShowPressState = false;
   private boolean mbRunSingTabAction = false;
   /**
    * True while a transition animation is on screen. Touch and hover are then swallowed (they
    * return true without acting), and updateRenderPage skips drawing.
    */
   private boolean mbTransitionMode = false;
   private boolean mbDynamicType = false;
   /**
    * Set true at the end of updateRealResetPage, once a page has really been shown.
    */
   private boolean mIsNowShowing = false;
   private boolean mIsCreateBitmap = false;
   private boolean mEnableDualToolbarMode = false;
   private boolean mIsPresenterMode = false;
   /**
    * Becomes true after the first page reset. Layout and dual-view size changes redraw the page
    * only after that.
    */
   private boolean mIsPageLoaded = false;
   /**
    * Records a size change that arrived during a transition. updateForceResetPage rebuilds the
    * bitmaps later and then clears it.
    */
   private boolean mCallReDrawMode = false;
   /**
    * When false, updateForceResetPage re-reads the working page and redraws, and then sets this to
    * true.
    */
   private boolean mIsUpdateForTransition = false;
   /**
    * Tells removeInkData that the live pen path may be wiped at the next full redraw. It is set on
    * ACTION_UP of a pen stroke or by setInkPen, and cleared at the start of each touch event.
    */
   private boolean bIsInkDataClear = false;
   private boolean mIsTransitionPlaying = false;
   private boolean mPointerEnabled = false;
   private HslSlideShowRunShowView.PageUpdateListener mOnUpdateListener = null;
   private Rect mPageDeviceRect;
   private Handler mHandler;
   private SoundPlayerManager mSoundPlayerManager = null;
   private ArrayList<HslSlideShowRunShowView.TimerHandler> mTimeHandle = new ArrayList();
   private boolean mIsRTL = false;
   /**
    * Each flag marks a call that was deferred because HslApp.isProgressing returned true.
    * endProgressing runs the matching work and clears the flag.
    */
   private boolean mIsCallResetPageForAsync = false;
   private boolean mIsCallInvalidateForAsync = false;
   private boolean mIsCallInitTransitionForAsync = false;
   private boolean mIsCallStartTransitionForAsync = false;
   /**
    * Arguments of a deferred startTransition, kept for endProgressing to pass to
    * TransitionController.play.
    */
   private int mTransitionIdForAsync = 0;
   private int mTransitionDirForAsync = 0;
   private int mTransitionDurForAsync = 0;
   private boolean mTransitionReverseForAsync = false;
   private boolean mIsCallStartTimerForAsync = false;
   private boolean mIsCallStopTimerForAsync = false;
   private boolean mIsCallQuitRunShowForAsync = false;
   private boolean mIsCallPlayMediaLinkForAsync = false;
   private boolean mIsCallPlaySoundLinkForAsync = false;
   /**
    * A stopSoundLink made while busy lands in _PlayPre if no sound play was queued yet, and in
    * _PlayAfter otherwise. This way endProgressing replays stop and play in the order they were
    * called.
    */
   private boolean mIsCallStopSoundLinkForAsync_PlayPre = false;
   private boolean mIsCallStopSoundLinkForAsync_PlayAfter = false;
   private boolean mIsCallMediaControlForAsync = false;
   /**
    * Parallel lists: shape id i plays with loop flag i. They hold both busy-time requests and
    * media links whose play button could not be clicked yet.
    */
   private ArrayList<Integer> mMediaShapeId = new ArrayList();
   private ArrayList<Boolean> mIsMediaSoundLoop = new ArrayList();
   private ArrayList<String> mSoundLinkPath = new ArrayList();
   private ArrayList<Boolean> mIsSoundLinkLoop = new ArrayList();
   private ArrayList<Integer> mMediaControlShapeId = new ArrayList();
   /**
    * Activity-level pause set by onPause and onStop. While it is true, queries return null or
    * false, drawing returns 0 and MessageCallback drops messages. It is separate from the engine's
    * own pause state read by isPauseShow.
    */
   private boolean mIsPauseState = false;
   private boolean mIsNeedReTryPlayMediaLink = false;
   /**
    * True when stopping the media screen for a new page actually stopped something. onTouchEvent
    * swallows touches until a posted runnable clears it.
    */
   private boolean mIsResetVideoScreen = false;
   /**
    * Only ever set to false in this class, so rehearsalEnd notifies the listener at most once per
    * instance.
    */
   private boolean mIsEnableRehearsalEndMsg = true;
   /**
    * mIsProcessBluetoothKeyDown makes the synthesized key-down in onKeyPreIme happen once per
    * show. mIsInputKeyDown tracks whether a real ACTION_DOWN has been seen.
    */
   private boolean mIsProcessBluetoothKeyDown = false;
   private boolean mIsInputKeyDown = false;
   private HslSlideShowRunShowView.RunShowListener mListener = null;
   private GestureDetector mGestureDetector;
   private ListView GotoNavigatorListView;
   /**
    * Pixel width of the page-number toast, measured once in createTooltipView. It stays 0 when the
    * toast has no view.
    */
   int mToastWidth = 0;
   private Toast mToast;
   /**
    * GUID of the first page shown, captured once by updateRealResetPage while bIsFirstLoad is
    * true.
    */
   public String FirstLoadPageGuid;
   private boolean bIsFirstLoad = true;

   public HslSlideShowRunShowView(Context context, HslApp hslApp, SparseArray<Drawable> drawables, View penColorCtrl, View dualPenColorCtrl, DualDisplayManager showMgr, boolean isPresenterMode) {
      super(context);
      // Focus is required so that key events, including those from the media screen callback,
      // reach onKeyPreIme and onKeyDown.
      this.setFocusable(true);
      // setDefaultFocusHighlightEnabled exists only from API 26, so the call is guarded.
      if (Build.VERSION.SDK_INT >= 26) {
         this.setDefaultFocusHighlightEnabled(false);
      }

      this.setFocusableInTouchMode(true);
      this.mHslApp = hslApp;
      this.mIsPresenterMode = isPresenterMode;
      this.mShowPresentation = showMgr;
      if (this.mIsPresenterMode && this.mShowPresentation != null) {
         DualDisplayManager.getDefaultPosition();
      }

      // -1 is MATCH_PARENT for width and height, placed at (0, 0). Every layer covers the whole
      // view.
      LayoutParams params = new LayoutParams(-1, -1, 0, 0);
      // Children are drawn in the order they are added, so the page view is the bottom layer, then
      // the pointer, transition view, media screen and toolbar.
      this.mHslShowView = new HslSlideShowView(context, this, isPresenterMode);
      // The page view's media screen reports playback, key and completion events back through this
      // callback object.
      HslSlideShowRunShowView.MediaScreenCallbacks runShowViewListener = new HslSlideShowRunShowView.MediaScreenCallbacks();
      if (this.mHslShowView.mediaScreen != null) {
         this.mHslShowView.mediaScreen.mListener = runShowViewListener;
      }
      this.addView(this.mHslShowView, params);
      this.mPointerView = new HslSlideShowPointerView(context);
      params = new LayoutParams(-1, -1, 0, 0);
      this.addView(this.mPointerView, params);
      this.mHslShowDualViewMgr = new HslShowDualViewManager(context, this, 0, isPresenterMode);
      // The listener forwards gesture callbacks to this view's private onFling, onShowPress and
      // tap handlers.
      this.mGestureDetector = new GestureDetector(context, new HslSlideShowRunShowView.GestureListener(this), (Handler)null, false);
      this.mPageDeviceRect = new Rect();
      this.createShowToolbar(drawables, penColorCtrl, dualPenColorCtrl, hslApp);
      // The transition view starts GONE and is shown only by setVisibilityTranstionView.
      // setZOrderOnTop places its surface above the window when visible.
      this.mHslTransitionView = new HslSlideShowTransitionView(context, this);
      this.mHslTransitionView.setZOrderOnTop(true);
      params = new LayoutParams(-1, -1, 0, 0);
      this.addView(this.mHslTransitionView, params);
      this.mHslTransitionView.setVisibility(View.GONE);
      this.addView(this.mHslShowView.getMediaScreen(), new LayoutParams(-1, -1, 0, 0));
      if (this.mHslShowToolbar != null) {
         this.mHslShowToolbar.setListener(new HslSlideShowRunShowView.ToolbarItemHandler());
         params = new LayoutParams(-1, -1, 0, 0);
         // Both overrides always return false, so a touch is never consumed here and still reaches
         // the layers below and this view's onTouchEvent. The scroll view only scrolls while the
         // pen color control is GONE (8).
         HorizontalScrollView scrollView = new HorizontalScrollView(this.getContext()) {
            public boolean onTouchEvent(MotionEvent event) {
               if (HslSlideShowRunShowView.this.mHslShowToolbar != null && HslSlideShowRunShowView.this.mHslShowToolbar.getPenColorCtrlVisibility() == 8) {
                  super.onTouchEvent(event);
               }

               return false;
            }

            public boolean onInterceptTouchEvent(MotionEvent event) {
               if (HslSlideShowRunShowView.this.mHslShowToolbar != null && HslSlideShowRunShowView.this.mHslShowToolbar.getPenColorCtrlVisibility() == 8) {
                  super.onInterceptTouchEvent(event);
               }

               return false;
            }
         };
         // The scroll view is not focusable, so key focus stays on this view.
         scrollView.setFocusable(false);
         scrollView.setFocusableInTouchMode(false);
         scrollView.addView(this.mHslShowToolbar);
         // With fading off, the scrollbar stays visible.
         scrollView.setScrollbarFadingEnabled(false);
         this.addView(scrollView, params);
         if (this.mEnableDualToolbarMode) {
            this.mHslShowDualToolbar.setListener(new HslSlideShowRunShowView.DualToolbarItemHandler());
         }
      }

      this.mHslTransitionController = null;
      this.mOnUpdateListener = null;
      // Handler(Callback) binds to the looper of the constructing thread, so all posted page moves
      // and redraws run on that thread.
      this.mHandler = new Handler(new HslSlideShowRunShowView.MessageCallback());
      this.mShowViewCacheBitmap = null;
      this.mShowViewBitmap = null;
      this.mSoundPlayerManager = new SoundPlayerManager();
      // In RTL layouts the prev and next toolbar buttons and fling directions are swapped.
      this.mIsRTL = LayoutCompat.isRtl(this.getResources());
      this.mHslShowView.invalidate();
   }

   /**
    * Updates mIsRTL for the new configuration. The superclass call is made only while mHslApp is
    * set.
    */
   protected void onConfigurationChanged(Configuration newConfig) {
      if (this.mHslApp != null) {
         boolean _isRTL = LayoutCompat.isRtl(newConfig);
         if (this.mIsRTL != _isRTL) {
            this.mIsRTL = _isRTL;
         }

         super.onConfigurationChanged(newConfig);
      }
   }

   /**
    * Recreates a detached transition view after removeTransitionViewForDisplayMode. It is not
    * added to any parent here; removeShowDualLayout adds it when its display is active.
    */
   private void initTransitionViewForDisplayMode(Context context) {
      if (this.mHslTransitionView == null) {
         this.mHslTransitionView = new HslSlideShowTransitionView(context, this);
         this.mHslTransitionView.setZOrderOnTop(true);
         this.mHslTransitionView.setVisibility(View.GONE);
         this.mHslTransitionController = null;
      }

   }

   /**
    * Drops the references only: the view is not removed from a parent and the controller is not
    * released here.
    */
   public void removeTransitionViewForDisplayMode() {
      if (this.mHslTransitionView != null) {
         this.mHslTransitionView = null;
      }

      if (this.mHslTransitionController != null) {
         this.mHslTransitionController = null;
      }

   }

   /**
    * Creates the native adaptor on the first call and re-initialises it on later calls. It then
    * resets every deferred-call flag, timer list and pointer so the show can start again after
    * finish. If creation returns 0, none of the reset runs.
    */
   public void initNativeView(int viewStyle, int startPage) {
      this.mViewStyle = viewStyle;
      this.mStartPageIndex = startPage;
      if (this.mAdaptor == 0L) {
         if (this.mHslApp != null) {
            synchronized(HslApp.mLock) {
               this.mAdaptor = this.nativeCreateShowViewAdaptor(this.mHslApp.getNativePointer(), viewStyle);
            }
         }
      } else {
         synchronized(HslApp.mLock) {
            nativeInitShowViewAdaptor(this.mAdaptor, viewStyle);
         }
      }

      if (this.mAdaptor != 0L) {
         this.mIsNowShowing = false;
         this.mbTransitionMode = false;
         this.mIsCreateBitmap = false;
         this.mPageCount = nativeGetPageCount(this.mAdaptor);
         this.mbShowPressState = false;
         this.mbRunSingTabAction = false;
         this.mIsCallResetPageForAsync = false;
         this.mIsCallInvalidateForAsync = false;
         this.mIsCallInitTransitionForAsync = false;
         this.mIsCallStartTransitionForAsync = false;
         this.mTransitionIdForAsync = 0;
         this.mTransitionDirForAsync = 0;
         this.mTransitionDurForAsync = 0;
         this.mTransitionReverseForAsync = false;
         this.mIsCallStartTimerForAsync = false;
         this.mIsCallStopTimerForAsync = false;
         this.mIsCallQuitRunShowForAsync = false;
         this.mIsCallPlayMediaLinkForAsync = false;
         this.mIsCallPlaySoundLinkForAsync = false;
         this.mIsCallStopSoundLinkForAsync_PlayPre = false;
         this.mIsCallStopSoundLinkForAsync_PlayAfter = false;
         this.mIsCallMediaControlForAsync = false;
         this.mMediaShapeId.clear();
         this.mIsMediaSoundLoop.clear();
         this.mSoundLinkPath.clear();
         this.mIsSoundLinkLoop.clear();
         this.mMediaControlShapeId.clear();
         this.mIsPauseState = false;
         this.mIsNeedReTryPlayMediaLink = false;
         this.mIsProcessBluetoothKeyDown = false;
         this.mIsInputKeyDown = false;
         this.mStartTimerID.clear();
         this.mTimerInterval.clear();
         this.mStopTimerID.clear();
         if (this.mSoundPlayerManager == null) {
            this.mSoundPlayerManager = new SoundPlayerManager();
         }

         if (this.mHslShowView != null) {
            this.mHslShowView.setTotalPageCount(this.mPageCount);
            // -1 marks the page view as having no page until updateRealResetPage calls
            // setPageIndex.
            this.mHslShowView.pageIndex = -1;
         }

         if (this.mPointerView != null) {
            this.mPointerView.resetPointer();
            this.mPointerView.setDrawPointer(false);
         }

         // Every dual-display container gets the same reset as the main pointer view.
         this.mHslShowDualViewMgr.clearPageIndexes();
         for(int i = 0; i < this.mHslShowDualViewMgr.containers.size(); ++i) {
            this.mHslShowDualViewMgr.containers.valueAt(i).pointerView.resetPointer();
         }

         this.mHslShowDualViewMgr.setDrawPointer(false);
         this.createGotoNavigatorPageCtrl();
      }

   }

   public void setListener(HslSlideShowRunShowView.RunShowListener listener) {
      this.mListener = listener;
   }

   /**
    * Returns a fresh callback object on each call.
    */
   public HslMediaScreen.ScreenListener getNewVideoListener() {
      return new HslSlideShowRunShowView.MediaScreenCallbacks();
   }

   /**
    * Like the other media queries below, it returns null or false without asking the engine when
    * mHslApp is null or the activity is paused, so callers must handle a missing result during
    * pause.
    */
   public int[] getMediaShapes(int pageIndex) {
      if (this.mHslApp == null) {
         return null;
      } else if (this.mIsPauseState) {
         return null;
      } else {
         synchronized(HslApp.mLock) {
            return nativeGetMediaShapes(this.mAdaptor, pageIndex);
         }
      }
   }

   public String getMediaPath(int pageIndex, int shapeId) {
      if (this.mHslApp == null) {
         return null;
      } else if (this.mIsPauseState) {
         return null;
      } else {
         synchronized(HslApp.mLock) {
            return nativeGetMediaPath(this.mAdaptor, pageIndex, shapeId);
         }
      }
   }

   public String getMediaThumbnailPath(int pageIndex, int shapeId) {
      if (this.mHslApp == null) {
         return null;
      } else if (this.mIsPauseState) {
         return null;
      } else {
         synchronized(HslApp.mLock) {
            return nativeGetMediaThumbnailPath(this.mAdaptor, pageIndex, shapeId);
         }
      }
   }

   /**
    * These checks test mAdaptor instead of mHslApp, so they also answer false or null after the
    * adaptor is destroyed.
    */
   public Rect getMediaShapeDeviceRect(int pageIndex, int shapeId) {
      if (this.mAdaptor == 0L) {
         return null;
      } else if (this.mIsPauseState) {
         return null;
      } else {
         synchronized(HslApp.mLock) {
            return nativeGetMediaShapeDeviceRect(this.mAdaptor, pageIndex, shapeId);
         }
      }
   }

   public boolean isVideoShape(int pageIndex, int shapeId) {
      if (this.mAdaptor == 0L) {
         return false;
      } else if (this.mIsPauseState) {
         return false;
      } else {
         synchronized(HslApp.mLock) {
            return nativeIsVideoShape(this.mAdaptor, pageIndex, shapeId);
         }
      }
   }

   public boolean isRepeatOptionMedia(int pageIndex, int shapeId) {
      if (this.mAdaptor == 0L) {
         return false;
      } else if (this.mIsPauseState) {
         return false;
      } else {
         synchronized(HslApp.mLock) {
            return nativeIsRepeatOptionMedia(this.mAdaptor, pageIndex, shapeId);
         }
      }
   }

   public boolean isHideWhenFinish(int pageIndex, int shapeId) {
      if (this.mAdaptor == 0L) {
         return false;
      } else if (this.mIsPauseState) {
         return false;
      } else {
         synchronized(HslApp.mLock) {
            return nativeIsHideWhenFinish(this.mAdaptor, pageIndex, shapeId);
         }
      }
   }

   /**
    * Allocates the draw bitmaps once per show. finish and initNativeView reset mIsCreateBitmap so
    * the next show allocates again.
    */
   private void createShowUseBitmap() {
      if (!this.mIsCreateBitmap) {
         this.createCacheBitmap();
         this.mIsCreateBitmap = true;
      }

   }

   /**
    * Resets the view so initNativeView can start another show. The native adaptor is finished but
    * not destroyed, and mAdaptor keeps its value.
    */
   public void finish() {
      // Pending messages are removed first so no page move, redraw or timer tick from this show
      // runs after the reset.
      this.mHandler.removeMessages(MESSAGE_TOUCH_PREV);
      this.mHandler.removeMessages(MESSAGE_TOUCH_NEXT);
      this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_NEXT);
      this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_PREVIOUS);
      this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_SELECT_PAGE);
      this.mHandler.removeMessages(MESSAGE_TOUCH_QUITSHOW);
      this.mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
      this.mHandler.removeMessages(MESSAGE_INVALIDATE_ANIMATION);
      this.mHandler.removeMessages(MESSAGE_RENDER_PAGE);
      this.mHandler.removeMessages(MESSAGE_RESUME_ANIMATION);
      this.mHandler.removeMessages(MESSAGE_ONTIMER);
      if (this.mHslTransitionController != null) {
         this.mHslTransitionController.release();
         this.mHslTransitionController = null;
      }

      this.mIsNowShowing = false;
      this.mIsCreateBitmap = false;
      this.mIsCallResetPageForAsync = false;
      this.mIsCallInvalidateForAsync = false;
      this.mIsCallInitTransitionForAsync = false;
      this.mIsCallStartTransitionForAsync = false;
      this.mTransitionIdForAsync = 0;
      this.mTransitionDirForAsync = 0;
      this.mTransitionDurForAsync = 0;
      this.mTransitionReverseForAsync = false;
      this.mIsCallStartTimerForAsync = false;
      this.mIsCallStopTimerForAsync = false;
      this.mIsCallQuitRunShowForAsync = false;
      this.mIsCallPlayMediaLinkForAsync = false;
      this.mIsCallPlaySoundLinkForAsync = false;
      this.mIsCallStopSoundLinkForAsync_PlayPre = false;
      this.mIsCallStopSoundLinkForAsync_PlayAfter = false;
      this.mIsCallMediaControlForAsync = false;
      this.mMediaShapeId.clear();
      this.mIsMediaSoundLoop.clear();
      this.mSoundLinkPath.clear();
      this.mIsSoundLinkLoop.clear();
      this.mMediaControlShapeId.clear();
      this.mIsPauseState = false;
      this.mIsNeedReTryPlayMediaLink = false;
      this.mStartTimerID.clear();
      this.mTimerInterval.clear();
      this.mStopTimerID.clear();
      this.mWorkingPageIndex = -1;
      this.mStartPageIndex = -1;
      this.mIsProcessBluetoothKeyDown = false;
      this.mIsInputKeyDown = false;
      // The toolbar is used without a null check, so finish must run before destroy clears it.
      this.mHslShowToolbar.hideAllPanels();
      if (this.mHslShowView != null) {
         this.mHslShowView.drawBlankBitmap();
         this.mHslShowView.pageIndex = -1;
         this.mHslShowView.stopMediaScreen();
      }

      if (this.mHslShowDualViewMgr != null) {
         for(int i = 0; i < this.mHslShowDualViewMgr.containers.size(); ++i) {
            this.mHslShowDualViewMgr.containers.valueAt(i).showView.clearCanvas();
         }

         this.mHslShowDualViewMgr.clearPageIndexes();
         this.mHslShowDualViewMgr.stopAllMedia();
      }

      // Bitmaps are recycled before the engine is finished, and finishing happens under the shared
      // lock like the other native calls.
      this.recycleCacheBitmap();
      synchronized(HslApp.mLock) {
         nativeFinishShowViewAdaptor(this.mAdaptor);
      }

      // initNativeView creates a new SoundPlayerManager when this one is gone.
      if (this.mSoundPlayerManager != null) {
         this.mSoundPlayerManager.release();
         this.mSoundPlayerManager = null;
      }

   }

   /**
    * Final teardown: it clears every reference and destroys the native adaptor. After it, methods
    * that use mHandler, mHslShowToolbar or mHslShowDualViewMgr without null checks (goToNextPage,
    * finish, updatePointerView) must not be called.
    */
   public void destroy() {
      // Restores the default mouse icon that hover handling may have replaced.
      PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");
      this.mHandler.removeMessages(MESSAGE_TOUCH_PREV);
      this.mHandler.removeMessages(MESSAGE_TOUCH_NEXT);
      this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_NEXT);
      this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_PREVIOUS);
      this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_SELECT_PAGE);
      this.mHandler.removeMessages(MESSAGE_TOUCH_QUITSHOW);
      this.mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
      this.mHandler.removeMessages(MESSAGE_INVALIDATE_ANIMATION);
      this.mHandler.removeMessages(MESSAGE_RENDER_PAGE);
      this.mHandler.removeMessages(MESSAGE_RESUME_ANIMATION);
      this.mHandler.removeMessages(MESSAGE_ONTIMER);
      this.recycleCacheBitmap();
      if (this.mToast != null) {
         this.mToast.cancel();
         this.mToast = null;
      }

      if (this.mHslShowToolbar != null) {
         this.mHslShowToolbar = null;
      }

      // Media is stopped before it is released, and the reference is cleared so later pauseMedia
      // or resetMedia calls skip it.
      if (this.mHslShowView != null) {
         if (this.mHslShowView.mediaScreen != null) {
            this.mHslShowView.stopMediaScreen();
            this.mHslShowView.mediaScreen.release();
            this.mHslShowView.mediaScreen = null;
         }

         this.mHslShowView = null;
      }

      if (this.mHslShowDualViewMgr != null) {
         for(int i = 0; i < this.mHslShowDualViewMgr.containers.size(); ++i) {
            this.mHslShowDualViewMgr.containers.valueAt(i).showView.destroyMedia();
         }

         this.mHslShowDualViewMgr.containers.clear();
         this.mHslShowDualViewMgr = null;
      }

      if (this.mHslTransitionView != null) {
         this.mHslTransitionView = null;
      }

      if (this.mHslTransitionController != null) {
         this.mHslTransitionController.release();
         this.mHslTransitionController = null;
      }

      if (this.mPageDeviceRect != null) {
         this.mPageDeviceRect = null;
      }

      this.mGestureDetector = null;
      if (this.mAdaptor != 0L) {
         if (this.mHslApp != null) {
            synchronized(HslApp.mLock) {
               this.nativeDestroyShowViewAdaptor(this.mHslApp.getNativePointer(), this.mAdaptor);
            }
         }

         this.mAdaptor = 0L;
      }

      if (this.mHandler != null) {
         this.mHandler = null;
      }

      if (this.mHslApp != null) {
         this.mHslApp = null;
      }

      // A null token makes removeCallbacksAndMessages drop every pending START and LOOP message,
      // so no timer fires after teardown.
      if (this.mTimeHandle != null) {
         for(int i = 0; i < this.mTimeHandle.size(); ++i) {
            ((HslSlideShowRunShowView.TimerHandler)this.mTimeHandle.get(i)).removeCallbacksAndMessages((Object)null);
         }

         this.mTimeHandle.clear();
         this.mTimeHandle = null;
      }

      if (this.mSoundPlayerManager != null) {
         this.mSoundPlayerManager.release();
         this.mSoundPlayerManager = null;
      }

   }

   public void setUpdateListener(HslSlideShowRunShowView.PageUpdateListener listener) {
      this.mOnUpdateListener = listener;
   }

   /**
    * Builds a full-screen layout for one display with the dual page view, its media screen, its
    * pointer view, the dual toolbar if enabled, and the transition view if this is the active
    * display. With bCreate a container keyed by displayID is added first and looked up by key.
    * Otherwise displayID must be below the container count and is then looked up by key.
    */
   public AbsoluteLayout getShowDualLayout(int displayID, boolean bCreate) {
      AbsoluteLayout layout = new AbsoluteLayout(this.getContext());
      android.widget.AbsoluteLayout.LayoutParams params = new android.widget.AbsoluteLayout.LayoutParams(-1, -1, 0, 0);
      layout.setLayoutParams(params);
      if (bCreate) {
         this.mHslShowDualViewMgr.addContainer(displayID, this.getContext());
      }

      HslShowDualViewManager dualViewMgr = this.mHslShowDualViewMgr;
      HslShowDualViewManager.HslShowDualViewContainer.HslSlideShowDualView dualView;
      if (bCreate) {
         if (dualViewMgr.containers.get(displayID) != null) {
            dualView = dualViewMgr.containers.get(displayID).showView;
         } else {
            dualView = null;
         }
      } else if (displayID < dualViewMgr.containers.size()) {
         dualView = dualViewMgr.containers.get(displayID).showView;
      } else {
         dualView = null;
      }

      layout.addView(dualView, params);
      HslMediaScreen mediaScreen;
      if (bCreate) {
         if (dualViewMgr.containers.get(displayID) != null) {
            mediaScreen = dualViewMgr.containers.get(displayID).showView.getMediaScreen();
         } else {
            mediaScreen = null;
         }
      } else if (displayID < dualViewMgr.containers.size()) {
         mediaScreen = dualViewMgr.containers.get(displayID).showView.getMediaScreen();
      } else {
         mediaScreen = null;
      }

      layout.addView(mediaScreen, params);
      HslSlideShowPointerView pointerView = null;
      if (bCreate) {
         if (dualViewMgr.containers.get(displayID) != null) {
            pointerView = dualViewMgr.containers.get(displayID).pointerView;
         }
      } else if (displayID < dualViewMgr.containers.size()) {
         pointerView = dualViewMgr.containers.get(displayID).pointerView;
      }

      layout.addView(pointerView, params);
      if (this.mEnableDualToolbarMode) {
         layout.addView(this.mHslShowDualToolbar);
      }

      // A view may have only one parent (addView throws IllegalStateException otherwise), so the
      // transition view is detached from this layout before it moves into the active display's
      // layout.
      if (this.mShowPresentation.activeDisplayId == displayID && this.mHslTransitionView != null) {
         this.removeView(this.mHslTransitionView);
         layout.addView(this.mHslTransitionView, params);
      }

      return layout;
   }

   /**
    * Clears a display layout. For the main display it also destroys that container's media,
    * removes the container and recreates a detached transition view. If the display is the active
    * one, the transition view is attached back to this layout.
    */
   public void removeShowDualLayout(AbsoluteLayout layout, int display_id, boolean isMain) {
      layout.removeAllViews();
      if (isMain) {
         this.removeTransitionViewForDisplayMode();
         if (this.mHslShowDualViewMgr != null) {
            if (this.mHslShowDualViewMgr.containers.get(display_id) != null) {
               this.mHslShowDualViewMgr.containers.get(display_id).showView.destroyMedia();
               this.mHslShowDualViewMgr.containers.remove(display_id);
            }
         }

         this.initTransitionViewForDisplayMode(this.getContext());
      }

      if (display_id == this.mShowPresentation.activeDisplayId && this.mHslTransitionView != null) {
         this.addView(this.mHslTransitionView);
      }

   }

   public boolean isNowShowing() {
      return this.mIsNowShowing;
   }

   public int getMainDisplayId() {
      return this.mShowPresentation.activeDisplayId;
   }

   /**
    * Pauses playing media on every dual display and then on the main view. It returns true when
    * the main view was playing, and also when the main view is already gone.
    */
   public boolean pauseMedia() {
      if (this.mHslShowDualViewMgr != null) {
         for(int i = 0; i < this.mHslShowDualViewMgr.containers.size(); ++i) {
            HslShowDualViewManager.HslShowDualViewContainer.HslSlideShowDualView dualView = this.mHslShowDualViewMgr.containers.valueAt(i).showView;
            if (dualView.mediaScreen != null && dualView.mediaScreen.isMediaPlaying()) {
               dualView.mediaScreen.pauseAll();
            }
         }
      }

      if (this.mHslShowView == null) {
         return true;
      } else if (this.mHslShowView.mediaScreen != null && this.mHslShowView.mediaScreen.isMediaPlaying()) {
         this.mHslShowView.mediaScreen.pauseAll();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Stops media everywhere and returns what the main view's stopMediaScreen reports, or false
    * without a main view.
    */
   public boolean resetMedia() {
      if (this.mHslShowDualViewMgr != null) {
         this.mHslShowDualViewMgr.stopAllMedia();
      }

      return this.mHslShowView != null ? this.mHslShowView.stopMediaScreen() : false;
   }

   /**
    * Bitmap.createBitmap throws IllegalArgumentException when a size is 0. getViewSize must
    * therefore report a laid-out or display size before this runs. -16777216 is opaque black in
    * ARGB, the background of an empty frame.
    */
   private void createCacheBitmap() {
      if (this.mIsPresenterMode && this.mShowViewCacheBitmap == null) {
         this.mShowViewCacheBitmap = Bitmap.createBitmap(this.getViewSize(true), this.getViewSize(false), Bitmap.Config.ARGB_8888);
         this.mShowViewCacheBitmap.eraseColor(-16777216);
      }

      if (this.mIsBitmapDraw) {
         this.mShowViewBitmap = Bitmap.createBitmap(this.getViewSize(true), this.getViewSize(false), Bitmap.Config.ARGB_8888);
         this.mShowViewBitmap.eraseColor(-16777216);
      }

   }

   private void recycleCacheBitmap() {
      if (this.mShowViewCacheBitmap != null) {
         this.mShowViewCacheBitmap.recycle();
         this.mShowViewCacheBitmap = null;
      }

      if (this.mShowViewBitmap != null) {
         this.mShowViewBitmap.recycle();
         this.mShowViewBitmap = null;
      }

   }

   /**
    * Recycles and clears all four transition bitmaps. Any later draw into them needs
    * createTransitionBitmap first.
    */
   private void recycleTransitionBitmap() {
      if (this.mTransitionPreBitmap != null) {
         this.mTransitionPreBitmap.recycle();
         this.mTransitionPreBitmap = null;
      }

      if (this.mTransitionNextBitmap != null) {
         this.mTransitionNextBitmap.recycle();
         this.mTransitionNextBitmap = null;
      }

      if (this.mTransitionPreBitmap_obj != null) {
         this.mTransitionPreBitmap_obj.recycle();
         this.mTransitionPreBitmap_obj = null;
      }

      if (this.mTransitionNextBitmap_obj != null) {
         this.mTransitionNextBitmap_obj.recycle();
         this.mTransitionNextBitmap_obj = null;
      }

   }

   /**
    * Allocates only the bitmaps that are null, at the current view size. The two _obj bitmaps
    * exist only for dynamic effects and start fully transparent (0) so they can be overlaid. At
    * 1920x1080 ARGB_8888 each bitmap takes 1920*1080*4 = 8,294,400 bytes, so a dynamic transition
    * holds about 33 MB.
    */
   public void createTransitionBitmap(boolean bDynamic) {
      if (this.mTransitionPreBitmap == null) {
         this.mTransitionPreBitmap = Bitmap.createBitmap(this.getViewSize(true), this.getViewSize(false), Bitmap.Config.ARGB_8888);
         this.mTransitionPreBitmap.eraseColor(-16777216);
      }

      if (this.mTransitionNextBitmap == null) {
         this.mTransitionNextBitmap = Bitmap.createBitmap(this.getViewSize(true), this.getViewSize(false), Bitmap.Config.ARGB_8888);
         this.mTransitionNextBitmap.eraseColor(-16777216);
      }

      if (bDynamic) {
         if (this.mTransitionPreBitmap_obj == null) {
            this.mTransitionPreBitmap_obj = Bitmap.createBitmap(this.getViewSize(true), this.getViewSize(false), Bitmap.Config.ARGB_8888);
            this.mTransitionPreBitmap_obj.eraseColor(0);
         }

         if (this.mTransitionNextBitmap_obj == null) {
            this.mTransitionNextBitmap_obj = Bitmap.createBitmap(this.getViewSize(true), this.getViewSize(false), Bitmap.Config.ARGB_8888);
            this.mTransitionNextBitmap_obj.eraseColor(0);
         }
      }

   }

   /**
    * Sending through the handler moves the page on the handler's thread. Removing the pending
    * message first means several quick calls cause one page move.
    */
   public void goToPrevPage() {
      if (this.mHandler != null) {
         this.mHandler.removeMessages(MESSAGE_TOUCH_PREV);
         this.mHandler.sendEmptyMessage(MESSAGE_TOUCH_PREV);
      }

   }

   /**
    * Same single-pending-message rule as goToPrevPage, but mHandler must not be null here.
    */
   public void goToNextPage() {
      this.mHandler.removeMessages(MESSAGE_TOUCH_NEXT);
      this.mHandler.sendEmptyMessage(MESSAGE_TOUCH_NEXT);
   }

   /**
    * Step moves are also sent through the handler. MessageCallback ignores them while a transition
    * is playing.
    */
   public void goToPrevStep() {
      if (this.mHandler != null) {
         this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_PREVIOUS);
         this.mHandler.sendEmptyMessage(MESSAGE_SHOW_GOTO_PREVIOUS);
      }

   }

   public void goToNextStep() {
      if (this.mHandler != null) {
         this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_NEXT);
         this.mHandler.sendEmptyMessage(MESSAGE_SHOW_GOTO_NEXT);
      }

   }

   /**
    * The page index travels boxed as msg.obj. A newer request replaces any pending one, so with a
    * 300 ms delay only the last selection inside that window is applied.
    */
   public void goToSelectPage(int pageIndex, int delayMillis) {
      if (this.mHandler != null) {
         this.mHandler.removeMessages(MESSAGE_SHOW_GOTO_SELECT_PAGE);
         Message msg = this.mHandler.obtainMessage(MESSAGE_SHOW_GOTO_SELECT_PAGE, pageIndex);
         this.mHandler.sendMessageDelayed(msg, (long)delayMillis);
      }

   }

   /**
    * Ignores requests while paused, for the page already shown, or for index mPageCount or above.
    * A navigator click on row 3 while page 1 is shown runs the engine action with 3 as its
    * parameter. The action runs with updates paused and is always released afterwards.
    */
   private void postGoToSelectPage(int i) {
      if (this.mHslApp == null) {
         return;
      } else if (this.mIsPauseState) {
         return;
      } else if (this.mWorkingPageIndex == i) {
         return;
      } else if (i >= this.mPageCount) {
         return;
      } else {
         HslAction action = this.mHslApp.createAction(35073);
         if (action != null) {
            HncParameterSet actionParam = new HncParameterSet(534);
            actionParam.setUInt(16385, 8, i);
            action.runWithUpdatesPaused(actionParam);
            action.release();
         }
      }

   }

   /**
    * While the app is busy the quit is only flagged. endProgressing calls this method again, and
    * once the app is no longer busy it posts the quit message.
    */
   public void quitRunShow() {
      if (this.mHslApp == null) {
         return;
      } else {
         if (this.mHslApp.isProgressing()) {
            this.mIsCallQuitRunShowForAsync = true;
         } else {
            this.mHandler.removeMessages(MESSAGE_TOUCH_QUITSHOW);
            this.mHandler.sendEmptyMessage(MESSAGE_TOUCH_QUITSHOW);
         }

      }
   }

   /**
    * While busy, each shape id is queued once, so the first loop flag given for it wins. Otherwise
    * the loop flag is set and the play button is clicked. If the click fails, the id is queued and
    * mIsNeedReTryPlayMediaLink makes updateRealResetPage or onTransitionEndNotify try again after
    * the next page is ready.
    */
   public void playMediaLink(int id, boolean loop) {
      if (this.mHslApp == null) {
         return;
      } else if (this.mHslShowView == null) {
         return;
      } else if (this.mHslApp.isProgressing()) {
         if (this.mMediaShapeId.indexOf(id) < 0) {
            this.mMediaShapeId.add(id);
            this.mIsMediaSoundLoop.add(loop);
         }

         this.mIsCallPlayMediaLinkForAsync = true;
      } else {
         HslMediaScreen mediaScreen = this.mHslShowView.getMediaScreen();
         if (mediaScreen != null) {
            mediaScreen.setMediaLoop(id, loop);
            boolean clicked = mediaScreen.clickPlayButton(id);
            if (!clicked) {
               if (this.mMediaShapeId.indexOf(id) < 0) {
                  this.mMediaShapeId.add(id);
                  this.mIsMediaSoundLoop.add(loop);
               }

               this.mIsNeedReTryPlayMediaLink = true;
            }

         }
      }
   }

   /**
    * While busy, each sound path is queued once with its loop flag. Otherwise one shared
    * MediaPlayer is reused: it is stopped if playing, reset, given the new source and prepared. An
    * empty path plays nothing. Errors are only printed, so a bad path leaves no sound and no
    * exception.
    */
   public void playSoundLink(String soundPath, boolean loop) {
      if (this.mHslApp == null) {
         return;
      } else {
         if (this.mHslApp.isProgressing()) {
            if (this.mSoundLinkPath.indexOf(soundPath) < 0) {
               this.mSoundLinkPath.add(soundPath);
               this.mIsSoundLinkLoop.add(loop);
            }

            this.mIsCallPlaySoundLinkForAsync = true;
         } else if (this.mSoundPlayerManager != null && !soundPath.isEmpty()) {
            SoundPlayerManager soundPlayer = this.mSoundPlayerManager;
            if (soundPlayer.mediaPlayer == null) {
               soundPlayer.mediaPlayer = new MediaPlayer();
            }

            if (soundPlayer.mediaPlayer.isPlaying()) {
               soundPlayer.mediaPlayer.stop();
            }

            // MediaPlayer accepts setDataSource only in its Idle state, which reset restores for a
            // player that has been used.
            soundPlayer.mediaPlayer.reset();
            if (!soundPath.isEmpty()) {
               try {
                  soundPlayer.mediaPlayer.setDataSource(soundPath);
                  if (loop) {
                     soundPlayer.mediaPlayer.setLooping(true);
                  }
               } catch (IllegalArgumentException e) {
                  e.printStackTrace();
               } catch (SecurityException e) {
                  e.printStackTrace();
               } catch (IllegalStateException e) {
                  e.printStackTrace();
               } catch (IOException e) {
                  e.printStackTrace();
               }

               try {
                  // prepare() is synchronous, so this call blocks the calling thread until the
                  // file is ready to play.
                  soundPlayer.mediaPlayer.prepare();
                  soundPlayer.mediaPlayer.start();
               } catch (IllegalStateException e) {
                  e.printStackTrace();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }

      }
   }

   /**
    * While busy, a stop is recorded either before or after the queued plays, matching whether a
    * play was already queued. This keeps the order of the calls when endProgressing replays them.
    */
   public void stopSoundLink() {
      if (this.mHslApp == null) {
         return;
      } else {
         if (this.mHslApp.isProgressing()) {
            if (this.mIsCallPlaySoundLinkForAsync) {
               this.mIsCallStopSoundLinkForAsync_PlayAfter = true;
            } else {
               this.mIsCallStopSoundLinkForAsync_PlayPre = true;
            }
         } else if (this.mSoundPlayerManager != null) {
            if (this.mSoundPlayerManager.mediaPlayer != null) {
               this.mSoundPlayerManager.mediaPlayer.stop();
            }
         }

      }
   }

   /**
    * While busy, each shape id is queued once. Otherwise the shape's video controller is made
    * visible only if the shape has a media holder, its controller exists and is enabled, and it is
    * not already visible.
    */
   public void showMediaControl(int shapeId) {
      if (this.mHslApp == null) {
         return;
      } else if (this.mHslShowView == null) {
         return;
      } else {
         if (this.mHslApp.isProgressing()) {
            if (this.mMediaControlShapeId.indexOf(shapeId) < 0) {
               this.mMediaControlShapeId.add(shapeId);
            }

            this.mIsCallMediaControlForAsync = true;
         } else {
            HslMediaScreen mediaScreen = this.mHslShowView.getMediaScreen();
            if (mediaScreen != null) {
               if (mediaScreen.mMediaViewHolderList.indexOfKey(shapeId) < 0) {
                  Log.d("HslMediaScreen", "getSlidePageTitle() mHslApp is null");
                  return;
               }

               HslMediaScreen.MediaHolder item = mediaScreen.mMediaViewHolderList.get(shapeId);
               if (item != null) {
                  HslVideoView video = item.video;
                  if (video != null && video.controller != null && video.controllerEnabled && video.controller.getVisibility() != View.VISIBLE) {
                     video.controller.setVisibility(View.VISIBLE);
                  }
               }
            }
         }

      }
   }

   /**
    * bIsInkDataClear is set before the mode check, so even a rejected mode lets the next full
    * redraw wipe the pen path. Mode 6 also disables the erase buttons. Any other accepted mode
    * hides a drawn pointer, because ink and pointer do not show together.
    */
   public boolean setInkPen(int penMode) {
      if (this.mHslApp == null) {
         return false;
      } else {
         this.bIsInkDataClear = true;
         if (penMode == 1) {
            this.mHslApp.onCommandAction(34470);
         } else if (penMode == 2) {
            this.mHslApp.onCommandAction(34471);
         } else if (penMode == 3) {
            this.mHslApp.onCommandAction(34472);
         } else if (penMode == 4) {
            this.mHslApp.onCommandAction(34473);
         } else if (penMode == 5) {
            this.mHslApp.onCommandAction(34474);
         } else {
            if (penMode != 6) {
               return false;
            }

            this.mHslApp.onCommandAction(34475);
            this.updateToolbarEraseButton(false);
         }

         if (penMode != 6 && this.isDrawingPointer()) {
            this.mPointerView.setDrawPointer(false);
            this.mHslShowDualViewMgr.setDrawPointer(false);
            this.updatePointerView();
         }

         return true;
      }
   }

   /**
    * Returns false and sends nothing for modes other than 1, 2 and 3.
    */
   public boolean setStamp(int stampMode) {
      if (this.mHslApp == null) {
         return false;
      } else {
         if (stampMode == 1) {
            this.mHslApp.onCommandAction(34493);
         } else if (stampMode == 2) {
            this.mHslApp.onCommandAction(34494);
         } else {
            if (stampMode != 3) {
               return false;
            }

            this.mHslApp.onCommandAction(34495);
         }

         return true;
      }
   }

   /**
    * -1 sends a command to the engine and is then passed on like any other type. The same type is
    * copied to the dual manager and every dual container, so all displays show the same pointer.
    */
   public boolean setPointerType(int ptType) {
      if (this.mHslApp == null) {
         return false;
      } else {
         if (ptType == -1) {
            this.mHslApp.onCommandAction(34477);
         }

         if (this.mPointerView != null) {
            this.mPointerView.setPointerType(ptType);
         }

         if (this.mPointerView != null) {
            this.mHslShowDualViewMgr.pointerPage = ptType;
            for(int i = 0; i < this.mHslShowDualViewMgr.containers.size(); ++i) {
               this.mHslShowDualViewMgr.containers.valueAt(i).setPointerPage(ptType);
            }
         }

         return true;
      }
   }

   /**
    * After the break command the engine's pause state is read again. While paused, the main
    * toolbar buttons are disabled. Otherwise pen and stamp are disabled only on the end page, and
    * the prev button's state follows whether the step-back command (34503, also sent by
    * MESSAGE_SHOW_GOTO_PREVIOUS) is enabled. In RTL that state goes to the second slot instead of
    * the first.
    */
   public boolean setBreak(int breakMode) {
      if (this.mHslApp == null) {
         return false;
      } else {
         if (breakMode == 1) {
            this.mHslApp.onCommandAction(34465);
         } else {
            if (breakMode != 2) {
               return false;
            }

            this.mHslApp.onCommandAction(34466);
         }

         // The toolbar is used without a null check here.
         boolean isPause = this.isPauseShow();
         this.mHslShowToolbar.setMainToolbarButtonEnableForEmptyShow(!isPause);
         if (!isPause) {
            if (this.mWorkingPageIndex + 1 == this.mPageCount) {
               this.mHslShowToolbar.setPenAndStampEnabled(false);
            } else {
               this.mHslShowToolbar.setPenAndStampEnabled(true);
            }

            if (this.mIsRTL) {
               this.mHslShowToolbar.setPrevAndNextEnabled(true, this.mHslApp.isEnabledAction(34503));
            } else {
               this.mHslShowToolbar.setPrevAndNextEnabled(this.mHslApp.isEnabledAction(34503), true);
            }
         }

         return true;
      }
   }

   /**
    * The icon toolbar is built only when both drawables and a pen color control are given;
    * otherwise the plain constructor is used.
    */
   public void createShowToolbar(SparseArray<Drawable> drawables, View penColorCtrl, View dualPenColorCtrl, HslApp app) {
      if (drawables != null && penColorCtrl != null) {
         this.mHslShowToolbar = new HslShowToolbar(this.getContext(), drawables, app);
         this.mHslShowToolbar.setPenColorCtrl(penColorCtrl);
         if (this.mEnableDualToolbarMode) {
            this.mHslShowDualToolbar = new HslShowToolbar(this.getContext(), drawables, app);
            this.mHslShowDualToolbar.setPenColorCtrl(dualPenColorCtrl);
         }
      } else {
         this.mHslShowToolbar = new HslShowToolbar(this.getContext(), app);
         if (this.mEnableDualToolbarMode) {
            this.mHslShowDualToolbar = new HslShowToolbar(this.getContext(), app);
         }
      }

   }

   /**
    * Lists every page except the trailing end page, titled by the engine or by its 1-based number.
    * With mPageCount 6, rows 0 to 4 appear, and an untitled row 2 reads "3".
    */
   private void createGotoNavigatorPageCtrl() {
      ArrayList<String> strArray = new ArrayList();

      for(int i = 0; i < this.mPageCount - 1; ++i) {
         String title = this.getNavigatorSlidePageTitle(i);
         if (title == null) {
            title = String.valueOf(i + 1);
         }

         strArray.add(i, title);
      }

      this.GotoNavigatorListView = new ListView(this.getContext());
      this.GotoNavigatorListView.setAdapter(new ArrayAdapter(this.getContext(), R.layout.simple_list_item_activated_1, strArray));
      this.GotoNavigatorListView.setTextFilterEnabled(true);
      // 1 is CHOICE_MODE_SINGLE: one row stays checked, marking the current page.
      this.GotoNavigatorListView.setChoiceMode(1);
      this.GotoNavigatorListView.setItemChecked(this.mWorkingPageIndex, true);
      this.GotoNavigatorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (HslSlideShowRunShowView.this.mHslApp == null) {
               return;
            }

            HslSlideShowRunShowView.this.GotoNavigatorListView.setItemChecked(position, true);
            (new Handler()).post(new Runnable() {
               public void run() {
                  HslSlideShowRunShowView.this.postGoToSelectPage(position);
                  if (HslSlideShowRunShowView.this.mHslShowToolbar != null) {
                     HslSlideShowRunShowView.this.mHslShowToolbar.setGotoNavigatorPageVisibility(8);
                  }

               }
            });
         }
      });
      if (this.mHslShowToolbar != null) {
         this.mHslShowToolbar.setGotoNavigatorPageCtrl(this.GotoNavigatorListView);
      }

   }

   /**
    * Passes the write flag to the engine's quit routine. Nothing happens while the activity is
    * paused.
    */
   public void inkSaveDlgForQuitShow(boolean write) {
      if (this.mIsPauseState) {
         return;
      }

      synchronized(HslApp.mLock) {
         nativeQuitRealRunShow(this.mAdaptor, write);
      }

   }

   /**
    * The rehearsal dialog itself is left to the listener.
    */
   public void showRehearsalDlg() {
      if (this.mListener != null) {
         this.mListener.onRehearsalDialogRequested();
      }

   }

   /**
    * The guard makes the end notification fire once. mListener must be set, as it is called
    * without a null check.
    */
   public void rehearsalEnd() {
      if (this.mIsEnableRehearsalEndMsg) {
         this.mIsEnableRehearsalEndMsg = false;
         this.mListener.onRehearsalEnded();
      }

   }

   /**
    * mListener must be set, as it is called without a null check. onTimerForNativeEngine reaches
    * this for timer index 5678.
    */
   public void updateRehearsalTimeData() {
      this.mListener.onRehearsalTimeUpdated();
   }

   public void setImmersiveMode() {
      if (this.mListener != null) {
         this.mListener.onImmersiveModeRequested();
      }

   }

   /**
    * rehearsalFinal and rehearsalCancel both end the rehearsal in the engine, passing true and
    * false respectively.
    */
   public void rehearsalFinal() {
      synchronized(HslApp.mLock) {
         nativeRehearsalEnd(this.mAdaptor, true);
      }

   }

   /**
    * The rehearsal controls below only send their command codes through HslApp and do nothing once
    * mHslApp is cleared.
    */
   public void rehearsalGo() {
      if (this.mHslApp != null) {
         this.mHslApp.onCommandAction(53453);
      }

   }

   public void rehearsalPause() {
      if (this.mHslApp != null) {
         this.mHslApp.onCommandAction(53454);
      }

   }

   public void rehearsalRepeat() {
      if (this.mHslApp != null) {
         this.mHslApp.onCommandAction(53455);
      }

   }

   public void rehearsalOk() {
      if (this.mHslApp != null) {
         this.mHslApp.onCommandAction(53458);
      }

   }

   public void rehearsalCancel() {
      synchronized(HslApp.mLock) {
         nativeRehearsalEnd(this.mAdaptor, false);
      }

   }

   /**
    * Both time strings come from the engine and are null while paused or without the app.
    */
   public String getRehearsalSlideTime() {
      if (this.mHslApp == null) {
         return null;
      } else if (this.mIsPauseState) {
         return null;
      } else {
         synchronized(HslApp.mLock) {
            return nativeGetRehearsalSlideTime(this.mAdaptor);
         }
      }
   }

   public String getRehearsalTotalTime() {
      if (this.mHslApp == null) {
         return null;
      } else if (this.mIsPauseState) {
         return null;
      } else {
         synchronized(HslApp.mLock) {
            return nativeGetRehearsalTotalTime(this.mAdaptor);
         }
      }
   }

   /**
    * Asks the engine whether the show itself is paused, which differs from mIsPauseState (the
    * activity pause). It is false when no adaptor exists.
    */
   public boolean isPauseShow() {
      if (this.mAdaptor == 0L) {
         return false;
      } else {
         synchronized(HslApp.mLock) {
            return nativeIsPauseShow(this.mAdaptor);
         }
      }
   }

   /**
    * Clears all deferred work before a page change and stops media on every display. It records
    * whether the main view's media was actually stopped, so onTouchEvent can ignore touches until
    * the new page is drawn.
    */
   private void initPageShowStart() {
      if (this.mAdaptor != 0L) {
         this.mIsNowShowing = false;
         this.mIsCallResetPageForAsync = false;
         this.mIsCallInvalidateForAsync = false;
         this.mIsCallInitTransitionForAsync = false;
         this.mIsCallStartTransitionForAsync = false;
         this.mTransitionIdForAsync = 0;
         this.mTransitionDirForAsync = 0;
         this.mTransitionDurForAsync = 0;
         this.mTransitionReverseForAsync = false;
         this.mIsCallStartTimerForAsync = false;
         this.mIsCallStopTimerForAsync = false;
         this.mIsCallQuitRunShowForAsync = false;
         this.mIsCallPlayMediaLinkForAsync = false;
         this.mIsCallPlaySoundLinkForAsync = false;
         this.mIsCallStopSoundLinkForAsync_PlayPre = false;
         this.mIsCallStopSoundLinkForAsync_PlayAfter = false;
         this.mIsCallMediaControlForAsync = false;
         this.mMediaShapeId.clear();
         this.mIsMediaSoundLoop.clear();
         this.mSoundLinkPath.clear();
         this.mIsSoundLinkLoop.clear();
         this.mMediaControlShapeId.clear();
         this.mIsNeedReTryPlayMediaLink = false;
         this.mStartTimerID.clear();
         this.mTimerInterval.clear();
         this.mStopTimerID.clear();
         this.mIsResetVideoScreen = false;
         if (this.mHslShowView != null) {
            this.mIsResetVideoScreen = this.mHslShowView.stopMediaScreen();
         }

         if (this.mHslShowDualViewMgr != null) {
            this.mHslShowDualViewMgr.stopAllMedia();
         }
      }

   }

   /**
    * 0 is VISIBLE and 8 is GONE. Visibility is changed only when it differs.
    */
   private void setVisibilityTranstionView(boolean isVisible) {
      if (this.mHslTransitionView != null) {
         if (isVisible) {
            if (this.mHslTransitionView.getVisibility() != 0) {
               this.mHslTransitionView.setVisibility(VISIBLE);
               this.mHslTransitionView.setVisibility(VISIBLE);
            }
         } else if (this.mHslTransitionView.getVisibility() != 8) {
            this.mHslTransitionView.setVisibility(GONE);
         }
      }

   }

   /**
    * mIsTransitionPlaying is set first so that invalidateRect drops full redraws and step messages
    * are ignored while the transition is prepared. The engine then loads the target page.
    */
   private void readyTransitionStart(boolean isNext, int animIdx, int periodMS) {
      this.mIsTransitionPlaying = true;
      this.initTransition();
      synchronized(HslApp.mLock) {
         nativeLoadPage(this.mAdaptor);
      }
   }

   /**
    * onTransitionEndNotify removes the transition view after each transition, so it is rebuilt and
    * re-added here. The controller is created only while the app is not busy; otherwise
    * endProgressing creates it.
    */
   private void initTransition() {
      if (this.mHslTransitionView == null) {
         this.mHslTransitionView = new HslSlideShowTransitionView(this.getContext(), this);
         this.mHslTransitionView.setZOrderOnTop(true);
         LayoutParams params = new LayoutParams(-1, -1, 0, 0);
         this.addView(this.mHslTransitionView, params);
         this.mHslTransitionView.setVisibility(GONE);
      }

      this.mHslTransitionView.drawn = false;
      this.mbDynamicType = false;
      this.mIsUpdateForTransition = false;
      if (this.mHslTransitionController == null) {
         if (this.mHslApp != null && !this.mHslApp.isProgressing()) {
            this.setVisibilityTranstionView(true);
            this.mHslTransitionController = new TransitionController(this.getContext(), this.mHslTransitionView, new HslSlideShowRunShowView.TransitionEndListener());
         } else {
            this.mIsCallInitTransitionForAsync = true;
         }
      }

      if (!this.mIsCreateBitmap) {
         this.createShowUseBitmap();
      }

      // Bitmaps left from an earlier transition are recycled so startTransition allocates new ones
      // at the current view size.
      this.recycleTransitionBitmap();
   }

   /**
    * Effects that TransitionUtil reports as special need the two extra overlay bitmaps and the
    * dynamic draw call. The engine renders the outgoing and incoming frames before play starts.
    * While busy, the arguments are stored and endProgressing starts playback.
    */
   private void startTransition(int id, int dir, int duration, boolean reverse) {
      if (this.mAdaptor == 0L) {
         return;
      } else {
         new TransitionUtil();
         this.mbDynamicType = TransitionUtil.isSpecialEffect(id);
         this.createTransitionBitmap(this.mbDynamicType);
         if (this.mbDynamicType) {
            nativeDrawDynamicTransition(this.mAdaptor, this.mTransitionPreBitmap, this.mTransitionNextBitmap, this.mTransitionPreBitmap_obj, this.mTransitionNextBitmap_obj);
         } else {
            nativeDrawTransition(this.mAdaptor, this.mTransitionPreBitmap, this.mTransitionNextBitmap);
         }

         // Transition mode is switched on just before play so touch and hover are swallowed for
         // the whole animation.
         if (this.mHslApp != null && this.mHslApp.isProgressing()) {
            this.mIsCallStartTransitionForAsync = true;
            this.mTransitionIdForAsync = id;
            this.mTransitionDirForAsync = dir;
            this.mTransitionDurForAsync = duration;
            this.mTransitionReverseForAsync = reverse;
         } else if (this.mHslTransitionController != null) {
            this.switchTransitionMode(true);
            this.mHslTransitionController.play(this.mTransitionPreBitmap, this.mTransitionNextBitmap, this.mTransitionPreBitmap_obj, this.mTransitionNextBitmap_obj, id, dir, duration, reverse);
         }

      }
   }

   /**
    * Only turns transition mode off. The controller stays in place.
    */
   private void stopTransition() {
      if (this.mHslTransitionController != null) {
         this.switchTransitionMode(false);
      }

   }

   /**
    * A missing controller counts as not running.
    */
   private boolean isOnTransition() {
      return this.mHslTransitionController != null ? this.mHslTransitionController.renderer.isRunning() : false;
   }

   /**
    * The pen width is scaled by the smaller of the two axis ratios between the drawn page
    * rectangle and the full view. A 1920x1080 view drawn at 960x600 gives 0.5 and 0.556, so width
    * 10 becomes (int)(10*0.5+0.5) = 5. Nothing changes while the app is busy.
    */
   private void updatePenProperty(int r, int g, int b, int a, int width) {
      if (this.mHslApp != null) {
         if (!this.mHslApp.isProgressing()) {
            if (this.mHslShowView != null) {
               int strokeWidth;
               if (this.mHslShowView.scaleToView) {
                  Rect viewRect = this.mHslShowView.getViewRect();
                  float viewWidth = (float)this.mHslShowView.runShowView.getViewSize(true);
                  float viewHeight = (float)this.mHslShowView.runShowView.getViewSize(false);
                  float scaleX = (float)viewRect.width() / viewWidth;
                  float scaleY = (float)viewRect.height() / viewHeight;
                  if (scaleX != 1.0F || scaleY != 1.0F) {
                     strokeWidth = (int)((float)width * (scaleX < scaleY ? scaleX : scaleY) + 0.5F);
                  } else {
                     strokeWidth = width;
                  }
               } else {
                  strokeWidth = width;
               }

               this.mHslShowView.penPaint.setARGB(a, r, g, b);
               this.mHslShowView.penPaint.setStrokeWidth((float)strokeWidth);
            }

            // The frame listener gets the pen color packed without alpha.
            this.mHslApp.getFrameListener().hideView(Color.rgb(r, g, b));
            if (this.mHslShowDualViewMgr != null) {
               // Each dual display is scaled the same way against the dual manager's view size, so
               // strokes look the same on every screen.
               HslShowDualViewManager dualViewMgr = this.mHslShowDualViewMgr;
               for(int i = 0; i < dualViewMgr.containers.size(); ++i) {
                  HslShowDualViewManager.HslShowDualViewContainer container = dualViewMgr.containers.valueAt(i);
                  Rect viewRect = container.showView.getViewRect();
                  float viewWidth = (float)dualViewMgr.showView.getViewSize(true);
                  float viewHeight = (float)dualViewMgr.showView.getViewSize(false);
                  float scaleX = (float)viewRect.width() / viewWidth;
                  float scaleY = (float)viewRect.height() / viewHeight;
                  int strokeWidth;
                  if (scaleX == 1.0F && scaleY == 1.0F) {
                     strokeWidth = width;
                  } else {
                     if (scaleX < scaleY) {
                        scaleY = scaleX;
                     }

                     strokeWidth = (int)((float)width * scaleY + 0.5F);
                  }

                  container.showView.penPaint.setARGB(a, r, g, b);
                  container.showView.penPaint.setStrokeWidth((float)strokeWidth);
               }
            }

         }
      }
   }

   public boolean isTransitionPlaying() {
      return this.mIsTransitionPlaying;
   }

   /**
    * The flag guard makes repeated end callbacks do nothing. It is cleared before invalidateRect
    * so that the full redraw is posted instead of dropped. The toast uses the engine's page index,
    * because mWorkingPageIndex may not have been updated yet.
    */
   public void onTransitionEndNotify() {
      if (this.mIsTransitionPlaying) {
         this.mIsTransitionPlaying = false;
         this.switchTransitionMode(false);
         this.recycleTransitionBitmap();
         synchronized(HslApp.mLock) {
            nativeOnTransitionEnd(this.mAdaptor);
         }

         this.invalidateRect(0, 0, -1, -1, true);
         this.showCurPageToast(nativeGetWorkingPageIndex(this.mAdaptor));
         if (this.mIsResetVideoScreen) {
            (new Handler()).post(new Runnable() {
               public void run() {
                  HslSlideShowRunShowView.this.mIsResetVideoScreen = false;
               }
            });
         }

         if (this.mHslShowView != null) {
            this.mHslShowView.nextPage(this.mIsRTL);
         }

         if (this.mHslShowDualViewMgr != null) {
            this.mHslShowDualViewMgr.startMedia(this.mIsRTL);
         }

         // Media links whose play button could not be clicked earlier are tried again now that the
         // new page is visible.
         if (this.mIsNeedReTryPlayMediaLink) {
            for(int i = 0; i < this.mMediaShapeId.size(); ++i) {
               this.playMediaLink((Integer)this.mMediaShapeId.get(i), (Boolean)this.mIsMediaSoundLoop.get(i));
            }

            this.mIsNeedReTryPlayMediaLink = false;
         }

         // The view and the controller are discarded after every transition. initTransition builds
         // new ones for the next transition.
         if (this.mHslTransitionView != null) {
            this.removeView(this.mHslTransitionView);
            this.mHslTransitionView = null;
         }

         if (this.mHslTransitionController != null) {
            this.mHslTransitionController.release();
            this.mHslTransitionController = null;
         }

      }
   }

   public void switchTransitionMode(boolean mode) {
      this.mbTransitionMode = mode;
   }

   public boolean getTransitionMode() {
      return this.mbTransitionMode;
   }

   public boolean isDynamicType() {
      return this.mbDynamicType;
   }

   public int getWorkingPageIndex() {
      return this.mWorkingPageIndex;
   }

   public int getPageCount() {
      return this.mPageCount;
   }

   /**
    * This engine call is made without HslApp.mLock, unlike most others.
    */
   public String getPageGUIDString(int pageIndex) {
      if (this.mIsPauseState) {
         return null;
      } else {
         String guid = nativeGetPageGUIDString(this.mAdaptor, pageIndex);
         return guid;
      }
   }

   /**
    * The end page cancels any toast instead of showing "n/m".
    */
   private void showCurPageToast(int index) {
      if (index + 1 == this.mPageCount) {
         if (this.mToast != null) {
            this.mToast.cancel();
         }

      } else if (this.mHslApp != null) {
         this.createTooltipView();
         String pageInfo = this.getPageInfo();
         this.mToast.setText(pageInfo);
         this.mToast.show();
      }
   }

   /**
    * The page count includes the end page, so the total shown is firstSlideNum + mPageCount - 2.
    * With firstSlideNum 1, mPageCount 6 and page index 0 this gives "1/5". The left part is
    * integer addition before the "/" is appended.
    */
   private String getPageInfo() {
      if (this.mHslApp == null) {
         return null;
      } else {
         int firstSlideNum = this.mHslApp.getFirstSlideNum();
         return this.mWorkingPageIndex + firstSlideNum + "/" + (firstSlideNum + this.mPageCount - 2);
      }
   }

   private void createTooltipView() {
      Context context = this.getContext();
      // A 10 dp margin, 30 px at density 3.
      int margin = AndroidUtils.dipToPixels(context, 10);
      if (this.mToast == null) {
         this.mToast = Toast.makeText(context, "1/1", Toast.LENGTH_SHORT);
         // A text toast has no view for apps targeting Android 11 (SDK 30) and later; its width
         // then stays 0.
         if (this.mToast.getView() != null) {
            Paint textPaint = new Paint();
            TextView textView = (TextView)this.mToast.getView().findViewById(android.R.id.message);
            textPaint.setTextSize(textView.getTextSize());
            this.mToastWidth = (int)(textPaint.measureText("1/1") + (float)this.mToast.getView().getPaddingLeft() + (float)this.mToast.getView().getPaddingRight());
         }
      }

      // Screen position of this view. With x 0, width 1080, toast width 120 and margin 30, left is
      // 930, the top-right corner; RTL uses the top-left corner at 30.
      int[] viewLocation = new int[2];
      this.getLocationOnScreen(viewLocation);
      int left = viewLocation[0] + this.getWidth() - this.mToastWidth - margin;
      if (this.mIsRTL) {
         left = viewLocation[0] + margin;
      }

      int top = viewLocation[1] + margin;
      // 51 is Gravity.TOP | Gravity.LEFT, so left and top are offsets from the screen's top-left
      // corner.
      this.mToast.setGravity(51, left, top);
   }

   /**
    * Reads the working page from the engine and pushes it to the main view, the dual views and the
    * pointers. It then draws the page, starts media and updates the toast and toolbar. With
    * bTransition true during transition mode, drawing and media start are skipped, because
    * onTransitionEndNotify does them when the animation ends.
    */
   private void updateRealResetPage(boolean bTransition) {
      if (this.mHslApp == null) {
         return;
      } else {
         if (this.mAdaptor != 0L) {
            this.mWorkingPageIndex = nativeGetWorkingPageIndex(this.mAdaptor);
            if (this.mHslShowView != null) {
               this.mHslShowView.setPageIndex(this.mWorkingPageIndex);
            }

            if (this.mPointerView != null) {
               this.mPointerView.setDrawPointer(false);
               this.updatePointerView();
            }

            if (this.mHslShowDualViewMgr != null) {
               this.mHslShowDualViewMgr.setCurrentPage(this.mWorkingPageIndex);
               this.mHslShowDualViewMgr.setDrawPointer(false);
            }

            if (!bTransition || !this.mbTransitionMode) {
               if (!this.mIsCreateBitmap) {
                  this.createShowUseBitmap();
               }

               this.resetMedia();
               // When media was just stopped, the redraw waits one main-loop turn and then clears
               // the flag that blocks touch.
               if (this.mIsResetVideoScreen) {
                  (new Handler()).post(new Runnable() {
                     public void run() {
                        HslSlideShowRunShowView.this.showViewInvalidate();
                        HslSlideShowRunShowView.this.mIsResetVideoScreen = false;
                     }
                  });
               } else {
                  this.showViewInvalidate();
               }

               if (this.mHslShowView != null) {
                  this.mHslShowView.nextPage(this.mIsRTL);
               }

               if (this.mHslShowDualViewMgr != null) {
                  this.mHslShowDualViewMgr.startMedia(this.mIsRTL);
               }

               if (this.mIsNeedReTryPlayMediaLink) {
                  for(int i = 0; i < this.mMediaShapeId.size(); ++i) {
                     this.playMediaLink((Integer)this.mMediaShapeId.get(i), (Boolean)this.mIsMediaSoundLoop.get(i));
                  }

                  this.mIsNeedReTryPlayMediaLink = false;
               }

               this.showCurPageToast(this.mWorkingPageIndex);
            }

            if (this.mOnUpdateListener != null) {
               this.mOnUpdateListener.onPageUpdated();
            }

            // pageNum equal to mPageCount means the end page. With 6 pages including the end page,
            // index 5 gives 6 and disables pen and stamp.
            int pageNum = this.mWorkingPageIndex + 1;
            if (this.mHslShowToolbar != null) {
               boolean isPause = this.isPauseShow();
               this.mHslShowToolbar.setMainToolbarButtonEnableForEmptyShow(!isPause);
               if (!isPause) {
                  if (pageNum == this.mPageCount) {
                     this.mHslShowToolbar.setPenAndStampEnabled(false);
                  } else {
                     this.mHslShowToolbar.setPenAndStampEnabled(true);
                  }

                  if (this.mIsRTL) {
                     this.mHslShowToolbar.setPrevAndNextEnabled(true, this.mHslApp.isEnabledAction(34503));
                  } else {
                     this.mHslShowToolbar.setPrevAndNextEnabled(this.mHslApp.isEnabledAction(34503), true);
                  }
               }
            }
         }

         this.mIsNowShowing = true;
         // The first page's GUID and a first-load notice are sent once per instance. A move notice
         // follows on every reset.
         if (this.bIsFirstLoad) {
            this.FirstLoadPageGuid = this.getPageGUIDString(this.mWorkingPageIndex);
            this.bIsFirstLoad = false;
            this.mHslApp.slideShowStatusNotify(HslApp.STATUS_SHOW_FIRSTLOAD, this.mWorkingPageIndex);
         }

         this.mHslApp.slideShowStatusNotify(HslApp.STATUS_MOVEPAGE, this.mWorkingPageIndex);
      }
   }

   /**
    * Defers the page reset to endProgressing while the app is busy.
    */
   private void updateResetPage() {
      if (this.mHslApp != null) {
         if (!this.mHslApp.isProgressing()) {
            this.updateRealResetPage(true);
            this.mIsPageLoaded = true;
         } else {
            this.mIsCallResetPageForAsync = true;
         }

      }
   }

   // Runs the calls that were deferred while the application was busy.
   public void endProgressing() {
      // Order matters: the controller must exist before the stored transition plays, timers start
      // before stops, and the page is reset before media links replay. Stop/play sounds keep their
      // original order, and quit runs last.
      if (this.mIsCallInitTransitionForAsync) {
         this.setVisibilityTranstionView(true);
         this.mHslTransitionController = new TransitionController(this.getContext(), this.mHslTransitionView, new HslSlideShowRunShowView.TransitionEndListener());
         this.mIsCallInitTransitionForAsync = false;
      }

      if (this.mIsCallStartTransitionForAsync) {
         if (this.mHslTransitionController != null) {
            this.switchTransitionMode(true);
            this.mHslTransitionController.play(this.mTransitionPreBitmap, this.mTransitionNextBitmap, this.mTransitionPreBitmap_obj, this.mTransitionNextBitmap_obj, this.mTransitionIdForAsync, this.mTransitionDirForAsync, this.mTransitionDurForAsync, this.mTransitionReverseForAsync);
         }

         this.mIsCallStartTransitionForAsync = false;
         this.mTransitionIdForAsync = 0;
         this.mTransitionDirForAsync = 0;
         this.mTransitionDurForAsync = 0;
         this.mTransitionReverseForAsync = false;
      }

      if (this.mIsCallStartTimerForAsync) {
         for(int i = 0; i < this.mStartTimerID.size(); ++i) {
            // The entries are not removed after replay. The lists are emptied only by
            // initNativeView, initPageShowStart and finish.
            this.startTimer((Integer)this.mStartTimerID.get(i), (Integer)this.mTimerInterval.get(i));
         }

         this.mIsCallStartTimerForAsync = false;
      }

      if (this.mIsCallStopTimerForAsync) {
         for(int i = 0; i < this.mStopTimerID.size(); ++i) {
            this.stopTimer((Integer)this.mStopTimerID.get(i));
         }

         this.mIsCallStopTimerForAsync = false;
      }

      if (this.mIsCallResetPageForAsync) {
         this.updateRealResetPage(true);
         this.mIsPageLoaded = true;
         this.mIsCallResetPageForAsync = false;
      }

      if (this.mIsCallInvalidateForAsync) {
         // The coordinates passed here only matter for the message sent. Any deferred invalidate
         // causes a full showViewInvalidate.
         this.invalidateRect(0, 0, 0, 0, false);
         this.mIsCallInvalidateForAsync = false;
      }

      if (this.mIsCallPlayMediaLinkForAsync) {
         for(int i = 0; i < this.mMediaShapeId.size(); ++i) {
            this.playMediaLink((Integer)this.mMediaShapeId.get(i), (Boolean)this.mIsMediaSoundLoop.get(i));
         }

         this.mIsCallPlayMediaLinkForAsync = false;
      }

      if (this.mIsCallStopSoundLinkForAsync_PlayPre) {
         this.stopSoundLink();
         this.mIsCallStopSoundLinkForAsync_PlayPre = false;
      }

      if (this.mIsCallPlaySoundLinkForAsync) {
         for(int i = 0; i < this.mSoundLinkPath.size(); ++i) {
            this.playSoundLink((String)this.mSoundLinkPath.get(i), (Boolean)this.mIsSoundLinkLoop.get(i));
         }

         this.mIsCallPlaySoundLinkForAsync = false;
      }

      if (this.mIsCallStopSoundLinkForAsync_PlayAfter) {
         this.stopSoundLink();
         this.mIsCallStopSoundLinkForAsync_PlayAfter = false;
      }

      if (this.mIsCallMediaControlForAsync) {
         for(int i = 0; i < this.mMediaControlShapeId.size(); ++i) {
            this.showMediaControl((Integer)this.mMediaControlShapeId.get(i));
         }

         this.mIsCallMediaControlForAsync = false;
      }

      if (this.mIsCallQuitRunShowForAsync) {
         this.quitRunShow();
         this.mIsCallQuitRunShowForAsync = false;
      }

   }

   /**
    * Redraws right away instead of through the handler, and skips drawing while busy or during a
    * transition.
    */
   public void updateRenderPage() {
      if (this.mHslApp == null) {
         return;
      } else if (this.mHslApp.isProgressing()) {
         return;
      } else {
         if (this.mAdaptor != 0L) {
            if (!this.mbTransitionMode) {
               this.showViewInvalidate();
            }

         }
      }
   }

   /**
    * While a transition plays, pending full redraws are cancelled and none is posted. While busy,
    * the redraw is deferred to endProgressing. Each posted message leads to one full
    * showViewInvalidate, and the immediate flag travels in arg1.
    */
   private void invalidateRect(int left, int top, int right, int bottom, boolean immediate) {
      if (this.mIsTransitionPlaying) {
         this.mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
      } else if (this.mHslApp == null) {
      } else if (this.mHslApp.isProgressing()) {
         this.mIsCallInvalidateForAsync = true;
      } else {
         this.mHandler.removeMessages(MESSAGE_INVALIDATE_RECT);
         Message msg = this.mHandler.obtainMessage(MESSAGE_INVALIDATE_RECT, immediate ? 1 : 0, 0);
         this.mHandler.sendMessage(msg);
      }
   }

   /**
    * Unlike invalidateRect, a request made while busy is dropped, not deferred.
    */
   private void invalidateAnimation(int left, int top, int right, int bottom, boolean immediate) {
      if (this.mHslApp == null) {
      } else if (this.mHslApp.isProgressing()) {
      } else if (this.mIsTransitionPlaying) {
         this.mHandler.removeMessages(MESSAGE_INVALIDATE_ANIMATION);
      } else {
         this.mHandler.removeMessages(MESSAGE_INVALIDATE_ANIMATION);
         Message msg = this.mHandler.obtainMessage(MESSAGE_INVALIDATE_ANIMATION, immediate ? 1 : 0, 0);
         this.mHandler.sendMessage(msg);
      }
   }

   /**
    * Sends the tick to the main handler with the timer id in arg1, so the engine's timer callback
    * runs on mHandler's thread.
    */
   private void onTimer(int what, int timerId) {
      Message msg = this.mHandler.obtainMessage(what, timerId, 0);
      this.mHandler.sendMessage(msg);
   }

   /**
    * onResume and onPause flip mIsPauseState and resume or pause engine animations. onStop only
    * sets the flag.
    */
   public void onResume() {
      this.mIsPauseState = false;
      this.resumeAnimation();
   }

   public void onPause() {
      this.mIsPauseState = true;
      this.pauseAnimation();
   }

   public void onStop() {
      this.mIsPauseState = true;
   }

   /**
    * Posted as a message so it coalesces with pending re-renders. Nothing is posted while busy.
    */
   public void renderPage() {
      if (this.mHslApp == null) {
      } else if (this.mHslApp.isProgressing()) {
      } else {
         this.mHandler.removeMessages(MESSAGE_RENDER_PAGE);
         Message msg = this.mHandler.obtainMessage(MESSAGE_RENDER_PAGE, 0, 0);
         this.mHandler.sendMessage(msg);
      }
   }

   /**
    * Sets whether the reset should skip re-reading the page, then runs the reset.
    */
   public void updateForceResetPage(boolean bTransition) {
      this.mIsUpdateForTransition = bTransition;
      this.updateForceResetPage();
   }

   /**
    * A pending mCallReDrawMode rebuilds the bitmaps with transition mode off and turns transition
    * mode back on afterwards. When mIsUpdateForTransition is false, the page is re-read and
    * redrawn, and the flag is set so the next call does not repeat it.
    */
   public void updateForceResetPage() {
      if (this.mAdaptor != 0L) {
         if (this.mCallReDrawMode) {
            this.recycleCacheBitmap();
            this.createCacheBitmap();
            this.switchTransitionMode(false);
         }

         if (!this.mIsUpdateForTransition) {
            int workingPage = nativeGetWorkingPageIndex(this.mAdaptor);
            if (this.mPointerView != null) {
               this.mPointerView.setDrawPointer(false);
            }

            if (this.mHslShowView != null) {
               this.mHslShowView.setPageIndex(workingPage);
            }

            if (this.mHslShowDualViewMgr != null) {
               this.mHslShowDualViewMgr.setCurrentPage(workingPage);
               this.mHslShowDualViewMgr.setDrawPointer(false);
            }

            this.showViewInvalidate();
            if (!this.mCallReDrawMode) {
               this.mIsUpdateForTransition = true;
            }
         }

         if (this.mCallReDrawMode) {
            this.switchTransitionMode(true);
            this.mCallReDrawMode = false;
         }

      }
   }

   /**
    * Resizes the engine view after a dual display change. As in onLayout, a page loaded during a
    * transition is redrawn later through mCallReDrawMode; otherwise the bitmaps are rebuilt at
    * once and the page is reset.
    */
   public void UpdateByDualView() {
      if (this.mAdaptor != 0L) {
         synchronized(HslApp.mLock) {
            nativeResetViewSize(this.mAdaptor);
         }

         if (this.mIsPageLoaded) {
            if (this.mbTransitionMode) {
               this.mCallReDrawMode = true;
            } else {
               this.recycleCacheBitmap();
               this.createCacheBitmap();
               this.updateRealResetPage(false);
            }

         }
      }
   }

   /**
    * Asks the engine to render the current page. Nothing happens while paused.
    */
   public void reDrawPage() {
      if (this.mIsPauseState) {
         return;
      }

      if (this.mAdaptor != 0L) {
         synchronized(HslApp.mLock) {
            nativeRenderPage(this.mAdaptor);
         }
      }

   }

   public void pauseAnimation() {
      if (this.mAdaptor != 0L) {
         synchronized(HslApp.mLock) {
            nativePauseAndPrevAnimation(this.mAdaptor);
         }
      }

   }

   public void resumeAnimation() {
      if (this.mAdaptor != 0L) {
         synchronized(HslApp.mLock) {
            nativeResumeAnimation(this.mAdaptor);
         }
      }

   }

   /**
    * Timer index 5678 updates the rehearsal times through the listener. Every other index goes to
    * the engine. Ticks are dropped while paused.
    */
   public void onTimerForNativeEngine(int timerIndex) {
      if (this.mIsPauseState) {
         return;
      }

      if (timerIndex == 5678) {
         this.updateRehearsalTimeData();
      } else {
         if (this.mAdaptor != 0L) {
            synchronized(HslApp.mLock) {
               nativeOnTimerForNativeEngine(this.mAdaptor, timerIndex);
            }
         }

      }
   }

   public String getNavigatorSlidePageTitle(int pageIndex) {
      if (this.mAdaptor != 0L) {
         synchronized(HslApp.mLock) {
            String title = nativeGetNavigatorSlidePageTitle(this.mAdaptor, pageIndex);
            return title;
         }
      } else {
         return null;
      }
   }

   /**
    * In presenter mode the external display size wins once it is non-zero. Otherwise the last
    * laid-out size is used, which is 0 before the first onLayout with changed true.
    */
   public int getViewSize(boolean bWidth) {
      if (this.mIsPresenterMode && this.mShowPresentation != null) {
         Point realSize = new Point(0, 0);
         this.mShowPresentation.fillDisplaySize(realSize);
         if (realSize.x != 0 && realSize.y != 0) {
            if (bWidth) {
               return realSize.x;
            }

            return realSize.y;
         }
      }

      if (bWidth) {
         return this.mLayoutWidth;
      } else {
         return this.mLayoutHeight;
      }
   }

   public boolean IsPresenterMode() {
      return this.mIsPresenterMode;
   }

   /**
    * Editor modes 3, 5 and 6 block fling page changes and double-tap actions.
    */
   private boolean IsEditStateDrawingMode() {
      return this.mEditorMode == 3 || this.mEditorMode == 5 || this.mEditorMode == 6;
   }

   private boolean IsInkMode() {
      return this.mEditorMode == 3;
   }

   private boolean IsInkEraserType() {
      return this.mInkType == 4;
   }

   /**
    * false disables the erase buttons without asking the engine. true enables them only if the
    * engine reports erasable ink.
    */
   private void updateToolbarEraseButton(boolean isChanged) {
      if (this.mHslShowToolbar != null) {
         if (this.mHslApp == null) {
            ;
         } else if (!isChanged) {
            this.mHslShowToolbar.setErasePenButtonsEnabled(isChanged);
         } else {
            boolean isEnable = false;
            if (this.mAdaptor != 0L) {
               synchronized(HslApp.mLock) {
                  isEnable = nativeIsEnabledEraseInk(this.mAdaptor);
               }
            }

            this.mHslShowToolbar.setErasePenButtonsEnabled(isEnable);
         }
      }
   }

   // Pointer index packed into the action bits.
   private int getActionIndex(MotionEvent event) {
      // ACTION_POINTER_DOWN for pointer 1 is 0x0105; (0x0105 & 0xff00) >> 8 gives 1.
      return (event.getAction() & 0xff00) >> 8;
   }

   /**
    * Does nothing until the adaptor exists. Each layout requests immersive mode. When the size
    * changed, it is stored and the engine is resized. A loaded page is then redrawn with new
    * bitmaps and its media links replayed, or marked for redraw if a transition is running.
    */
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      if (this.mAdaptor != 0L) {
         super.onLayout(changed, left, top, right, bottom);
         if (this.mHslApp == null) {
            return;
         } else {
            this.setImmersiveMode();
            if (this.mIsPauseState) {
               return;
            } else {
               synchronized(HslApp.mLock) {
                  if (changed) {
                     this.mLayoutWidth = right - left;
                     this.mLayoutHeight = bottom - top;
                     synchronized(HslApp.mLock) {
                        nativeResetViewSize(this.mAdaptor);
                     }

                     if (this.mIsPageLoaded) {
                        if (this.mbTransitionMode) {
                           this.mCallReDrawMode = true;
                        } else {
                           this.recycleCacheBitmap();
                           this.createCacheBitmap();
                           this.updateRealResetPage(false);
                           int i = 0;

                           while(i < this.mMediaShapeId.size()) {
                              this.playMediaLink((Integer)this.mMediaShapeId.get(i), (Boolean)this.mIsMediaSoundLoop.get(i));
                              ++i;
                           }
                        }
                     }
                  }

               }
            }
         }
      }
   }

   /**
    * Moves the on-screen pointer while it is drawn. Otherwise hover positions go to the engine as
    * drags. The cursor icon is also switched over media. Coordinates are unscaled for the engine
    * in presenter mode, while the pointer view keeps raw view coordinates.
    */
   public boolean onHoverEvent(MotionEvent event) {
      if (this.mAdaptor == 0L) {
         return false;
      } else if (this.mHslApp == null) {
         return false;
      } else if (this.isPauseShow()) {
         return false;
      } else if (this.mbTransitionMode) {
         return true;
      } else {
         boolean isPen = false;
         int maskedAction = event.getActionMasked();
         int actionIndex = this.getActionIndex(event);
         float tx = event.getX(actionIndex);
         float ty = event.getY(actionIndex);
         this.mPointerX = (int)tx;
         this.mPointerY = (int)ty;
         if (this.mIsPresenterMode) {
            PointF touch = new PointF(tx, ty);
            if (this.mHslShowView != null) {
               this.mHslShowView.unscalePoint(touch);
            }

            tx = touch.x;
            ty = touch.y;
         }

         HslMediaScreen mediaScreen = this.mHslShowView.getMediaScreen();
         // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE. Only pointer 0 is checked.
         if (event.getToolType(0) == 3) {
            isPen = true;
         }

         switch(maskedAction) {
         // 7 is ACTION_HOVER_MOVE. Over media the hand cursor is used and a drawn pointer is
         // hidden. Elsewhere the pointer is shown again if it is enabled.
         case 7:
            if (mediaScreen.hitTestMedia(this.mPointerX, this.mPointerY)) {
               if (isPen) {
                  HspCursor.setCursorForce(HspCursor.IDC_HAND_CURSOR);
               } else {
                  PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
               }

               if (this.isDrawingPointer()) {
                  this.mPointerView.setDrawPointer(false);
                  this.mHslShowDualViewMgr.setDrawPointer(false);
                  this.updatePointerView();
               }
            } else {
               this.setSystemPointerIcon(isPen);
               if (this.mPointerEnabled) {
                  if (this.mPointerView != null && !this.mPointerView.getDrawPointer()) {
                     this.mPointerView.setDrawPointer(true);
                  }

                  if (this.mHslShowDualViewMgr != null && !this.mHslShowDualViewMgr.isDrawPointer()) {
                     this.mHslShowDualViewMgr.setDrawPointer(true);
                  }
               }
            }

            if (this.isDrawingPointer()) {
               this.mPointerView.setPosition(new Point(this.mPointerX, this.mPointerY));
               this.mHslShowDualViewMgr.updatePointerPosition(new Point((int)tx, (int)ty));
            } else {
               synchronized(HslApp.mLock) {
                  nativeDragging(this.mAdaptor, tx, ty);
               }
            }
            break;
         // 9 is ACTION_HOVER_ENTER.
         case 9:
            this.setSystemPointerIcon(isPen);
            if (mediaScreen.hitTestMedia(this.mPointerX, this.mPointerY)) {
               HspCursor.setCursorForce(HspCursor.IDC_HAND_CURSOR);
            }
            break;
         // 10 is ACTION_HOVER_EXIT. The cursor is restored and a drawn pointer is hidden.
         case 10:
            if (isPen) {
               if (mediaScreen.hitTestMedia(this.mPointerX, this.mPointerY)) {
                  HspCursor.setCursorForce(HspCursor.IDC_HAND_CURSOR);
               } else {
                  PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");
               }
            } else {
               PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
            }

            if (this.isDrawingPointer()) {
               this.mPointerView.setDrawPointer(false);
               this.mHslShowDualViewMgr.setDrawPointer(false);
               this.updatePointerView();
            }
            break;
         default:
            this.setSystemPointerIcon(isPen);
         }

         if (this.isDrawingPointer()) {
            this.updatePointerView();
         }

         return true;
      }
   }

   /**
    * An enabled pointer hides the system cursor so only the show's pointer is seen; otherwise the
    * default icons come back.
    */
   private void setSystemPointerIcon(boolean bPen) {
      if (this.mPointerEnabled) {
         if (bPen) {
            PointerIconHelper.setPointerIconByName(3, "MOUSEICON_TRANSPARENT");
         } else {
            PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_HIDE");
         }
      } else if (bPen) {
         PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");
      } else {
         PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
      }

   }

   /**
    * Switches on the event's action, although the variable is named scanCode. On ACTION_DOWN (0)
    * the frame listener may consume the key, first as a plain key and then with modifiers.
    * ACTION_UP (1) only clears the key-down flag. Keys that are not consumed continue to the
    * superclass.
    */
   private boolean processKeyPreIme(int keyCode, KeyEvent event) {
      if (this.mHslApp == null) {
         return false;
      } else {
         HspInputEvent.setMetaState(event.getMetaState());
         int scanCode = event.getAction();
         int keycode = event.getKeyCode();
         switch(scanCode) {
         case 0:
            synchronized(HslApp.mLock) {
               HslApp.FrameListener frameListener = this.mHslApp.getFrameListener();
               this.mIsInputKeyDown = true;
               if (frameListener.onKeyEvent(keycode, event)) {
                  return true;
               }

               if (frameListener.onKeyDownWithModifiers(5, keyCode, event)) {
                  return true;
               }
               break;
            }
         case 1:
            synchronized(HslApp.mLock) {
               this.mIsInputKeyDown = false;
               break;
            }
         }

         return super.onKeyPreIme(keyCode, event);
      }
   }

   /**
    * The first ACTION_UP seen without a preceding real ACTION_DOWN gets a synthesized down for the
    * same key code, once per show. This lets devices that deliver only key-ups still trigger the
    * frame listener.
    */
   public boolean onKeyPreIme(int keyCode, KeyEvent event) {
      if (this.mHslApp == null) {
         return false;
      } else {
         if (!this.mIsProcessBluetoothKeyDown && event.getAction() == KeyEvent.ACTION_UP) {
            this.mIsProcessBluetoothKeyDown = true;
            if (!this.mIsInputKeyDown) {
               KeyEvent tempEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
               this.processKeyPreIme(keyCode, tempEvent);
            }
         }

         return this.processKeyPreIme(keyCode, event);
      }
   }

   /**
    * onKeyDown and onKeyUp only record the meta state for HspInputEvent before the default
    * handling.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (this.mHslApp == null) {
         return false;
      } else {
         HspInputEvent.setMetaState(event.getMetaState());
         return super.onKeyDown(keyCode, event);
      }
   }

   public boolean onKeyUp(int keyCode, KeyEvent event) {
      if (this.mHslApp == null) {
         return false;
      } else {
         HspInputEvent.setMetaState(event.getMetaState());
         return super.onKeyUp(keyCode, event);
      }
   }

   /**
    * Touches are ignored while the show is paused, a transition runs or video is being reset. The
    * toolbar sees every other event, and a gesture the detector consumes ends here. Otherwise
    * down, move and up become engine drag calls, pen-path points and pointer moves.
    */
   public boolean onTouchEvent(MotionEvent event) {
      if (this.mAdaptor == 0L) {
         return false;
      } else if (this.mHslApp == null) {
         return false;
      } else if (this.isPauseShow()) {
         return false;
      } else if (this.mbTransitionMode) {
         return true;
      } else if (this.mIsResetVideoScreen) {
         return true;
      } else {
         if (this.mHslShowToolbar != null) {
            this.mHslShowToolbar.onTouchEvent(event);
            if (this.mEnableDualToolbarMode) {
               this.mHslShowDualToolbar.onTouchEvent(event);
            }
         }

         if (this.mGestureDetector != null && this.mGestureDetector.onTouchEvent(event)) {
            return true;
         }

         int maskedAction = event.getActionMasked();
         int actionIndex = this.getActionIndex(event);
         float tx = event.getX(actionIndex);
         float ty = event.getY(actionIndex);
         this.mPointerX = (int)tx;
         this.mPointerY = (int)ty;
         if (this.mIsPresenterMode) {
            PointF touch = new PointF(tx, ty);
            if (this.mHslShowView != null) {
               this.mHslShowView.unscalePoint(touch);
            }

            tx = touch.x;
            ty = touch.y;
         }

         // Reset on every event so only an ACTION_UP of a pen stroke leaves it set for the next
         // redraw to wipe the path.
         this.bIsInkDataClear = false;
         switch(maskedAction) {
         // 0 is ACTION_DOWN. The editor mode and ink type are read fresh for each gesture and used
         // by later moves and the up.
         case 0:
            this.mbShowPressState = false;
            this.mbRunSingTabAction = false;
            this.mIsTouchDraging = false;
            this.mDownPointerX = this.mPointerX;
            this.mDownPointerY = this.mPointerY;
            synchronized(HslApp.mLock) {
               this.mEditorMode = nativeGetStateEditorMode(this.mAdaptor);
            }

            if (this.IsInkMode()) {
               this.mInkType = nativeGetSelectPresetInkType(this.mAdaptor);
            } else {
               this.mInkType = 0;
            }

            this.mPointerView.setPosition(new Point(this.mPointerX, this.mPointerY));
            this.mHslShowDualViewMgr.updatePointerPosition(new Point((int)tx, (int)ty));
            // The pen path uses raw view coordinates, while the engine gets tx and ty, which are
            // unscaled in presenter mode.
            this.addPenPosition(event.getX(actionIndex), event.getY(actionIndex));
            synchronized(HslApp.mLock) {
               nativeStartDrag(this.mAdaptor, tx, ty);
               break;
            }
         // 1 is ACTION_UP. A drawn pointer disappears on lift.
         case 1:
            this.addPenPosition(event.getX(actionIndex), event.getY(actionIndex));
            synchronized(HslApp.mLock) {
               nativeEndDrag(this.mAdaptor, tx, ty);
            }

            if (this.isDrawingPointer()) {
               this.mPointerView.setDrawPointer(false);
               this.mHslShowDualViewMgr.setDrawPointer(false);
               this.updatePointerView();
            } else if (this.IsInkMode() && !this.IsInkEraserType()) {
               this.bIsInkDataClear = true;
            }

            this.mIsTouchDraging = false;
            break;
         // 2 is ACTION_MOVE. In ink mode, batched historical samples are sent in one multi-drag
         // call and the current sample is left out of this event. Without history, the current
         // point is sent alone.
         case 2:
            if (this.isDrawingPointer()) {
               this.mPointerView.setPosition(new Point(this.mPointerX, this.mPointerY));
               this.mHslShowDualViewMgr.updatePointerPosition(new Point((int)tx, (int)ty));
            } else if (this.IsDraging()) {
               int _histroyCount = event.getHistorySize();
               if (this.IsInkMode() && _histroyCount > 0) {
                  boolean bIsRepositionHis = false;
                  // Historical points are unscaled only when dual-display containers exist;
                  // otherwise they go raw.
                  if (this.mHslShowDualViewMgr.containers.size() > 0) {
                     bIsRepositionHis = true;
                  }

                  float[] _pointsX = new float[_histroyCount];
                  float[] _pointsY = new float[_histroyCount];

                  for(int i = 0; i < _histroyCount; ++i) {
                     float _x = event.getHistoricalX(actionIndex, i);
                     float _y = event.getHistoricalY(actionIndex, i);
                     this.addPenPosition(_x, _y);
                     if (bIsRepositionHis) {
                        PointF _draging = new PointF(_x, _y);
                        if (this.mHslShowView != null) {
                           this.mHslShowView.unscalePoint(_draging);
                        }

                        _pointsX[i] = _draging.x;
                        _pointsY[i] = _draging.y;
                     } else {
                        _pointsX[i] = _x;
                        _pointsY[i] = _y;
                     }
                  }

                  synchronized(HslApp.mLock) {
                     nativeMultiDragging(this.mAdaptor, _pointsX, _pointsY, _histroyCount);
                     break;
                  }
               }

               this.addPenPosition(event.getX(actionIndex), event.getY(actionIndex));
               synchronized(HslApp.mLock) {
                  nativeDragging(this.mAdaptor, tx, ty);
               }
            }
         }

         // getAction here includes pointer-index bits, so only first-pointer down, move and up
         // repaint the live path.
         if (this.IsInkMode() && !this.IsInkEraserType() && this.mPenDrawPath != null && !this.mPenDrawPath.isEmpty()) {
            maskedAction = event.getAction();
            if (maskedAction == 0 || maskedAction == 2 || maskedAction == 1) {
               if (this.mHslShowView != null) {
                  this.mHslShowView.invalidate();
               }

               if (this.mHslShowDualViewMgr != null) {
                  this.mHslShowDualViewMgr.invalidateShowViews();
               }
            }
         }

         if (this.IsInkMode() && event.getAction() == MotionEvent.ACTION_UP) {
            this.updateToolbarEraseButton(true);
         }

         if (this.isDrawingPointer()) {
            this.updatePointerView();
         }

         return true;
      }
   }

   /**
    * 16 is ACTION_CLICK, which is refused so accessibility clicks do not act on the show.
    */
   public boolean performAccessibilityAction(int action, Bundle arguments) {
      return action == 16 ? false : super.performAccessibilityAction(action, arguments);
   }

   public boolean IsBitmapDraw() {
      return this.mIsBitmapDraw;
   }

   public Path getPenPath() {
      return this.mPenDrawPath;
   }

   /**
    * Only non-eraser ink strokes are recorded. The first point starts the path and later points
    * add straight segments, truncated to whole pixels.
    */
   private void addPenPosition(float x, float y) {
      if (this.IsInkMode()) {
         if (!this.IsInkEraserType()) {
            int _x = (int)x;
            int _y = (int)y;
            if (this.mPenDrawPath.isEmpty()) {
               this.mPenDrawPath.moveTo((float)_x, (float)_y);
            } else {
               this.mPenDrawPath.lineTo((float)_x, (float)_y);
            }

         }
      }
   }

   private void clearPenPosData() {
      this.mPenDrawPath.reset();
   }

   /**
    * A negative vertical scroll moves to the next page. Zero or positive moves to the previous
    * page.
    */
   public boolean onGenericMotionEvent(MotionEvent event) {
      if (this.mHslApp == null) {
         return false;
      } else {
         if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            float rv = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
            if (rv < 0.0F) {
               this.goToNextPage();
            } else {
               this.goToPrevPage();
            }

            return true;
         } else {
            return super.onGenericMotionEvent(event);
         }
      }
   }

   private boolean isDrawingPointer() {
      return this.mPointerView != null ? this.mPointerView.getDrawPointer() : false;
   }

   /**
    * Requires mPointerView and the dual manager to exist.
    */
   private void updatePointerView() {
      this.mPointerView.invalidate();
      this.mHslShowDualViewMgr.invalidatePointerViews();
   }

   /**
    * Ink mode, or a gesture already marked as dragging, counts as dragging. Otherwise the signed
    * difference from the down point must exceed 60 dp. At density 3 (180 px), down x 500 to x 300
    * gives 200 and counts, while a move to x 700 gives -200 and does not.
    */
   private boolean IsDraging() {
      int _margin = AndroidUtils.dipToPixels(this.getContext(), 60);
      if (!this.IsInkMode() && !this.mIsTouchDraging) {
         if (this.mDownPointerX - this.mPointerX > _margin || this.mDownPointerY - this.mPointerY > _margin) {
            this.mIsTouchDraging = true;
            return true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Returns the standard angle in degrees in [0, 360) with y pointing up. The two added 180s make
    * 360 and cancel in the modulo. A swipe right gives 0, up gives 90, left gives 180 and down
    * gives 270.
    */
   private double getFlingAngle(float x1, float y1, float x2, float y2) {
      double rad = Math.atan2((double)(y1 - y2), (double)(x2 - x1)) + 3.141592653589793D;
      return (rad * 180.0D / 3.141592653589793D + 180.0D) % 360.0D;
   }

   /**
    * Vertical swipes (45 to 135 and 225 to 315 degrees) are ignored. A right swipe (0 to 45 or 315
    * to 360) goes back a page, or forward in RTL. Every other angle, such as 180 for a left swipe,
    * goes forward, or back in RTL.
    */
   private boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (e1 != null && e2 != null) {
         double angle = this.getFlingAngle(e1.getX(), e1.getY(), e2.getX(), e2.getY());
         if (this.inRange(angle, 45.0F, 135.0F)) {
            return false;
         } else {
            if (this.inRange(angle, 0.0F, 45.0F) || this.inRange(angle, 315.0F, 360.0F)) {
               if (!this.mIsRTL) {
                  this.goToPrevPage();
                  return true;
               }
            } else {
               if (this.inRange(angle, 225.0F, 315.0F)) {
                  return false;
               }

               if (this.mIsRTL) {
                  this.goToPrevPage();
                  return true;
               }
            }

            this.goToNextPage();
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Sends one confirmed tap to the engine per gesture. It returns false while the show is paused.
    */
   private boolean onSingleTapConfirmed(MotionEvent e) {
      if (this.isPauseShow()) {
         return false;
      } else {
         if (this.mAdaptor != 0L && !this.mbRunSingTabAction) {
            synchronized(HslApp.mLock) {
               nativeSingleTap(this.mAdaptor, true);
            }

            this.mbRunSingTabAction = true;
         }

         return true;
      }
   }

   private boolean onShowPress(MotionEvent e) {
      if (this.mAdaptor != 0L) {
         this.mbShowPressState = true;
      }

      return true;
   }

   /**
    * Taps on lift only after onShowPress has fired, and only if no tap was sent for this gesture
    * yet.
    */
   private boolean onSingleTapUp(MotionEvent e) {
      if (this.isPauseShow()) {
         return false;
      } else {
         if (this.mAdaptor != 0L && this.mbShowPressState && !this.mbRunSingTabAction) {
            synchronized(HslApp.mLock) {
               nativeSingleTap(this.mAdaptor, true);
            }

            this.mbRunSingTabAction = true;
         }

         return true;
      }
   }

   /**
    * Ratio of full view size to the drawn page rectangle. A 1920-wide view drawn at 960 gives 2.0;
    * without scaling it is 1.
    */
   public float getShowViewScale(boolean isWidth) {
      if (this.mHslShowView != null) {
         if (this.mHslShowView.scaleToView) {
            Rect vr = this.mHslShowView.getViewRect();
            float _viewWidth = (float)this.mHslShowView.runShowView.getViewSize(true);
            float _viewHeight = (float)this.mHslShowView.runShowView.getViewSize(false);
            return isWidth ? _viewWidth / (float)vr.width() : _viewHeight / (float)vr.height();
         }

         return 1.0F;
      } else {
         return 1.0F;
      }
   }

   /**
    * Half the unused margin, in page units and rounded up by 0.5. A 1920x1080 view in a 1000x1000
    * rectangle uses scale 0.5208: X gives (1000-1000)/2 = 0 and so 0.5, and Y gives (562.5-1000)/2
    * = -218.75, divided by 0.5208 = -420, plus 0.5 = -419.5.
    */
   public float getViewTransXYValue(boolean isTransX) {
      if (this.mHslShowView != null) {
         if (this.mHslShowView.scaleToView) {
            Rect vr = this.mHslShowView.getViewRect();
            float _viewWidth = (float)this.mHslShowView.runShowView.getViewSize(true);
            float _viewHeight = (float)this.mHslShowView.runShowView.getViewSize(false);
            float _scaleX = (float)vr.width() / _viewWidth;
            float _scaleY = (float)vr.height() / _viewHeight;
            if (_scaleX != 1.0F || _scaleY != 1.0F) {
               float _scale = _scaleX < _scaleY ? _scaleX : _scaleY;
               float _translateX = (_viewWidth * _scale - (float)vr.width()) / 2.0F;
               float _translateY = (_viewHeight * _scale - (float)vr.height()) / 2.0F;
               float _ret_x = _translateX / _scale + 0.5F;
               float _ret_y = _translateY / _scale + 0.5F;
               return isTransX ? _ret_x : _ret_y;
            }
         }

         return 0.0F;
      }

      return 0.0F;
   }

   /**
    * Wipes the live pen path only after a finished stroke or a pen change, so the path stays
    * visible until the engine has drawn the ink itself.
    */
   public void removeInkData() {
      if (this.bIsInkDataClear) {
         this.clearPenPosData();
         if (this.mHslShowView != null) {
            this.mHslShowView.invalidate();
         }

         if (this.mHslShowDualViewMgr != null) {
            this.mHslShowDualViewMgr.invalidateShowViews();
         }

         this.bIsInkDataClear = false;
      }
   }

   /**
    * On the end page only the end screen is drawn. In presenter mode with a ready main display,
    * the engine draws into that display's surface or bitmap, and the cache bitmap then fills the
    * local view and the other displays. Otherwise the main view is drawn through its bitmap or
    * surface.
    */
   public void showViewInvalidate() {
      if (!this._DrawNullPage()) {
         this.removeInkData();
         if (this.mIsPresenterMode && this.mShowPresentation != null && this.mHslShowDualViewMgr != null && this.mHslShowView != null && this.mShowPresentation.activeDisplayId >= 0 && this.mHslShowDualViewMgr.containers.size() > 0 && this.mHslShowDualViewMgr.isMainDisplayReady()) {
            HslShowDualViewManager dualViewMgr = this.mHslShowDualViewMgr;
            if (dualViewMgr.hasViewSize()) {
               int mainDisplayId = dualViewMgr.showView.getMainDisplayId();

               for(int i = 0; i < dualViewMgr.containers.size(); ++i) {
                  if (dualViewMgr.containers.keyAt(i) == mainDisplayId) {
                     HslShowDualViewManager.HslShowDualViewContainer.HslSlideShowDualView dualView = dualViewMgr.containers.valueAt(i).showView;
                     if (dualView.surfaceReady) {
                        if (dualViewMgr.showView.IsBitmapDraw()) {
                           dualViewMgr.showView.drawShowContentByBitmap();
                           dualView.drawCacheBitmap();
                           dualView.invalidate();
                        } else {
                           Surface surface = dualView.surfaceHolder.getSurface();
                           dualViewMgr.showView.drawShowContent(surface);
                        }
                     }
                     break;
                  }
               }
            }

            this.mHslShowView.drawCacheBitmap();
            if (dualViewMgr.hasViewSize()) {
               int mainDisplayId = dualViewMgr.showView.getMainDisplayId();

               for(int i = 0; i < dualViewMgr.containers.size(); ++i) {
                  if (dualViewMgr.containers.keyAt(i) != mainDisplayId) {
                     dualViewMgr.containers.valueAt(i).showView.drawCacheBitmap();
                  }
               }
            }
         } else {
            if (this.mHslShowView == null) {
               return;
            }

            if (this.mHslShowView.runShowView.IsBitmapDraw()) {
               this.mHslShowView.runShowView.drawShowContentByBitmap();
               this.mHslShowView.drawCacheBitmap();
               this.mHslShowView.invalidate();
            } else {
               Surface surface = this.mHslShowView.holder.getSurface();
               this.mHslShowView.runShowView.drawShowContent(surface);
            }
         }
      }

   }

   /**
    * Draws only animation frames, and skips the local view while a transition is playing.
    */
   public void showViewInvalidateAnimation() {
      if (!this._DrawNullPage()) {
         this.removeInkData();
         if (this.mIsPresenterMode && this.mShowPresentation != null && this.mHslShowDualViewMgr != null && this.mShowPresentation.activeDisplayId >= 0 && this.mHslShowDualViewMgr.containers.size() > 0 && this.mHslShowDualViewMgr.isMainDisplayReady()) {
            HslShowDualViewManager dualViewMgr = this.mHslShowDualViewMgr;
            if (dualViewMgr.hasViewSize()) {
               int mainDisplayId = dualViewMgr.showView.getMainDisplayId();

               for(int i = 0; i < dualViewMgr.containers.size(); ++i) {
                  if (dualViewMgr.containers.keyAt(i) == mainDisplayId) {
                     HslShowDualViewManager.HslShowDualViewContainer.HslSlideShowDualView dualView = dualViewMgr.containers.valueAt(i).showView;
                     if (dualView.surfaceReady) {
                        if (dualViewMgr.showView.IsBitmapDraw()) {
                           dualViewMgr.showView.drawShowAnimationByBitmap();
                           dualView.drawCacheBitmap();
                           dualView.invalidate();
                        } else {
                           Surface surface = dualView.surfaceHolder.getSurface();
                           dualViewMgr.showView.drawShowAnimation(surface);
                        }
                     }
                     break;
                  }
               }
            }
         } else {
            if (this.mHslShowView == null) {
               return;
            }

            if (!this.mHslShowView.runShowView.isTransitionPlaying()) {
               if (this.mHslShowView.runShowView.IsBitmapDraw()) {
                  this.mHslShowView.runShowView.drawShowAnimationByBitmap();
                  this.mHslShowView.drawCacheBitmap();
                  this.mHslShowView.invalidate();
               } else {
                  Surface surface = this.mHslShowView.holder.getSurface();
                  this.mHslShowView.runShowView.drawShowAnimation(surface);
               }
            }
         }

      }
   }

   /**
    * The last index is the trailing end page, not a slide.
    */
   public boolean IsNullPage() {
      return this.mWorkingPageIndex + 1 == this.mPageCount;
   }

   /**
    * Returns true after painting the end screen so callers skip the normal render. Both show
    * bitmaps are cleared to opaque black.
    */
   private boolean _DrawNullPage() {
      if (this.IsNullPage()) {
         if (this.mShowViewBitmap != null) {
            this.mShowViewBitmap.eraseColor(-16777216);
         }

         if (this.mShowViewCacheBitmap != null) {
            this.mShowViewCacheBitmap.eraseColor(-16777216);
         }

         if (this.mHslShowView != null) {
            this.mHslShowView.drawEndPage();
         }

         if (this.mHslShowDualViewMgr != null) {
            for(int i = 0; i < this.mHslShowDualViewMgr.containers.size(); ++i) {
               this.mHslShowDualViewMgr.containers.valueAt(i).showView.drawEndMessage();
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * In presenter mode the cache bitmap is required. It is cleared to opaque black each frame so
    * the engine can draw the copy for other displays into it. It returns 0 when drawing cannot
    * happen.
    */
   public int drawShowContent(Surface surface) {
      if (this.mAdaptor == 0L) {
         return 0;
      } else if (surface == null) {
         return 0;
      } else if (this.mIsPauseState) {
         return 0;
      } else {
         if (this.mIsPresenterMode) {
            if (this.mShowViewCacheBitmap == null) {
               return 0;
            }

            this.mShowViewCacheBitmap.eraseColor(-16777216);
         }

         synchronized(HslApp.mLock) {
            return nativeDrawAnimationContent(this.mAdaptor, surface, this.mShowViewCacheBitmap, this.getViewSize(true), this.getViewSize(false), this.mIsPresenterMode);
         }
      }
   }

   /**
    * This engine call and the one in drawShowAnimationByBitmap are made without HslApp.mLock.
    */
   public int drawShowAnimation(Surface surface) {
      if (this.mAdaptor == 0L) {
         return 0;
      } else if (surface == null) {
         return 0;
      } else if (this.mIsPauseState) {
         return 0;
      } else {
         int rv = nativeDrawOnlyAnimation(this.mAdaptor, surface);
         return rv;
      }
   }

   /**
    * Both bitmaps are cleared to opaque black before each full render. Without mShowViewBitmap, or
    * in presenter mode without the cache bitmap, it returns 0.
    */
   public int drawShowContentByBitmap() {
      if (this.mAdaptor == 0L) {
         return 0;
      } else if (this.mIsPauseState) {
         return 0;
      } else if (this.mShowViewBitmap == null) {
         return 0;
      } else {
         this.mShowViewBitmap.eraseColor(-16777216);
         if (this.mIsPresenterMode) {
            if (this.mShowViewCacheBitmap == null) {
               return 0;
            }

            this.mShowViewCacheBitmap.eraseColor(-16777216);
         }

         synchronized(HslApp.mLock) {
            return nativeDrawAnimationContentByBitmap(this.mAdaptor, this.mShowViewBitmap, this.mShowViewCacheBitmap, this.getViewSize(true), this.getViewSize(false), this.mIsPresenterMode);
         }
      }
   }

   public int drawShowAnimationByBitmap() {
      if (this.mAdaptor == 0L) {
         return 0;
      } else if (this.mIsPauseState) {
         return 0;
      } else if (this.mShowViewBitmap == null) {
         return 0;
      } else {
         int rv = nativeDrawOnlyAnimationByBitmap(this.mAdaptor, this.mShowViewBitmap);
         return rv;
      }
   }

   /**
    * The engine returns left, top, right and bottom in that order. The same Rect instance is
    * returned each time, so a caller's copy changes on the next call.
    */
   public Rect getPageDeviceRect() {
      int[] data;
      synchronized(HslApp.mLock) {
         data = nativeGetPageDeviceRect(this.mAdaptor);
      }

      this.mPageDeviceRect.left = data[0];
      this.mPageDeviceRect.top = data[1];
      this.mPageDeviceRect.right = data[2];
      this.mPageDeviceRect.bottom = data[3];
      return this.mPageDeviceRect;
   }

   public Rect getShowViewRect() {
      Rect rect = new Rect();
      if (this.mHslShowView != null) {
         this.mHslShowView.getLocalVisibleRect(rect);
      }

      return rect;
   }

   public Point getPointerPosition() {
      return new Point(this.mPointerX, this.mPointerY);
   }

   /**
    * Simulates clicks on toolbar items 8, 15 and 25, so the menu key goes through the toolbar's
    * own handling.
    */
   public boolean onMenuPressed() {
      this.mHslShowToolbar.setToolbarItemClick(8);
      this.mHslShowToolbar.setToolbarItemClick(15);
      this.mHslShowToolbar.setToolbarItemClick(25);
      return true;
   }

   public boolean isPointerEnabled() {
      return this.mPointerEnabled;
   }

   /**
    * Repaints at once so a pointer switched off disappears right away.
    */
   public void setPointerEnabled(boolean use) {
      this.mPointerEnabled = use;
      this.updatePointerView();
   }

   /**
    * Restores the pointer last picked in the toolbar: items 16 to 20 enable types 11, 1, 4, 2 and
    * 7, and item 21 disables the pointer. Any other item leaves it unchanged.
    */
   private void setRadioPoint() {
      int ptype = this.mHslShowToolbar.getLastSelectedPointItem();
      if (ptype == 16) {
         this.setPointerType(11);
         this.mPointerEnabled = true;
      } else if (ptype == 17) {
         this.setPointerType(1);
         this.mPointerEnabled = true;
      } else if (ptype == 18) {
         this.setPointerType(4);
         this.mPointerEnabled = true;
      } else if (ptype == 19) {
         this.setPointerType(2);
         this.mPointerEnabled = true;
      } else if (ptype == 20) {
         this.setPointerType(7);
         this.mPointerEnabled = true;
      } else if (ptype == 21) {
         this.setPointerType(-1);
         this.mPointerEnabled = false;
      }

   }

   private boolean isExistTimer(int timerId) {
      for(int i = 0; i < this.mTimeHandle.size(); ++i) {
         HslSlideShowRunShowView.TimerHandler timer = (HslSlideShowRunShowView.TimerHandler)this.mTimeHandle.get(i);
         if (timerId == timer.timerId) {
            return true;
         }
      }

      return false;
   }

   private boolean removeTimer(int timerId) {
      for(int i = 0; i < this.mTimeHandle.size(); ++i) {
         HslSlideShowRunShowView.TimerHandler timer = (HslSlideShowRunShowView.TimerHandler)this.mTimeHandle.get(i);
         if (timerId == timer.timerId) {
            this.mTimeHandle.remove(i);
            return true;
         }
      }

      return false;
   }

   /**
    * Returns the existing handler for the id, which keeps its first interval. Only an unknown id
    * creates and registers a handler with the given timeout.
    */
   private HslSlideShowRunShowView.TimerHandler getTimeHandle(int timerId, int timeout) {
      for(int i = 0; i < this.mTimeHandle.size(); ++i) {
         HslSlideShowRunShowView.TimerHandler timer = (HslSlideShowRunShowView.TimerHandler)this.mTimeHandle.get(i);
         if (timerId == timer.timerId) {
            return timer;
         }
      }

      HslSlideShowRunShowView.TimerHandler timer = new HslSlideShowRunShowView.TimerHandler(timerId, timeout);
      this.mTimeHandle.add(timer);
      return timer;
   }

   /**
    * While busy, each id is queued once with its interval. Otherwise a running loop is cancelled
    * and START is posted, so the first tick comes one interval later. For a 500 ms timer, ticks
    * arrive at about 500, 1000 and 1500 ms.
    */
   private void startTimer(int timerId, int timeout) {
      if (this.mHslApp == null) {
         return;
      } else {
         if (this.mHslApp.isProgressing()) {
            if (this.mStartTimerID.indexOf(timerId) < 0) {
               this.mStartTimerID.add(timerId);
               this.mTimerInterval.add(timeout);
            }

            this.mIsCallStartTimerForAsync = true;
         } else {
            HslSlideShowRunShowView.TimerHandler handle = this.getTimeHandle(timerId, timeout);
            if (handle.hasMessages(MESSAGE_TIMER_LOOP)) {
               handle.removeMessages(MESSAGE_TIMER_START);
               handle.removeMessages(MESSAGE_TIMER_LOOP);
            }

            handle.sendEmptyMessageDelayed(MESSAGE_TIMER_START, 0L);
         }

      }
   }

   /**
    * While busy, a stop is queued only for an id already queued to start. Otherwise an unknown id
    * is ignored, and a known one has its messages removed and is unregistered, which also stops a
    * LOOP already in flight because it checks isExistTimer.
    */
   private void stopTimer(int timerId) {
      if (this.mHslApp == null) {
         return;
      } else {
         if (this.mHslApp.isProgressing()) {
            if (this.mStartTimerID.indexOf(timerId) < 0) {
               return;
            }

            if (this.mStopTimerID.indexOf(timerId) < 0) {
               this.mStopTimerID.add(timerId);
            }

            this.mIsCallStopTimerForAsync = true;
         } else {
            if (!this.isExistTimer(timerId)) {
               return;
            }

            HslSlideShowRunShowView.TimerHandler handle = this.getTimeHandle(timerId, 0);
            handle.removeMessages(MESSAGE_TIMER_START);
            handle.removeMessages(MESSAGE_TIMER_LOOP);
            this.removeTimer(timerId);
         }

      }
   }

   /**
    * Half-open range: min is included and max is not.
    */
   private boolean inRange(double d, float min, float max) {
      return d >= (double)min && d < (double)max;
   }

   /**
    * 1 enables the pen color buttons, 2 disables them, and 0 leaves them as they are.
    */
   private int isPenColorEnable(int itemId) {
      switch(itemId) {
      case 4:
      case 9:
      case 10:
      case 11:
      case 15:
         return 1;
      case 5:
      case 6:
      case 7:
      case 8:
      case 12:
      case 14:
      default:
         return 0;
      case 13:
         return 2;
      }
   }

   /**
    * The adaptor is created and destroyed against the app's native pointer. Every other native
    * call takes the adaptor handle, and surfaces and bitmaps are passed as plain objects.
    */
   private native long nativeCreateShowViewAdaptor(long appPointer, int viewStyle);

   private native void nativeDestroyShowViewAdaptor(long appPointer, long adaptor);

   private static native void nativeInitShowViewAdaptor(long adaptor, int viewStyle);

   private static native void nativeResetViewSize(long adaptor);

   private static native void nativeFinishShowViewAdaptor(long adaptor);

   private static native void nativeOnTransitionEnd(long adaptor);

   private static native void nativePauseAndPrevAnimation(long adaptor);

   private static native void nativeResumeAnimation(long adaptor);

   private static native void nativeRenderPage(long adaptor);

   private static native void nativeLoadPage(long adaptor);

   private static native void nativeRehearsalEnd(long adaptor, boolean ok);

   private static native int nativeQuitRealRunShow(long adaptor, boolean write);

   private static native boolean nativeIsPauseShow(long adaptor);

   private static native boolean nativeIsEnabledEraseInk(long adaptor);

   private static native String nativeGetRehearsalSlideTime(long adaptor);

   private static native String nativeGetRehearsalTotalTime(long adaptor);

   private static native boolean nativeStartDrag(long adaptor, float x, float y);

   private static native boolean nativeEndDrag(long adaptor, float x, float y);

   private static native boolean nativeDragging(long adaptor, float x, float y);

   private static native boolean nativeMultiDragging(long adaptor, float[] xs, float[] ys, int count);

   private static native boolean nativeSingleTap(long adaptor, boolean confirmed);

   private static native int nativeGetPageCount(long adaptor);

   private static native String nativeGetPageGUIDString(long adaptor, int pageIndex);

   private static native int[] nativeGetPageDeviceRect(long adaptor);

   private static native int nativeGetStateEditorMode(long adaptor);

   private static native int nativeGetSelectPresetInkType(long adaptor);

   private static native int nativeGetWorkingPageIndex(long adaptor);

   private static native String nativeGetNavigatorSlidePageTitle(long adaptor, int pageIndex);

   private static native void nativeOnTimerForNativeEngine(long adaptor, int timerIndex);

   private static native boolean nativeIsVideoShape(long adaptor, int pageIndex, int shapeId);

   private static native String nativeGetMediaPath(long adaptor, int pageIndex, int shapeId);

   private static native String nativeGetMediaThumbnailPath(long adaptor, int pageIndex, int shapeId);

   private static native int[] nativeGetMediaShapes(long adaptor, int pageIndex);

   private static native boolean nativeIsRepeatOptionMedia(long adaptor, int pageIndex, int shapeId);

   private static native Rect nativeGetMediaShapeDeviceRect(long adaptor, int pageIndex, int shapeId);

   private static native boolean nativeIsHideWhenFinish(long adaptor, int pageIndex, int shapeId);

   private static native int nativeDrawDynamicTransition(long adaptor, Object preBitmap, Object nextBitmap, Object preObjBitmap, Object nextObjBitmap);

   private static native int nativeDrawTransition(long adaptor, Object preBitmap, Object nextBitmap);

   private static native int nativeDrawOnlyAnimation(long adaptor, Object surface);

   private static native int nativeDrawAnimationContent(long adaptor, Object surface, Object cacheBitmap, int width, int height, boolean presenterMode);

   private static native int nativeDrawOnlyAnimationByBitmap(long adaptor, Object bitmap);

   private static native int nativeDrawAnimationContentByBitmap(long adaptor, Object bitmap, Object cacheBitmap, int width, int height, boolean presenterMode);

   public interface RunShowListener {
      void onRehearsalDialogRequested();

      void onRehearsalEnded();

      void onRehearsalTimeUpdated();

      void onImmersiveModeRequested();
   }

   public interface PageUpdateListener {
      void onPageUpdated();
   }

   /**
    * Forwards the controller's end callback to onTransitionEndNotify.
    */
   final class TransitionEndListener implements TransitionController.TransitionListener {
      @Override
      public void onTransitionEnd() {
         HslSlideShowRunShowView.this.onTransitionEndNotify();
      }
   }

   /**
    * Returning false when the app is gone or paused drops the message, which is not retried after
    * resume. Page moves set the show-change flag before sending the command, while quit clears it.
    */
   final class MessageCallback implements android.os.Handler.Callback {
      public boolean handleMessage(Message msg) {
         if (HslSlideShowRunShowView.this.mHslApp == null) {
            return false;
         } else if (HslSlideShowRunShowView.this.mIsPauseState) {
            return false;
         } else {
            switch(msg.what) {
            case MESSAGE_TOUCH_PREV:
               HslSlideShowRunShowView.this.mHslApp.setShowChangePage(true);
               HslSlideShowRunShowView.this.mHslApp.onCommandAction(34508);
               break;
            case MESSAGE_TOUCH_NEXT:
               HslSlideShowRunShowView.this.mHslApp.setShowChangePage(true);
               HslSlideShowRunShowView.this.mHslApp.onCommandAction(34507);
               break;
            case MESSAGE_TOUCH_QUITSHOW:
               HslSlideShowRunShowView.this.mHslApp.setShowChangePage(false);
               HslSlideShowRunShowView.this.mHslApp.onCommandAction(34501);
               break;
            case MESSAGE_INVALIDATE_RECT:
               HslSlideShowRunShowView.this.showViewInvalidate();
               break;
            case MESSAGE_INVALIDATE_ANIMATION:
               HslSlideShowRunShowView.this.showViewInvalidateAnimation();
               break;
            case MESSAGE_RENDER_PAGE:
               HslSlideShowRunShowView.this.reDrawPage();
               break;
            case MESSAGE_RESUME_ANIMATION:
               HslSlideShowRunShowView.this.resumeAnimation();
               break;
            case MESSAGE_SHOW_GOTO_PREVIOUS:
               if (!HslSlideShowRunShowView.this.mIsTransitionPlaying) {
                  HslSlideShowRunShowView.this.mHslApp.setShowChangePage(true);
                  HslSlideShowRunShowView.this.mHslApp.onCommandAction(34503);
               }
               break;
            case MESSAGE_SHOW_GOTO_NEXT:
               if (!HslSlideShowRunShowView.this.mIsTransitionPlaying) {
                  HslSlideShowRunShowView.this.mHslApp.setShowChangePage(true);
                  HslSlideShowRunShowView.this.mHslApp.onCommandAction(34502);
               }
               break;
            case MESSAGE_SHOW_GOTO_SELECT_PAGE:
               HslSlideShowRunShowView.this.postGoToSelectPage((Integer)msg.obj);
               break;
            case MESSAGE_ONTIMER:
               HslSlideShowRunShowView.this.onTimerForNativeEngine(msg.arg1);
            }

            return true;
         }
      }
   }

   /**
    * A Handler created with no looper binds to the calling thread's looper, so ticks run on the
    * thread that called startTimer. interval is in milliseconds.
    */
   final class TimerHandler extends Handler {
      int timerId = 0;
      private int interval = 100;

      TimerHandler(int id, int time) {
         this.timerId = id;
         this.interval = time;
      }

      /**
       * Each message first checks that the timer is still registered, so a stopped timer ends its
       * own loop. LOOP sends one tick and then schedules the next.
       */
      public void handleMessage(Message msg) {
         switch(msg.what) {
         case MESSAGE_TIMER_START:
            if (HslSlideShowRunShowView.this.isExistTimer(this.timerId)) {
               HslSlideShowRunShowView.TimerHandler handle = HslSlideShowRunShowView.this.getTimeHandle(this.timerId, this.interval);
               handle.sendEmptyMessageDelayed(MESSAGE_TIMER_LOOP, (long)this.interval);
            }
            break;
         case MESSAGE_TIMER_LOOP:
            if (HslSlideShowRunShowView.this.isExistTimer(this.timerId)) {
               HslSlideShowRunShowView.this.onTimer(MESSAGE_ONTIMER, this.timerId);
               HslSlideShowRunShowView.TimerHandler handle = HslSlideShowRunShowView.this.getTimeHandle(this.timerId, this.interval);
               handle.sendEmptyMessageDelayed(MESSAGE_TIMER_LOOP, (long)this.interval);
            }
         }

      }
   }

   /**
    * Links the media screen to the show: keys go to onKeyDown, plays are mirrored on every dual
    * display, playback start requests audio focus, playback end acts as back, completion triggers
    * a full redraw, and play is refused in ink mode.
    */
   final class MediaScreenCallbacks implements HslMediaScreen.ScreenListener {
      @Override
      public boolean onKeyEvent(int keyCode, KeyEvent event) {
         return HslSlideShowRunShowView.this.onKeyDown(keyCode, event);
      }

      @Override
      public void playShape(int shapeId) {
         if (HslSlideShowRunShowView.this.mHslApp != null) {
            HslShowDualViewManager manager = HslSlideShowRunShowView.this.mHslShowDualViewMgr;

            for(int i = 0; i < manager.containers.size(); ++i) {
               HslShowDualViewManager.HslShowDualViewContainer.HslSlideShowDualView dualView = manager.containers.valueAt(i).showView;
               if (dualView.mediaScreen != null) {
                  dualView.mediaScreen.clickPlayButton(shapeId);
               }
            }

         }
      }

      @Override
      public void onPlaybackStart() {
         if (HslSlideShowRunShowView.this.mHslApp != null) {
            HslSlideShowRunShowView.this.mHslApp.requestAudioFocus();
         }

      }

      @Override
      public void onPlaybackEnd() {
         if (HslSlideShowRunShowView.this.mHslApp != null) {
            HslSlideShowRunShowView.this.mHslApp.onBackPressed();
         }

      }

      @Override
      public void onPageLoaded() {
         HslSlideShowRunShowView.this.requestFocus();
      }

      @Override
      public void onMediaCompleted() {
         HslSlideShowRunShowView.this.invalidateRect(0, 0, -1, -1, true);
      }

      @Override
      public boolean canPlay() {
         return !HslSlideShowRunShowView.this.IsInkMode();
      }

      @Override
      public Rect getVisibleBounds() {
         return HslSlideShowRunShowView.this.getShowViewRect();
      }
   }

   /**
    * Ink and transition modes block the long press that shows the pointer. Drawing modes block
    * flings and double taps. A double tap is handled like a confirmed single tap. Most callbacks
    * return false, so only a fling that changes the page consumes the event.
    */
   final class GestureListener extends GestureDetector.SimpleOnGestureListener {
      HslSlideShowRunShowView view;

      GestureListener(HslSlideShowRunShowView view) {
         this.view = view;
      }

      public void onLongPress(MotionEvent e) {
         if (HslSlideShowRunShowView.this.IsInkMode()) {
            ;
         } else if (HslSlideShowRunShowView.this.mbTransitionMode) {
            ;
         } else {
            if (this.view.mPointerView != null && !this.view.mPointerView.getDrawPointer()) {
               this.view.mPointerView.setDrawPointer(true);
               this.view.mPointerView.invalidate();
            }

            if (this.view.mHslShowDualViewMgr != null && !this.view.mHslShowDualViewMgr.isDrawPointer()) {
               this.view.mHslShowDualViewMgr.setDrawPointer(true);
               this.view.mHslShowDualViewMgr.invalidatePointerViews();
            }
         }

      }

      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         if (HslSlideShowRunShowView.this.IsEditStateDrawingMode()) {
            return false;
         } else {
            return this.view.onFling(e1, e2, velocityX, velocityY);
         }
      }

      public boolean onDown(MotionEvent e) {
         return false;
      }

      public void onShowPress(MotionEvent e) {
         this.view.onShowPress(e);
      }

      public boolean onSingleTapUp(MotionEvent e) {
         this.view.onSingleTapUp(e);
         return false;
      }

      public boolean onDoubleTap(MotionEvent e) {
         if (HslSlideShowRunShowView.this.IsEditStateDrawingMode()) {
            return false;
         } else {
            this.view.onSingleTapConfirmed(e);
            return false;
         }
      }

      public boolean onSingleTapConfirmed(MotionEvent e) {
         this.view.onSingleTapConfirmed(e);
         return false;
      }
   }

   final class DualToolbarItemHandler implements HslShowToolbar.Listener {
      @Override
      public void onItemClick4(int itemId) {
         if (HslSlideShowRunShowView.this.mHslApp == null) {
         }
      }
   }

   /**
    * Disabled items are ignored. A handled click is mirrored to the dual toolbar when that mode is
    * on, and afterwards the pen color buttons are updated for the clicked item.
    */
   final class ToolbarItemHandler implements HslShowToolbar.Listener {
      @Override
      public void onItemClick4(int itemId) {
         if (HslSlideShowRunShowView.this.mHslApp == null) {
         } else if (!HslSlideShowRunShowView.this.mHslShowToolbar.isItemEnabled(itemId)) {
         } else {
            if (HslSlideShowRunShowView.this.mEnableDualToolbarMode) {
               HslSlideShowRunShowView.this.mHslShowDualToolbar.setToolbarItemClick(itemId);
            }

            switch(itemId) {
            case 1:
               HslSlideShowRunShowView.this.quitRunShow();
               break;
            // Items 2 and 3 swap direction in RTL so the arrows match the reading order.
            case 2:
               if (HslSlideShowRunShowView.this.mIsRTL) {
                  HslSlideShowRunShowView.this.goToNextPage();
               } else {
                  HslSlideShowRunShowView.this.goToPrevPage();
               }
               break;
            case 3:
               if (HslSlideShowRunShowView.this.mIsRTL) {
                  HslSlideShowRunShowView.this.goToPrevPage();
               } else {
                  HslSlideShowRunShowView.this.goToNextPage();
               }
               break;
            case 4:
               // Re-applies the pen last chosen in the pen menu (items 9, 10 and 11 map to ink
               // modes 1, 2 and 4) and refreshes the erase buttons.
               int ptt = HslSlideShowRunShowView.this.mHslShowToolbar.getLastSelectedPenItem();
               if (ptt == 9) {
                  HslSlideShowRunShowView.this.setInkPen(1);
               } else if (ptt == 10) {
                  HslSlideShowRunShowView.this.setInkPen(2);
               } else if (ptt == 11) {
                  HslSlideShowRunShowView.this.setInkPen(4);
               }

               HslSlideShowRunShowView.this.updateToolbarEraseButton(true);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 5:
               HslSlideShowRunShowView.this.setRadioPoint();
               break;
            case 6:
               int stt = HslSlideShowRunShowView.this.mHslShowToolbar.getLastSelectedStampItem();
               if (stt == 22) {
                  HslSlideShowRunShowView.this.setStamp(1);
               } else if (stt == 23) {
                  HslSlideShowRunShowView.this.setStamp(2);
               }

               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 7:
               // Marks and scrolls to the current page in the page list, unless the show is
               // paused.
               if (!HslSlideShowRunShowView.this.isPauseShow()) {
                  HslSlideShowRunShowView.this.GotoNavigatorListView.setItemChecked(HslSlideShowRunShowView.this.mWorkingPageIndex, true);
                  HslSlideShowRunShowView.this.GotoNavigatorListView.setSelection(HslSlideShowRunShowView.this.mWorkingPageIndex);
                  if (HslSlideShowRunShowView.this.mEnableDualToolbarMode) {
                     HslSlideShowRunShowView.this.mHslShowDualToolbar.setGotoNavigatorPageVisibility(HslSlideShowRunShowView.this.mHslShowToolbar.getGotoNavigatorPageVisibility());
                  }
               }
               break;
            case 9:
               HslSlideShowRunShowView.this.setInkPen(1);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 10:
               HslSlideShowRunShowView.this.setInkPen(2);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 11:
               HslSlideShowRunShowView.this.setInkPen(4);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 12:
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 13:
               HslSlideShowRunShowView.this.setInkPen(5);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 14:
               HslSlideShowRunShowView.this.setInkPen(6);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 15:
               // Items 15 and 25 switch the pointer off through -1 and then restore the last
               // pointer chosen in the toolbar.
               HslSlideShowRunShowView.this.setPointerType(-1);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               HslSlideShowRunShowView.this.setRadioPoint();
               break;
            case 16:
               HslSlideShowRunShowView.this.setPointerType(11);
               HslSlideShowRunShowView.this.mPointerEnabled = true;
               break;
            case 17:
               HslSlideShowRunShowView.this.setPointerType(1);
               HslSlideShowRunShowView.this.mPointerEnabled = true;
               break;
            case 18:
               HslSlideShowRunShowView.this.setPointerType(4);
               HslSlideShowRunShowView.this.mPointerEnabled = true;
               break;
            case 19:
               HslSlideShowRunShowView.this.setPointerType(2);
               HslSlideShowRunShowView.this.mPointerEnabled = true;
               break;
            case 20:
               HslSlideShowRunShowView.this.setPointerType(7);
               HslSlideShowRunShowView.this.mPointerEnabled = true;
               break;
            case 21:
               // Item 21 uses PONTER_MODE_NONE here, while setRadioPoint uses -1 for the same
               // item.
               HslSlideShowRunShowView.this.setPointerType(0);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 22:
               HslSlideShowRunShowView.this.setStamp(1);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 23:
               HslSlideShowRunShowView.this.setStamp(2);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 24:
               HslSlideShowRunShowView.this.setStamp(3);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 25:
               HslSlideShowRunShowView.this.setPointerType(-1);
               HslSlideShowRunShowView.this.mPointerEnabled = false;
               HslSlideShowRunShowView.this.setRadioPoint();
               break;
            case 26:
               if (HslSlideShowRunShowView.this.mEnableDualToolbarMode) {
                  HslSlideShowRunShowView.this.mHslShowDualToolbar.setPenColorCtrlVisibility(HslSlideShowRunShowView.this.mHslShowToolbar.getPenColorCtrlVisibility());
               }

               HslSlideShowRunShowView.this.mPointerEnabled = false;
               break;
            case 27:
               HslSlideShowRunShowView.this.setBreak(1);
            }

            int penColorEnable = HslSlideShowRunShowView.this.isPenColorEnable(itemId);
            if (penColorEnable > 0) {
               if (penColorEnable == 1) {
                  HslSlideShowRunShowView.this.mHslShowToolbar.setPenColorButtonsEnabled(true);
               } else if (penColorEnable == 2) {
                  HslSlideShowRunShowView.this.mHslShowToolbar.setPenColorButtonsEnabled(false);
               }
            }

         }
      }
   }
}
