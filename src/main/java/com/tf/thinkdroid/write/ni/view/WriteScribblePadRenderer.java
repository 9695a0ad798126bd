/*
 * Draws the write view's bitmap and, on top of it, the handler's in-progress trace path, with the
 * stroke width scaled by the document zoom.
 */
package com.tf.thinkdroid.write.ni.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class WriteScribblePadRenderer {

    private Rect src;
    private Bitmap bitmap;

    private WriteView writeView;
    private IRecognizeHandler handler;

    public WriteScribblePadRenderer(WriteView writeView) {
        this.writeView = writeView;
        src = new Rect();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void draw(Canvas c, int absScrollX, int absScrollY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        src.set(0, 0, width, height);
        // Source and destination are the same rectangle, so the bitmap is drawn unscaled at the
        // origin.
        c.drawBitmap(bitmap, src, src, null);

        if (handler != null && handler.getPath() != null && !handler.getPath().isEmpty()) {
            // Draws a copy of the trace rather than the handler's own path object.
            Path path = new Path(handler.getPath());
            Paint paint = handler.getPaint();

            WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
            float scale = writeInterface.getZoom(writeView.getDocument());

            float strokeWidth = paint.getStrokeWidth();
            // The stroke is widened only for this draw and then restored, so the shared paint
            // keeps its unzoomed width; for example, width 3 at zoom 2 draws as 6.
            paint.setStrokeWidth(strokeWidth * scale);
            c.drawPath(path, paint);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    public void setRecognizeHandler(IRecognizeHandler handler) {
        this.handler = handler;
    }
}
