/*
 * Base editing pane that view layouts host. It is a RelativeLayout that holds the app reference
 * and declares a broad set of calls for editing, selection, zoom, ruler, grid, notes, thumbnails,
 * free drawing and undo. Every method here has an empty body or returns a fixed 0, false or null.
 * A subclass therefore overrides only what its view supports, and any call it leaves alone is
 * silently ignored. EditorPaneListener is the contract through which a pane reports edit, page,
 * scroll, mode, layout and zoom changes, and asks whether editing is allowed and what area is
 * visible.
 */
package com.lordedor.office.hshow.layout;

import android.content.Context;
import android.graphics.Rect;
import android.renderscript.Int2;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslPageEditorViewLayout;
import com.lordedor.office.hshow.view.HslRulerManager;
import com.lordedor.office.hshow.view.HslSlidePageOutlineView;

/**
 * 편집 화면 컨트롤러 및 기능 인터페이스
 */
public abstract class HslEditorPane extends RelativeLayout {

    /**
     * Assigned by the constructor from its argument; subclasses reach the application through this
     * field.
     */
    protected HslApp app = null;

    public HslEditorPane(Context context, HslApp app) {
        super(context);

        this.app = app;
    }

    public void onPageSelected(int pageIndex) {}

    public void clearEditing() {}

    public void updateView() {}

    public void setDisplayMode(int screenMode) {}

    public void setCursorType(int cursorType) {}

    public int getFocusedViewStyle() {
        return 0;
    }

    /**
     * The base class discards the listener. EditorPaneListener callbacks therefore arrive only
     * from a subclass that overrides this method and keeps the listener.
     */
    public void setListener(EditorPaneListener listener) {}

    public void startEditing() {}

    public void stopEditing() {}

    public void saveState() {}

    public void activate() {}

    public void showGrid() {}

    public void hideGrid() {}

    public boolean isGridVisible() {
        return false;
    }

    public void setFreeDrawMode(int mode) {}

    public void clearSelectionState() {}

    public void setScale(float scale) {}

    public void setSlideFocus(int index) {}

    /**
     * A false return means the event was not consumed here; subclasses that handle scrolling
     * return true.
     */
    public boolean handleMouseScroll(MotionEvent event) {
        return false;
    }

    public void removeNotifications() {}

    public void setDrawEnabled(boolean enabled) {}

    public boolean dispatchHoverAt(int action, float x, float y) {
        return false;
    }

    public void releaseEditFocus() {}

    /**
     * Defaults to 0 for any page index; a subclass must override this to report a real size.
     */
    public int getPageSize(int pageIndex) {
        return 0;
    }

    public void moveSelection(int dx, boolean verticalVsHorizon, boolean wrapAroundEdge) {}

    public int hitTestIndex(int x, int y) {
        return 0;
    }

    public void setSelectionBounds(Int2 offset, Int2 size) {}

    public void restoreState() {}

    public void showThumbnails() {}

    public void hideThumbnails() {}

    public void resetSelection() {}

    public void resetFocus() {}

    public void showRuler() {}

    public void hideRuler() {}

    public void setEditable(boolean editable) {}

    public void setEditViewVisibilty(int visibility) {}

    public void commitEdit() {}

    public void setRecognizeProperty(int cmd, float value) {}

    public void setOnEditorViewContextMenuListener(HslPageEditorViewLayout.ContextMenuListener listener) {}

    public void setOnEditorViewTrackingToolTipListner(HslPageEditorViewLayout.TrackingToolTipListener listener) {}

    public void setOnEditorViewHoveringToolTipListner(HslPageEditorViewLayout.HoveringToolTipListener listener) {}

    /**
     * All free-draw counters default to 0, which reads as nothing drawn and nothing to undo or
     * redo.
     */
    public int getFreeDrawPageCount() {
        return 0;
    }

    public int getFreeDrawUndoCount() {
        return 0;
    }

    public int getFreeDrawRedoCount() {
        return 0;
    }

    public int getFreeDrawAllShapeCount() {
        return 0;
    }

    public int getFreeDrawMode() {
        return 0;
    }

    public void redoLastAction() {}

    public void undoLastAction() {}

    public void setLocked(boolean locked) {}

    public void setLivePreview(boolean livePreview) {}

    /**
     * Like the other event hooks, this reports the event as not handled unless a subclass
     * overrides it.
     */
    public boolean handlePointerEvent(MotionEvent event) {
        return false;
    }

    public boolean isRulerVisible() {
        return false;
    }

    public boolean onTouchAt(int type, float x, float y) {
        return false;
    }

    public void release() {}

    public void setPopupTextContextMenu(boolean visible) {}

    public void deselectAll() {}

    public boolean isEditing() {
        return false;
    }

    public boolean handleDragEvent(MotionEvent e, float w, float h) {
        return false;
    }

    public void resumeEditing() {}

    public void refreshLayout() {}

    public void pauseEditing() {}

    public void enterPresentation() {}

    public void setWorkPageIndex(int index) {}

    public void showNotes() {}

    public boolean hasNotes() {
        return false;
    }

    public void hideNotes() {}

    public void setVisibleRuler(boolean show) {}

    public void showRulerGuides() {}

    public void hideRulerGuides() {}

    /**
     * Returns null rather than an empty string by default, so callers must handle a missing title.
     */
    public String getPageTitle(int page) {
        return null;
    }

    public void resetZoom() {}

    public void setOnOutlineViewContextMenuListener(HslSlidePageOutlineView.OnContextMenuListener listener) {}

    public void refresh() {}

    public void setRulerManager(HslRulerManager rulerManager) {}

    public void hideToolbar() {}

    public void setToolbarVisible(boolean isVisible) {}

    /**
     * A subclass returns true to consume the back key; the default consumes nothing whatever
     * isEditorBusy says.
     */
    public boolean handleBackKey(boolean isEditorBusy) {
        return false;
    }

    public int getSlideCount(int selectedPageIndex) {
        return 0;
    }

    /**
     * Implemented by the pane's owner. canEdit and getVisibleRect are queries the pane can make;
     * the other methods are one-way notifications.
     */
    public interface EditorPaneListener {

        void onEditBegin();

        /**
         * Lets the owner refuse editing; it only has an effect in subclasses that store the
         * listener and consult it.
         */
        boolean canEdit();

        void onPageSelected(int pageIndex);

        void onEditEnd();

        void onScrollStart();

        void onScrollEnd();

        void onModeChanged(boolean newMode);

        void onLayoutChanged();

        void onZoomChanged();

        Rect getVisibleRect();

    }
}
