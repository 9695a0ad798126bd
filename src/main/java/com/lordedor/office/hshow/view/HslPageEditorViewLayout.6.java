package com.lordedor.office.hshow.view;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.widget.HslMediaScreen;

@SuppressLint({"WrongCall"})
public class HslPageEditorViewLayout extends AbsoluteLayout implements InputConnection{
    // A value of 0 means no native adaptor, and updateScaleToast returns in that case.
    private long mAdaptor = 0L;
    private HslSlideContentView mContentView = null;

    protected HslTextEditor mTextEditor = null;

    private int mViewStyle = 0;

    private HslMediaScreen mHslMediaScreen = null;
    private boolean mDragStarted = false;
    private Rect mViewport = new Rect();
    private Int2 mWorkPageSize = new Int2();
    private Int2 mDefaultPageSize = new Int2();

    private Rect mBoundFormsRect = new Rect(0, 0, 0, 0);

    private int mWorkingPageIndex = 0;
    private int mPageCount = 0;
    // mScale is a percentage, and -1 means not set yet.
    private float mScale = -1.0f;
    private float mFitScale = -1.0f;

    private boolean mIsTextEditing = false;
    protected boolean mIsRTL = false;

    private Toast mEditorViewToast;
    private boolean mIsShowPageScaleToast = true;

    private Paint mToastPaint;
    private Paint mScaleToastPaint;

    private EditorListener mListener;
    private Handler mHandler;
    private HslApp mHslApp;

    private int mEdgeEffectDirection = 0;

    private boolean doFling(final MotionEvent e1, final MotionEvent e2, float velocityX, float velocityY) {
        if (mHslApp != null && mHslApp.getEnablePageMove() == false) {
            return false;
        }

        if (e1 != null && e2 != null) {
            mEdgeEffectDirection = 0;

            Rect pageBound = getPageBound();
            if (pageBound == null)
                return false;
            pageBound.right = Math.max(pageBound.right - getWidth(), 0);
            pageBound.bottom = Math.max(pageBound.bottom - getHeight(), 0);

            int target = -1;
            boolean changePage = false;
            if (isHorizontalScrollMode() == false) {

                // A fling counts only after more than 50 px of travel and more than 200 px/s. It
                // turns the page only when the viewport already sits exactly on the matching page
                // edge.
                if ((e1.getY() - e2.getY()) > 50.0F && Math.abs(velocityY) > 200) {
                    if (mViewport.top == pageBound.bottom) {
                        // On the last page a glow is shown instead. The opposite glow is released
                        // so only one edge glow is active.
                        if (mWorkingPageIndex >= mPageCount - 1) {
                            onPullEndEdgeEffect(300);
                            if (!isFinishedBeginEdgeEffect()) {
                                onReleaseBeginEdgeEffect();
                            }
                            changePage = true;
                        } else {
                            target = mWorkingPageIndex + 1;
                        }
                    }
                } else if ((e2.getY() - e1.getY()) > 50.0F && Math.abs(velocityY) > 200) {
                    if (mViewport.top == pageBound.top) {
                        if (mWorkingPageIndex <= 0) {
                            onPullBeginEdgeEffect(300);
                            if (!isFinishedEndEdgeEffect()) {
                                onReleaseEndEdgeEffect();
                            }
                            changePage = true;
                        } else {
                            target = mWorkingPageIndex - 1;
                        }
                    }
                }

            } else {
                if ((e1.getX() - e2.getX()) > 50.0F && Math.abs(velocityX) > 200) {
                    // In RTL the two finders swap, so the same swipe direction moves the other way
                    // through the pages.
                    if (mIsRTL) {
                        PageSlideFinder finder = new PageSlideFinder(false, pageBound, -1).find();
                        target = finder.targetPage;
                        changePage = finder.moved;
                    } else {
                        PageMoveFinder finder = new PageMoveFinder(false, pageBound, -1).find();
                        target = finder.targetPage;
                        changePage = finder.moved;
                    }
                } else if ((e2.getX() - e1.getX()) > 50.0F && Math.abs(velocityX) > 200) {
                    if (mIsRTL) {
                        PageMoveFinder finder = new PageMoveFinder(false, pageBound, -1).find();
                        target = finder.targetPage;
                        changePage = finder.moved;
                    } else {
                        PageSlideFinder finder = new PageSlideFinder(false, pageBound, -1).find();
                        target = finder.targetPage;
                        changePage = finder.moved;
                    }
                }
            }
            if (target != -1) {

                // Text editing is ended before the page switch.
                if (mIsTextEditing) {
                    if (mHslApp != null) {
                        mHslApp.exitTextEdit();
                    }
                }

                // changePage runs while mWorkingPageIndex still holds the old page. The index is
                // updated only afterwards.
                changePage(target, true, true);
                mWorkingPageIndex = target;
                super.postInvalidate();

                return true;
            }

            // The content view is redrawn so the edge glow shows, but only when the page is not
            // zoomed past the fit scale.
            if (changePage && mScale <= mFitScale && mContentView != null)
                mContentView.invalidate();

            return false;
        }
        return false;
    }

