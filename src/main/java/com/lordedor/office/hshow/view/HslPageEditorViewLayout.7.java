package com.lordedor.office.hshow.view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Int2;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.AbsoluteLayout;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.slideshow.HslSlidePreviewTransitionView;

/**
 * Absolute layout that hosts the slide content view, the text editor, the comment view and the
 * transition preview. Many updates are deferred while the app reports progress.
 */
@SuppressLint("WrongCall")
public class HslPageEditorViewLayout extends AbsoluteLayout
        implements InputConnection {

    private void addHslSlidePreviewTransitionView(int transitionEffect, int currentpage, int nextpage) {
        // An effect of 0 does nothing. The view is created and added once and then reused; its
        // size and page are set again on every call.
        if (transitionEffect != 0) {
            if (mHslSlidePreviewTransitionView == null) {
                mHslSlidePreviewTransitionView = new HslSlidePreviewTransitionView (getContext(), mViewport);
                mHslSlidePreviewTransitionView.setHslApp (mHslApp);

                if (indexOfChild (mHslSlidePreviewTransitionView) == -1) {
                    AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT, 0, 0);

                    // The transition is set before addView so that adding the view animates;
                    // removeHslSlidePreviewTransitionView() clears it later.
                    setLayoutTransition(mTransition);
                    addView (mHslSlidePreviewTransitionView, params);
                }
            }

            closeCommentView();

            mHslSlidePreviewTransitionView.setViewSize (mViewport.width(), mViewport.height());
            mHslSlidePreviewTransitionView.initNativeView (mWorkingPageIndex);
            mHslSlidePreviewTransitionView.startTransition (transitionEffect, currentpage, nextpage);
        }
    }

    private void removeHslSlidePreviewTransitionView() {
        if(mHslSlidePreviewTransitionView != null && indexOfChild(mHslSlidePreviewTransitionView) != -1) {
            removeView (mHslSlidePreviewTransitionView);

            mHslSlidePreviewTransitionView.finish();
            mHslSlidePreviewTransitionView.destroy();
            mHslSlidePreviewTransitionView = null;
        }

        if(mHslApp == null) return;

        // Runs 500 ms later so the removal can animate before the layout transition is cleared.
        // mHslApp is checked again inside because it may become null during the delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLayoutTransition(null);

                if(mHslApp == null) return;

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait mode only, fit mode 4 is set before the view refresh.
                    mHslApp.getFrameListener().setFitMode(4);
                }

                mHslApp.updateView(0);
                mHslApp.executeUpdateView();
            }
        }, 500);
    }

    private long mAdaptor = 0;
    private HslApp mHslApp;
    private Int2 mDefaultPageSize = new Int2();

    private Rect mViewport = new Rect();
    private boolean mDragStarted = false;
    private boolean mIsScrollPage = false;
    private boolean mNeedsScroll = false;

    private int mWorkingPageIndex = 0;
    private int mPageCount = 0;

    private EditorListener mListener;

    private boolean mIsTextEditing = false;
    private boolean mIsChangeSizeTextEditer= false;
    private boolean mIsShowTextEditor = false;

    private boolean mIsProgressingShowText = false;
    private boolean mIsProgressingTextUpdate = false;
    private int mProgressTextUpdate_X = -1;
    private int mProgressTextUpdate_Y = -1;
    private int mProgressTextUpdate_Width = -1;
    private int mProgressTextUpdate_Height = -1;

    private boolean mIsProgressTextResize = false;
    private boolean mIsProgressingScrollPos = false;
    private boolean mIsProgressingEndUpdateResetPage = false;
    private boolean mIsProgressingSetFocusView = false;
    private boolean mProgressingUpdateRuler = false;

    private int mProgressingRulerStyle = 0;
    private int mProgressingRulerZoom = 0;
    private int mProgressingRulerStart = 0;
    private int mProgressingRulerEnd = 0;
    private int mProgressingRulerZeroPoint = 0;
    private int mProgressingRulerDimension = 0;

    private int mProgressingActionID = -1;
    private boolean mIsProgressingKeyboardState = false;
    private boolean mIsProgressingHideTextHandler = false;

    private boolean mIsChangePageAutoScroll = false;
    private boolean mMediaClick = false;
    private boolean mInitResetPage = false;

    private boolean mIsMoveAnimation = false;
    private boolean mIsNotInvalidateRect = false;
    private boolean mIsResetLayoutToast = false;

    private boolean mIsApplyFreeDraw = false;
    private boolean mIsLastActionByEditText = false;

    private HslSlideContentView mContentView;
    private HslPageMoveView mPageMoveFirstView;
    private HslPageMoveView mPageMoveSecondView;

    private LayoutTransition mTransition;
    private HslSlidePreviewTransitionView mHslSlidePreviewTransitionView;

    private HslCommentView mCommentView;
    protected HslTextEditor mTextEditor;

    private Handler mHandler;

    private void updateChangePage(boolean isChangeSlide) {
        if (mContentView == null) {
            return;
        }
        resetCacheSurface();

        mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
        mContentView.setPageIndex(mWorkingPageIndex);

        if(mIsMoveAnimation) {
            startMoveAnimation();
        }

        resetMediaScreen();
        showPageToast();

        // On auto-scroll only the working panel is queued for rendering; otherwise the whole
        // content view is marked as changed and updated.
        if (mIsChangePageAutoScroll) {
            HslSlideContentView.PagePanel workPagepanel = mContentView.getWorkPagepanel();
            if (workPagepanel != null) {
                if(mContentView.renderThread != null) {
                    mContentView.renderThread.requestRender(workPagepanel);
                }

                workPagepanel.enqueueForRender();
            }
        } else {
            mContentView.setChangePage(true);
            mContentView.requestUpdate(1, 0);
        }

        // The auto-scroll flag applies to one page change only.
        mIsChangePageAutoScroll = false;
    }

    private void updateLivePreview() {
        if (mContentView == null) return;
        mContentView.invalidate();
    }

    public void updateResetPage(boolean erase, boolean isNew) {
        if (mHslApp == null) {
            return;
        }

        if (mContentView == null) {
            return;
        }

        if (mHslApp.getStartLoadViewProperty()) {
            // While the start-load view property is set, only the first reset passes until
            // initResetPage() clears mInitResetPage.
            if (mInitResetPage) return;
            mInitResetPage = true;
        }

        // The index and page count are refreshed even when the rest is deferred below, so
        // getPageInfo() and later scroll offsets use current values.
        mWorkingPageIndex = nativeGetWorkingPageIndex(mAdaptor);
        mPageCount = nativeGetPageCount(mAdaptor);

        mContentView.setPageIndex(mWorkingPageIndex);

        if (!mHslApp.getStartLoadViewProperty()) {
            mContentView.scheduleDelayedUpdate();
        }

        // During a progress run the reset is deferred only while a file is open; either way it
        // returns before any redraw.
        if (mHslApp.isProgressing()) {
            if (mHslApp.isFileOpen()) {
                mIsProgressingEndUpdateResetPage = true;
            }
            return;
        }

        resetMediaScreen();
        mIsChangeSizeTextEditer = false;

        if (!isNew) {
            if (erase) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("erase", true);
                bundle.putBoolean("async", true);
                bundle.putBoolean("updateContent", true);

                // Same message 13 as in resizeTextEditor(); removing it first keeps one pending
                // request.
                mHandler.removeMessages(13);
                Message message = mHandler.obtainMessage(13, bundle);
                mHandler.sendMessage(message);
            } else {
                setCompleteOnDraw(false);
                mContentView.updatePage(erase, true);
            }

            if (mIsTextEditing) {
                mTextEditor.update(false);
            }
        }

        String pageInfo = getPageInfo();
        if(mHslApp != null) {
            mHslApp.updatePageInfo(pageInfo);
        }

        if(mIsResetLayoutToast) {
            mHandler.removeMessages(20);
            mHandler.sendEmptyMessageDelayed(20, 1000);
        }

        updateView(3);
    }

    private void updateRuler(int style, int zoom, int start, int end, int zeropoint, int dimension) {
        if (mHslApp.isProgressing()) {
            mProgressingRulerStyle = style;
            mProgressingRulerZoom = zoom;
            mProgressingRulerStart = start;
            mProgressingRulerEnd = end;
            mProgressingRulerZeroPoint = zeropoint;
            mProgressingRulerDimension = dimension;
            mProgressingUpdateRuler = true;
        } else {
            if(mListener != null) {
                mListener.updateRuler(style, zoom);
            }
        }
    }

    /**
     * With no listener an empty rect is returned, never null.
     */
    private Rect getRulerViewRect(int type) {
        if(mListener != null) {
            return mListener.getRulerViewRect(type);
        } else {
            return new Rect(0,0,0,0);
        }
    }

    private void invalidateRuler(int action) {
        if(mListener != null) {
            mListener.invalidateRuler(action);
        }
    }

    private void setTextDirection(boolean isRTL) {
        if(mListener != null) {
            mListener.setTextDirection(isRTL);
        }
    }

    private void setIndentPos(int leftButton, int rightButton, boolean isfirstbtn) {
        if(mListener != null) {
            mListener.setIndentPos(leftButton, rightButton, isfirstbtn);
        }
    }

    private void setUserTabType(int tab) {
        if(mListener != null) {
            mListener.setUserTabType(tab);
        }
    }

    public boolean showTextEditorView(boolean display, boolean showKeyboard) {
        return showTextEditorView(display, showKeyboard, true);
    }

    public boolean showTextEditorView(boolean display, boolean showKeyboard, boolean isSetTextThumbnail) {
        mIsShowTextEditor = display;

        // During a progress run only the requested visibility is recorded. The method always
        // returns true.
        if (mHslApp.isProgressing()) {
            if (display) {
                mIsProgressingShowText = true;
            } else {
                mIsProgressingShowText = false;
            }
            return true;
        }

        resetContextMenu();
        // Computed before mIsTextEditing changes, so an app refresh happens only when the editing
        // state actually flips.
        boolean updateView = (display != mIsTextEditing);

        if (display && !mIsTextEditing) {
            if (mTextEditor != null) {
                mTextEditor.setVisibility(View.VISIBLE);
                mTextEditor.requestFocus();

                // The keyboard is not raised when the last action came from the edit text.
                if(showKeyboard && !mIsLastActionByEditText) {
                    mTextEditor.showKeyboard(true);
                }
            }
            mIsTextEditing = true;
            mNeedsScroll = true;
            drawText(false);

            if(mHslApp != null) {
                mHslApp.setEditText(true);
            }

            if(isSetTextThumbnail) {
                mTextEditor.updateThumbnail();
            }
        }

        if (!display) {
            if (mTextEditor != null) {
                mTextEditor.setVisibility(View.INVISIBLE);
                mTextEditor.showKeyboard(false);
                mTextEditor.hideAllHandler();
            }
            mIsTextEditing = false;
            mHslApp.setEditText(false);
        }

        if (updateView) {
            mHslApp.updateView(5);
        }

        if (mListener != null) {
            mListener.onTextEditingChanged(mIsTextEditing);
        }

        return true;
    }

    public boolean hasTextEditorFocus() {
        // Always false in read-only mode, even if the editor holds focus.
        if (mHslApp != null && !mHslApp.isReadOnlyMode() && mTextEditor != null) {
            return mTextEditor.hasFocus();
        }
        return false;
    }

    public void setFocusTextEditor() {
        // The forced-focus flag is set on the app before focus is requested, so it is in place
        // when the focus change arrives.
        if (mIsTextEditing && !mTextEditor.hasFocus()) {
            if(mHslApp != null) {
                mHslApp.setForceRequestFocus(true);
            }

            mTextEditor.requestFocus();
        }
    }

    /**
     * Bounds come from the editor's own mX, mY, mWidth and mHeight, not from its layout params.
     */
    private Rect getTextEditorViewRect() {
        if (mTextEditor == null) {
            return new Rect(0, 0, 0, 0);
        } else {
            return new Rect(mTextEditor.mX, mTextEditor.mY,
                    mTextEditor.mX + mTextEditor.mWidth,
                    mTextEditor.mY + mTextEditor.mHeight);
        }
    }

    public void hideTextHandlerTemporarily() {
        if(mIsTextEditing) {
            mTextEditor.hideHandlerTemporarily();
        }
    }

    public void showTextHandler() {
        if(mIsTextEditing) mHandler.sendEmptyMessage(12);
    }

    private Rect getCaretRect() {
        if(mTextEditor == null) {
            return new Rect(0, 0, 0, 0);
        } else {
            return mTextEditor.getCaretRect();
        }
    }

    public void drawText(boolean updateContent) {
        if (mTextEditor == null) {
            return;
        }
        // The native draw holds HslApp.mLock so it cannot overlap other native work that holds the
        // same lock.
        synchronized (HslApp.mLock) {
            nativeDrawTextAtCache(mAdaptor, 0, 0, mTextEditor.mWidth, mTextEditor.mHeight);
        }
        if (updateContent && mContentView != null) {
            mContentView.invalidate();
        }
    }

    private void showCaret(boolean display, int x, int y, int width, int height, int lineHeight) {
        if (mTextEditor != null) {
            mTextEditor.showCaret(display, x, y, width, height, lineHeight);
        }
    }

    private void showStartHandler(int x, int y, int width, int height, int margin, int lineHeight, boolean isRTL){
        if (mTextEditor != null) {
            mTextEditor.showStartHandler(x, y, width, height, margin, lineHeight, isRTL);
        }
    }

    private void showEndHandler(int x, int y, int width, int height, int margin, int lineHeight, boolean isRTL){
        if (mTextEditor != null) {
            mTextEditor.showEndHandler(x, y, width, height, margin, lineHeight, isRTL);
        }
    }

    private void hideHandler() {
        if (mHslApp.isProgressing()) {
            mIsProgressingHideTextHandler = true;
            return;
        }
        if (mTextEditor != null) {
            mTextEditor.hideAllHandler();
        }
    }

    private void hideSelectionHandler() {
        if (mHslApp.isProgressing()) {
            mIsProgressingHideTextHandler = true;
            return;
        }
        if(mTextEditor != null) {
            mTextEditor.hideSelectionHandler();
        }
    }

    public void flushInputMethod() {
        if(mIsTextEditing)
            mTextEditor.flushInputMethod();
    }

    private void textSelectionChanged(){
        mHslApp.updateView(8);
    }

    public void restoreSoftInput(){
        if (mCommentView != null && mCommentView.editText.hasFocus()) {
            mCommentView.showKeyboard();
        } else if(mTextEditor != null && mTextEditor.hasFocus()) {
            mTextEditor.showKeyboard(true);
        }
    }

    private void textChanged(){
        mHslApp.updateView(11);
    }

    /**
     * Opens a progress run. Methods that check mHslApp.isProgressing() only record their request
     * in the mProgressing* fields, and endProgressing() replays them. mIsProgressingShowText
     * starts from the current editing state, so an editor that was open comes back unless a call
     * hides it during the run.
     */
    public void startProgressing(int id) {
        mIsProgressingTextUpdate = false;
        mIsProgressTextResize = false;
        mIsProgressingShowText = mIsTextEditing;
        mIsProgressingEndUpdateResetPage = false;
        mIsProgressingScrollPos = false;
        mIsProgressingSetFocusView = false;
        mProgressingActionID = id;
        mIsProgressingHideTextHandler = false;
        if (mTextEditor != null) {
            // The keyboard state is captured here because actions 32934 and 32935 restore exactly
            // this state in endProgressing(); every other action shows the keyboard.
            mIsProgressingKeyboardState = mTextEditor.getKeyboardShowState();
        } else {
            mIsProgressingKeyboardState = false;
        }
        mProgressingUpdateRuler = false;
        closeCommentView();
        if(isSelectMediaShape()) resetMediaScreen();
    }

    public boolean endProgressing() {
        // Captured before the block at 504 clears mIsProgressingEndUpdateResetPage, so the caller
        // still learns that a page reset was deferred during the progress run. isRedo is true only
        // when the action id equals 32931; it then skips the editor update and the thumbnail
        // refresh below.
        boolean isRedo = (mProgressingActionID == 32931);
        boolean isPageScrolled = mIsProgressingEndUpdateResetPage;

        if (mIsProgressingScrollPos) {
            Int2 pos = getPageScrollOffset();
            // The viewport position is converted to a position relative to the working page.
            // Example: viewport.left 2500 minus offset 2400 gives x = 100.
            int x = mViewport.left - pos.x;
            int y = mViewport.top - pos.y;
            if (mListener != null) {
                mListener.onScrollOffset(x, y);
            }
        }
        if (mIsProgressingSetFocusView) {
            updateSetFocusView();
            mIsProgressingSetFocusView = false;
        }
        if (mIsProgressingEndUpdateResetPage) {
            updateResetPage(false, false);
            mIsProgressingEndUpdateResetPage = false;
        }
        if (mIsProgressingHideTextHandler) hideHandler();
        if (mIsProgressingShowText) {
            if (mProgressingActionID == 32934 ||
                    mProgressingActionID == 32935) {
                showTextEditorView(true, mIsProgressingKeyboardState, true);
            } else {
                showTextEditorView(true, true, !isRedo);
            }
            if (mIsProgressingTextUpdate) {
                resizeTextEditor(mProgressTextUpdate_X, mProgressTextUpdate_Y,
                        mProgressTextUpdate_Width, mProgressTextUpdate_Height);
                if (mTextEditor != null) {
                    mTextEditor.update(!isRedo);
                }
                mIsProgressTextResize = false;
            }
            showTextHandler();
            if (!isRedo && mTextEditor != null) {
                mTextEditor.updateThumbnail();
            }
        } else {
            showTextEditorView(false, false);
        }
        if (mProgressingUpdateRuler) {
            updateRuler(
                    mProgressingRulerStyle,
                    mProgressingRulerZoom,
                    mProgressingRulerStart,
                    mProgressingRulerEnd,
                    mProgressingRulerZeroPoint,
                    mProgressingRulerDimension
            );
        }
        if (isSelectMediaShape()) {
            selectMediaShape();
        }
        mIsProgressingShowText = false;

        return isPageScrolled;
    }

    public void onRecycleBitmap() {
        if (mContentView == null) {
            return;
        }
        mContentView.recycleBitmap(true);
        if (mContentView.renderer != null) {
            mContentView.renderer.release(true, true);
        }
        if (mContentView.cacheView != null) {
            mContentView.cacheView.clearCacheSurface();
        }
        if (mPageMoveFirstView != null) {
            mPageMoveFirstView.recycleBitmap();
        }
        if (mPageMoveSecondView != null) {
            mPageMoveSecondView.recycleBitmap();
        }
    }

    public void initResetPage() {
        mInitResetPage = false;
    }

    public void showMediaController() {
        initMediaScreen(mWorkingPageIndex);
    }

    public void hideMediaController() {
        resetMediaScreen();
    }

    /**
     * Offset of the working page from the first page. Pages are taken to share mDefaultPageSize.
     * Example: horizontal mode, page width 800, index 3 gives (2400, 0); vertical mode, page
     * height 600, index 3 gives (0, 1800).
     */
    private Int2 getPageScrollOffset() {
        Int2 pos = new Int2();
        if (isHorizontalScrollMode()) {
            pos.x = mDefaultPageSize.x * mWorkingPageIndex;
            pos.y = 0;
        } else {
            pos.x = 0;
            pos.y = mDefaultPageSize.y * mWorkingPageIndex;
        }

        return pos;
    }

    private boolean resizeTextEditor(int x, int y, int width, int height){

        if (mTextEditor == null) {
            return false;
        }

        // During a progress run the target bounds are stored for endProgressing(). The resize
        // still runs now, and a false result sets mIsProgressTextResize, so the replay redraws
        // even if the size no longer differs and posts the redraw with async set to false.
        if (mHslApp.isProgressing()) {
            mIsProgressingTextUpdate = true;
            mProgressTextUpdate_X = x;
            mProgressTextUpdate_Y = y;
            mProgressTextUpdate_Width = width;
            mProgressTextUpdate_Height = height;

            if (!mTextEditor.resize(x, y, width, height)) {
                mIsProgressTextResize = true;
            }
            return true;
        }

        // The width and height set next replace the wrap-content values.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y);
        params.width = width;
        params.height = height;

        mTextEditor.setLayoutParams(params);

        // Redraw the cache when the editor size changed or a resize is pending
        if ((!mTextEditor.resize(x,  y, params.width, params.height) || mIsProgressTextResize)
                && !isScaling() && !mIsScrollPage && !mIsNotInvalidateRect) {
            // Makes invalidateRect() ignore calls while text is being edited, until
            // updateResetPage() clears the flag.
            mIsChangeSizeTextEditer = true;

            Bundle bundle = new Bundle();
            bundle.putBoolean("erase", true);
            if(mIsProgressTextResize)
                bundle.putBoolean("async", false);
            else
                bundle.putBoolean("async", true);
            bundle.putBoolean("updateContent", true);

            // Only the newest redraw request stays queued; an older message 13 with other erase or
            // async values is dropped.
            mHandler.removeMessages(13);
            Message message = mHandler.obtainMessage(13, bundle);
            mHandler.sendMessage(message);
        }

        return true;
    }

    private void selectMediaShape(){
        if(!mMediaClick) {
            initMediaScreen(mWorkingPageIndex);
        }
    }

    private void selectChanged(int start, int end, int leftButton, int rightButton) {
        if(isSelectMediaShape()) {
            selectMediaShape();
        } else {
            resetMediaScreen();
        }

        if(mContentView != null) {
            mContentView.drawOnSurface(false);
        }

        if(!mDragStarted) {
            updateView(1);
        }
    }

    private void trackingChanged(int start, int setencesNumber, int rightPosition, int selectedTextNumber) {
        if (mContentView == null) return;

        mContentView.drawOnSurface(false);
    }

    private void documentChanged(int status, int saveType, int canRedo, int canUndo) {
        // During a progress run only a pending app update (2) is recorded; the page is not
        // redrawn.
        if(mHslApp.isProgressing()) {
            mHslApp.setProgressingUpdateView(2);
            return;
        }

        selectMediaShape();

        setCompleteOnDraw(false);

        if(mContentView != null) {
            mContentView.updatePage(false, true);
        }

        updateView(2);
    }

    public void invalidateRect(int left, int top, int right, int bottom, boolean isDrawTextAtCacheState) {
        if (mHslApp == null || mContentView == null) {
            return;
        }

        if (mHslApp.isProgressing()) {
            mHslApp.setProgressingUpdateView(2);
            return;
        }

        if(!mDragStarted){
            selectMediaShape();
        }

        // While free drawing is applied, invalidations stop here, after the media shape check.
        if (mIsApplyFreeDraw) {
            return;
        }

        if (mIsTextEditing) {
            if (mIsChangeSizeTextEditer) {
                return;
            }

            // After a configuration change the cached text is neither erased nor used to update
            // the content.
            if(mHslApp.getConfigurationChanged()) {
                isDrawTextAtCacheState = false;
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("erase", isDrawTextAtCacheState);
            bundle.putBoolean("async", false);
            bundle.putBoolean("updateContent", isDrawTextAtCacheState);

            mHandler.removeMessages(13);
            Message message = mHandler.obtainMessage(13, bundle);
            mHandler.sendMessage(message);
        } else {
            setCompleteOnDraw(false);

            if(isDrawTextAtCacheState){
                mContentView.updatePage(false, true);
                mHslApp.updateView(2);
            }else {
                mContentView.invalidate();
            }

            mHslApp.updateView(10);
        }
    }
}
