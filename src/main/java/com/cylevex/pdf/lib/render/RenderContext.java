/*
 * Holds the drawing target for one render pass, which every render object's draw reads: canvas,
 * shared paint, owned bitmap, scale fraction, page offset, visible rectangle and colour settings.
 * setup should run before objects are drawn so that scale, offset and viewRect match the pass.
 * release recycles the bitmap and drops the canvas, after which nothing can be drawn into the
 * context.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Target of a render pass: the canvas, paint and bitmap drawn into, the scale from page units
 * (scaleNumerator / scaleDenominator), the offset of the page on the canvas, and the visible area
 * in device pixels. Render objects outside viewRect skip drawing.
 */
public final class RenderContext
{
    /** Set cancelled to stop long drawing loops early. */
    public static final class CancelToken
    {
        /**
         * Volatile so that a flag set on another thread is seen by the drawing loop.
         */
        public volatile boolean cancelled;
    }

    public Canvas canvas;
    public Paint paint;
    public Bitmap bitmap;
    public int scaleNumerator = 1;
    public int scaleDenominator = 1;
    public int offsetX;
    public int offsetY;
    public DeviceRect viewRect;
    public ColorPair settings;
    /**
     * Scratch matrix reused by draw calls; its content is only meaningful within a single call.
     */
    public final Matrix matrix = new Matrix();
    public CancelToken cancelToken;

    public RenderContext(Canvas canvas, Paint paint, Bitmap bitmap)
    {
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
    }

    /** A zero denominator is taken as 1. */
    public final void setup(int scaleNumerator, int scaleDenominator, int offsetX, int offsetY,
                            DeviceRect viewRect, ColorPair settings)
    {
        this.scaleNumerator = scaleNumerator;
        // Keeps getScale from dividing by zero.
        this.scaleDenominator = scaleDenominator == 0 ? 1 : scaleDenominator;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.viewRect = viewRect;
        this.settings = settings;
    }

    public final float getScale()
    {
        // Float division keeps fractions: 3 / 2 gives 1.5, not 1.
        return (float) scaleNumerator / scaleDenominator;
    }

    /** Frees the bitmap this context owns. */
    public final void release()
    {
        if (bitmap != null)
            bitmap.recycle();
        bitmap = null;
        canvas = null;
    }
}