    private boolean doScrollPage(float distanceX, float distanceY) {
        if (mDragStarted)
            return false;

        // A page that fits the viewport on both axes never scrolls.
        if (mWorkPageSize.x <= mViewport.width() && mWorkPageSize.y <= mViewport.height())
            return false;

        int currentScrollX = mViewport.left;
        int currentScrollY = mViewport.top;
        Rect pageBound = getPageBound();
        // Turns the page bound into the range of valid viewport origins. Example: left 2000, work
        // width 1200 and view width 800 give an X scroll range of 2000..2400.
        pageBound.right = Math.max(pageBound.right - getWidth(), 0);
        pageBound.bottom = Math.max(pageBound.bottom - getHeight(), 0);
        int scrollX = (int) distanceX;
        int scrollY = (int) distanceY;
        int destScrollX = currentScrollX + scrollX;
        int destScrollY = currentScrollY + scrollY;
        boolean bInvalidate = false;

        // Edge codes are 1 left, 2 top, 3 right and 4 bottom. A vertical clamp overwrites a
        // horizontal one, and 0 means no edge was hit.
        mEdgeEffectDirection = 0;

        if (destScrollX < pageBound.left) {
            scrollX = pageBound.left - currentScrollX;
            onPullBeginEdgeEffect(300);
            if (!isFinishedEndEdgeEffect()) {
                onReleaseEndEdgeEffect();
            }
            bInvalidate = true;
            mEdgeEffectDirection = 1;
        } else if (destScrollX > pageBound.right) {
            scrollX = pageBound.right - currentScrollX;
            onPullEndEdgeEffect(300);
            if (!isFinishedBeginEdgeEffect()) {
                onReleaseBeginEdgeEffect();
            }
            bInvalidate = true;
            mEdgeEffectDirection = 3;
        }

        if (destScrollY < pageBound.top) {
            scrollY = pageBound.top - currentScrollY;
            onPullBeginEdgeEffect(300);
            if (!isFinishedEndEdgeEffect()) {
                onReleaseEndEdgeEffect();
            }
            bInvalidate = true;
            mEdgeEffectDirection = 2;
        } else if (destScrollY > pageBound.bottom) {
            scrollY = pageBound.bottom - currentScrollY;
            onPullEndEdgeEffect(300);
            if (!isFinishedBeginEdgeEffect()) {
                onReleaseBeginEdgeEffect();
            }
            bInvalidate = true;
            mEdgeEffectDirection = 4;
        }

        if (bInvalidate && mContentView != null) {
            mContentView.invalidate();
        }


        if ((scrollX != 0) || (scrollY != 0)) {
            return doScroll(scrollX, scrollY, true);
        } else {
            return false;
        }
    }

    protected int getEdgeEffectDirection() {
        return mEdgeEffectDirection;
    }

