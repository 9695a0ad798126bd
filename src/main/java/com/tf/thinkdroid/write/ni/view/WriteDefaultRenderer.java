package com.tf.thinkdroid.write.ni.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.tf.common.util.UnitConverter;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteBitmapInfo;

/**
 * Renders the document into the active bitmap at the current position and zoom, either the
 * whole view or only the invalid rectangle, and copies the active bitmap to the canvas.
 */
public class WriteDefaultRenderer extends AbstractWriteContentRenderer {

    private WriteBitmapInfo mWriteBitmapInfo;

    private final Rect mInvalidRect = new Rect();

    /** true while the whole view has to be rendered */
    private boolean mFullInvalid = true;

    private final Rect src = new Rect();

    private final Position curPos = new Position();

    public WriteDefaultRenderer(WriteBitmapInfo bi) {
        mWriteBitmapInfo = bi;
    }

    /** The next draw renders the whole view. */
    public void resetInvalidRect() {
        mFullInvalid = true;
        mInvalidRect.setEmpty();
    }

    /** Adds the rectangle to the area the next draw renders. */
    @Override
    public void setInvalidRect(int l, int t, int r, int b) {
        if (mFullInvalid) {
            mFullInvalid = false;
            mInvalidRect.set(l, t, r, b);
        } else {
            mInvalidRect.union(l, t, r, b);
        }
    }

    @Override
    protected void draw(Canvas canvas, int w, int h) {
        if (mWriteBitmapInfo.getBitmaps() == null || mWriteBitmapInfo.getActiveBitmap() == null) {
            return;
        }

        if (!mWriteBitmapInfo.isSkipDrawContents() && !mWriteBitmapInfo.isMaintainBitmap()) {
            if (mFullInvalid || mInvalidRect.isEmpty()) {
                renderFrame(0, 0, w, h);
            } else {
                renderFrame(mInvalidRect.left, mInvalidRect.top, mInvalidRect.width(),
                        mInvalidRect.height());
            }
        }
        resetInvalidRect();

        src.set(0, 0, w, h);
        canvas.drawBitmap(mWriteBitmapInfo.getActiveBitmap(), src, src, null);
    }

    /** Renders the whole view into the active bitmap. */
    public void drawFullScreenBitmap() {
        if (mWriteBitmapInfo.getBitmaps() == null || mWriteBitmapInfo.getActiveBitmap() == null) {
            return;
        }
        renderFrame(0, 0, mWriteBitmapInfo.getActiveBitmapWidth(),
                mWriteBitmapInfo.getActiveBitmapHeight());
        resetInvalidRect();
    }

    /**
     * Renders the given area of the view into the active bitmap and makes the current position
     * the one the bitmap shows.
     */
    private void renderFrame(float x, float y, float width, float height) {
        float zoom = writeInterface.getZoom(document);
        writeInterface.getPosition(document, curPos);

        Position activePos = mWriteBitmapInfo.getActivePos();
        activePos.x = curPos.x;
        activePos.y = curPos.y;

        float zoomX = UnitConverter.pixelsToTwips(curPos.x) / zoom;
        float zoomY = UnitConverter.pixelsToTwips(curPos.y) / zoom;

        writeInterface.drawFrame(document.getDocId(), mWriteBitmapInfo.getActiveBitmap(), zoom,
                zoomX, zoomY, mWriteBitmapInfo.getActiveBitmapWidth(),
                mWriteBitmapInfo.getActiveBitmapHeight(), x, y, width, height);
    }
}
