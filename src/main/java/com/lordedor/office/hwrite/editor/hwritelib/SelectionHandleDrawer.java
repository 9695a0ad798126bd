/*
 * Draws text selection handles and their boundary lines on the write view canvas, and only does so
 * when the selection type is TEXTS and a selection exists. At rest it records the native range in
 * savedRange, draws both handles at their live screen bounds, and caches those bounds in
 * leftBounds and rightBounds. While one handle is dragged (ON_LEFT or ON_RIGHT), that side draws
 * its line at the live position but its image, dimmed to alpha 100, at the cached bounds. The
 * other handle is drawn wholly from its cache. updateHandleBounds refreshes both caches from
 * savedRange during a drag.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.tf.ni.Bounds;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteEventHandler.SelectionState;
import com.tf.thinkdroid.write.ni.ui.SelectionHandler;
import com.tf.thinkdroid.write.ni.view.WriteCaretView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.WriteConstants;

public final class SelectionHandleDrawer extends SelectionHandler {

    MotionEvent touchEvent;
    /**
     * Picks the draw branch: NONE draws both handles live, and ON_LEFT and ON_RIGHT draw the
     * dragged side against cached bounds.
     */
    SelectionState selectionState;
    private Bounds leftBounds;
    private Bounds rightBounds;
    private Range savedRange;
    private Range currentRange;
    /**
     * Added to x positions only in the vertical layout; nothing in this class changes it from 0.
     */
    private float verticalOffset;

    public SelectionHandleDrawer(Activity activity, WriteView writeView) {
        super(activity, writeView);
        // This 10 dp value lasts only until the first draw, which replaces it with a quarter of
        // mWidth.
        mBlankAreaSize = 10.0f * mContext.getResources().getDisplayMetrics().density;

        verticalOffset = 0f;
        selectionState = SelectionState.NONE;
        rightBounds = new Bounds();
        leftBounds = new Bounds();
        savedRange = new Range();
        currentRange = new Range();
    }

    @Override
    public final void draw(Canvas canvas) {
        // mWidth 80 gives a blank area of 20, which moves each handle image toward its line and
        // shrinks getWidth to 40.
        mBlankAreaSize = mWidth / 4;
        int docId = mWriteDocument.getDocId();
        int selType = mNi.getSelectionType(docId);

        if (selType != WriteConstants.SelectionType.TEXTS || !mNi.hasSelection(docId)) {
            return;
        }

        WriteCaretView caretView = mWriteView.getCaretView();

        // The caret is hidden while handles are drawn, so only the selection lines mark the
        // positions.
        if ((caretView != null) && (caretView.getVisibility() == View.VISIBLE)) {
            mWriteView.getCaretView().setVisibility(View.INVISIBLE);
        }

        SelectionState state = selectionState;
        Bounds bounds = mNativeBounds;
        if (state == SelectionState.ON_RIGHT) {
            // 오른쪽 핸들이 선택 되었을때 처리
            if (rightBounds != null) {
                int i = mWriteDocument.getDocId();
                // false asks for the bounds used for the right handle and true for the left, as in
                // drawRightHandle and drawLeftHandle.
                boolean hasResult = mNi.modelToScreen(i, false, bounds);

                if (hasResult) {
                    // 시작핸들과 끝 핸들이 겹쳤을때 처리
                    if (bounds.compareEqual(leftBounds)) {
                        mNi.modelToScreen(i, true, bounds);
                    }
                    int leftX = bounds.getLeft();
                    int topY = bounds.getTop();
                    int botY = bounds.getBottom();

                    int bLeft = rightBounds.getLeft();
                    int bTop = rightBounds.getTop();
                    int bBot = rightBounds.getBottom();
                    mRightImg.setAlpha(100);
                    mSelectionBoundLineP.setAlpha(255);
                    // In the vertical layout the boundary line runs horizontally across the top of
                    // the bounds, and the handle image is rotated 90 degrees about the translated
                    // origin.
                    if (isVerticalHandler()) {
                        canvas.drawLine(leftX + verticalOffset, topY, (leftX + bounds.getWidth()),
                                topY, mSelectionBoundLineP);
                        canvas.save();
                        canvas.translate(bLeft + verticalOffset, bTop - mBlankAreaSize);
                        canvas.rotate(90);
                    } else {
                        canvas.drawLine(leftX, topY, leftX, botY, mSelectionBoundLineP);
                        canvas.save();
                        canvas.translate(bLeft - mBlankAreaSize, bBot);
                    }
                    mRightImg.draw(canvas);
                    canvas.restore();
                    setVisible(false);
                }
            }
            // 왼쪽 핸들 그린다. true(drawSaved) - 이전 값을 가져와 처리
            drawLeftHandle(canvas, bounds, true);
        } else if (state == SelectionState.ON_LEFT) {
            // 왼쪽 핸들이 선택 되었을때 처리
            // 오른쪽 핸들 그린다.
            drawRightHandle(canvas, bounds, true);

            // 왼쪽 핸들이 선택되었을 때
            if (leftBounds != null) {
                int docId1 = mWriteDocument.getDocId();
                boolean ret = mNi.modelToScreen(docId1, true, bounds);
                if (ret) {
                    // 시작핸들과 끝 핸들이 겹쳤을때 처리
                    if (bounds.compareEqual(rightBounds)) {
                        mNi.modelToScreen(docId1, false, bounds);
                    }
                    int left = bounds.getLeft();
                    int top = bounds.getTop();
                    int bottom = bounds.getBottom();

                    int saveLeft = leftBounds.getLeft();
                    int saveBot = leftBounds.getBottom();
                    // 핸들은 저장되어있던 정보로 그려준다.
                    mLeftImg.setAlpha(100);
                    mSelectionBoundLineP.setAlpha(255);
                    if (isVerticalHandler()) {
                        canvas.drawLine(left + verticalOffset, top, (left + bounds.getWidth()), top,
                                mSelectionBoundLineP);
                        canvas.save();
                        canvas.translate(saveLeft + verticalOffset, saveBot - mWidth
                                + mBlankAreaSize);
                        canvas.rotate(90);
                    } else {
                        canvas.drawLine(left, top, left, bottom, mSelectionBoundLineP);

                        canvas.save();
                        canvas.translate(saveLeft - mWidth + mBlankAreaSize, saveBot);
                    }
                    mLeftImg.draw(canvas);
                    canvas.restore();
                }
            }
        } else {
            // The range at rest; updateHandleBounds switches to it for a moment to recompute
            // cached handle positions during a drag.
            mNi.getRange(docId, savedRange);
            // 오른쪽, 왼쪽 핸들 그린다.
            drawRightHandle(canvas, bounds, false);
            drawLeftHandle(canvas, bounds, false);
        }
    }

    /**
     * Reads the live left bounds into the shared bounds object. With drawSaved false it stores
     * them in leftBounds and draws there; with drawSaved true it draws at the cached leftBounds,
     * at full alpha either way. The image is shifted left by mWidth minus the blank area.
     */
    private void drawLeftHandle(Canvas canvas, Bounds bounds, final boolean drawSaved) {
        int i = mWriteDocument.getDocId();
        boolean hasResult = mNi.modelToScreen(i, true, bounds);
        if (hasResult) {
            Bounds tBounds = null;
            // drawSaved가 true이면 이전 값을 그리고, 아니면 수집 값을 그려준다.
            if (drawSaved) {
                tBounds = leftBounds;
            } else {
                tBounds = bounds;
                leftBounds.set(bounds);
            }
            int left = tBounds.getLeft();
            int top = tBounds.getTop();
            int bottom = tBounds.getBottom();
            mLeftImg.setAlpha(255);
            mSelectionBoundLineP.setAlpha(255);
            if (isVerticalHandler()) {
                canvas.drawLine((left + verticalOffset), top, (left + tBounds.getWidth()), top,
                        mSelectionBoundLineP);
                canvas.save();
                canvas.translate(left + verticalOffset, bottom - mWidth + mBlankAreaSize);
                canvas.rotate(90);
            } else {
                canvas.drawLine(left, top, left, bottom, mSelectionBoundLineP);
                canvas.save();
                canvas.translate(left - mWidth + mBlankAreaSize, bottom);
            }
            mLeftImg.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Same scheme as drawLeftHandle for the right side, but the image is shifted left only by the
     * blank area rather than by mWidth minus it.
     */
    private void drawRightHandle(Canvas canvas, Bounds bounds, final boolean drawSaved) {
        int i = mWriteDocument.getDocId();
        boolean hasResult = mNi.modelToScreen(i, false, bounds);
        if (hasResult) {
            Bounds tBounds = null;
            // drawSaved가 true이면 이전 값을 그리고, 아니면 수집 값을 그려준다.
            if (drawSaved) {
                tBounds = rightBounds;
            } else {
                tBounds = bounds;
                rightBounds.set(bounds);
            }
            int left = tBounds.getLeft();
            int top = tBounds.getTop();
            int bottom = tBounds.getBottom();
            mRightImg.setAlpha(255);
            mSelectionBoundLineP.setAlpha(255);
            if (isVerticalHandler()) {
                canvas.drawLine(left + verticalOffset, top, (left + tBounds.getWidth()), top,
                        mSelectionBoundLineP);
                canvas.save();
                canvas.translate(left + verticalOffset, bottom - mBlankAreaSize);
                canvas.rotate(90);
            } else {
                canvas.drawLine(left, top, left, bottom, mSelectionBoundLineP);
                canvas.save();
                canvas.translate(left - mBlankAreaSize, bottom);
            }
            mRightImg.draw(canvas);
            canvas.restore();
            setVisible(false);
        }
    }

    /**
     * Runs only during a drag. It saves the live range in currentRange, switches the native range
     * to savedRange to read both handle positions into the caches, then restores the live range.
     * The restore must stay last, or the document would keep the saved selection.
     */
    public final void updateHandleBounds() {
        if ((selectionState == SelectionState.ON_LEFT)
                || (selectionState == SelectionState.ON_RIGHT)) {
            int docId = mWriteDocument.getDocId();
            mNi.getRange(docId, currentRange);
            mNi.setRange(docId, savedRange.mStart, savedRange.mEnd);
            mNi.modelToScreen(docId, false, rightBounds);
            mNi.modelToScreen(docId, true, leftBounds);
            mNi.setRange(docId, currentRange.mStart, currentRange.mEnd);
        }
    }

    @Override
    public final int getWidth() {
        // The cast applies to mBlankAreaSize before doubling; mWidth 80 with a blank area of 20.0
        // gives 40.
        return mWidth - (int) mBlankAreaSize * 2;
    }

    @Override
    public final int getHeight() {
        return mHeight;
    }
}