    // Returns a fresh Rect each call, so callers may shrink it in place. Page i starts at i *
    // mDefaultPageSize along the scroll axis and spans mWorkPageSize.
    private Rect getPageBound() {
        Rect pageBound = new Rect();
        if (isHorizontalScrollMode()) {
            pageBound.left = mDefaultPageSize.x * mWorkingPageIndex;
            pageBound.top = 0;
        } else {
            pageBound.left = 0;
            pageBound.top = mDefaultPageSize.y * mWorkingPageIndex;
        }
        pageBound.right = pageBound.left + mWorkPageSize.x;
        pageBound.bottom = pageBound.top + mWorkPageSize.y;
        return pageBound;
    }

    private void doScale(float fScaleFactor, float targetScale, float focusX, float focusY) {
        // The viewport width and height are passed as getScaleMatrix's focusX and focusY, so
        // inside that method "focus" means the view size, not a touch point. The real pinch focus
        // arrives as fixedFocusX and fixedFocusY.
        Matrix m = getScaleMatrix(fScaleFactor, mViewport.width(), mViewport.height(), focusX, focusY);

        Point slideOffset = getSlideOffset(true);
        float[] topLeftOfView = { slideOffset.x, slideOffset.y };
        float[] topLeftOfUpdatedView = { 0.0F, 0.0F };
        m.mapPoints(topLeftOfUpdatedView, topLeftOfView);

        // mScale must change only after getScaleMatrix has run. That method sizes the content with
        // the old mScale, and the slide offset above was also taken before the native scale
        // changed.
        mScale = targetScale;
        nativeSetScale(mAdaptor, mScale, false, false);

        int nScrollMinX = Math.min(mBoundFormsRect.left, 0);
        int nScrollMinY = Math.min(mBoundFormsRect.top, 0);

        // Moves the scroll so the mapped slide origin stays put. A negative mBoundFormsRect left
        // or top widens the scrollable origin. With left -50 and a mapped origin at -200, nScrollX
        // becomes 50 + 200 = 250.
        int nScrollX = (int) ((-1) * (nScrollMinX) - topLeftOfUpdatedView[0]);
        int nScrollY = (int) ((-1) * (nScrollMinY) - topLeftOfUpdatedView[1]);

        nScrollX = Math.max(nScrollX, 0);
        nScrollY = Math.max(nScrollY, 0);

        // Adds the stride of earlier pages along the scroll axis. Subtracting the current viewport
        // then turns the absolute position into the relative delta doScroll takes.
        if (isHorizontalScrollMode()) {
            nScrollX += mDefaultPageSize.x * mWorkingPageIndex;
        } else {
            nScrollY += mDefaultPageSize.y * mWorkingPageIndex;
        }

        nScrollX = nScrollX - mViewport.left;
        nScrollY = nScrollY - mViewport.top;

        doScroll(nScrollX, nScrollY, true);

        if (mIsTextEditing && (null != mTextEditor)) {
            mTextEditor.resetLocation();
        }
    }

    private void updateScalePage() {
        resetMediaScreen();
        if (mIsTextEditing) {
            mTextEditor.update(false);
        }
    }

    // Keeps mScale * factor, a percentage, between 10% and 400% of the base zoom ratio. Example:
    // base 150 gives 15..600, so mScale 500 with factor 1.5 is cut to 1.2.
    private float clampScaleFactor(float fCurrentScaleFactor) {
        float fFactor = mScale * fCurrentScaleFactor;
        int nZoomRatio = 100;
        if (mHslApp != null) {
            nZoomRatio = mHslApp.getBaseZoomRatio();
        }

        float fMaxPercent = 400.0F * ((float) nZoomRatio / 100.0F);
        float fMinPercent = 10.0F * ((float) nZoomRatio / 100.0F);
        if (fFactor < fMinPercent) {
            fCurrentScaleFactor = fMinPercent / mScale;
        } else if (fFactor > fMaxPercent) {
            fCurrentScaleFactor = fMaxPercent / mScale;
        }

        return fCurrentScaleFactor;
    }

