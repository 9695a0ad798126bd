/*
 * Turns touches on a page preview view into page navigation. A long press activates the preview
 * and maps the finger's vertical position to a page index, and each move maps it again. Moving
 * into the middle three fifths of the width deactivates the preview. Lifting the finger changes
 * the document to the last mapped page only if the preview is still active, then resets the state.
 * All other callbacks either do nothing or return false.
 */
package com.tf.thinkdroid.write.ni.view;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class WritePreviewEventHandler implements WriteEventHandler {

    private WriteDocument document;
    private WriteInterface writeInterface;
    private WritePreviewView previewView;

    /**
     * -1 means no page has been shown in this gesture, so the first mapped page always triggers a
     * redraw.
     */
    private int prevPageIndex = -1;
    private int pageIndex = -1;

    public WritePreviewEventHandler(WriteInterface writeInterface, WriteDocument doc,
            WritePreviewView previewView) {
        this.writeInterface = writeInterface;
        document = doc;
        this.previewView = previewView;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // setSpeedScrollY gets the raw y before previewPage turns it into a page.
        previewView.setActive(true);
        previewView.setSpeedScrollY(e.getY());
        previewPage(e.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // The page is mapped again on every move, even after deactivation, but only an active
            // preview commits it on ACTION_UP.
            previewPage(e.getY());
            previewView.setSpeedScrollY(e.getY());

            if (previewView.isActive()) {
                int w = previewView.getWidth();
                // Example with w=500: boundary is 100, so an x in [100, 400) deactivates the
                // preview and the outer fifths keep it active.
                int boundary = w / 5;
                if (e.getX() >= boundary && e.getX() < w - boundary) {
                    previewView.setActive(false);
                }
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            if (previewView.isActive()) {
                writeInterface.changePage(document.getDocId(), pageIndex);
            }
            previewView.setActive(false);
            // Resetting prevPageIndex makes the next gesture redraw even if it lands on the same
            // page.
            prevPageIndex = -1;
            previewView.postInvalidate();
        }
        // Always false, so this method never reports the touch as consumed.
        return false;
    }

    private void previewPage(float y) {

        int h = previewView.getHeight();
        // Each page gets an equal band of the height. Example: h=1000 with 4 pages gives 250 px
        // per page, so y=620 maps to 2. A y past the bottom clamps to 3, and a negative y clamps
        // to 0. With zero pages the result ends at -1.
        pageIndex = (int) (y / (h / (float) document.getTotalPageCount()));
        if (pageIndex < 0) {
            pageIndex = 0;
        } else if (pageIndex >= document.getTotalPageCount()) {
            pageIndex = document.getTotalPageCount() - 1;
        }

        // The view is updated and invalidated only when the page changes, so moves inside one
        // page's band redraw nothing.
        if (pageIndex != prevPageIndex) {
            previewView.setPageIndex(pageIndex);
            prevPageIndex = pageIndex;
            previewView.postInvalidate();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPageChanged(int pageIndex) {

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onLayoutStarted(int type) {
    }

    @Override
    public void onLayoutEnded(int type, boolean complete, int totalPage) {
    }

    @Override
    public void onLayouting(int type, int currentPage, boolean isComplete) {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onDocumentModified() {
    }

    @Override
    public void onUndoRedo(boolean redo, int type) {
    }

    @Override
    public void onFilterStarted(int filterType, int count) {
    }

    @Override
    public void onFilterEnded(int type) {
    }

    @Override
    public void onFiltering(int type, int percent) {
    }

    @Override
    public void onFindStarted(int findType) {
    }

    @Override
    public void onFindFinished(int totalMatches, int currentMatch) {
    }

    @Override
    public void onReplaceFinished(int currentMatch, int totalMatches) {
    }

    @Override
    public void onActionModeChanged(int selectionType, int pageIndex) {
    }

    @Override
    public boolean onMouseEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void onPasted() {
    }

    @Override
    public void onShapeInserted(int shapeType, int pageIndex) {
    }

    @Override
    public void onShapeSelected(int index, int pageIndex) {
    }

    @Override
    public void onShapeChanged(int action, int actionType) {
    }

    @Override
    public void onShapeGrouped(int pageIndex, int shapeType) {
    }

    @Override
    public void onShapeUngrouped(int pageIndex, int shapeType) {
    }

    @Override
    public void onPositionSelected() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onHyperlinkRemoved() {
    }

    @Override
    public void onDrawingCached() {
    }

    @Override
    public void stopScroll() {
    }

    @Override
    public void onChartInserted(int chartType, int pageIndex) {
    }

    @Override
    public void onChartCloned(int shapeType, int pageIndex) {
    }

    @Override
    public boolean isIdle() {
        return false;
    }

}
