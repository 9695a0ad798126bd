/*
 * Tracks slide-sorter redraws with two flags: mRendering says whether redraws may be posted now,
 * and mDirty says one is waiting. invalidateRect, onDirtyThumbnail and onRecycleBitmap set mDirty.
 * startProgressing clears it, and endProgressing reports it and posts the redraw. The native
 * adaptor handle lives from initNativeView to destroy, and both need the HslApp given to
 * setHslApp.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.lordedor.office.hshow.HslApp;

/**
 * View for the slide sorter. Like the outline view it owns one native adaptor and forwards
 * context-menu events to an optional listener. Drawing is done by the engine; this view only
 * tracks whether rendering is running and asks for redraws.
 */
public class HslSlidePageSorterView extends View {

    private HslApp mHslApp;
    /**
     * 0 means no adaptor exists.
     */
    private long mAdaptor = 0;
    private int mViewStyle = 0;
    private boolean mRendering = false;
    private boolean mDirty = false;
    private OnContextMenuListener mContextMenuListener = null;

    public interface OnContextMenuListener {
        void onPopupContextMenu(int ID, float x, float y, int cX, boolean bEnableDownAction, boolean bPageRemoveMode);
        void onClearContextMenu();
        void onResetContextMenu();
    }

    public HslSlidePageSorterView(Context context) {
        super(context);
    }

    public void setOnContextMenuListener(OnContextMenuListener contextMenuListener) {
        mContextMenuListener = contextMenuListener;
    }

    public void setHslApp(HslApp hslApp) {
        mHslApp = hslApp;
    }

    public void initNativeView(int viewStyle) {
        // Requires setHslApp first. The adaptor is created once until destroy().
        if (mAdaptor == 0) {
            // While an adaptor exists, a second call with another viewStyle is ignored. mHslApp
            // must already be set or this throws.
            mAdaptor = nativeCreateViewAdaptor(mHslApp.getNativePointer(), viewStyle);
            mViewStyle = viewStyle;
        }
    }

    public void destroy() {
        mContextMenuListener = null;
        mRendering = false;
        if (mAdaptor != 0) {
            // The adaptor is destroyed while mHslApp is still set, because destroying it needs the
            // app's native pointer; mHslApp is cleared only afterwards.
            nativeDestroyViewAdaptor(mHslApp.getNativePointer(), mAdaptor);
            mAdaptor = 0;
        }
        mHslApp = null;
    }

    public void initDatas() {
        mDirty = true;
    }

    public void updateLayout() {
        requestLayout();
        invalidate();
    }

    public void resumeRenderThread() {
        mRendering = true;
        invalidate();
    }

    public void suspendRenderThread() {
        mRendering = false;
    }

    public void clearRenderThread() {
        mRendering = false;
        mDirty = true;
    }

    public void invalidateRect(int x, int y, int width, int height, boolean isInvalidate) {
        // The rectangle is ignored, and a request repaints the whole view; postInvalidate may be
        // called from a non-UI thread. Otherwise the request is only remembered for
        // endProgressing.
        if (isInvalidate && mRendering) {
            postInvalidate();
        } else {
            mDirty = true;
        }
    }

    public void onDirtyThumbnail(String pageName) {
        // The flag stays set even after posting, so a following endProgressing redraws once more.
        mDirty = true;
        if (mRendering) {
            postInvalidate();
        }
    }

    public void onRecycleBitmap() {
        mDirty = true;
    }

    /**
     * Starts a progress run: redraws asked for from here on are reported by endProgressing.
     */
    public void startProgressing() {
        mDirty = false;
    }

    /**
     * A right-button press takes the focus and closes an open context menu; the engine opens a
     * new one through popupContextMenu.
     */
    public void onRButtonDown(int tool, float x, float y) {
        requestFocus();
        clearContextMenu();
    }

    public boolean onMouseScroll(MotionEvent event) {
        // Passed on to the standard View handler.
        return onGenericMotionEvent(event);
    }

    public boolean onMouseHoverMove(MotionEvent event, float x, float y) {
        // x and y are not used; the event's own coordinates apply.
        return onHoverEvent(event);
    }

    /**
     * Returns whether a redraw was pending when progressing ended, and redraws if so.
     */
    public boolean endProgressing() {
        // Example: startProgressing, then an invalidateRect while not rendering, then
        // endProgressing returns true and posts one redraw. A second endProgressing returns false.
        boolean updated = mDirty;
        mDirty = false;
        if (updated) {
            postInvalidate();
        }
        return updated;
    }

    private native long nativeCreateViewAdaptor(long hslAppPointer, int mViewStyle);
    private native void nativeDestroyViewAdaptor(long hslAppPointer, long adaptor);

    /**
     * The coordinates are widened to float for the listener. Each menu call does nothing when no
     * listener is set, as after destroy.
     */
    private void popupContextMenu(int ID, int x, int y, int cX, boolean bEnableDownAction, boolean bPageRemoveMode) {
        if (mContextMenuListener != null) {
            mContextMenuListener.onPopupContextMenu(ID, x, y, cX, bEnableDownAction, bPageRemoveMode);
        }
    }

    private void clearContextMenu() {
        if (mContextMenuListener != null) {
            mContextMenuListener.onClearContextMenu();
        }
    }

    private void resetContextMenu() {
        if (mContextMenuListener != null) {
            mContextMenuListener.onResetContextMenu();
        }
    }
}
