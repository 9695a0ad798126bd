/*
 * A View that stands for the slide outline and is backed by a native adaptor, created by
 * initNativeView from HslApp's native pointer after setHslApp. Page changes and refresh requests
 * go to HslApp, and context-menu popup, clear and reset events go to an optional
 * OnContextMenuListener. The view-refresh methods pass a fixed code to updateView and then call
 * executeUpdateView, so a refresh is first requested and then run. destroy drops the listener and
 * frees the adaptor while mHslApp is still set.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.lordedor.office.hshow.HslApp;

public class HslSlidePageOutlineView extends View {

    private HslApp mHslApp;
    private long mAdaptor = 0;
    private int mViewStyle = 0;
    /**
     * Optional receiver of context-menu events; null means they are dropped.
     */
    private OnContextMenuListener mContextMenuListener = null;

    /**
     * Callbacks for the outline's context menu: show it at a position, clear it, or reset it.
     */
    public interface OnContextMenuListener {
        void onPopupContextMenu(int isEqual, float old_x, float old_y, int width, boolean directEdit, boolean containSelectedObject);
        void onClearContextMenu();
        void onResetContextMenu();
    }

    public HslSlidePageOutlineView(Context context) {
        super(context);
    }

    public void setOnContextMenuListener(OnContextMenuListener contextMenuListener) {
        mContextMenuListener = contextMenuListener;
    }

    public void destroy() {

        mContextMenuListener = null;

        if (mAdaptor != 0) {
            // Uses mHslApp's native pointer, so this must run before mHslApp is cleared below.
            nativeDestroyViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
            mAdaptor = 0;
        }

        if (mHslApp != null) {
            mHslApp = null;
        }
    }

    public void setHslApp(HslApp HslApp) {
        mHslApp = HslApp;
    }

    public void initNativeView(int viewStyle) {
        // The adaptor is created only once; setHslApp must have been called, since its native
        // pointer is read here.
        if (mAdaptor == 0) {
            mAdaptor = nativeCreateViewAdaptor(mHslApp.getNativePointer(), viewStyle);
            mViewStyle = viewStyle;
        }
    }

    public void invalidateRect(int x, int y, int width, int height, boolean isInvalidate) {}

    public void changePage(int index, boolean bMoveScroll, boolean isClick) {

        if (mHslApp !=  null) {
            // Forwards the page change with false as the third argument to HslApp.changePage.
            mHslApp.changePage(index, bMoveScroll, false, isClick);
        }
    }

    private void addTransformTrackerInfo(int left, int top, int right, int bottom, float rotateAngle) {}
    private void setUserTabType(int type) {}
    private native long nativeCreateViewAdaptor(long hslAppPointer, int mViewStyle);
    private native void nativeDestroyViewAdaptor(long hslAppPointer, long adaptor);
    private boolean showTextEditorView(boolean shown, boolean focused) {return false;}
    private void textChanged() {}
    private void textSelectionChanged() {}
    private void setTextDirection(boolean onRTL) {}
    private void invalidateTextEditor(int getX, int getY, int maxX, int maxY) {}
    private void showCaret(boolean isVisible, int type, int left, int top, int right, int bottom) {}
    private void flushInputMethod() {}
    private Rect getViewPortRect() {return null;}
    private int getViewSize(boolean isVertical) {return 0;}
    private void setIndentPos(int lIndentPos, int fIndentPos, boolean isRP) {}
    private void updateRulerPos(int lIndentPos, int rIndentPos) {}
    private void updateRuler(int getX, int getY, int maxX, int maxY, int curX, int curY) {}
    private void invalidateRuler(int isRP) {}
    private Rect getRulerViewRect(int type) {return null;}
    private Rect getTextEditorViewRect() {return null;}
    private boolean resizeTextEditor(int left, int top, int right, int bottom) {return false;}
    private boolean isEditContentCommentView() {return false;}
    private boolean isShowCommentView() {return false;}
    private boolean isShowContentCommentView() {return false;}
    private Rect getCaretRect() {return null;}
    private int getScrollLimit(boolean isVertical) {return 0;}
    private int getScrollSize(boolean isVertical) {return 0;}
    private int getScrollPos(boolean isVertical) {return 0;}
    private String getPageInfo() {return null;}
    private void selectChanged(int originX,int originY, int fixedX, int fixedY) {}
    private void cellSelectChanged(int originX,int originY, int fixedX, int fixedY) {}
    private void resetDevicePageSize(int horizontal, int vertical, int scrollBottomMargin, int rightMargin) {}
    private void createCommentView(int type, int index, String id, String user, String date, int OdaAuthor, int left, int top, int right, int bottom, int objLeft, int objTop, int objRight, int objBottom, int arcType, int objType) {}
    private void closeCommentView() {}
    private void updateBoundFormsRect(int left, int top, int right, int bottom) {}
    private void hoveringToolTip(int objectIndex, int currentRowCol, int xLP, int xRP, int xDP, int yLL, float canLeft, float canTop, float canWidth, float canHeight, float rotate) {}
    private void trackingChanged(int trackingType, int changeX, int changeY,int isFlip) {}
    private void trackingToolTip(int objectIndex, int currentRowCol, int xLP, int xRP, int xDP, int yLL, int yTP, float canLeft, float canTop, float canWidth, float canHeight, float rotate) {}
    private void resetTransformTrackerInfo() {}
    private void popupMenu(int type, int left, int top, int right, int bottom) {}
    private void updateSetFocusView() {

        if (mHslApp != null) {
            // Requests update code 0 and then runs the pending update.
            mHslApp.updateView(0);
            mHslApp.executeUpdateView();
        }
    }

    private void resetScrollSize(int curPageNumber, int totalPageNumber, int accumulatedCurLineCount, int totalLine) {}
    private void setScrollPos(int isH_V, int scrollPos, boolean isRuler, boolean isRedraw) {}
    private void updateLivePreview() {}
    private void documentChanged(int workMode, int relatedShapeCount, int totalPageCount, int cellIndex) {}
    private void hideHandler() {}
    private void hideSelectionHandler() {}


    private void updateChangePage(boolean bReset) {

        // Requests update code 6 before running it; mHslApp is dereferenced here, before the null
        // check below.
        mHslApp.updateView(6);
        if (mHslApp != null) {
            mHslApp.executeUpdateView();
        }
    }

    private void updateResetPage(boolean bResetPage, boolean updateTransfrom) {

        // Requests update code 3 before running it; as in updateChangePage, mHslApp is used before
        // its null check.
        mHslApp.updateView(3);
        if (mHslApp != null) {
            mHslApp.executeUpdateView();
        }
    }

    private void updateThumbnailPage(int thumbnailPageCurrent) {

        // Runs the pending update without requesting a code first.
        if (mHslApp != null) {
            mHslApp.executeUpdateView();
        }
    }

    private void updateViewUI(int WorkMode) {}

    private void popupContextMenu(int isEqual, int old_x, int old_y, int width, boolean directEdit, boolean containSelectedObject) {

        if(mContextMenuListener != null) {
            // The int coordinates widen to float for the listener.
            mContextMenuListener.onPopupContextMenu(isEqual, old_x, old_y, width, directEdit, containSelectedObject);
        }
    }

    private void clearContextMenu() {
        // Tells the listener to clear its context menu, if one is set.
        if(mContextMenuListener != null) {
            mContextMenuListener.onClearContextMenu();
        }
    }

    private void resetContextMenu() {
        // Tells the listener to reset its context menu, if one is set.
        if(mContextMenuListener != null) {
            mContextMenuListener.onResetContextMenu();
        }
    }

    private void showStartHandler(int x, int y, int width, int height, int curpage, int options, boolean visible) {}
    private void showEndHandler(int x, int y, int width, int height, int curpage, int options, boolean visible) {}
}