    // Builds the mapping from the current page rect to the rect after scaling by targetScale. In
    // every branch the two scale steps multiply to targetScale; only the pivots differ. Example:
    // view 1080, content 540 gives prescaleFactor 2, and with target 3 the page scales by 2 about
    // the view centre, then by 1.5 about the fixed focus, for a net factor of 3.
    protected Matrix getScaleMatrix(float targetScale, float focusX, float focusY, float fixedFocusX, float fixedFocusY)
    {

        Matrix preScaleMatrix = new Matrix();
        Matrix hforScaleMatrix = new Matrix();
        Matrix vforScaleMatrix = new Matrix();

        Point point = getSlideOffset(true);
        int[] originPageSize = nativeGetPageSize(mAdaptor);
        int contentWidth = (int) (originPageSize[0] * (mScale / 100.0f));
        int contentHeight = (int) (originPageSize[1] * (mScale / 100.0f));
        float left = point.x;
        float top = point.y;
        float right = point.x + contentWidth;
        float bottom = point.y + contentHeight;

        // Ratio of view size to scaled content size. Above 1 the page is smaller than the view;
        // below 1 it overflows.
        float prescaleFactor = (float) focusX / (float) contentWidth;
        float procaleFactor = (float) focusY / (float) contentHeight;

        float widthfocus = (float) focusX / 2.0F;
        float heightfocus = (float) focusY / 2.0F;

        if (prescaleFactor < targetScale) {
            if (1 < prescaleFactor) { // 화면보다 콘텐츠가 작을때만..

                preScaleMatrix.postTranslate((float) -widthfocus, 0);
                preScaleMatrix.postScale((float) prescaleFactor, 1);
                preScaleMatrix.postTranslate((float) widthfocus, 0);

                preScaleMatrix.postTranslate((float) -fixedFocusX, 0);
                preScaleMatrix.postScale(targetScale / prescaleFactor, 1);
                preScaleMatrix.postTranslate((float) fixedFocusX, 0);

            hforScaleMatrix.postTranslate((float) -widthfocus, 0);
            hforScaleMatrix.postScale((float) prescaleFactor, 1);
            hforScaleMatrix.postTranslate((float) widthfocus, 0);
            hforScaleMatrix.postTranslate((float) -fixedFocusX, 0);
            hforScaleMatrix.postScale(targetScale / prescaleFactor, 1);
            hforScaleMatrix.postTranslate((float) fixedFocusX, 0);

            } else {
                preScaleMatrix.postTranslate((float) -fixedFocusX, 0);
                preScaleMatrix.postScale(targetScale, 1);
                preScaleMatrix.postTranslate((float) fixedFocusX, 0);

                hforScaleMatrix.postTranslate((float) -fixedFocusX, 0);
                hforScaleMatrix.postScale(targetScale, 1);
                hforScaleMatrix.postTranslate((float) fixedFocusX, 0);

            }
        } else if (1 > prescaleFactor) {

            preScaleMatrix.postTranslate(-fixedFocusX, 0);
            preScaleMatrix.postScale(prescaleFactor, 1);
            preScaleMatrix.postTranslate(fixedFocusX, 0);

            preScaleMatrix.postTranslate(-widthfocus, 0);
            preScaleMatrix.postScale(targetScale / prescaleFactor, 1);
            preScaleMatrix.postTranslate(widthfocus, 0);

            hforScaleMatrix.postTranslate(-fixedFocusX, 0);
            hforScaleMatrix.postScale(prescaleFactor, 1);
            hforScaleMatrix.postTranslate(fixedFocusX, 0);
            hforScaleMatrix.postTranslate(-widthfocus, 0);
            hforScaleMatrix.postScale(targetScale / prescaleFactor, 1);
            hforScaleMatrix.postTranslate(widthfocus, 0);
        } else {

            preScaleMatrix.postTranslate(-widthfocus, 0);
            preScaleMatrix.postScale(targetScale, 1);
            preScaleMatrix.postTranslate(widthfocus, 0);

            hforScaleMatrix.postTranslate(-widthfocus, 0);
            hforScaleMatrix.postScale(targetScale, 1);
            hforScaleMatrix.postTranslate(widthfocus, 0);
        }

        if (procaleFactor < targetScale) {
            if (1 < procaleFactor) { // 화면보다 콘텐츠가 작을때만..

                preScaleMatrix.postTranslate(0, -heightfocus);
                preScaleMatrix.postScale(1, (float) procaleFactor);
                preScaleMatrix.postTranslate(0, heightfocus);

                preScaleMatrix.postTranslate(0, -fixedFocusY);
                preScaleMatrix.postScale(1, targetScale / procaleFactor);
                preScaleMatrix.postTranslate(0, fixedFocusY);

                vforScaleMatrix.postTranslate(0, -heightfocus);
                vforScaleMatrix.postScale(1, (float) procaleFactor);
                vforScaleMatrix.postTranslate(0, heightfocus);

                vforScaleMatrix.postTranslate(0, -fixedFocusY);
                vforScaleMatrix.postScale(1, targetScale / procaleFactor);
                vforScaleMatrix.postTranslate(0, fixedFocusY);

            } else {

                preScaleMatrix.postTranslate(0, -fixedFocusY);
                preScaleMatrix.postScale(1, targetScale);
                preScaleMatrix.postTranslate(0, fixedFocusY);

                vforScaleMatrix.postTranslate(0, -fixedFocusY);
                vforScaleMatrix.postScale(1, targetScale);
                vforScaleMatrix.postTranslate(0, fixedFocusY);
            }
        } else if (1 > procaleFactor) {

            preScaleMatrix.postTranslate(0, -fixedFocusY);
            preScaleMatrix.postScale(1, procaleFactor);
            preScaleMatrix.postTranslate(0, fixedFocusY);

            preScaleMatrix.postTranslate(0, -heightfocus);
            preScaleMatrix.postScale(1, targetScale / procaleFactor);
            preScaleMatrix.postTranslate(0, heightfocus);

            vforScaleMatrix.postTranslate(0, -fixedFocusY);
            vforScaleMatrix.postScale(1, procaleFactor);
            vforScaleMatrix.postTranslate(0, fixedFocusY);

            vforScaleMatrix.postTranslate(0, -heightfocus);
            vforScaleMatrix.postScale(1, targetScale / procaleFactor);
            vforScaleMatrix.postTranslate(0, heightfocus);
        } else {

            preScaleMatrix.postTranslate(0, -heightfocus);
            preScaleMatrix.postScale(1, targetScale);
            preScaleMatrix.postTranslate(0, heightfocus);

            vforScaleMatrix.postTranslate(0, -heightfocus);
            vforScaleMatrix.postScale(1, targetScale);
            vforScaleMatrix.postTranslate(0, heightfocus);
        }

        RectF beforeScalingviewRect = new RectF(left, top, right, bottom);
        preScaleMatrix.mapRect(beforeScalingviewRect);

        RectF beforewidthRect = new RectF(left, 0, right, 0);
        hforScaleMatrix.mapRect(beforewidthRect);

        RectF beforeheightRect = new RectF(0, top, 0, bottom);
        vforScaleMatrix.mapRect(beforeheightRect);

        left = beforeScalingviewRect.left;
        top = beforeScalingviewRect.top;
        right = beforeScalingviewRect.right;
        bottom = beforeScalingviewRect.bottom;

        float xoffset = 0;
        float yoffset = 0;
        float rectwidth = right - left;
        float rectheight = bottom - top;

        // Only an overflowing axis is corrected. If the scaled page is still wider than the view,
        // edge gaps are closed, and the right edge check wins when both apply. Otherwise the page
        // is centred on half the view width.
        if (1 > prescaleFactor) {

            if (rectwidth > focusX) { // rect.width() 화면너비보다 크면...
                if (left > 0) {
                    xoffset = -left; // clamp
                }
                if (right < focusX) {
                    xoffset = (focusX - right);
                }
            } else { // rect.width() 화면너비보다 작은면....
                // 페이지좌표0 좌측과 viewrect.right 우측이 거리가 같게 오프셋주기
                float off = left + rectwidth / 2;
                xoffset = (widthfocus - off);

            }
        }

        if (1 > procaleFactor) {

            if ((rectheight > focusY)) { // rect.height() 화면높이보다 크면...
                if (top > 0) {
                    yoffset = -top; // clamp
                }
                if (bottom < focusY) {
                    yoffset = (focusY - bottom);
                }
            } else { // rect.height() 화면높이보다 작은면....
                // 페이지좌표0 위쪽과 viewrect.bottom 아래쪽이 거리가 같게 오프셋주기
                float off = top + rectheight / 2;
                yoffset = (heightfocus - off);
            }
        }
        // hforScaleMatrix and vforScaleMatrix carry only the horizontal and vertical parts of the
        // same mapping, so the listener can apply each axis on its own.
        preScaleMatrix.postTranslate(xoffset, yoffset);
        hforScaleMatrix.postTranslate(xoffset, 0);
        vforScaleMatrix.postTranslate(0, yoffset);

        if (mListener != null) {
            mListener.onMatrixChanged(hforScaleMatrix, vforScaleMatrix);
        }
        return new Matrix(preScaleMatrix);
    }

