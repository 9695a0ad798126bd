package com.lordedor.office.hcell;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.RangeUtil;
import com.lordedor.office.hcell.utils.DebugLog2;

import java.util.ArrayList;

public class HclView extends FrameLayout implements InputConnection {
    private float mDownPointX;
    private float mDownPointY;

    public HclApp mHclApp = null;
    public HclDoc mHclDoc = null;
    public HclView mHclView = null;
    public HclViewLayout mHclLayout = null;

    public Context mContext = null;
    public long mViewAdaptor = 0;

    public boolean mIsFileOpened = false;
    public boolean mIsAbleDrawForOpenning = false;

    public float mMinScale = 0.75f;
    public float mScale = 3.0f;

    public boolean mIsFling = false;
    public boolean mIsScaling = false;
    public boolean mIsScrolling = false;
    public int mScrollFlag = 0;
    public android.widget.Scroller mScroller = null;

    public int mRowHeaderWidth = 40;
    public int mColHeaderHeight = 30;

    public int mScrollWidth = 40;
    public int mScrollHeight = 40;

    public HclSurfaceView mSurfaceView = null;
    public int mRecognizeMode = 0;
    public int mSelectStyle = 0;
    public boolean mAnimationLayout = false;
    public boolean mLockInvalidate = false;
    public boolean mPageMove = true;

    private ViewEventListener mListener = null;

    private HclColHeaderView mColHeaderView = null;
    private HclRowHeaderView mRowHeaderView = null;

    private Rect mViewport = new Rect();
    private Handler mHandler = null;

    private boolean mIsTouchUp = true;

    private int mContentHeight = 0;
    private int mContentWidth = 0;

    private boolean mEditing = false;

    private Rect mOldLayout = new Rect();

    private long mEventTime = 0;

    private int mUpdateDelayTime = 0;

    private Rect mInvalidateSelRect = new Rect();
    
    private ToolTipListener mToolTipListner;
    private HoveringToolTipListener mHoveringToolTipListner;
    private ArrayList<SheetActionListener> mUpdateListener;
    
    public boolean mIsSelectObjected = false;
    public boolean mIsSelectMemoObjected = false;
    public boolean mIsChangeSelection = false;
    public boolean mIsPreviewRunning = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // While a layout animation runs, the whole pass is skipped, including the header bounds,
        // the viewport and super.onLayout.
        if (mAnimationLayout) {
            return;
        }

        DebugLog2.debug("HclView", "onLayout:" + changed);

        if (changed) {
            // Header bounds are inclusive, hence the -1 on the far edge.
            mRowHeaderView.updateBounds(left, top, mRowHeaderWidth + left - 1, bottom);
            mColHeaderView.updateBounds(left, top, right, mColHeaderHeight + top - 1);

            if (this.mViewAdaptor != 0 && this.mIsFileOpened) {
                final int oldWidth = mViewport.width();
                // The viewport keeps its scroll origin and takes the view size minus the headers.
                // For example, a 1080 px wide view with a 40 px row header gives a 1040 px
                // viewport.
                mViewport.right = mViewport.left + (getWidth() - mRowHeaderWidth);
                mViewport.bottom = mViewport.top + (getHeight() - mColHeaderHeight);
                // Rescale only when the width really changed. A height-only change leaves the
                // scale alone.
                if (oldWidth != mViewport.width()) updateScale();
                if (mListener != null) mListener.onLayout(changed, left, top, right, bottom);
            } else {
                mViewport.right = mViewport.left + (getWidth() - mRowHeaderWidth);
                mViewport.bottom = mViewport.top + (getHeight() - mColHeaderHeight);
            }

            mScrollWidth = AndroidUtils
                    .dpToPx(mContext, 40);
            mScrollHeight = AndroidUtils
                    .dpToPx(mContext, 40);
            // Room left for the track after two scroll handles. If it is under eight handles, the
            // handle shrinks to an eighth of the full length. For example, a 120 px handle on a
            // 600 px side gives 600 - 240 = 360 < 960, so 120 * 600 / 960 = 75 px, with integer
            // division.
            int scrollWidthTemp = right - left + 1 - mScrollWidth * 2;
            if (scrollWidthTemp < mScrollWidth * 8)
                mScrollWidth = Math.max(mScrollWidth * (right - left + 1)
                        / (mScrollWidth * 8), 0);

            int scrollHeightTemp = bottom - top + 1 - mScrollHeight * 2;
            if (scrollHeightTemp < mScrollHeight * 8)
                mScrollHeight = Math.max(mScrollHeight * (bottom - top + 1)
                        / (mScrollHeight * 8), 0);
        }

