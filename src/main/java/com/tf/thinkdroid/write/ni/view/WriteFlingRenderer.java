/*
 * Scrolls the document view by reusing pixels that are already rendered. WriteBitmapInfo holds two
 * bitmaps that take turns as the shown (active) bitmap and the work (buffered) bitmap. drawFrame
 * compares the current scroll position from writeInterface with the position saved in
 * WriteBitmapInfo. It renders only the strips that the move uncovers into the buffered bitmap,
 * copies the still-visible part of the active bitmap shifted by the move, and then swaps the two
 * bitmaps. draw runs that step, unless the bitmap is being maintained, and then blits the active
 * bitmap, while drawLastBitmap runs the step without blitting.
 */
package com.tf.thinkdroid.write.ni.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.tf.common.util.UnitConverter;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteBitmapInfo;

public class WriteFlingRenderer extends AbstractWriteContentRenderer {
    private static final boolean DEBUG = false;
    private static final String TAG = "WriteFlingRenderer";

    private Paint mPaint;

    /**
     * Scratch rectangles that every frame reuses for copy source and destination, so no rectangle
     * is allocated per draw.
     */
    private Rect src = new Rect();
    private RectF dst = new RectF();

    /**
     * Reused holder that writeInterface.getPosition fills with the current scroll position.
     */
    private Position curPos = new Position();

    private WriteBitmapInfo mWriteBitmapInfo;

    /**
     * The WriteBitmapInfo passed in supplies both bitmaps, the saved position and the full-redraw
     * flag that this renderer reads and changes.
     */
    public WriteFlingRenderer(WriteBitmapInfo bi) {
        mWriteBitmapInfo = bi;
    }

    @Override
    protected void draw(Canvas canvas, int w, int h) {
        // Nothing is drawn until the bitmaps exist and one of them is active.
        if (mWriteBitmapInfo.getBitmaps() == null) {
            return;
        }

        if (mWriteBitmapInfo.getActiveBitmap() == null) {
            return;
        }

        // Clearing the flag lets a later drawLastBitmap render instead of returning early.
        mWriteBitmapInfo.setDrawFullBitmap(false);

        // While the bitmap is maintained, no strips are rendered and the active bitmap is shown
        // unchanged.
        if (mWriteBitmapInfo.isMaintainBitmap()) {
            Log.d(TAG, "maintain bitmap");
        } else {
            drawFrame(w, h);
        }

        // src also serves as the destination, so the top-left w by h area is copied one to one
        // without scaling.
        src.set(0, 0, w, h);
        canvas.drawBitmap(mWriteBitmapInfo.getActiveBitmap(), src, src, null);
    }

    /**
     * Brings the buffer up to the current scroll position and swaps it in without drawing to the
     * screen, sized by the active bitmap rather than by a view. When a full redraw already
     * produced the bitmap, it only clears that flag and returns.
     */
    public void drawLastBitmap() {
        if (mWriteBitmapInfo.getBitmaps() == null) {
            return;
        }

        if (mWriteBitmapInfo.getActiveBitmap() == null) {
            return;
        }

        if (mWriteBitmapInfo.isDrawFullBitmap()) {
            mWriteBitmapInfo.setDrawFullBitmap(false);
            return;
        }

        Bitmap bitmap = mWriteBitmapInfo.getActiveBitmap();
        drawFrame(bitmap.getWidth(), bitmap.getHeight());

        Position activePos = mWriteBitmapInfo.getActivePos();
        // Read only for the log line below.
        writeInterface.getPosition(document, curPos);
        Log.d(TAG, "Fling.drawLast() : ActivePos[" + activePos.x + ", " + activePos.y
                + "], CurPos[" + curPos.x + ", " + curPos.y + "]");
    }