    private void insertSlideNote(int nPageIndex) {

        // Slide notes are inserted only in view style 3, and only when the page has none yet.
        if (mViewStyle != 3) {
            return;
        }

        if (nativeIsExistSlideNote(mAdaptor, nPageIndex)) {
            return;
        }

        HslAction hslAction = mHslApp.createAction(34212);
        if (hslAction == null) {
            return;
        }

        HncParameterSet parameterSet = new HncParameterSet(519);
        parameterSet.setUInt(16384, 8, nPageIndex);
        // The action is released after running, and a null action is skipped.
        hslAction.runWithUpdatesPaused(parameterSet);
        hslAction.release();
    }


    private boolean initMediaScreen(int mediaLoopDuration) {
        if (mHslMediaScreen == null)
            return false;

        if (mHslApp.isProgressing()) {
            return false;
        }

        // mListener must be set here, because it is dereferenced without a check. bEnabled is read
        // before the media screen is reset.
        final boolean bEnabled = mListener.isEditingEnabled();

        // The existing media screen is cleared first, so it is gone even when a dialog or a
        // non-media selection makes the method return false.
        resetMediaScreen();

        if (mHslApp.isShowDlg()) {
            return false;
        }

        if (!isSelectMediaShape())
            return false;

        final int shapeId = nativeGetSelectShapeID(mAdaptor);
        final String path = nativeGetSelectMediaPath(mAdaptor);
        final boolean isRepeatOption = nativeIsRepeatOptionMedia(mAdaptor);
        final boolean isVideoShape = isVideoShape();

        if (shapeId == -1 || path == null) {
            return false;
        }

        Rect rect = nativeGetSelectMediaShapeDeviceRect(mAdaptor);
        // The device rect can arrive with swapped corners and is normalised before use. Left 300
        // and right 100 become 100 and 300.
        if (rect.left > rect.right) {
            final int tmp = rect.left;
            rect.left = rect.right;
            rect.right = tmp;
        }

        if (rect.top > rect.bottom) {
            final int tmp = rect.top;
            rect.top = rect.bottom;
            rect.bottom = tmp;
        }


        mHslMediaScreen.addMedia(shapeId, path, null, rect, isVideoShape,
                mIsRTL, isRepeatOption, false);
        mHslMediaScreen.setVisibility(View.VISIBLE);
        if (bEnabled) {
            mListener.onMediaScreenShown(true);
        }

        return true;
    }

