package com.tf.thinkdroid.write.ni.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteBitmapInfo;

/**
 * Shows the last rendered frame while the position moves by animation: the background is
 * painted and the active bitmap is drawn offset by the movement since setScreenBounds.
 */
public class WriteAnimationRenderer extends AbstractWriteContentRenderer {

    private WriteBitmapInfo mWriteBitmapInfo;

    private final Rect src = new Rect();

    private final RectF dst = new RectF();

    private final Position mStartPos = new Position();

    private final Position curPos = new Position();

    public WriteAnimationRenderer(WriteBitmapInfo bi) {
        mWriteBitmapInfo = bi;
    }

    /** Takes the current position as the one the active bitmap shows. */
    public void setScreenBounds() {
        writeInterface.getPosition(document, mStartPos);
    }

    @Override
    protected void draw(Canvas canvas, int w, int h) {
        if (mWriteBitmapInfo.getBitmaps() == null || mWriteBitmapInfo.getActiveBitmap() == null) {
            return;
        }
        writeInterface.getPosition(document, curPos);
        float diffX = curPos.x - mStartPos.x;
        float diffY = curPos.y - mStartPos.y;

        canvas.drawColor(writeInterface.getDocumentViewBackgroundColor(document.getDocType(),
                document.getDocId()));
        src.set(0, 0, w, h);
        dst.set(src);
        dst.offset(-diffX, -diffY);
        canvas.drawBitmap(mWriteBitmapInfo.getActiveBitmap(), src, dst, null);
    }

    @Override
    public void setInvalidRect(int l, int t, int r, int b) {
    }
}