    /**
     * Example for a horizontal move with w=100 and diffX=10: the strip x=89, width 12 is rendered,
     * then src (10,0,100,200) is copied to dst (0,0,90,200), so old content moves 10 px left. It
     * returns early without changes if either bitmap is missing.
     */
    private void drawFrame(int w, int h) {
        if (mWriteBitmapInfo.getBitmaps() == null
                || mWriteBitmapInfo.getBufferedBitmap() == null)
            return;

        float zoom = writeInterface.getZoom(document);
        writeInterface.getPosition(document, curPos);

        Position activePos = mWriteBitmapInfo.getActivePos();

        float diffX = curPos.x - activePos.x;
        float diffY = curPos.y - activePos.y;

        // The saved position is updated before any rendering, so even the no-move return below
        // leaves it equal to the current one. The next call measures its move from here.
        activePos.x = curPos.x;
        activePos.y = curPos.y;

        // The scroll position is converted to twips and divided by zoom; the result is the origin
        // that every drawFrame call below receives.
        float zoomX = UnitConverter.pixelsToTwips(curPos.x) / zoom;
        float zoomY = UnitConverter.pixelsToTwips(curPos.y) / zoom;
        movedBy = true;

        // blank pads each strip's width or height by 2 px, and blank2 starts the bottom strip 1 px
        // higher, so strips overlap the retained area slightly.
        float blank = 2f;
        float blank2 = 1f;

        // Render the newly exposed strips into the buffer, then shift the old content over.
        if (diffX != 0 && diffY != 0) {

            // Example with w=100, h=200, diffX=10, diffY=20: a right strip at x=89 (width 12,
            // height 182) and a bottom strip at y=179 (height 22) are rendered, then src
            // (10,20,100,200) is copied to dst (0,0,90,180).
            if (diffX > 0 && diffY > 0) {
                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, w - diffX - 1, -1, diffX + blank, h - diffY
                                + blank);

                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, -1, h - diffY - blank2, w + blank, diffY + blank);

                src.set(0 + (int) (diffX), 0 + (int) (diffY), w, h);
                dst.set(src);
                dst.offset(-diffX, -diffY);

            } else if (diffX > 0 && diffY < 0) {
                // Negating turns diffY into the size of the move, so strip sizes and the offsets
                // below stay positive; its sign has already chosen this branch.
                diffY = -diffY;
                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, w - diffX - 1, diffY - 1, diffX + blank, h
                                - diffY + blank);

                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, -1, -1, w + blank, diffY + blank);

                src.set(0 + (int) (diffX), 0, w, 0 + (int) (h - diffY));
                dst.set(src);
                dst.offset(-diffX, diffY);
            } else if (diffX < 0 && diffY > 0) {
                // diffX becomes the size of the leftward move; the new strip sits at the left edge
                // and old content shifts right.
                diffX = -diffX;
                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, -1, -1, diffX + blank, h - diffY + blank);

                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, -1, h - diffY - blank2, w + blank, diffY + blank);

                src.set(0, 0 + (int) (diffY), (int) (w - diffX), h);
                dst.set(src);
                dst.offset(diffX, -diffY);

            } else {
                // With both values negated, the new strips lie along the left and top edges and
                // old content shifts right and down.
                diffX = -diffX;
                diffY = -diffY;
                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, -1, diffY - 1, diffX + blank, h - diffY + blank);

                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, -1, -1, w + blank, diffY + blank);

                src.set(0, 0, (int) (w - diffX), (int) (h - diffY));
                dst.set(src);
                dst.offset(diffX, diffY);
            }
        } else if (diffX != 0 && diffY == 0) {

            if (diffX > 0) {
                // A vertical strip the full height of the view is rendered at the right edge; no
                // bottom strip is needed with diffY zero.
                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, w - diffX - 1, 0, diffX + blank, h);

                src.set(0 + (int) (diffX), 0, w, h);
                dst.set(src);
                dst.offset(-diffX, 0);
            } else {
                diffX = -diffX;
                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, -1, 0, diffX + blank, h);

                src.set(0, 0, (int) (w - diffX), h);
                dst.set(src);
                dst.offset(diffX, 0);
            }

        } else if (diffX == 0 && diffY != 0) {

            if (diffY > 0) {
                // A strip the full width of the view is rendered along the bottom edge, starting 1
                // px above the retained content.
                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, 0, h - diffY - 1, w, diffY + blank);

                src.set(0, 0 + (int) (diffY), w, h);
                dst.set(src);
                dst.offset(0, -diffY);

            } else {
                diffY = -diffY;
                writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getBufferedBitmap(),
                        zoom, zoomX, zoomY, w, h, 0, -1, w, diffY + blank);

                src.set(0, 0, w, (int) (h - diffY));
                dst.set(src);
                dst.offset(0, diffY);
            }
        }

        // Negation never turns a nonzero value into zero, so this still means no move; the buffer
        // is neither filled by a copy nor swapped in.
        if (diffX == 0 && diffY == 0) {
            Log.d(TAG, "No Move!!!!!! ");
            return;
        }

        // The shifted copy is drawn after the strips, so it overwrites the 1 to 2 px where a
        // padded strip reaches into retained content.
        Canvas canvas = new Canvas(mWriteBitmapInfo.getBufferedBitmap());
        canvas.drawBitmap(mWriteBitmapInfo.getActiveBitmap(), src, dst, null);

        // After the swap, the completed buffer is what draw shows, and the old active bitmap
        // becomes the next buffer.
        mWriteBitmapInfo.switchActiveBitmap();
    }

    /**
     * Invalid rectangles are ignored; the strips to render come only from the change in position.
     */
    @Override
    public void setInvalidRect(int orientation, int left, int top, int margin) {
    }
}