        super.onLayout(changed, left, top, right, bottom);

        // Operator precedence groups this as (narrower with the same top and bottom) or (shorter
        // with the same left and right). This catches a one-axis shrink, such as a soft keyboard
        // taking height. mOldLayout starts all zero, so a first layout at the origin never
        // matches.
        if ((mOldLayout.left < left || mOldLayout.right > right) && mOldLayout.top == top
                && mOldLayout.bottom == bottom || (mOldLayout.top < top || mOldLayout.bottom > bottom)
                && mOldLayout.left == left && mOldLayout.right == right) {

            scrollToSelectedRectDealy(100);
            mEventTime = SystemClock.uptimeMillis();
            // Clearing changed stops the block below from scheduling a second scroll for the same
            // layout pass.
            changed = false;
        }
        // Store the bounds only after the comparison above, so the next pass compares against this
        // one.
        mOldLayout.left = left;
        mOldLayout.top = top;
        mOldLayout.right = right;
        mOldLayout.bottom = bottom;

        if (changed) {

            // Without a one-axis shrink, a changed layout re-scrolls to the selection only while
            // editing.
            if (this.mEditing) {
                scrollToSelectedRectDealy(100);
            }
            mEventTime = SystemClock.uptimeMillis();
        }
    }

    public Point getOffset() {
        return new Point(mViewport.left, mViewport.top);
    }

    public Point getOffsetFromLayout() {
        // In RTL the x offset is moved by the viewport width minus the row header width.
        return new Point(mViewport.left - mSurfaceView.getLayoutOrgX()
                + ((isRTL()) ? (mViewport.width() - mRowHeaderWidth) : 0), mViewport.top
                - mSurfaceView.getLayoutOrgY());
    }

    public Point getLastTouchPoint() {
        return new Point((int) mDownPointX, (int) mDownPointY);
    }

    public void updateSheet(Point offset, boolean isRendered) {
        // Order matters. The viewport moves first, then headers and layout follow it, and the
        // selection and render use the new layout.
        mViewport.offsetTo(offset.x, offset.y);
        setShowRolColHeading(getShowHeaderState());
        mSurfaceView.updateLayout(true);
        changeSelection();
        mSurfaceView.requestRender(isRendered);
        sendMessageUpdateCellInfo();

        mHandler.sendEmptyMessage(13);

        mEventTime = SystemClock.uptimeMillis();
    }

    public void setSelectAll() {
        mHclApp.executeAction(53584);
        sendMessageUpdateViewAll();
        sendMessageEditChangeUpdate();
    }

    public boolean isAllRangeSelected() {
        return nativeIsAllRangeSelected(mViewAdaptor);
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void setEditing(boolean editing) {
        mEditing = editing;
    }

    public boolean isViewFix() {
        return mRowHeaderView.getCalcEnd() >= 0 || mColHeaderView.getCalcEnd() >= 0;
    }

    public void updateHeaderInfo() {
        mRowHeaderView.computeHeaders();
        mColHeaderView.computeHeaders();
    }

    public boolean isViewer() {
        if (mHclApp == null)
            return false;
        return mHclApp.IsViewer();
    }
    
    public boolean isPaymentUser(){
        if(mHclApp==null)
            return false;
        return mHclApp.isPaymentUser();
    }

    public void setRecognizeMode(int mode) {
        // Leaving recognize mode re-enables controls and redraws. Entering it stops any fling and
        // disables them. Other changes only store the mode.
        if (mRecognizeMode != 0 && mode == 0) {
            mRecognizeMode = mode;
            updateContent();
            mHclLayout.getEqView().setEnableControls(true);
            
        } else if (mRecognizeMode == 0 && mode != 0) {
            mRecognizeMode = mode;
            abortFling();
            invalidateView(0, 0, 0, 0);
            mHclLayout.getEqView().setEnableControls(false);
        } else {
            mRecognizeMode = mode;
        }
        
    }

    private void updateScale() {
        // A zero-width viewport means layout has not happened yet, so there is nothing to fit.
        if (mViewport.width() == 0)
            return;

        // Scale is only ever raised here, up to mMinScale, never lowered.
        if (mScale < mMinScale)
            scaleToFitScale();
    }

    private void scaleToFitScale() {
        mScale = mMinScale;
        // Fitting to the minimum scale also returns the view to the sheet origin.
        mViewport.offsetTo(0, 0);
        if (mIsAbleDrawForOpenning) {
            // While the file is still opening, the rescale is queued once. The hasMessages check
            // prevents duplicates.
            if (!mHandler.hasMessages(22))
                mHandler.sendEmptyMessage(22);
        } else
            setViewScale(true);
    }

    public void resetRowWidth() {
        mRowHeaderView.computeHeaders();
    }

    public void setHeaderSize(int rowHeaderWidth, int colHeaderHeight) {
        // A zero header size is left unchanged. Only a real change updates the bounds and the
        // other header.
        if (mRowHeaderWidth != 0 && mRowHeaderWidth != rowHeaderWidth) {
            mRowHeaderWidth = rowHeaderWidth;
            mRowHeaderView.updateBounds(0, 0, mRowHeaderWidth - 1, getHeight());
            mColHeaderView.setHeaderWidth(mRowHeaderWidth);
            mViewport.right = mViewport.left + (getWidth() - mRowHeaderWidth);
        }

        if (mColHeaderHeight != 0 && mColHeaderHeight != colHeaderHeight) {
            mColHeaderHeight = colHeaderHeight;
            mColHeaderView.updateBounds(0, 0, getWidth(), mColHeaderHeight - 1);
            mRowHeaderView.setHeaderHeight(mColHeaderHeight);
        }
    }

    private boolean mIsPreviewingPrint = false;

    public void setPreviewingPrint(boolean startPreviewing) {
        mIsPreviewingPrint = startPreviewing;
        // While the print preview runs, invalidation stays locked. Ending it unlocks and redraws
        // everything once.
        if (mIsPreviewingPrint)
            mLockInvalidate = true;
        else {
            mLockInvalidate = false;
            invalidateAll();
        }
    }
    
    public void updateViewportPosition() {
        // The largest allowed offset is the content size minus the viewport size, and never below
        // 0. For example, content 3000 and viewport 1040 give ex = 1960, so a left of 2500 is
        // pulled back to 1960. Content smaller than the viewport pins the offset to 0.
        int ex = Math.max(mContentWidth - mViewport.width(), 0);
        int ey = Math.max(mContentHeight - mViewport.height(), 0);

        int x = RangeUtil.clamp(mViewport.left, 0, ex);
        int y = RangeUtil.clamp(mViewport.top, 0, ey);

        mViewport.offsetTo(x, y);
        // The surface view is scrolled to the same clamped point so both stay in step.
        mSurfaceView.scrollTo(x, y);
        mEventTime = SystemClock.uptimeMillis();
    }

    public void loadedContent(boolean isLoad) {
        if (mViewAdaptor == 0)
            return;

        // The native content is touched only while holding the app's native lock.
        synchronized (mHclApp.mLockNative) {
            mSurfaceView.onContentLoaded();
        }

        mHclLayout.getTabView().refreshTabs(true);
        mScale = nativeGetScale(mViewAdaptor);
        // When isLoad is false, the content size and minimum scale are recomputed before the sheet
        // is shown.
        if (!isLoad) {
            updateContentSize();
            updateScale();
        }

        Point currPoint = getCurrSheetOffset();
        currPoint.x=0;
        currPoint.y=0;
        updateSheet(currPoint, true);
    }

    public boolean getEnableProtection(){
        if(mHclDoc==null) return true;
        else return mHclDoc.isProtectionEnabled();
    }
    
    public Point getCurrSheetOffset() {
        Point currPoint = new Point(0, 0);
        // The native result is read as at least two values, x then y.
        int[] offsetcellPos = nativeGetFirstCellLayoutOffset(mViewAdaptor);
        DebugLog2.debug("HclView",
                "getCurrSheetOffset:" + offsetcellPos[0] + "," + offsetcellPos[1]);
        currPoint.x = offsetcellPos[0];
        currPoint.y = offsetcellPos[1];
        return currPoint;
        
    }

    public void updateContent() {
        if (mViewAdaptor == 0)
            return;
        changeSelection();
        mSurfaceView.requestRender(true);
        mEventTime = SystemClock.uptimeMillis();
    }

    public void updateContentSize() {
        if (mViewAdaptor != 0) {
            int oldSize = mContentWidth;
            resizeContentSize(true);
            // Only a width change triggers a rescale and a clamp of the viewport.
            if (oldSize != mContentWidth) {
                updateScale();
                updateViewportPosition();
            }
        }
    }

    public void superInvalidate() {
        super.invalidate();
    }

    public void resizeContentSize(boolean toContent) {
        // Content is made at least 1000 px past the current viewport edge, so scrolling can run
        // beyond the used cells. For example, a viewport right of 1040 gives a content width of at
        // least 2040.
        long mOldRight = mViewport.right + 1000;
        long mOldBottom = mViewport.bottom + 1000;

        if (toContent) {
            nativeUpdateContentSize(mViewAdaptor, 0, 0);
            mContentWidth = Math.max(nativeGetContentWidth(mViewAdaptor), (int) mOldRight);
            mContentHeight = Math.max(nativeGetContentHeight(mViewAdaptor), (int) mOldBottom);
        } else {
            nativeUpdateContentSize(mViewAdaptor, mOldRight, mOldBottom);

            mContentWidth = nativeGetContentWidth(mViewAdaptor);
            mContentHeight = nativeGetContentHeight(mViewAdaptor);
        }

        // Invalidation must happen on the UI thread. From any other thread it is posted, which
        // requires mContext to be an Activity.
        long currId = Thread.currentThread().getId();
        long mainId = mContext.getMainLooper().getThread().getId();

        if (currId == mainId) {
            superInvalidate();
        } else {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view reference may be cleared before the posted runnable runs.
                    if (mHclView == null)
                        return;
                    mHclView.superInvalidate();
                }
            });
        }
    }

    public void updaterToolbarState() {
        if(mUpdateListener==null||mIsPreviewRunning) return;
        if(!mPageMove) return;
        if (!mIsFileOpened) return;
            
        boolean isCellSelected = IsCellSelected();
        sendOnPreviousSelectedToolbox();
        // -2 stands for a cell selection, so the native type is queried only when no cell is
        // selected.
        int getSelectedType = isCellSelected ? -2
                : nativeGetSelectedType(mViewAdaptor);

        // Toolbox code 10 goes with a smart table selection and 11 with a pivot table, checked in
        // that order before the plain selection type.
        if (isCellSelected) {
            if (!mIsSelectObjected) {
                if (IsSmartTableSelected()) {
                    sendOnUpdateToolbox(10);
                } else if (IsPivotTableSelected()) {
                    sendOnUpdateToolbox(11);
                } else {
                    sendOnUpdateToolbox(-2);
                    mIsSelectObjected = false;
                    mIsSelectMemoObjected = false;
                }
                sendMessageUpdateViewAll();
                return;
            } else if (getSelectedType == -2) {
                if (IsSmartTableSelected()) {
                    sendOnUpdateToolbox(10);
                } else if (IsPivotTableSelected()) {
                    sendOnUpdateToolbox(11);
                } else {
                    sendOnUpdateToolbox(-2);
                }
                mIsSelectObjected = false;
                mIsSelectMemoObjected = false;
                return;
            }
        } else if (getSelectedType == 1) {
            mIsSelectMemoObjected = true;
        }

        // A memo selection keeps its state until type -1 arrives, which ends it.
        if (getSelectedType == 1 || getSelectedType == -1) {
            if (mIsSelectMemoObjected) {
                if (mIsSelectObjected)
                    sendOnUpdateToolbox(getSelectedType);
                sendMessageUpdateViewAll();
                if (getSelectedType == -1)
                    mIsSelectMemoObjected = false;
                return;
            }
        }

        mIsSelectMemoObjected = false;

        if (IsSmartTableSelected()) {
            sendOnUpdateToolbox(10);
        } else if (IsPivotTableSelected()) {
            sendOnUpdateToolbox(11);
        } else if (getSelectedType > -3) {
            mIsSelectObjected = true;
            sendOnUpdateToolbox(getSelectedType);
        }
    }

    public void changeSelection() {
        mIsChangeSelection = true;
        // Remove-then-send coalesces a burst of selection changes into one update after
        // mUpdateDelayTime. The same pattern is used for the other delayed messages below.
        mHandler.removeMessages(11);
        mHandler.sendEmptyMessageDelayed(11, mUpdateDelayTime);
    }

    private void doChangeSelection() {
        if (!mIsFileOpened)
            return;

        // No toolbar or cell info updates happen in recognize mode or while scrolling.
        if( mRecognizeMode != 0)
        	return;

        if (mScrollFlag == 0) {
            updaterToolbarState();
            sendMessageUpdateCellInfo();
        }
    }

    private void sendMessageUpdateViewAll() {
        mHandler.removeMessages(16);
        // Full view updates use a fixed 200 ms debounce, independent of mUpdateDelayTime.
        mHandler.sendEmptyMessageDelayed(16, 200);
    }

    public void sendMessageUpdateCellInfo() {
        mHandler.removeMessages(17);
        mHandler.sendEmptyMessageDelayed(17, mUpdateDelayTime);
    }

    public void sendMessageEditChangeUpdate() {
        mHandler.removeMessages(15);
        mHandler.sendEmptyMessageDelayed(15, mUpdateDelayTime);
    }

    public void doEditChangeUpdate() {
        boolean isCellSelect = IsCellSelected();
        
        updateKeyboard();
        
        if (isCellSelect || (!isCellSelect && (nativeGetSelectedType(mViewAdaptor) == 1))) {
            onChangeSelection();
            sendMessageUpdateViewAll();
        }
    }

    public void invalidateAll() {
        // While a frame is rendering, the redraw is retried 100 ms later instead.
        if (mSurfaceView.mIsRendering) {
            postInvalidateAll();
            return;
        }
        mIsScrolling = false;
        mIsFling = false;
        
        mSurfaceView.requestRender(true);
        mEventTime = SystemClock.uptimeMillis();
    }

    public void postInvalidateAll() {
        // No retry is queued during scaling, and at most one full-redraw retry is pending at a
        // time.
        if ( (mIsScaling)
                || mHandler.hasMessages( 1 ))
            return;
        
        mHandler.sendEmptyMessageDelayed( 1, 100 );
    }

    public void invalidateView(float left, float top, float right, float bottom) {
        if (mSurfaceView.mIsRendering) {
            postInvalidateView(left,top,right,bottom);
            return;
        }
        mSurfaceView.requestRender(true);
    }

    public void postInvalidateView(float left, float top, float right, float bottom) {
        // A pending full redraw already covers a partial one, so none is queued then.
        if ( mIsScaling
                || mHandler.hasMessages( 1 )
                || mHandler.hasMessages( 3 ))
            return;
        
        mHandler.sendEmptyMessageDelayed( 3, 100 );
    }

    public void invalidatePresentationCache(float left, float top, float right, float bottom) {
        if(mIsScaling)
            return;
        
        mSurfaceView.invalidateCache( (int) left, (int) top, (int) right, (int) bottom);
    }

    public void postInvalidatePresentationCache(float left, float top, float right, float bottom) {
        if(mIsScaling)
            return;
        
        // Rectangles accumulate into one union until the cache message fires 100 ms after the last
        // call.
        if(mInvalidateSelRect.isEmpty()) mInvalidateSelRect.set((int)left, (int)top, (int)right, (int)bottom);
        else mInvalidateSelRect.union((int)left, (int)top, (int)right, (int)bottom);
        
        mHandler.removeMessages(4);
        mHandler.sendEmptyMessageDelayed(4, 100);
    }

    public void invalidateScale(int scale, int isUpdateScale ) {
        if (mIsPreviewingPrint)
            return;

        if (isUpdateScale != 0) {
            if (!mIsAbleDrawForOpenning) {
                // Scale arrives as a percentage, for example 150 becomes 1.5. A stored scale is
                // applied only once opening no longer holds drawing.
                mScale = (float) scale / 100;
                mSurfaceView.updateLayout(true);
                scrollToSelectedRect(false);
            }
        } else {
            mIsScaling = true;
            setScale( (float) scale / 100, 0, 0, false );
        }

        if (mListener != null) {
            // The listener gets a 10 dp step and a 50 dp value (five steps) along with the new
            // scale.
            int increase = AndroidUtils.dpToPx(mContext, 10);
            mListener.onScaleChanged(mScale, increase, increase * 5);
        }
    }

    public void drawHeader( Canvas canvas ) {
        mSelectStyle = nativeGetSelectStyle(mViewAdaptor);

        mRowHeaderView.drawHeaders(canvas);
        mColHeaderView.drawHeaders(canvas);
    }
    
    public void setHeaderFactor( float scale, float colFactor, float rowFactor ) {
        mRowHeaderView.setScale( scale, rowFactor );
        mColHeaderView.setScale( scale, colFactor );
    }

    public void drawHeaderResize( Canvas canvas ) {
        mRowHeaderView.drawOverlay(canvas);
        mColHeaderView.drawOverlay(canvas);
    }

    public void drawGridline( Canvas canvas ) {
        // No gridlines are drawn unless both headers have at least one entry.
        if (mRowHeaderView.getHeaderCount() <= 0 ||
                mColHeaderView.getHeaderCount() <= 0 )
            return;

        if ( mHclApp.GetGridLinesVisible() ) {
            mRowHeaderView.drawForeground(canvas);
            mColHeaderView.drawForeground(canvas);
        }
    }

    public void drawGridline( Canvas canvas, int startRow, int startCol, int endRow, int endCol ) {
        if (mRowHeaderView.getHeaderCount() <= 0 || mColHeaderView.getHeaderCount() <= 0)
            return;

        if ( mHclApp.GetGridLinesVisible() ) {
            mRowHeaderView.drawHeader( canvas, startRow, startCol, endRow, endCol);
            mColHeaderView.drawHeader( canvas, startRow, startCol, endRow, endCol);
        }
    }
    
    public Rect getPrintRange( int startRow, int startCol, int endRow, int endCol ) {
        Rect rect = new Rect();
        // true asks for the leading edge of the start cell, and false the trailing edge of the end
        // cell.
        rect.left = mColHeaderView.getColumnEdge(startCol, true);
        rect.top = mRowHeaderView.getRowPosition(startRow, true);

        rect.right = mColHeaderView.getColumnEdge(endCol, false);
        rect.bottom = mRowHeaderView.getRowPosition(endRow, false);
        return rect;
    }
    
    public boolean isInvalidatable(){
        // Invalidation is allowed only with no scroll animation, no scaling and the finger lifted.
        return mScroller.isFinished() && (!mIsScaling) && mIsTouchUp;
    }

    private void updateSelectChanged(int left, int top, int right, int bottom){
        if(!isDrawable()) return;

        DebugLog2.debug("HclView", "updateSelectChanged:" + left + "," + top + "," + right + "," + bottom);
        invalidatePresentationCache( 0, 0, 0 , 0);

        int getSelectedType = nativeGetSelectedType(mViewAdaptor);
        if( getSelectedType != -1 ){
            mIsSelectObjected = true;

            if( !mHclApp.isIntersectSelection() || !mPageMove ){
                updaterToolbarState();
            }
        }
    }

    private void updateTrackingChanged(int left, int top, int right, int bottom) {
        DebugLog2.debug("HclView", "updateTrackingChanged:" + left + "," + top + "," + right + ","
                + bottom);
        // right and bottom arrive as width and height here. For example, left 100 with right 50
        // gives an edge of 150.
        invalidatePresentationCache(left, top, left + right, top + bottom);
    }

    private void updateDocumentChanged(int left, int top, int right, int bottom) {
        DebugLog2.debug("HclView", "updateDocumentChanged:" + left + "," + top + "," + right + ","
                + bottom);
        invalidateView( 0, 0, 0, 0);
        mIsSelectObjected = true;
        updaterToolbarState();
    }

    private void trackingToolTip(int runType, int mouseX, int mouseY, int cellX, int cellY,
            int mergeWidth, int mergeHeight, float dx, float dy, float dw, float dh, float layoutScale) {
        if (mToolTipListner != null) {
            Point viewOffset = new Point(mListener.getEditorViewRect().left, mListener
                    .getEditorViewRect().top);
            Point last = new Point(mouseX, mouseY);
            // Rect holds the merge width and height in its right and bottom slots, not edges.
            Rect cellRect = new Rect(cellX, cellY, mergeWidth, mergeHeight);

            RectF rect = new RectF(dx, dy, dw, dh);

            mToolTipListner.showTrackingToolTip(runType, viewOffset, last, cellRect, rect, layoutScale);
        }
    }
    
    private void hoveringToolTip(int mouseX, int mouseY, int cellX, int cellY, int mergeWidth,
            int mergeHeight, float dx, float dy, float dw, float dh, float layoutScale) {
        if (mHoveringToolTipListner != null) {
            Point viewOffset = new Point(mListener.getEditorViewRect().left, mListener
                    .getEditorViewRect().top);
            Point last = new Point(mouseX, mouseY);
            Rect cellRect = new Rect(cellX, cellY, mergeWidth, mergeHeight);
            RectF rect = new RectF(dx, dy, dw, dh);

            mHoveringToolTipListner.showHoveringToolTip(viewOffset, last, cellRect, rect, layoutScale);
        }
    }
    
    private void floatingToolTip(int runType, String message, int x, int y) {
        DebugLog2.debug("HclView", "floatingToolTip(" + x + ", " + y + ") :" + message);
        if (mToolTipListner != null) {
            // Native coordinates are converted to view coordinates before the tooltip is placed.
            int nx = (int) getNativeToViewX(x);
            int ny = (int) getNativeToViewY(y);
            mToolTipListner.showFloatingToolTip(runType, message, nx, ny);
        }
    }

    public void showToolTip(String text, int x, int y) {
        if (mToolTipListner != null) {
            mToolTipListner.showToolTip(mHclView, text, Gravity.TOP | Gravity.LEFT, x, y);
        }
    }

    public void hideToolTip() {
        if (mToolTipListner != null) {
            mToolTipListner.hideToolTip();
        }
    }

}