    private void postUpdateResetPage() {
        // Any pending message 2 is dropped first, so at most one reset is queued.
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessage(2);
    }

    private void updateScaleToast(float finalFactor) {
        if (mAdaptor == 0 || mHslApp.isFileOpen() == false) {
            return;
        }

        int zoomRatio = mHslApp.getBaseZoomRatio();
        // The percentage is shown relative to the base zoom ratio: 150 at ratio 150 prints "100%".
        // RTL puts the percent sign before the number.
        final String scaleText = String.format(mIsRTL ? " %%%.0f " : " %.0f%% ", finalFactor * ((float) 100 / zoomRatio));

        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (((Activity) getContext()).isFinishing() == false) {
                    showScaleToast(scaleText);
                }
            }
        });
    }

    public void showPageToast() {
        if (mHslApp == null || mHslApp.isFileOpen() == false) {
            return;
        }

        final String info = getPageInfo();

        if (mHslApp != null) {
            mHslApp.updatePageInfo(info);
        }

        // The page toast and the scale toast share one Toast, so a new message replaces the old
        // one instead of stacking.
        if (mEditorViewToast == null) {
            mEditorViewToast = Toast.makeText(this.getContext(), info, Toast.LENGTH_SHORT);
        } else {
            mEditorViewToast.setText(info);
        }

        int[] screenPos = new int[2];
        this.getLocationOnScreen(screenPos);

        // The paint copies the toast text size once, so the measured width matches the drawn text.
        // A width of 0 falls back to 96 dp plus padding.
        if (mToastPaint == null) {
            TextView textView = (TextView) mEditorViewToast.getView().findViewById(android.R.id.message);
            mToastPaint = new Paint();
            mToastPaint.setTextSize(textView.getTextSize());
        }
        int nWidth = (int) mToastPaint.measureText(info) + mEditorViewToast.getView().getPaddingLeft() + mEditorViewToast.getView().getPaddingRight();
        if (nWidth == 0) {
            nWidth = AndroidUtils.dpToPx(getContext(), 96) + mEditorViewToast.getView().getPaddingLeft() + mEditorViewToast.getView().getPaddingRight();
        }

        final int nMargin = AndroidUtils.dpToPx(getContext(), 10);
        // The toast is placed 10 dp inside this view's top-right corner, or its top-left in RTL.
        // LEFT|TOP gravity makes the offsets plain screen coordinates.
        final int xOffset = (mIsRTL ? (int) screenPos[0] + nMargin : screenPos[0] +  getWidth() - nWidth - nMargin);
        final int yOffset = (screenPos[1] + nMargin);
        mEditorViewToast.setGravity(Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
        mEditorViewToast.show();
    }

    private String getPageInfo() {

        int nFirstSlideNum = mHslApp.getFirstSlideNum();

        // Shows the 1-based number from the first slide number. First number 1, index 0 and 10
        // pages give "1/10".
        String info = (mWorkingPageIndex + nFirstSlideNum) + "/" + (nFirstSlideNum + mPageCount - 1);

        return info;
    }

    private void showScaleToast(final String scaleText) {
        if (mHslApp == null)
            return;

        if (mIsShowPageScaleToast == false)
            return;

        Activity activity = (Activity) getContext();
        if (activity == null)
            return;

        if (activity.isFinishing())
            return;

        if (mEditorViewToast == null) {
            mEditorViewToast = Toast.makeText(activity, scaleText, Toast.LENGTH_SHORT);
        } else {
            mEditorViewToast.setText(scaleText);
        }

        int[] screenPos = new int[2];
        this.getLocationOnScreen(screenPos);

        if (mScaleToastPaint == null) {
            TextView textView = (TextView) mEditorViewToast.getView().findViewById(android.R.id.message);
            mScaleToastPaint = new Paint();
            mScaleToastPaint.setTextSize(textView.getTextSize());
        }
        int nWidth = (int) mScaleToastPaint.measureText(scaleText) + mEditorViewToast.getView().getPaddingLeft() + mEditorViewToast.getView().getPaddingRight();
        if (nWidth == 0) {
            nWidth = AndroidUtils.dpToPx(getContext(), 96) + mEditorViewToast.getView().getPaddingLeft() + mEditorViewToast.getView().getPaddingRight();
        }

        final int nMargin = AndroidUtils.dpToPx(getContext(), 10);
        final int xOffset = (mIsRTL ? (int) screenPos[0] + nMargin : screenPos[0] +  getWidth() - nWidth - nMargin);
        final int yOffset = (screenPos[1] + nMargin);
        mEditorViewToast.setGravity(Gravity.LEFT | Gravity.TOP, xOffset, yOffset);
        mEditorViewToast.show();
    }

    // This flag is read only by showScaleToast. The page toast ignores it.
    public void isShowPageScaleToast(boolean isShow) {
        mIsShowPageScaleToast = isShow;
    }

}
