package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hcell.utils.DebugLog2;

public class HclView extends FrameLayout implements InputConnection {

    /*
     **********************************************************************
     *	Fields
     **********************************************************************
     */
    private int mHitTest;
    private float mPopupPointX;
    private float mPopupPointY;
    public HclApp mHclApp = null;
    public HclDoc mHclDoc = null;
    public HclView mHclView = null;
    public HclViewLayout mHclLayout = null;
    public Context mContext = null;
    public long mViewAdaptor = 0;
    public boolean mIsAbleDrawForOpenning = false;

    public float mMinScale = 0.75f;
    public float mMaxScale = 12.0f;
    public float mDefScale = 3.0f;
    public float mScale = mDefScale;
    public float mScaleScale = mDefScale;

    public boolean mIsFling = false;
    public boolean mIsScaling = false;
    public boolean mIsScrolling = false;
    public int mScrollFlag = 0;
    public Scroller mScroller = null;

    public int mRowHeaderWidth = 40;
    public int mColHeaderHeight = 30;
    public int mMarginScrollSelected = 0; // margin in the view port

    public HclSurfaceView mSurfaceView = null;
    public boolean mLayoutRTL = false;

    public int mRecognizeMode = 0;
    public boolean mLockInvalidate = false;
    public boolean mDrawingForLoading = false;

    private ViewEventListener mListener = null;
    private InputSource mInputSource = null;
    private HclColHeaderView mColHeaderView = null;
    private HclRowHeaderView mRowHeaderView = null;
    private Rect mViewport = new Rect();
    private Handler mHandler = null;
    private Object mOpenInvalidate = null;

    private float mVelocityX = 0;
    private float mVelocityY = 0;
    private int mContentHeight = 0;
    private int mContentWidth = 0;
    private int mTouchArea = 0;
    private int mPreScrollerX = 0;
    private long mEventTime = 0;
    private int mUpdateDelayTime = 0;
    private int mWheelScroll = 50;
    public boolean mIsChangeSelection = false;
    private boolean mIsScrollToRight = false;
    private boolean mCtrlOn = false;
    private boolean mShiftOn = false;
    private ProgressListener mOnSetProgressListener = null;
    private ControlUpdateListener mUpdateControlListener = null;
    private Runnable mFlingChecker;

    public interface ViewportChangeListener {
        void onViewportChanged(Point first, Point second, Rect rect, RectF rectF, float scale);
    }

