package com.tf.thinkdroid.write.ni;

import com.tf.ni.NativeDocument;

/**
 * This is the write document interface. It defines callback methods to
 * notify UI events to the UI layer.
 * 
 */

public interface WriteDocument extends NativeDocument {
    /**
     * Notify page changes event, it's triggered when the current page is
     * changed by each backends.
     * 
     * @param page the new page number
     */
    void onPageChanged(int page);

    /**
     * Notify the start of layouting the specified page.
     * 
     * @param page the page
     */
    void onLayoutStarted(int page);

    /**
     * Notify layouting events, it's triggered multiple times each pages.
     * 
     * @param page the page
     * @param numLines the total number of laid out number of lines
     * @param isAnimation the boolean which indicates if this event is occurred
     *            under aniamtion mode.
     */
    void onLayouting(int page, int numLines, boolean isAnimation);

    /**
     * Notify the end of layouting the specified page.
     * 
     * @param lastPage the page number.
     * @param relayout the boolean which indicates if layouting view mode is
     *            continuous and relayout.
     * @param totalPageCount page count
     */
    void onLayoutEnded(int lastPage, boolean relayout, int totalPageCount);

    /** Notifies the need to re-layouting the header and footer of the page */
    void onRelayoutHeaderFooter(int page);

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

    /**
     * Notifies finished preparation for clip-document
     * 
     * @param layoutID
     * @param shapeID
     */
    void onReadyInternalClip(int layoutID, int shapeID);

    /**
     * @return the total page count
     */
    int getTotalPageCount();

    /**
     * Set a total page count to a document
     * @param totalPageCount the total page count
     */
    void setTotalPageCount(int totalPageCount);

    /**
     * Checks whether the document is in the middle of layouting
     * @return boolean
     */
    boolean isLayouting();

    /**
     * Set layouting state to a document
     * @param isLayouting the layouting flag, {@code true} if the document is in the middle of layouting
     */
    void setLayouting(boolean isLayouting);
}
