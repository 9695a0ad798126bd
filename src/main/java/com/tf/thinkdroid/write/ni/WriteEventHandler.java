package com.tf.thinkdroid.write.ni;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tf.thinkdroid.common.view.TouchGestureDispatcher;

/**
 * This is the event handler for the whole user interaction in the Write
 * activity.
 * 
 */

public interface WriteEventHandler extends GestureDetector.OnDoubleTapListener,
        TouchGestureDispatcher.ScaleGestureCallback, ActionModeChangeListener, WriteFilterListener {

    /**
     * This indicates that this view is doing nothing.
     */
    public static final byte STATE_NONE = 0;

    /**
     * This indicates that this view is doing scrolling.
     */
    public static final byte STATE_SCROLL = 1;

    /**
     * This indicates that this view is doing fling.
     */
    public static final byte STATE_FLING = 2;

    /**
     * This indicates that this view is doing consecutive fling.
     */
    public static final byte STATE_FLING_CONTINUE = 3;

    /**
     * This indicates that this view is doing scaling.
     */
    public static final byte STATE_SCALE = 4;

    /**
     * Notify when page changes.
     * 
     * @param page the new page number
     */
    void onPageChanged(int page);

    /**
     * Notify when layout is started.
     * 
     * @param page the page
     */
    void onLayoutStarted(int page);

    /**
     * Notify when layout.
     * 
     * @param page the page
     * @param numLines the total number of laid out number of lines
     * @param animation the layouting flag for animation
     */
    void onLayouting(int page, int numLines, boolean animation);

    /**
     * Notify when layout is ended.
     * 
     * @param page the layout ended page
     * @param relayout the layouting flag for re-layout during editing.
     * @param totalPageCount the total page count
     */
    void onLayoutEnded(int page, boolean relayout, int totalPageCount);

    /**
     * Notify when undo and redo operation is called.
     * 
     * @param undo the undo flag
     * @param type the operation type
     */
    void onUndoRedo(boolean undo, int type);

    /** Notifies when the document is modified. */
    void onDocumentModified();

    /** Notifies pasting completion */
    void onPasted();

    /** Notifies the position selection */
    void onPositionSelected();

    /**
     * Notifies the start of find operation.
     * 
     * @param initialPosition
     */
    void onFindStarted(int initialPosition);

    /**
     * Notifies the finish of find operation.
     * 
     * @param findLastPos
     * @param findCount
     */
    void onFindFinished(int findLastPos, int findCount);

    /**
     * Notifies the finish of find and replace operation.
     * 
     * @param replaceLastPos
     * @param replaceCount
     */
    void onReplaceFinished(int replaceLastPos, int replaceCount);

    /** Notifies drawing caching */
    void onDrawingCached();

    /** Notifies chart clone */
    void onChartCloned(int cloneChartId, int cloneLayoutId);

    /** Notifies chart insert */
    void onChartInserted(int newChartId, int newLayoutId);

    /** Notifies shape selection */
    void onShapeSelected(int layoutID, int shapeID);

    /** Notifies the end of inserting a shape. */
    void onShapeInserted(int layoutID, int shapeID);

    /** Notifies the end of changing a shape. */
    void onShapeChanged(int layoutID, int shapeID);

    /** Notifies shape grouping completion */
    void onShapeGrouped(int groupLayoutID, int groupShapeID);

    /** Notifies shape ungrouping completion */
    void onShapeUngrouped(int groupLayoutID, int groupShapeID);

    /** Invoked when user delete hyperlink */
    void onHyperlinkRemoved();

    /**
     * NONE and ON_MOUSE_NONE are separate constants, so a switch over this enum has to handle each
     * of them.
     */
    public enum SelectionState {
        NONE, ON_CENTER, ON_LEFT, ON_RIGHT, ON_CARET, ON_TABLE, ON_SHAPE, ON_CROP, ON_MOUSE_NONE;
    }

    /**
     * Notifies that Activity's onPause is invoked
     */
    void onPaused();

    /**
     * Notifies that Activity's onResume is invoked
     */
    void onResumed();

    boolean isIdle();

    /**
     * Stop scrolling
     */
    void stopScroll();

    /**
     * These key and motion methods share names and signatures with the android.view.View
     * callbacks. By that convention, returning true reports the event as consumed.
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * In the View callback of this name, the key arrives before the input method handles it.
     */
    boolean onKeyPreIme(int keyCode, KeyEvent event);

    boolean onGenericMotionEvent(MotionEvent event);

    boolean onTouchEvent(MotionEvent event);

    /**
     * No android.view.View callback has this name, unlike the methods around it.
     */
    boolean onMouseEvent(MotionEvent event);

    void onDestroy();
}
