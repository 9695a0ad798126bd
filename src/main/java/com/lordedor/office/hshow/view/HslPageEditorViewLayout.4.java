package com.lordedor.office.hshow.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.inputmethod.InputConnection;
import android.widget.AbsoluteLayout;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.widget.HslMediaScreen;

/**
 * Page editor host layout: the Java side of a native editor reached through mAdaptor. Calls that
 * change native state are made while holding HslApp.mLock.
 */
@SuppressLint("WrongCall")
public class HslPageEditorViewLayout
extends AbsoluteLayout
implements InputConnection {
    /**
     * Native handle passed as the first argument of every native call in this class.
     */
    private long mAdaptor;
    private HslApp mHslApp;
    private EditorListener mListener;
    private int mViewStyle = 0;
    private boolean mDragStarted = false;
    private boolean mIntersectSelectStart = false;
    /**
     * The origin is the scroll position, and doScroll moves it with offsetTo.
     */
    private Rect mViewport = new Rect();
    private Int2 mWorkPageSize = new Int2();
    private Int2 mDefaultPageSize = new Int2();
    private int mWorkingPageIndex;
    private int mPageCount = 0;
    /**
     * -1 until a scale has been set.
     */
    private float mScale = -1.0f;
    private boolean mIsTextEditing = false;
    private boolean mIsChangePage = false;
    private boolean mConfigurationChanged;
    private boolean mStartAnimation;
    private boolean mIsChangePageAutoScroll;
    private boolean mIsStartRestoreScale = false;
    private boolean mIsResetCacheSurface = false;
    private boolean mIsNotInvalidateRect = false;
    private boolean mIsApplyFreeDraw = false;
    private Handler mHandler;
    private HslSlideContentView mContentView;
    private HslPageEditorResizeView mResizeView;
    protected HslTextEditor mTextEditor;
    private HslCommentView mCommentView;
    private HslMediaScreen mHslMediaScreen;
    private ContextMenuListener mContextMenuListener;

    public void resetStateEditor() {
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeResetStateEditor(this.mAdaptor);
        }
    }

    public void resetShapeCache() {
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeResetShapeCache(this.mAdaptor);
        }
    }

    public void notifyResetPage() {
        if (this.mListener != null) {
            this.mListener.onResetPage();
        }
    }

    public void notifyUpdateDraw() {
        if (this.mListener != null) {
            this.mListener.onDetach();
        }
    }

    public void endMultiSelectionMode() {
        synchronized (HslApp.mLock) {
            this.mHslApp.endMultiSelectionMode();
        }
    }

    public void updateView(int aAction) {
        this.mHslApp.updateView(aAction);
    }

    public void setEditViewVisibilty(int aVisibilty) {
        if (this.mContentView != null) {
            this.mContentView.setVisibility(aVisibilty);
        }
    }

    /**
     * Horizontal scroll mode maps to 0, every other mode to 1.
     */
    private void setPageScrollType() {
        if (this.isHorizontalScrollMode()) {
            HslPageEditorViewLayout.nativeSetPageScrollType(this.mAdaptor, 0);
        } else {
            HslPageEditorViewLayout.nativeSetPageScrollType(this.mAdaptor, 1);
        }
    }

    private boolean isSelectMediaShape() {
        return HslPageEditorViewLayout.nativeIsSelectMediaShape(this.mAdaptor);
    }

    private boolean isVideoShape() {
        return HslPageEditorViewLayout.nativeIsVideo(this.mAdaptor);
    }

    /**
     * Returns true only when something was playing and has now been paused.
     */
    public boolean pauseMedia() {
        if (this.mHslMediaScreen != null && this.mHslMediaScreen.isMediaPlaying()) {
            this.mHslMediaScreen.pauseAll();
            return true;
        }
        return false;
    }

    public void saveScale() {
        synchronized (HslApp.mLock) {
            // Both calls are made under one lock, so no other locked native call runs between
            // saving and reapplying mScale.
            HslPageEditorViewLayout.nativeSaveScale(this.mAdaptor);
            HslPageEditorViewLayout.nativeSetScale(this.mAdaptor, this.mScale, false, false);
        }
    }

    public void restoreScale() {
        this.mIsStartRestoreScale = true;
        // Cleared before the native restore and read afterwards, so the page refreshes only if the
        // flag was raised during the restore.
        this.mIsResetCacheSurface = false;
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeRestoreScale(this.mAdaptor);
        }
        this.mIsStartRestoreScale = false;
        if (this.mIsResetCacheSurface && this.mContentView != null) {
            this.mContentView.updatePage(false, false);
        }
        this.updateCommentView(false);
    }

    public void onNotifyShowKeyboard() {
        this.mStartAnimation = false;
    }

    public void onPopupContextMenu(int aAction, float aPosX, float aPosY, int aObejctCount, boolean aIsSelectedObject, boolean aIsItemSelected) {
        // Requires mContextMenuListener to be set. There is no null check here or in the two
        // methods below.
        this.mContextMenuListener.onGestureUpdate(aAction, aPosX, aPosY, aObejctCount, aIsSelectedObject, aIsItemSelected);
    }

    public void onClearContextMenu() {
        this.mContextMenuListener.hideContextMenu();
    }

    public void onResetContextMenu() {
        this.mContextMenuListener.onContextMenuCancel();
    }

    public boolean isTextEditing() {
        return this.mIsTextEditing;
    }

    public void onDidLayout() {
        if (this.mContentView == null) {
            return;
        }
        this.mContentView.postInvalidate();
    }

    public void startResizeAnimation(Int2 aSrcSize, Int2 aTgtSize) {
        if (this.mContentView == null) {
            return;
        }
        // Drops the pending message 22 that stopResizeAnimation schedules 1500 ms ahead, so it
        // cannot fire while a new resize is running.
        this.mHandler.removeMessages(22);
        // Rendering threads are suspended and aborting is enabled before the resize view takes
        // over. stopResizeAnimation undoes both.
        this.mContentView.suspendThreads();
        this.suspendThreadThumbnailView();
        this.mHslApp.setRunningAbort(true);
        this.mStartAnimation = true;
        this.resetMediaScreen();
        this.closeCommentView();
        // Animate from the current scale and slide offset toward those of the target size
        HslPageEditorResizeView tResizeView = this.mResizeView;
        tResizeView.scale = tResizeView.pageEditor.getScale();
        tResizeView.startScale = tResizeView.scale;
        if (tResizeView.pageEditor.isFitScale()) {
            tResizeView.targetScale = tResizeView.pageEditor.getScale(aTgtSize);
        } else {
            tResizeView.targetScale = tResizeView.startScale;
        }
        // Non-fit scale keeps the delta at 0. With fit scale, a start of 1.0 and a target of 0.8
        // give a delta of -0.2.
        tResizeView.scaleDelta = tResizeView.targetScale - tResizeView.startScale;
        tResizeView.dragOffset.x = 0;
        tResizeView.dragOffset.y = 0;
        // A source of 1080x1920 and a target of 1920x1080 give a size delta of (840, -840).
        tResizeView.sizeDelta.x = aTgtSize.x - aSrcSize.x;
        tResizeView.sizeDelta.y = aTgtSize.y - aSrcSize.y;
        tResizeView.startOffset = tResizeView.pageEditor.getSlideOffset(true);
        tResizeView.targetOffset = tResizeView.pageEditor.getPageOffset(aTgtSize, tResizeView.targetScale);
        tResizeView.offsetDelta.x = tResizeView.targetOffset.x - tResizeView.startOffset.x;
        tResizeView.offsetDelta.y = tResizeView.targetOffset.y - tResizeView.startOffset.y;
        // The resize bitmap is drawn before the resize view is activated and made VISIBLE.
        tResizeView.pageEditor.drawPageResizeBitmap();
        tResizeView.active = true;
        tResizeView.updateResizeDrag(new PointF(0.0f, 0.0f));
        this.mResizeView.setVisibility(0);
        if (this.mIsTextEditing) {
            this.mTextEditor.showCaret(false, 0, 0, 0, 0, 0);
        }
        this.hideTextHandlerTemporarily();
        // Posted, so the content view goes GONE only after this call returns and the resize view
        // is already visible.
        new Handler().post(new Runnable(){

            @Override
            public void run() {
                if (HslPageEditorViewLayout.this.mContentView == null) {
                    return;
                }
                HslPageEditorViewLayout.this.mContentView.setVisibility(8);
            }
        });
    }

    public void stopResizeAnimation() {
        // Re-arms message 22. Back-to-back stops leave only the last one pending.
        this.mHandler.removeMessages(22);
        this.mHandler.sendEmptyMessageDelayed(22, 1500);
        new Handler().post(new Runnable(){

            @Override
            public void run() {
                if (HslPageEditorViewLayout.this.mContentView == null) {
                    return;
                }
                HslPageEditorViewLayout.this.mHslApp.setRunningAbort(false);
                HslPageEditorViewLayout.this.mContentView.resumeThreads();
                HslPageEditorViewLayout.this.resumeThreadThumbnailView();
                // Only a content view hidden by startResizeAnimation is swapped back. A second
                // stop only resumes the threads again.
                if (HslPageEditorViewLayout.this.mContentView.getVisibility() != 0) {
                    // Raised only while the native view size is reset, then cleared before the
                    // content view reappears.
                    HslPageEditorViewLayout.this.mIsNotInvalidateRect = true;
                    synchronized (HslApp.mLock) {
                        HslPageEditorViewLayout.nativeResetViewSize(HslPageEditorViewLayout.this.mAdaptor);
                    }
                    HslPageEditorViewLayout.this.mIsNotInvalidateRect = false;
                    HslPageEditorViewLayout.this.mContentView.setVisibility(0);
                    HslPageEditorViewLayout.this.mResizeView.setVisibility(8);
                    HslPageEditorViewLayout.this.mResizeView.active = false;
                    // Restores the caret, handlers and focus that startResizeAnimation hid while
                    // text editing.
                    if (HslPageEditorViewLayout.this.mIsTextEditing) {
                        HslPageEditorViewLayout.this.drawText(false);
                        HslPageEditorViewLayout.this.showTextHandler();
                        HslPageEditorViewLayout.this.setFocusTextEditor();
                    }
                    HslPageEditorViewLayout.this.initMediaScreen(HslPageEditorViewLayout.this.mWorkingPageIndex);
                }
            }
        });
    }

    public void moveOffsetResizeAnimation(PointF aOffset) {
        this.mResizeView.updateResizeDrag(aOffset);
    }

    public boolean isStartAnimation() {
        return this.mStartAnimation;
    }

    public boolean isConfigurationChanged() {
        return this.mConfigurationChanged;
    }

    public void drawTextToScaleOnBitmap(Bitmap aBitmap, Point aOffset, float aScale) {
        if (!this.mIsTextEditing) {
            return;
        }
        Point tViewSlideOffset = this.getSlideOffset(true);
        // Stays an empty rect when there is no text editor.
        Rect tRcTextEditor = new Rect(0, 0, 0, 0);
        if (this.mTextEditor != null) {
            tRcTextEditor.left = this.mTextEditor.mX - tViewSlideOffset.x;
            tRcTextEditor.top = this.mTextEditor.mY - tViewSlideOffset.y;
            tRcTextEditor.right = this.mTextEditor.mX + this.mTextEditor.mWidth;
            tRcTextEditor.bottom = this.mTextEditor.mY + this.mTextEditor.mHeight;
        }
        // Ratio of the requested scale to the current one. Asking for 2.0 at a current scale of
        // 0.5 passes 4.0.
        float tDocPageScale = aScale / this.getScale();
        HslPageEditorViewLayout.nativeDrawTextToScaleOnBitmap(this.mAdaptor, aBitmap, tDocPageScale, tRcTextEditor);
    }

    public void drawToScaleOnBitmap(Bitmap aBitmap, float aScale, Point aOffset, Point aDocPageOffset) {
        // Shifts the editor's left and top from viewport space into document-page space. An offset
        // of (500,300), a viewport at (450,250) and an editor at (100,80) give left/top (50,30).
        int tDeltaX = aDocPageOffset.x - this.mViewport.left;
        int tDeltaY = aDocPageOffset.y - this.mViewport.top;
        Rect tRcTextEditor = new Rect(0, 0, 0, 0);
        if (this.mTextEditor != null) {
            tRcTextEditor.left = this.mTextEditor.mX - tDeltaX;
            tRcTextEditor.top = this.mTextEditor.mY - tDeltaY;
            tRcTextEditor.right = this.mTextEditor.mX + this.mTextEditor.mWidth;
            tRcTextEditor.bottom = this.mTextEditor.mY + this.mTextEditor.mHeight;
        }
        HslPageEditorViewLayout.nativeDrawToScaleOnBitmap(this.mAdaptor, aBitmap, aScale, aOffset, aDocPageOffset, this.mIsTextEditing, tRcTextEditor);
    }

    public void drawToScaleOnSurface(Surface aSurface, float aDocLayoutScale, Point aVisiblePageRect, Point aPageOffset) {
        int tDeltaX = aPageOffset.x - this.mViewport.left;
        int tDeltaY = aPageOffset.y - this.mViewport.top;
        Rect tRcTextEditor = new Rect(0, 0, 0, 0);
        if (this.mTextEditor != null) {
            tRcTextEditor.left = this.mTextEditor.mX - tDeltaX;
            tRcTextEditor.top = this.mTextEditor.mY - tDeltaY;
            tRcTextEditor.right = this.mTextEditor.mX + this.mTextEditor.mWidth;
            tRcTextEditor.bottom = this.mTextEditor.mY + this.mTextEditor.mHeight;
        }
        HslPageEditorViewLayout.nativeDrawToScaleOnSurface(this.mAdaptor, aSurface, aDocLayoutScale, aVisiblePageRect, aPageOffset, this.mIsTextEditing, tRcTextEditor);
    }

    public Point getPageOffset(Int2 aSize, float aScale) {
        return HslPageEditorViewLayout.nativeGetPageOffset(this.mAdaptor, aSize, aScale);
    }

    public Point getScrollPos(Int2 aSize, float aScale) {
        synchronized (HslApp.mLock) {
            return (Point) HslPageEditorViewLayout.nativeGetScrollPos(this.mAdaptor, aSize, aScale);
        }
    }

    public void requestFocusTextEditor() {
        if (this.mIsTextEditing) {
            this.mTextEditor.requestFocus();
        }
    }

    public void changePage(int aTargetPage, boolean aResetFlag, boolean aScrollFlag) {
        // Text editing is exited even when aTargetPage is -1.
        if (this.mIsTextEditing && this.mHslApp != null) {
            this.mHslApp.exitTextEdit();
        }
        // -1 means no page change. Only the text-edit exit above takes effect.
        if (aTargetPage == -1) {
            return;
        }
        if (this.getFreeDrawMode() != 0 && this.mHslApp != null) {
            // This flag is true only for the duration of applyFreeDraw.
            this.mIsApplyFreeDraw = true;
            this.mHslApp.applyFreeDraw();
            this.mIsApplyFreeDraw = false;
        }
        int tPreWorkingPageIndex = this.mWorkingPageIndex;
        // The index is updated before HslApp.changePage, so callbacks made during that call see
        // the new page.
        this.mWorkingPageIndex = aTargetPage;
        if (aScrollFlag) {
            this.suspendThreadThumbnailView();
            boolean tIsForward = true;
            // Moving to the same page counts as forward.
            if (tPreWorkingPageIndex > this.mWorkingPageIndex) {
                tIsForward = false;
            }
            this.prepareMoveAnimation(tIsForward);
            if (this.mContentView != null) {
                this.mContentView.setMovePage(true, tIsForward);
            }
        }
        this.mIsChangePageAutoScroll = aScrollFlag;
        this.resetMediaScreen();
        if (this.mCommentView != null) {
            this.hideCommentView();
        }
        this.insertSlideNote(this.mWorkingPageIndex);
        if (this.mViewStyle == 4) {
            String tGuid = this.getPageGUIDString(this.mWorkingPageIndex);
            if (tGuid == null || tGuid.isEmpty()) {
                // In view style 4, a page with a null or empty GUID gets its zoom cache fetched.
                this.getPageCacheZoom(this.mWorkingPageIndex);
            }
        }
        // mIsChangePage brackets only the HslApp.changePage call.
        this.mIsChangePage = true;
        this.mHslApp.changePage(aTargetPage, aResetFlag, false, aScrollFlag);
        this.mIsChangePage = false;
    }

    /**
     * Moves one page without scroll animation. Returns false at either end and whenever mPageCount
     * is 0.
     */
    public boolean changePage(boolean aForward) {
        boolean tDoChangePage = false;
        if (aForward) {
            if (this.mWorkingPageIndex < this.mPageCount - 1) {
                this.changePage(this.mWorkingPageIndex + 1, true, false);
                return true;
            }
        } else {
            if (this.mWorkingPageIndex > 0) {
                this.changePage(this.mWorkingPageIndex - 1, true, false);
                return true;
            }
        }
        return tDoChangePage;
    }

    /**
     * Uses the same bounds as changePage(boolean) but does not move.
     */
    public boolean canChangePage(boolean forward) {
        if (forward) {
            return mWorkingPageIndex < mPageCount - 1;
        }
        return mWorkingPageIndex > 0;
    }

    public boolean onRButtonDown(int aPointerIndex, float aPosX, float aPosY) {
        if (!this.isAvailableEditFreeDraw()) {
            return false;
        }
        // A click inside the text editor goes to the editor in window coordinates: this layout's
        // window position plus the local point.
        if (this.mIsTextEditing) {
            Rect tRcEditor = new Rect();
            tRcEditor.set(this.mTextEditor.mX, this.mTextEditor.mY, this.mTextEditor.mX + this.mTextEditor.mWidth, this.mTextEditor.mY + this.mTextEditor.mHeight);
            if (tRcEditor.contains((int)aPosX, (int)aPosY)) {
                int[] tParntPosition = new int[]{0, 0};
                this.getLocationInWindow(tParntPosition);
                this.mTextEditor.onRButtonDown(aPointerIndex, (int)aPosX + tParntPosition[0], (int)aPosY + tParntPosition[1]);
                return true;
            }
        }
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeOnTouchDown(this.mAdaptor, aPointerIndex, aPosX, aPosY, 1);
            // Only the primary pointer gets an immediate button down/up pair. Other pointers get
            // only the touch down.
            if (aPointerIndex == 0) {
                Point tPointPixel = new Point((int)aPosX, (int)aPosY);
                HslPageEditorViewLayout.nativeOnRButtonDown(this.mAdaptor, tPointPixel);
                HslPageEditorViewLayout.nativeOnRButtonUp(this.mAdaptor, tPointPixel);
            }
        }
        return true;
    }

    public void onCaretMoved() {
        if (this.mListener != null) {
            this.mListener.onCaretUpdated();
        }
    }

    public boolean onMouseScroll(MotionEvent ev) {
        // A visible comment view swallows wheel events.
        if (this.mCommentView != null && this.mCommentView.visibility == 0) {
            return true;
        }
        // AXIS_VSCROLL. A positive value means the wheel moved up.
        float tWheel = ev.getAxisValue(9);
        int metaState = ev.getMetaState();
        int tFunc = 0;
        boolean tIsZooming = false;
        // META_CTRL_ON: Ctrl plus wheel zooms, passing function code 8 to the native wheel
        // handler.
        if ((metaState & 4096) == 4096) {
            tFunc = 8;
            tIsZooming = true;
        }
        // META_SHIFT_ON: Shift plus wheel scrolls horizontally through doScrollPage.
        boolean tIsPageScroll = (metaState & 1) == 1;
        int tPointerIndex = this.getActionIndex(ev);
        Point tPointPixel = new Point((int)ev.getX(tPointerIndex), (int)ev.getY(tPointerIndex));
        // During text editing the native handler gets the event first. If it consumes the event,
        // there is no scroll or zoom.
        if (this.mIsTextEditing) {
            synchronized (HslApp.mLock) {
                if (HslPageEditorViewLayout.nativeOnMouseWheel(this.mAdaptor, tPointPixel, tFunc, tWheel)) {
                    return true;
                }
            }
        }
        if (tIsZooming) {
            boolean tRet;
            synchronized (HslApp.mLock) {
                tRet = HslPageEditorViewLayout.nativeOnMouseWheel(this.mAdaptor, tPointPixel, tFunc, tWheel);
            }
            if (!this.isAvailableEditFreeDraw()) {
                this.mHslApp.updateView(6);
            }
            if (tRet && this.mContentView != null) {
                this.mContentView.updatePage(false, false);
            }
        } else {
            int tNum = 1;
            int tDelta = 30;
            // Each notch moves a fixed 30 px, backward for wheel up and forward for wheel down.
            // The wheel magnitude is ignored.
            if (tWheel > 0.0f) {
                tNum = -1;
            }
            tDelta *= tNum;
            if (tIsPageScroll) {
                this.doScrollPage(tDelta, 0.0f);
            } else {
                Rect checkRect = this.getPageBound();
                // Turns the page extent into the largest viewport origin, clamped at 0. A page
                // bound right of 1200 with a width of 800 gives 400, and a page narrower than the
                // view gives 0.
                checkRect.right = Math.max(checkRect.right - this.getWidth(), 0);
                checkRect.bottom = Math.max(checkRect.bottom - this.getHeight(), 0);
                int newLeft = this.mViewport.left + tDelta;
                int newTop = this.mViewport.top + tDelta;
                if (this.isHorizontalScrollMode()) {
                    // The page changes only when the step overshoots the scroll range by at least
                    // 30 px, one full notch. Smaller overshoots just scroll.
                    if (newLeft < checkRect.left && checkRect.left - newLeft >= 30) {
                        if (this.changePage(false)) {
                            // Lands on the right end of the previous page. With a page width of
                            // 1000, an index of 2, a work width of 900, a view of 600 and left at
                            // 1950: 2000+900-600-1950 = 350, so left becomes 2300.
                            this.doScroll(mDefaultPageSize.x* mWorkingPageIndex + mWorkPageSize.x- this.getViewSize(true)- this.mViewport.left, 0.0f, true);
                        }
                    } else if (newLeft > checkRect.right && newLeft - checkRect.right >= 30) {
                        if (this.changePage(true)) {
                            // Lands on the start of the next page. With a width of 1000, an index
                            // of 3 and left at 2950, the offset is +50, so left becomes 3000.
                            this.doScroll(mDefaultPageSize.x* mWorkingPageIndex - this.mViewport.left, 0.0f, true);
                        }
                    } else {
                        this.doScrollPage(tDelta, 0.0f);
                    }
                } else if (newTop < checkRect.top && checkRect.top - newTop >= 30) {
                    if (this.changePage(false)) {
                        this.doScroll(0.0f, mDefaultPageSize.y* mWorkingPageIndex + mWorkPageSize.y- this.getViewSize(false)- this.mViewport.top, true);
                    }
                } else if (newTop > checkRect.bottom && newTop - checkRect.bottom >= 30) {
                    if (this.changePage(true)) {
                        this.doScroll(0.0f, mDefaultPageSize.y* mWorkingPageIndex - this.mViewport.top, true);
                    }
                } else {
                    this.doScrollPage(0.0f, tDelta);
                }
            }
            this.selectMediaShape();
            if (this.mContentView != null) {
                this.mContentView.requestUpdate(1, 0);
            }
        }
        return true;
    }

    public boolean onMouseHoverMove(MotionEvent ev, float posX, float posY) {
        if (this.mHslApp == null) {
            return true;
        }
        if (this.mHslApp.isProgressing()) {
            return true;
        }
        if (this.mCommentView != null && this.mCommentView.visibility == 0) {
            return true;
        }
        if (this.mHslApp.isRunRenderThread()) {
            return true;
        }
        boolean tIsUpdate = false;
        if (this.mIsTextEditing) {
            int[] tParntPosition = new int[]{0, 0};
            // The editor rect is in screen coordinates, so posX/posY are tested as screen
            // positions.
            this.mTextEditor.getLocationOnScreen(tParntPosition);
            Rect tRcEditor = new Rect();
            tRcEditor.left = tParntPosition[0];
            tRcEditor.top = tParntPosition[1];
            tRcEditor.right = tRcEditor.left + this.mTextEditor.getWidth();
            tRcEditor.bottom = tRcEditor.top + this.mTextEditor.getHeight();
            if (tRcEditor.contains((int)posX, (int)posY)) {
                tIsUpdate = this.mTextEditor.onMouseHoverMove(ev, posX, posY);
            }
        }
        // The native hover runs only when the text editor did not handle the move.
        if (!tIsUpdate) {
            synchronized (HslApp.mLock) {
                HslPageEditorViewLayout.nativeOnHoverEvent(this.mAdaptor, posX, posY, ev.getButtonState());
            }
        }
        return true;
    }

    public boolean doScroll(float aOffsetX, float aOffsetY, boolean aUpdateFlag) {
        // Scrolling is refused while a drag is in progress, unless intersect selection has
        // started.
        if (this.mDragStarted && !this.mIntersectSelectStart) {
            return false;
        }
        int tOriginViewportX = this.mViewport.left;
        int tOriginViewportY = this.mViewport.top;
        // Offsets are truncated to int. A move under 1 px changes nothing and returns false.
        int tNewViewportX = tOriginViewportX + (int)aOffsetX;
        int tNewViewportY = tOriginViewportY + (int)aOffsetY;
        if (tNewViewportX == tOriginViewportX && tNewViewportY == tOriginViewportY) {
            return false;
        }
        if (this.mIsTextEditing && !aUpdateFlag) {
            // Without an update, the editor is moved against the scroll so it stays on its
            // content. The -2 (WRAP_CONTENT) size is then replaced by the editor size.
            AbsoluteLayout.LayoutParams tLp = new AbsoluteLayout.LayoutParams(-2, -2, this.mTextEditor.mX - (int)aOffsetX, this.mTextEditor.mY - (int)aOffsetY);
            this.mTextEditor.resize(tLp.x, tLp.y, this.mTextEditor.mWidth, this.mTextEditor.mHeight);
            tLp.width = this.mTextEditor.mWidth;
            tLp.height = this.mTextEditor.mHeight;
            this.mTextEditor.setLayoutParams(tLp);
        }
        if (this.mIsTextEditing) {
            this.mTextEditor.scrollHandler(-((int)aOffsetX), (int)aOffsetY);
        }
        this.mViewport.offsetTo(tNewViewportX, tNewViewportY);
        if (this.mContentView != null) {
            HslSlideContentView tContentView = this.mContentView;
            if (!tContentView.pageEditor.isScaling()) {
                tContentView.postInvalidate();
            }
        }
        // Listeners get the viewport relative to the page scroll offset, not the raw viewport.
        Int2 tOffset = this.getPageScrollOffset();
        int tViewportX = this.mViewport.left - tOffset.x;
        int tViewportY = this.mViewport.top - tOffset.y;
        if (this.mListener != null) {
            this.mListener.onScrollTo(tViewportX, tViewportY);
        }
        super.postInvalidate();
        if (!this.isScaling() && aUpdateFlag) {
            super.postInvalidate();
        }
        this.mHandler.sendEmptyMessage(6);
        return true;
    }

    public void unSelectAll() {
        synchronized (HslApp.mLock) {
            HslPageEditorViewLayout.nativeUnSelectAll(this.mAdaptor);
        }
    }

    public static interface HoveringToolTipListener {
        public void onHoverToolTip(Point aPosition, Point aOffset, Rect aRect, RectF aBound, float aScale);
    }

    public static interface TrackingToolTipListener {
        public void onDrawToScale(int aType, Point aPosition, Point aOffset, Rect aRect, RectF aBound, float aScale);
    }

    public static interface ContextMenuListener {
        public void onGestureUpdate(int aAction, float aPosX, float aPosY, int aObjectCount, boolean aIsSelectedObject, boolean aIsItemSelected);

        public void hideContextMenu();

        public void onContextMenuCancel();
    }

    public static interface EditorListener {
        public boolean isEditingEnabled();

        public void onEnabledChanged(boolean aEnabled);

        public void onMatrixChanged(Matrix aMatrix, Matrix aOtherMatrix);

        public void onFocusChanged(boolean aHasFocus);

        public void onDrawRequested();

        public void onDragStart();

        public void onPageChanged(int aPage);

        public void onPageSelected(int aPage);

        public void onDetach();

        public void onClear();

        public void hideSelection();

        public void onCaretPositioned(int aX, int aY, boolean aVisible);

        public Rect getPageRect(int aPage);

        public void clearSelection();

        public void notifyPageChanged();

        public void onResetPage();

        public void onOffsetChanged(int aX, int aY);

        public void onScrollTo(int aX, int aY);

        public void onConfigurationDone();

        public void onLayoutChanged(boolean aChanged, int aLeft, int aTop, int aRight, int aBottom);

        public void onRectChanged(int aLeft, int aTop, int aRight, int aBottom);

        public void onCaretUpdated();

        public void onScaleChanged(float aScale);

        public void onZoomChanged(float aZoom);

        public Rect getVisibleRect();

        public void onEditModeChanged(boolean aEditMode);
    }

    final class ContextMenuInfo {
        boolean changed;
        boolean enabled;
        int left;
        int top;
        int right;
        int bottom;

        public ContextMenuInfo(int aLeft, int aTop, int aRight, int aBottom, boolean aChanged, boolean aEnabled) {
            this.left = aLeft;
            this.top = aTop;
            this.right = aRight;
            this.bottom = aBottom;
            this.changed = aChanged;
            this.enabled = aEnabled;
        }
    }

    /**
     * Hides the comment view when it loses focus, only while a handler exists.
     */
    final class CommentViewListener
    implements HslCommentView.CommentFocusListener {
        private CommentViewListener() {
        }

        @Override
        public void onFocusChanged(boolean hasFocus) {
            if (HslPageEditorViewLayout.this.mHandler != null && !hasFocus) {
                HslPageEditorViewLayout.this.hideCommentView();
            }
        }
    }

}
