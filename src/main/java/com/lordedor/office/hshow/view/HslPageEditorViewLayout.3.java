package com.lordedor.office.hshow.view;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Int2;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.inputmethod.InputConnection;
import android.widget.AbsoluteLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.PointerIconHelper;
import com.lordedor.office.common.TouchOverlay;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.widget.HslMediaScreen;
import java.util.HashMap;

@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout implements InputConnection {
    private static final int COLOR_BACKGROUND = Color.rgb(0xCC, 0xCC, 0xCC);

    private ContextMenuListener mContextMenuListener;
    private Toast mEditorViewToast;
    private HoveringToolTipListener mHoveringToolTipListner;
    private HslApp mHslApp;
    private EditorListener mListener;
    private TrackingToolTipListener mTrackingToolTipListner;
    private long mAdaptor = 0;
    private int mViewStyle = 0;
    private Rect mViewport = new Rect();
    private Int2 mWorkPageSize = new Int2();
    private Int2 mDefaultPageSize = new Int2();
    private int mWorkingPageIndex = 0;
    private int mPageCount = 0;
    private int mTouchDirection = 1;
    private boolean mIsScaling = false;
    private float mScale = -1.0F;
    private float mFitScale = -1.0F;
    private boolean mIsScrollPage = false;
    private HashMap<Integer, PointF> mTouchMap = new HashMap<>();
    private boolean mIsTextEditing = false;
    private boolean mIsShowTextEditor = false;

    private Bitmap mDragDropBitmap = null;
    private MotionEvent mTouchDownEvent = null;
    private boolean mIsResetLayoutToast = false;
    private Scroller mScroller;
    private GestureDetector mGestureDetector;
    private ScaleListener mScaleListener;
    protected ScaleGestureDetector mScaleDetector;
    private Handler mHandler;
    private HslSlideContentView mContentView;
    private HslPageMoveView mPageMoveFirstView;
    private HslPageMoveView mPageMoveSecondView;
    private HslPageEditorResizeView mResizeView;
    protected HslTextEditor mTextEditor;
    private HslCommentView mCommentView;
    private HslMediaScreen mHslMediaScreen;
    private TouchOverlay mRecognizeHandler;

    /**
     * The work page size is shifted by one default page per preceding page along the scroll axis.
     * For example, with a default height of 1000, page index 2 and a work height of 800 in
     * vertical mode, y is 800 + 2000 = 2800.
     */
    public Int2 getWorkPageSizeAtOffset() {
        Int2 position = new Int2(mWorkPageSize.x, mWorkPageSize.y);
        if (isHorizontalScrollMode()) {
            position.x += mDefaultPageSize.x * mWorkingPageIndex;
        } else {
            position.y += mDefaultPageSize.y * mWorkingPageIndex;
        }
        return position;
    }

    /* CAUTION public method */

    public float getFitScale() {
        return mFitScale;
    }

    public interface EditorListener {
        void onOffsetChanged(int dx, int dy);

        void onEnabledChanged(boolean enabled);

        void onZoomChanged(float zoom);

        void onClear();

        void onPageChanged(int offset);

        void onLayoutChanged(boolean change, int left, int top, int right, int bottom);

        void onScrollTo(int x, int y);

        void onMatrixChanged(Matrix renderMatrix, Matrix contentMatrix);

        void onFocusChanged(boolean focus);

        void onScaleChanged(float mScale);

        Rect getVisibleRect();

        void onRectChanged(int left, int top, int right, int bottom);

        void onDrawRequested();

        void clearSelection();

        void notifyPageChanged();

        void onAnimationStart();

        void onCaretUpdated();

        void onCaretPositioned(int x, int y, boolean caret);

        void onDragStart();

        boolean isEditingEnabled();

        void onEditModeChanged(boolean activated);

        void onDetach();

        void resumeThumbnailThread();

        void onPageSelected(int pageIndex);

        Rect getPageRect(int pageIndex);

        void suspendThumbnailThread();
    }

    public interface ContextMenuListener {
        void onContextMenuCancel();
        void onGestureUpdate(int gesture, float x, float y, int downCount, boolean hasValue, boolean hasControl);
        void hideContextMenu();
    }

    public interface TrackingToolTipListener {
        void onDrawToScale(int shape, Point curPosition, Point dragPosition, Rect slideRect, RectF shapeRect, float angle);
    }

    public interface HoveringToolTipListener {
        void onHoverToolTip(Point startPoint, Point endPoint, Rect slideRect, RectF shapeRect, float angle);
    }

    final class PreviewTransitionHandler implements HslApp.PreviewTransitionListener {
        private PreviewTransitionHandler() {
        }

        @Override
        public final void startTransition(int workIndex, int offset, int sDir) {
            addHslSlidePreviewTransitionView(workIndex, offset, sDir);
        }

        /**
         * When no preview transition view exists, no transition is reported as running.
         */
        @Override
        public final boolean isTransitionRunning() {
            if (mHslSlidePreviewTransitionView != null) {
                return mHslSlidePreviewTransitionView.isTransitionPlaying();
            }
            return false;
        }

        @Override
        public final void onTransitionEnd() {
            removeHslSlidePreviewTransitionView();
        }
    }

    public void destroy() {
        if (mTouchDownEvent != null) {
            mTouchDownEvent.recycle();
            mTouchDownEvent = null;
        }
        if (mTouchMap != null) {
            mTouchMap.clear();
            mTouchMap = null;
        }
        // Pending handler messages are removed so none run after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mDragDropBitmap != null) {
            mDragDropBitmap.recycle();
            mDragDropBitmap = null;
        }
        if (mRecognizeHandler != null) {
            mRecognizeHandler = null;
        }
        if (mHslMediaScreen != null) {
            mHslMediaScreen.release();
            mHslMediaScreen = null;
        }
        if (mTextEditor != null) {
            mTextEditor.destroy();
            mTextEditor = null;
        }
        if (mCommentView != null) {
            mCommentView = null;
        }
        if (mPageMoveFirstView != null) {
            mPageMoveFirstView.release();
            mPageMoveFirstView = null;
        }
        if (mPageMoveSecondView != null) {
            mPageMoveSecondView.release();
            mPageMoveSecondView = null;
        }
        // The content view's owner, caches, render handler and surface are detached here, before
        // the reference is dropped.
        if (mContentView != null) {
            HslSlideContentView contentView = mContentView;
            contentView.mOwner = null;
            if (contentView.mFirstCache != null) {
                contentView.mFirstCache = null;
            }
            if (contentView.mSecondCache != null) {
                contentView.mSecondCache = null;
            }
            contentView.mResizeCache.release(true, false);
            contentView.mResizeCache = null;
            contentView.setRendering(false);
            contentView.mRenderListener = null;
            if (contentView.mRenderHandler != null) {
                contentView.mRenderHandler.removeCallbacksAndMessages(null);
                contentView.mRenderHandler = null;
            }
            if (contentView.mSurface != null) {
                contentView.mSurface.recycle();
                contentView.mSurface = null;
            }
            contentView.mOffset.x = 0;
            contentView.mOffset.y = 0;
            mContentView = null;
        }
        if (mResizeView != null) {
            mResizeView = null;
        }
        mGestureDetector = null;
        mScaleDetector = null;
        mScaleListener = null;
        mScroller = null;
        mListener = null;
        // The native adaptor must be destroyed while mHslApp is still set, since its native
        // pointer is read here. mAdaptor is reset to 0 so a second destroy() skips this step.
        if (mAdaptor != 0) {
            synchronized (HslApp.mLock) {
                nativeDestroyViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
            }
            mAdaptor = 0;
        }
        if (mHslApp != null) {
            mHslApp = null;
        }
        if (mEditorViewToast != null) {
            mEditorViewToast.cancel();
            mEditorViewToast = null;
        }
    }

    /**
     * The app is passed only to child views that exist at the time of the call.
     */
    public void setHslApp(HslApp hslApp) {
        mHslApp = hslApp;
        if (mContentView != null) {
            mContentView.setHslApp(hslApp);
        }
        if (mCommentView != null) {
            mCommentView.mHslApp = hslApp;
        }
        if (mTextEditor != null) {
            mTextEditor.setHslApp(mHslApp);
        }
    }

    public void initNativeView(int viewStyle) {
        // The adaptor is created only once. A later call with another viewStyle keeps the first
        // style, but still rebinds the text editor and scroll type.
        if (mAdaptor == 0) {
            mAdaptor = nativeCreateViewAdaptor(mHslApp.getNativePointer(), viewStyle);
            mViewStyle = viewStyle;
        }
        // The preview transition listener is registered on every call for style 1.
        if (mViewStyle == 1) {
            mHslApp.setPreviewTransitionListener(new PreviewTransitionHandler(), mViewStyle);
        }
        if (mTextEditor != null) {
            mTextEditor.initNativeView();
            nativeSetTextEditorAdaptor(mAdaptor, mTextEditor.getNativePointer());
        }
        // Style 8 always uses vertical scrolling, because isHorizontalScrollMode() needs
        // mTouchDirection == 2.
        if (mViewStyle == 8) {
            mTouchDirection = 1;
        }
        setPageScrollType();
    }

    /* CAUTION public method */

    public int getViewStyle() {
        return mViewStyle;
    }

    public void setListener(EditorListener listener) {
        mListener = listener;
    }

    public void setOnContextMenuListener(ContextMenuListener listener) {
        mContextMenuListener = listener;
    }

    public void setOnTrackingToolTipListner(TrackingToolTipListener listener) {
        mTrackingToolTipListner = listener;
    }

    public void setOnHoveringToolTipListner(HoveringToolTipListener listener) {
        mHoveringToolTipListner = listener;
    }

    public void updateLayout() {
        // The layout is not refreshed while HslApp reports progress.
        if (mHslApp.isProgressing()) {
            return;
        }
        // Showing the view and choosing the scroll type happen under one lock, so the scroll type
        // matches the shown view.
        synchronized (HslApp.mLock) {
            nativeShowView(mAdaptor);
            setPageScrollType();
        }
    }

    public void resetLayoutToast() {
        mIsResetLayoutToast = true;
    }

    public float getCmToRender() {
        return nativeCmToRender(mAdaptor, 1.0F);
    }

    public Point getSlideOffset(boolean isCache) {
        return nativeGetOffset(mAdaptor, isCache);
    }

    public Point getDefaultOffset(Int2 size, float scale) {
        return nativeGetDefaultOffset(mAdaptor, size, scale);
    }

    public Int2 getSlideSize() {
        Int2 size = new Int2();
        int[] pageSize = nativeGetPageSize(mAdaptor);
        size.x = pageSize[0];
        size.y = pageSize[1];
        return size;
    }

    public void suspendRenderThread() {
        if (mContentView == null) {
            return;
        }
        HslSlideContentView contentView = mContentView;
        // Any queued message 6 is removed first, so at most one is pending.
        contentView.mRenderHandler.removeMessages(6);
        Message msg = contentView.mRenderHandler.obtainMessage(6, null);
        contentView.mRenderHandler.sendMessage(msg);
    }

    public void resumeRenderThread() {
        if (mContentView == null) {
            return;
        }
        mContentView.resumeRenderThread();
    }

    public void clearRenderThread() {
        if (mContentView == null) {
            return;
        }
        HslSlideContentView contentView = mContentView;
        // Unlike suspendRenderThread, earlier queued messages are not removed here.
        Message msg = contentView.mRenderHandler.obtainMessage(7, null);
        contentView.mRenderHandler.sendMessage(msg);
    }

    public int getTotalPageCount() {
        return mPageCount;
    }

    public int getWorkPageIndex() {
        return mWorkingPageIndex;
    }

    /**
     * This returns the live field, so a caller that changes it changes this view's default page
     * size.
     */
    public Int2 getDefaultPageSize() {
        return mDefaultPageSize;
    }

    /**
     * This returns a copy, so callers cannot change the stored work page size.
     */
    public Int2 getWorkPageSize() {
        return new Int2(mWorkPageSize.x, mWorkPageSize.y);
    }

    public boolean isHorizontalScrollMode() {
        return mTouchDirection == 2;
    }

    /**
     * This returns the live viewport rectangle, not a copy.
     */
    public Rect getViewport() {
        return mViewport;
    }

    public float getScale() {
        return mScale;
    }

    public float getScale(Int2 size) {
        synchronized (HslApp.mLock) {
            return nativeGetFitScaleAtSize(mAdaptor, size);
        }
    }

    public float getDefaultScale(Int2 size) {
        return nativeGetDefaultScale(mAdaptor, size);
    }

    public boolean isFitScale() {
        return nativeIsFitScale(mAdaptor);
    }

    public boolean isScaling() {
        return mIsScaling;
    }

    public boolean isScrollPage() {
        return mIsScrollPage;
    }

    public int getBackgroundColor() {
        return COLOR_BACKGROUND;
    }

    public void resumeThreadThumbnailView() {
        if (mListener != null) {
            mListener.resumeThumbnailThread();
        }
    }

    public void suspendThreadThumbnailView() {
        if (mListener != null) {
            mListener.suspendThumbnailThread();
        }
    }

    public void recycleSurface() {
        if (mContentView == null) {
            return;
        }
        HslSlideContentView contentView = mContentView;
        // The surface is recycled but the reference is kept, unlike in destroy().
        if (contentView.mSurface != null) {
            contentView.mSurface.recycle();
        }
    }

    public String getPageGUIDString(int pageOffset) {
        return nativeGetPageGUIDString(mAdaptor, pageOffset);
    }

    public Int2 getPageCacheSize(int offset) {
        synchronized (HslApp.mLock) {
            return nativeGetPageCacheSize(mAdaptor, offset);
        }
    }

    public PointF getPageCacheOffset(int offset) {
        synchronized (HslApp.mLock) {
            return nativeGetPageCacheOffset(mAdaptor, offset);
        }
    }

    public float getPageCacheZoom(int offset) {
        synchronized (HslApp.mLock) {
            return nativeGetPageCacheZoom(mAdaptor, offset);
        }
    }

    public int drawPageAtCache(Bitmap bitmap, int offset, Int2 rect, String guidString, boolean allFlag) {
        // While text is being edited, the cache is drawn only when mIsShowTextEditor is set. That
        // flag is used up by one draw, and -1 is returned otherwise.
        if (mIsTextEditing) {
            if (!mIsShowTextEditor) {
                return -1;
            }
            mIsShowTextEditor = false;
        }
        synchronized (HslApp.mLock) {
            // Pending aborts are cleared after each draw, while the lock is still held.
            int ret = nativeDrawPageAtCache(mAdaptor, bitmap, offset, rect, guidString, true);
            mHslApp.setRunningAbort(false);
            return ret;
        }
    }

    public int onDrawContent(Rect rect) {
        synchronized (HslApp.mLock) {
            int ret = nativeOnDraw(mAdaptor, mWorkingPageIndex, rect, mIsTextEditing);
            mHslApp.setRunningAbort(false);
            return ret;
        }
    }

    /**
     * This is false once destroy() has cleared the handler.
     */
    public boolean hasInvalidateRectMessage() {
        if (mHandler != null) {
            return mHandler.hasMessages(13);
        }
        return false;
    }

    public int drawLivePreview(Bitmap bitmap) {
        synchronized (HslApp.mLock) {
            return nativeDrawLivePreview(mAdaptor, bitmap);
        }
    }

    public void createCacheSurface(final int width, final int height) {
        synchronized (HslApp.mLock) {
            nativeCreateCacheSurface(mAdaptor, width, height);
        }
    }

    public void resetCacheSurface() {
        nativeResetCacheSurface(mAdaptor);
    }

    public void clearCacheSurface() {
        nativeClearCacheSurface(mAdaptor, mIsTextEditing);
    }

    public int drawPageOnBitmap(Bitmap bitmap, Point offset, int width, int offScreenOffset, boolean draw, boolean isEditing) {
        // These are the distances between the draw offset and the viewport origin. They shift the
        // left and top of the text edit rectangle into bitmap space.
        final int maxX = offset.x - mViewport.left;
        final int maxY = offset.y - mViewport.top;

        Rect textEditRect = new Rect(0, 0, 0, 0);
        if (mTextEditor != null) {
            final int wX = mTextEditor.mX;
            final int mY = mTextEditor.mY;
            textEditRect = new Rect(wX - maxX, mY - maxY, wX + mTextEditor.mWidth, mY + mTextEditor.mHeight);
        }

        // The keyboard state is queried only while text is being edited, and is false otherwise.
        boolean keyboardState = false;
        if (mIsTextEditing) {
            keyboardState = isShowKeyboard();
        }

        // The drawing-edit flag is on only for the length of the native draw.
        if (mHslApp != null) {
            mHslApp.setDrawEdit(true);
        }

        int ret = -1;
        // The lock is taken only when a table is selected. Other draws run without it.
        if (nativeIsTableSelected(mAdaptor)) {
            synchronized (HslApp.mLock) {
                ret = nativeDrawPageOnBitmap(mAdaptor, bitmap, offset, width, offScreenOffset, draw, mIsTextEditing, textEditRect, isEditing, keyboardState);
            }
        } else {
            ret = nativeDrawPageOnBitmap(mAdaptor, bitmap, offset, width, offScreenOffset, draw, mIsTextEditing, textEditRect, isEditing, keyboardState);
        }

        if (mHslApp != null) {
            mHslApp.setDrawEdit(false);
        }

        return ret;
    }

    public int onDrawPrepareTrackingShape(Point offset, int shape) {
        if (mHslApp != null) {
            mHslApp.setDrawEdit(true);
        }

        int ret = nativeDrawPrepareTrackingShape(mAdaptor, offset, shape);

        if (mHslApp != null) {
            mHslApp.setDrawEdit(false);
        }
        return ret;
    }

    public int drawTrackingOnBitmap(Bitmap bitmap, Point rotate, int shape) {
        if (mHslApp != null) {
            mHslApp.setDrawEdit(true);
        }

        int ret = nativeDrawTrackingOnBitmap(mAdaptor, bitmap, rotate, shape);

        if (mHslApp != null) {
            mHslApp.setDrawEdit(false);
        }

        return ret;
    }

    public boolean drawPageResizeBitmap() {
        if (mContentView == null) {
            return false;
        }
        HslSlideContentView contentView = mContentView;
        // A resize bitmap is drawn only once a file is open, the frame is initialized, no progress
        // is running and a work page panel exists.
        if (contentView.mHslApp.isFileOpen() && contentView.mHslApp.isInitFrame() && !contentView.mHslApp.isProgressing()) {
            if (contentView.getWorkPagepanel() == null) {
                return false;
            }
            // Animation is turned off before a static resize bitmap is drawn.
            contentView.mResizeCache.setAnimating(false);
            return contentView.mResizeCache.drawResizeBitmap();
        }
        return false;
    }

    public boolean onDrawResizeAnimationCache(Canvas canvas, float alpha, Point offset) {
        if (mContentView == null) {
            return false;
        }
        HslSlideContentView contentView = mContentView;
        // A null canvas draws nothing and reports false.
        if (canvas == null) {
            return false;
        }
        return contentView.mResizeCache.drawAnimationCache(canvas, alpha, offset);
    }

    public void setWorkPageIndex(int workIndex) {
        mWorkingPageIndex = workIndex;
    }

    public void drawOnSurface(Surface surface, int useAlpha, Point offScreenOffset, int width) {
        final int maxX = offScreenOffset.x - mViewport.left;
        final int maxY = offScreenOffset.y - mViewport.top;

        Rect textEditRect = new Rect(0, 0, 0, 0);
        if (mTextEditor != null) {
            final int wX = mTextEditor.mX;
            final int mY = mTextEditor.mY;
            textEditRect = new Rect(wX - maxX, mY - maxY, wX + mTextEditor.mWidth, mY + mTextEditor.mHeight);
        }

        boolean keyboardState = false;
        if (mIsTextEditing) {
            keyboardState = isShowKeyboard();
        }

        // isEditing is always passed as false here, and no lock is taken.
        nativeDrawOnSurface(mAdaptor, surface, useAlpha, offScreenOffset, width, mIsTextEditing, textEditRect, false, keyboardState);
    }

    public void drawTextToScaleOnBitmap(Bitmap bitmap) {
        // This draws only while text is being edited.
        if (!mIsTextEditing) {
            return;
        }

        Point offset = getSlideOffset(true);

        Rect textEditRect = new Rect(0, 0, 0, 0);
        if (mTextEditor != null) {
            textEditRect = new Rect(mTextEditor.mX - offset.x, mTextEditor.mY - offset.y,
                    mTextEditor.mX + mTextEditor.mWidth, mTextEditor.mY + mTextEditor.mHeight);
        }

        // getScale() is a percentage and this is its inverse as a factor: 200 gives 1 / 2.0 = 0.5,
        // and 50 gives 2.0.
        float scale = 1 / (getScale() / 100);
        nativeDrawTextToScaleOnBitmap(mAdaptor, bitmap, scale, textEditRect);
    }

    private int mLastHoverIcon = 0;

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        int em_action = event.getAction();
        int hover_src = event.getToolType(getActionIndex(event));
        // Only stylus hovers are handled. The method returns false for every event, so hover
        // handling never consumes it.
        if(hover_src != MotionEvent.TOOL_TYPE_STYLUS)
            return false;
            
        // The scroll step is 10 dp, converted to pixels for this display.
        int fastMoveOffset = AndroidUtils.dpToPx(getContext(), 10);
        // The hover point is moved into viewport coordinates by adding the viewport origin.
        float last_x = (float)(mViewport.left + event.getX());
        float last_y = (float)(mViewport.top + event.getY());

        switch(em_action)
        {
            case MotionEvent.ACTION_HOVER_ENTER://9
                {
                    suspendThreadThumbnailView();
                    startEdgeScroll();
                    mIsScrollPage = false;
                    break;
                }

            case MotionEvent.ACTION_HOVER_MOVE://7
                {
                    onMouseHoverMove(event, event.getX(), event.getY());

                    boolean hasHover = false;

                    // Edge scrolling needs a viewport over 30 px in both directions, so the two 15
                    // px bands on opposite edges cannot overlap.
                    if(mViewport.height() > 30 && mViewport.width() > 30)
                    {
                        int scrollX = 0;
                        int scrollY = 0;

                        int left = mViewport.left;
                        int top = mViewport.top;
                        int right = mViewport.right;
                        int bottom = mViewport.bottom;

                        // 0 = default icon, 1..4 = left, right, top, bottom edge
                        int resId = 0;

                        // Later checks overwrite resId, so top and bottom take the icon over left
                        // and right. At a corner, scrollX and scrollY are both kept.
                        if(((float)last_x < (float)(left + 15)))
                        {
                            hasHover = true;
                            scrollX = -fastMoveOffset;
                            resId = 0x1;
                        }

                        if((float)last_x > (float)(right - 15))
                        {
                            hasHover = true;
                            scrollX = fastMoveOffset;
                            resId = 0x2;
                        }

                        if(((float)last_y < (float)(top + 15)))
                        {
                            hasHover = true;
                            scrollY = -fastMoveOffset;
                            resId = 0x3;
                        }

                        if((float)last_y > (float)(bottom - 15))
                        {
                            hasHover = true;
                            scrollY = fastMoveOffset;
                            resId = 0x4;
                        }

                        // The pointer icon is set only when the edge changes, not on every hover
                        // move.
                        if(resId != mLastHoverIcon)
                        {
                            if(resId == 0x1) {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_07");
                            }
                            else if(resId == 0x2)
                           {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_03");
                           }
                           else if(resId == 0x3)
                           {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_01");
                           }
                           else if(resId == 0x4)
                           {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SCROLLICON_POINTER_05");
                           }
                           else
                           {
                                PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");
                           }
                        }

                        mLastHoverIcon = resId;

                        // When the stylus is outside every edge band, a pending edge scroll is
                        // cancelled.
                        if (hasHover == false)
                        {
                            mHandler.removeMessages(15);
                        }
                        else
                        {
                            // The scroll step travels in arg1 and arg2 and fires after 1000 ms
                            // unless leaving the edge band removes it first.
                            Message msg = mHandler.obtainMessage(15, scrollX, scrollY);
                            mHandler.sendMessageDelayed(msg, 1000);
                        }
                    }

                    break;
                }

            // Leaving or cancelling resets the icon and drops any pending edge scroll, so no
            // scroll fires after the stylus is gone.
            case MotionEvent.ACTION_HOVER_EXIT://10
            case MotionEvent.ACTION_CANCEL://3
                {
                    mLastHoverIcon = 0;
                    PointerIconHelper.setPointerIconByName(2, "HOVERING_SPENICON_DEFAULT");

                    mHandler.removeMessages(15);
                    endEdgeScroll();
                    break;
                }

            default: break;
        }

        return false;
    }
}
