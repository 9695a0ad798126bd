/*
 * Produces thumbnail-sized bitmaps for the gallery. transform either scales and centre-crops a
 * source to an exact target box or, when enlarging is refused, pads a smaller source onto a
 * transparent canvas. Intermediate bitmaps are recycled as soon as they are not the result. The
 * caller's source is recycled only on request, and only when a different bitmap is returned.
 */
package com.lordedor.androidpc.common.control.widget.gallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Bitmap helpers of the gallery.
 */
public class Util {

    /**
     * Scales the source (keeping its aspect ratio) so that it covers targetWidth x targetHeight
     * and crops the centre. With scaleUp false a smaller source is not enlarged but centred on a
     * transparent bitmap of the target size. The scale is applied on top of the given matrix. With
     * recycle true the source is recycled when a new bitmap was made.
     */
    public static Bitmap transform(Matrix scaler, Bitmap source, int targetWidth, int targetHeight,
                                   boolean scaleUp, boolean recycle) {
        // With nothing to scale into, the source is handed back as is, so even with recycle true
        // it is not recycled.
        if (source == null || targetWidth <= 0 || targetHeight <= 0) {
            return source;
        }
        int srcW = source.getWidth();
        int srcH = source.getHeight();

        // Padding branch, taken when either side is short. Example: a 30x80 source into 50x50
        // gives left 0 (the negative half-difference is clamped), top 15, w 30, h 50, dl 10 and dt
        // 0. The middle 30x50 of the source lands centred, with 10-pixel transparent bands left
        // and right; the longer side is cropped, not shrunk.
        if (!scaleUp && (srcW < targetWidth || srcH < targetHeight)) {
            Bitmap dst = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(dst);
            int left = Math.max(0, (srcW - targetWidth) / 2);
            int top = Math.max(0, (srcH - targetHeight) / 2);
            int w = Math.min(targetWidth, srcW);
            int h = Math.min(targetHeight, srcH);
            int dl = (targetWidth - w) / 2;
            int dt = (targetHeight - h) / 2;
            c.drawBitmap(source, new android.graphics.Rect(left, top, left + w, top + h),
                    new android.graphics.Rect(dl, dt, dl + w, dt + h), new Paint(Paint.FILTER_BITMAP_FLAG));
            if (recycle) source.recycle();
            return dst;
        }

        // Cover scale: the larger ratio makes both sides at least the target. Example: 200x100
        // into 50x50 gives max(0.25, 0.5) = 0.5, a 100x50 bitmap, then x 25, y 0 and a 50x50 crop
        // from the middle. postScale applies this scale after the scaler's own transform.
        float scale = Math.max((float) targetWidth / srcW, (float) targetHeight / srcH);
        Matrix m = (scaler != null) ? new Matrix(scaler) : new Matrix();
        m.postScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, srcW, srcH, m, true);

        int x = Math.max(0, (scaled.getWidth() - targetWidth) / 2);
        int y = Math.max(0, (scaled.getHeight() - targetHeight) / 2);
        int w = Math.min(targetWidth, scaled.getWidth());
        int h = Math.min(targetHeight, scaled.getHeight());
        Bitmap dst = Bitmap.createBitmap(scaled, x, y, w, h);

        // createBitmap may hand back its input unchanged, so the intermediate is recycled only
        // when it is neither the result nor the caller's source.
        if (scaled != dst && scaled != source) {
            scaled.recycle();
        }
        if (recycle && dst != source) {
            source.recycle();
        }
        return dst;
    }
}