    public void doWheelScroll(MotionEvent event) {
        if (mInputSource != null && mInputSource.canUndo())
            return;
        abortFling();
        if (mCtrlOn && !mShiftOn) {
            if (mInputSource != null && mInputSource.isComposing())
                return;
            // A new wheel-zoom burst starts from the committed scale. Later ticks in the same
            // burst build on mScaleScale until message 10 fires.
            if (!mIsScaling)
                mScaleScale = mScale;
            // Wheel down (negative axis) zooms out and wheel up zooms in, 0.3 per tick. Near a
            // bound the value snaps to mMinScale or mMaxScale.
            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                mScaleScale = ((mScaleScale - 0.1f) > mMinScale) ?
                        (mScaleScale - 0.3f) : mMinScale;
            } else {
                mScaleScale = ((mScaleScale + 0.1f) < mMaxScale) ?
                        (mScaleScale + 0.3f) : mMaxScale;
            }
            mIsScaling = true;
            // The preview factor is relative to the committed scale; mScale 3.0 and mScaleScale
            // 3.6 give 1.2.
            float scale = clampScaleFactor(mScaleScale / mScale);
            mSurfaceView.setPreviewScale(scale, 0, 0);
            if (mListener != null) {
                int margine = AndroidUtils.dpToPx(mContext, 10);
                mListener.onScaleChanged(mScaleScale, margine, margine * 5);
            }
            if (mUpdateControlListener != null) {
                // The percentage is relative to mDefScale, so 3.6 over 3.0 shows "120%". The 0.001
                // keeps a product like 329.9999 from truncating to 329.
                int scrollRate = (int) ((mScaleScale * 100f + 0.001f) / mDefScale);
                mUpdateControlListener.onControlUpdated(String.format("%d%%", scrollRate));
            }
            mEventTime = SystemClock.uptimeMillis();

            // Removing before sending leaves one pending message, fired 500 ms after the last
            // wheel tick.
            mHandler.removeMessages(10);
            mHandler.sendEmptyMessageDelayed(10, 500);

            return;
        }
        if (mIsScaling)
            return;
        // The wheel step grows with zoom: 50 at scale 3.0 is 150 px. Shift sends it horizontally.
        int horizontalScroll = (int) (mWheelScroll * mScale);
        int verticalScroll = 0;
        if (!mShiftOn) {
            verticalScroll = horizontalScroll;
            horizontalScroll = 0;
        }
        // A non-negative axis value (wheel up) gives a negative delta, which scrolls back toward
        // the sheet origin.
        if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) >= 0.0f) {
            horizontalScroll = -horizontalScroll;
            verticalScroll = -verticalScroll;
        }
        // Editing is committed before the view moves away from the cell.
        if (mHclView.isEditing())
            mHclView.endEdit(true);
        doScroll(horizontalScroll, verticalScroll);

        mHandler.removeMessages(20);
        mHandler.sendEmptyMessageDelayed(20, 100);
    }

    private void doFling(float velX, float velY) {

        if (mIsScaling)
            return;

        int startX = mViewport.left;
        int startY = mViewport.top;

        int maxX = mContentWidth - mViewport.width();
        int maxY = mContentHeight - mViewport.height();
        mIsFling = true;
        post(mFlingChecker);
        mPreScrollerX = 0;

        float fMaxFlingVel = 7000.0f;
        float maxdt_x = getMaximumFling(velX, (int) fMaxFlingVel);
        float maxdt_y = getMaximumFling(velY, (int) fMaxFlingVel);

        // Velocity accumulates across flings. With the same sign, half the new value is added
        // (4000 then 2000 gives 5000); with the opposite sign, the new value replaces it (4000
        // then -2000 gives -2000).
        mVelocityX = increaseVelocity(mVelocityX, maxdt_x);
        mVelocityY = increaseVelocity(mVelocityY, maxdt_y);

        if (mListener != null) {
            mListener.onFlingStart();
        }
        // If the scroller is still running and its final Y is 0, the running animation is
        // shortened rather than a new fling started. Scroller.extendDuration sets the total to
        // time passed plus the argument, so 1000 ms remaining becomes 800 ms.
        if (!mScroller.isFinished() && mScroller.getFinalY() == 0) {
            int duration = mScroller.getDuration() - mScroller.timePassed();
            mScroller.extendDuration(duration - (int) (duration * 0.2));
        } else {
            // Velocities are negated because the content moves opposite to the finger. Scroll
            // limits run from 0 to content size minus viewport size, so 5000 wide content in a
            // 1000 wide viewport allows 0..4000.
            mScroller.fling(startX, startY, (int) -mVelocityX,
                    (int) -mVelocityY, 0, maxX, 0, maxY);
            super.postInvalidate();
        }
    }

    private float increaseVelocity(float velX, float velY) {
        if (Math.signum(velX) == Math.signum(velY)) {
            velX += velY / 2;
        } else {
            velX = velY;
        }
        velX = getMaximumFling(velX, 20000);
        return velX;
    }

    public void scrollToSelectedRectDealy(long dt) {
        mHandler.removeMessages(6);
        mHandler.sendEmptyMessageDelayed(6, dt);
    }

    public void scrollToSelectedRect(final boolean scrollToRight) {

        synchronized (mHclApp.mLockNative) {
            int selectType = nativeGetSelectedType(mViewAdaptor);

            // A negative type makes native show the active cell. The scrollToRight flag is kept
            // for the scrollToRect that follows.
            if (selectType < 0) {
                mIsScrollToRight = scrollToRight;
                nativeShowActiveCell(mViewAdaptor);
                return;
            }
        }

        // scrollToRect must run on the UI thread, so it is posted from other threads; the rect is
        // read under the native lock.
        if (Thread.currentThread().getId() ==
                mContext.getMainLooper().getThread().getId()) {
            final int[] rect;
            synchronized (mHclApp.mLockNative) {
                rect = nativeSelectedRect(mViewAdaptor);
            }
            mIsScrollToRight = scrollToRight;
            scrollToRect(rect[0], rect[1], rect[2], rect[3]);
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final int[] rect;
                    synchronized (mHclApp.mLockNative) {
                        rect = nativeSelectedRect(mViewAdaptor);
                    }
                    mIsScrollToRight = scrollToRight;
                    scrollToRect(rect[0], rect[1], rect[2], rect[3]);
                }
            });
        }
    }

    public void scrollToRect(int leftPos, int topPos, int rightPos, int bottomPos) {

        if (leftPos < 0 || topPos < 0)
            return;

        int x = 0;
        int y = 0;

        int fixedLeft = mSurfaceView.getFixedHdrCX();
        int fixedTop = mSurfaceView.getFixedHdrCY();

        int left = mViewport.left;
        int top = mViewport.top;
        int right = mViewport.right;
        int bottom = mViewport.bottom;

        // When fixed headers exist, a target inside the fixed area is not scrolled. The fixed
        // width is added to the visible left edge because that area does not move.
        if (mSurfaceView.getFixedHdrCX() > 0) {
            if (leftPos < fixedLeft) {
                return;
            }
            left += mSurfaceView.getFixedHdrCX();
        }

        if (mSurfaceView.getFixedHdrCY() > 0) {
            if (topPos < fixedTop) {
                return;
            }
            top += mSurfaceView.getFixedHdrCY();
        }

        { // margin in the view port
            // The margin widens the target. With margin 20, leftPos 50 becomes 30 and leftPos 5
            // becomes -10.
            if (leftPos < mMarginScrollSelected)
                leftPos -= (mMarginScrollSelected - leftPos);
            else
                leftPos -= mMarginScrollSelected;

            if (topPos < mMarginScrollSelected)
                topPos -= (mMarginScrollSelected - topPos);
            else
                topPos -= mMarginScrollSelected;

            rightPos += mMarginScrollSelected;
            bottomPos += mMarginScrollSelected;
        }

        // The right edge is aligned when scrollToRight is set, or when the target starts inside
        // and overflows right no more than it is inset. Otherwise the left edge is aligned. With
        // viewport 0..1000, target 900..1100 gives x = 100.
        if (leftPos < left || rightPos > right) {
            if (mIsScrollToRight
                    || ((leftPos >= left)
                    && (Math.abs(leftPos - left) >= Math.abs(rightPos - right)))) {
                if (rightPos > right) {
                    x = rightPos - right;
                }
            } else {
                x = leftPos - left;
            }
        }

        if (topPos < top || bottomPos > bottom) {
            if (mIsScrollToRight
                    || ((topPos >= top)
                    && (Math.abs(topPos - top) >= Math.abs(bottomPos - bottom)))) {
                if (bottomPos > bottom) {
                    y = bottomPos - bottom;
                }
            } else {
                y = topPos - top;

            }
        }

        // doScroll may change mIsScrolling, so it is restored. mIsScrollToRight is cleared so it
        // applies to one call only.
        boolean isScrolling = mIsScrolling;
        doScroll(x, y);
        mIsScrolling = isScrolling;
        mIsScrollToRight = false;
    }

    public void setViewNativeScale(float scale) {
        nativeSetScale(mViewAdaptor, scale);
    }

    private boolean doScale(float factor, float focusX, float focusY) {
        return setScale(mScale * factor, focusX, focusY, true);
    }

    private boolean setScale(float scale, float focusX, float focusY,
                             boolean toNative) {

        // An unchanged scale still ends the scaling state, but endScale(false) tells the surface
        // nothing changed.
        if (mScale == scale) {
            mIsScaling = false;
            mSurfaceView.endScale(false);
            mEventTime = SystemClock.uptimeMillis();
            return true;
        }

        // The native position of the focus point at the new scale, minus the focus offset, becomes
        // the new viewport origin, so the sheet point under the focus stays in place. The result
        // is clamped at 0.
        int left = (int) nativeScaleAbsPosOnSheet(mViewAdaptor, mViewport.left
                + focusX, mScale, scale, false);
        left = Math.max((int) (left - focusX), 0);
        int top = (int) nativeScaleAbsPosOnSheet(mViewAdaptor, mViewport.top
                + focusY, mScale, scale, true);
        top = Math.max((int) (top - focusY), 0);

        mScale = scale;

        mViewport.offsetTo(left, top);

        // While opening allows drawing, the native scale is applied later through handler message
        // 22, and at most one such message is queued. Otherwise it is applied immediately.
        if (mIsAbleDrawForOpenning && toNative) {
            if (!mHandler.hasMessages(22)) {
                mHandler.sendEmptyMessage(22);
            }
        } else
            setViewScale(toNative);

        return true;
    }

    private void setViewScale(boolean toNative) {

        mSurfaceView.prepareScale();

        if (toNative) {
            // Locks are taken as mLockNative and then mSurfaceView; any other code holding both
            // must use the same order.
            synchronized (mHclApp.mLockNative) {
                synchronized (mSurfaceView) {

                    setViewNativeScale(mScale);
                }
            }
        }

        mIsScaling = false;
        mSurfaceView.endScale(true);
        mEventTime = SystemClock.uptimeMillis();
    }

    /**
     * This overload sets an absolute scale without moving the viewport.
     */
    private boolean doScale(float scale) {

        if (mScale == scale) {
            mIsScaling = false;
            mSurfaceView.endScale(false);
            mEventTime = SystemClock.uptimeMillis();
            return true;
        }

        mScale = scale;

        if (mIsAbleDrawForOpenning) {
            if (!mHandler.hasMessages(22)) {
                mHandler.sendEmptyMessage(22);
            }
        } else
            setViewScale(true);

        return true;
    }


    private void abortFling() {
        // Only a running scroller is stopped; the fling checker is removed only when a fling was
        // flagged.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mPreScrollerX = 0;
            if (mIsFling) {
                mIsFling = false;
                removeCallbacks(mFlingChecker);
            }
        }
    }


    private boolean onDown(MotionEvent e) {
        if (!mScroller.isFinished()) {
            mHandler.sendEmptyMessageDelayed(0, 200);
        }
        return true;
    }

    private boolean onSingleTap(MotionEvent event) {
        int i = getActionIndex(event);
        float nx = getNativeX(event.getX(i), true);
        float ny = getNativeY(event.getY(i), true);
        synchronized (mHclApp.mLockNative) {
            return nativeOnSingleTap(mViewAdaptor, nx, ny);
        }
    }

    private boolean onDoubleTap(MotionEvent e) {

        // Viewers and non-paying users get only a refresh on hit test 3, and the tap is reported
        // as unhandled.
        if (mHclApp.IsViewer() || !mHclApp.isPaymentUser()) {
            if (mHitTest == 3) {
                if (getFrameSite() != null) {
                    getFrameSite().refresh();
                }
            }
            return false;
        }
        int i = getActionIndex(e);
        float nx = getNativeX(e.getX(i), true);
        float ny = getNativeY(e.getY(i), true);
        boolean ret;
        synchronized (mHclApp.mLockNative) {
            ret = nativeOnDoubleTap(mViewAdaptor, nx, ny);
        }
        if (mHitTest == 3) {
            int type = mHclDoc.nativeGetChartFormIndex(mHclDoc.handle);
            if (type == 0) {
                if (getFrameSite() != null) {
                    getFrameSite().openDocument("ChartTitleDlg");
                }
            } else if (type == 1) {
                if (getFrameSite() != null) {
                    getFrameSite().openDocument("VertChartAxisTitleDlg");
                }
            } else if (type == 2) {
                if (getFrameSite() != null) {
                    getFrameSite().openDocument("HorizChartAxisTitleDlg");
                }
            }
            if (mHitTest == 3)
                if (getFrameSite() != null) {
                    getFrameSite().refresh();
                }

        } else {
            if (mInputSource != null) {
                String activedText = getActivedCellText();

                if (activedText != null && (!activedText.isEmpty() || !activedText.equals(""))) {
                    mInputSource.endBatchEdit2();
                }
            }

        }

        return ret;
    }

    private float getNativeX(float x, boolean withMargin) {
        // In RTL, x is measured from the right edge. Width 1000, header 40, and touch 900 give 60.
        if (mLayoutRTL) {
            x = getWidth() - mRowHeaderWidth - x;
        } else
            x -= mRowHeaderWidth;

        if (withMargin) {
            // Beyond the fixed header, the viewport scroll is added; inside it, the layout origin
            // is added. The result is clamped at 0.
            if (x > mSurfaceView.getFixedHdrCX())
                x += mViewport.left;
            else
                x += mSurfaceView.getLayoutOrgX();
        }
        return Math.max(x, 0);
    }

    private float getNativeY(float y, boolean withMargin) {
        y -= mColHeaderHeight;
        if (withMargin) {
            if (y > mSurfaceView.getFixedHdrCY())
                y += mViewport.top;
            else
                y += mSurfaceView.getLayoutOrgY();
        }
        return Math.max(y, 0);
    }

    public int getNativeOffsetLeft() {
        return (int) getNativeToViewX(0);
    }

    public interface ContextMenuListener {
        void onContextMenu(int x, int y, int width, int height,
                           boolean isBatchMode, boolean isGridMode);

        void onContextClosed();
    }

    private float getNativeToViewX(float x) {
        // The offset is chosen by mPopupPointX, not by x, so the result follows the last popup
        // point.
        return x + mRowHeaderWidth - ((mPopupPointX > mSurfaceView.getFixedHdrCX()) ? mViewport.left : mSurfaceView.getLayoutOrgX());
    }

    private float getNativeToViewY(float y) {
        return y + mColHeaderHeight - ((mPopupPointY > mSurfaceView.getFixedHdrCY()) ? mViewport.top : mSurfaceView.getLayoutOrgY());
    }

    /*
     **********************************************************************
     *	Native call-back functions
     **********************************************************************
     */

    public void lockInvalidate() {
        DebugLog2.debug("HclView", "lockInvalidate");
        abortFling();
        mLockInvalidate = true;
    }

    public void unlockInvalidate() {
        DebugLog2.debug("HclView", "unlockInvalidate");
        mLockInvalidate = false;
    }

    public void onInvalidate(float left, float top, float right, float bottom,
                             boolean drawNow) {

        DebugLog2.debug("HclView", "onInvalidate" + drawNow);

        // drawNow blocks the calling thread, polling every 100 ms, until the UI thread has run
        // onDocumentOpened and cleared mOpenInvalidate. A second call while one is pending returns
        // at once.
        if (drawNow) {

            if (mOpenInvalidate != null)
                return;
            setShowRolColHeading(getShowHeaderState());

            mOpenInvalidate = new Object();

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHclLayout.onDocumentOpened(false);
                    if (mOpenInvalidate != null) {
                        synchronized (mOpenInvalidate) {
                            mOpenInvalidate.notify();
                            mOpenInvalidate = null;
                        }
                    }
                }
            });

            // Wait until the UI thread has handled the opened document
            while (mOpenInvalidate != null) {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mDrawingForLoading) {
                if (mOnSetProgressListener != null) {
                    mOnSetProgressListener.onComplete();
                }
            }
            // Drawing during opening stays enabled only while loading.
            if (!mDrawingForLoading)
                mIsAbleDrawForOpenning = false;

            return;
        }

        if (mLockInvalidate || !isDrawable())
            return;
        Log.i("HclView", "onInvalidate:" + left + "," + top + "," + right + ","
                + bottom);
        // Redraw requests coalesce into one message 1; with no delay it goes to the front of the
        // queue.
        if (!mHandler.hasMessages(1)) {

            if (mUpdateDelayTime == 0)
                mHandler.sendMessageAtFrontOfQueue(mHandler
                        .obtainMessage(1));
            else
                mHandler.sendEmptyMessageDelayed(1,
                        mUpdateDelayTime);

        }
    }

    private void onInvalidatePresentationView(float x, float y, float x2, float y2) {
        if (mLockInvalidate || !isDrawable())
            return;

        // Coordinates are made relative to the layout origin. A nonzero mScrollFlag posts the
        // cache update instead of running it now.
        x = x - mSurfaceView.getLayoutOrgX();
        y = y - mSurfaceView.getLayoutOrgY();
        x2 = x2 - mSurfaceView.getLayoutOrgX();
        y2 = y2 - mSurfaceView.getLayoutOrgY();

        DebugLog2.info("HclView", "onInvalidatePresentationView ==> " + x + "," + y + "," + x2 + "," + y2);
        if (mScrollFlag == 0)
            invalidatePresentationCache(x, y, x2, y2);
        else
            postInvalidatePresentationCache(x, y, x2, y2);

    }

    private void onShowRect(final float x, final float y, final float x2,
                            final float y2) {
        if (!isDrawable())
            return;
        if (Thread.currentThread().getId() == mContext
                .getMainLooper().getThread().getId()) {

            scrollToRect((int) x, (int) y, (int) x2, (int) y2);
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    scrollToRect((int) x, (int) y, (int) x2, (int) y2);
                }
            });
        }
    }

    private void onInvalidateScale(int scrollX, int scrollY) {
        if (!isDrawable() || mIsScaling || mSurfaceView.isUpdating)
            return;
        DebugLog2.debug("HclView", "onInvalidateScale");
        invalidateScale(scrollX, scrollY);
    }

    private void onChangeSelection() {
        if (!isDrawable() || mLockInvalidate)
            return;
        DebugLog2.debug("HclView", "onChangeSelection");
        updateHeaderInfo();

        if (mColHeaderView.isSelecting()) {
            mTouchArea = 2;
        } else if (mRowHeaderView.isSelecting()) {
            mTouchArea = 1;
        } else {
            mTouchArea = 0;
        }

        mIsChangeSelection = true;

        HclEditorCallback callback = getFrameSite();
        if (callback != null) {
            callback.paste();
        }

        // Selection handling is debounced through message 12 by mUpdateDelayTime.
        mHandler.removeMessages(12);
        mHandler.sendEmptyMessageDelayed(12,
                mUpdateDelayTime);
    }

    private void doOnChangeSelection() {

        updateKeyboard();
        mHclLayout.setInChangeSelection();

        doChangeSelection();
    }

    private void onScrollBy(int dx, int dy) {

        doScroll(dx, dy);
    }

    private void onScrollTo(int left, int top) {

        doScrollTo(left, top);
    }

    public boolean GetSelectedTypeOLE() {
        if ((nativeGetSelectedType(mViewAdaptor) == 5)) {
            return true;
        }
        return false;
    }

    private void onShowContextMenu(final int left, final int top,
                                   final int right, final int bottom, final int type,
                                   final boolean isBatchMode, final boolean isGridMode) {
        if (mRecognizeMode > 0)
            return;
        // mTouchArea 1 and 2 come from onChangeSelection when the row or column header is
        // selecting; a header resize is started instead of a menu.
        if (mTouchArea == 1) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRowHeaderView.resizeRowUnderPointer(isBatchMode);
                }
            });
            return;
        }
        if (mTouchArea == 2) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mColHeaderView.resizeColUnderPointer(isBatchMode);
                }
            });
            return;
        }

        float offX = getNativeToViewX(0);
        float offY = getNativeToViewY(0);

        // The right limit is header width plus viewport width plus 1.
        int maxX = (int) (mRowHeaderWidth + mViewport.right - mViewport.left + 1);

        int nLeft = (int) (left + offX);
        int nRight = (int) (right + offX);
        int nTop = (int) (top + offY);
        int nBottom = (int) (bottom + offY);

        if (nTop < mColHeaderHeight)
            nTop = mColHeaderHeight;

        if (nRight > maxX) {
            nRight = maxX;
        }

        // In RTL, both edges mirror around maxX. With maxX 1041, left 100 and right 300 become 941
        // and 741.
        if (mLayoutRTL) {
            nLeft = maxX - nLeft;
            nRight = maxX - nRight;
        }

        if (Thread.currentThread().getId() == mContext
                .getMainLooper().getThread().getId()) {
            showContextMenu(nLeft, nTop, nRight, nBottom, type, isBatchMode, isGridMode);
        } else {
            final int oX = nLeft;
            final int oY = nTop;
            final int oX2 = nRight;
            final int oY2 = nBottom;

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showContextMenu(oX, oY, oX2, oY2, type, isBatchMode, isGridMode);
                }
            });
        }

    }

    private void onResetContextMenu() {
        resetContextMenu();
    }

    private float onGetDeviceDpi() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    private int onGetXViewSize(boolean withoutHdr) {
        return getWidth() - (withoutHdr ? mRowHeaderWidth : 0);
    }

    private int onGetYViewSize(boolean withoutHdr) {
        return getHeight() - (withoutHdr ? mColHeaderHeight : 0);
    }

    private int onGetXOffsetFromLayout() {
        return getOffsetFromLayout().x;
    }

    private int onGetYOffsetFromLayout() {
        return getOffsetFromLayout().y;
    }

}
