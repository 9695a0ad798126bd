/*
 * Base of the display list entries: it holds the geometry, clip and graphics state each entry is
 * drawn with, and gives subclasses the helpers their draw methods share. isVisible and mapRect
 * turn page-unit rectangles into canvas pixels using the context's scale and offset. alpha255
 * turns the fill or stroke alpha into a paint alpha, and applyColor installs a colour matrix that
 * remaps the page between two colours. The state setters only store values; the subclasses' draw
 * methods read them.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.cylevex.pdf.lib.pdf.PDFFunction;

import java.util.Vector;

/**
 * One entry of a page display list: device bounds (page units times the context scale), colour,
 * optional clip rectangle and clip paths, the state values set by the content renderer, and
 * flags. Subclasses draw themselves into a RenderContext.
 */
public abstract class RenderObject
{
    public DeviceRect bounds;
    public int color;
    public DeviceRect clipRect;
    public android.graphics.Path[] clipPaths;
    /** Objects of the soft mask (the mask image is the last). */
    private Vector<RenderObject> source;
    /**
     * A bit set tested with hasFlag; PathObject reads bit 1 as the non-zero winding fill rule.
     */
    public int flags;
    /** When set, colours are remapped from white/black to the pair's key/colour. */
    public ColorPair colorPair;
    /**
     * Line state used when stroking: the miter limit, the join (PathObject maps 1 to round, 2 to
     * bevel and anything else to miter) and per-axis line width scales, of which PathObject uses
     * the larger.
     */
    public float miterLimit = 10f;
    public int lineJoin;
    public int renderingIntent;
    public float lineScaleX = 1f;
    public float lineScaleY = 1f;
    public int clipMode;
    public int mode;
    public int state;
    /**
     * Alphas run from 0 to 1; alpha255 clamps values outside this range.
     */
    public double fillAlpha = 1.0;
    public double strokeAlpha = 1.0;
    /**
     * Both stay -1 until set.
     */
    private int objectNumber = -1;
    private int stampIndex = -1;
    private int backdropColor;
    private int blendMode;
    private PDFFunction transferFunction;

    public RenderObject(DeviceRect bounds, int color, DeviceRect clipRect, android.graphics.Path[] clipPaths,
                        Vector<RenderObject> source)
    {
        this.bounds = bounds;
        this.color = color;
        this.clipRect = clipRect;
        this.clipPaths = clipPaths;
        this.source = source;
    }

    public abstract void draw(RenderContext context);

    /** Approximate bytes held by this object. */
    public int estimateSize()
    {
        // Example: two clip paths give 64 + 2 * 256 = 576.
        return 64 + (clipPaths != null ? clipPaths.length * 256 : 0);
    }

    public void release()
    {
    }

    public int countObjects()
    {
        return 1;
    }

    public final boolean hasFlag(int f)
    {
        return (flags & f) != 0;
    }

    public final void addFlag(int f)
    {
        flags |= f;
    }

    public final void clearFlag(int f)
    {
        flags &= ~f;
    }

    public final android.graphics.Path[] getClipPaths()
    {
        return clipPaths;
    }

    /** Objects of the soft mask this object is drawn through, or null. */
    public final Vector<RenderObject> getMaskObjects()
    {
        return source;
    }

    public final void setSoftMaskOps(Vector<RenderObject> ops)
    {
        source = ops;
    }

    /** The last object of the soft mask list, the mask image, or null. */
    public final RenderObject getSoftMask()
    {
        if (source == null || source.isEmpty())
            return null;
        // The mask list keeps the mask image last, so the last element is returned.
        return source.lastElement();
    }

    public final void setState(int state) { this.state = state; }
    public final void setMode(int mode) { this.mode = mode; }
    public final void setFillAlpha(double a) { fillAlpha = a; }
    public final void setStrokeAlpha(double a) { strokeAlpha = a; }
    /** Sets fill and stroke alpha together. */
    public final void setAlpha(double a) { fillAlpha = a; strokeAlpha = a; }
    public final void setLineJoin(int j) { lineJoin = j; }
    public final void setRenderingIntent(int intent) { renderingIntent = intent; }
    public final void setLineScaleX(double s) { lineScaleX = (float) s; }
    public final void setLineScaleY(double s) { lineScaleY = (float) s; }
    public final void setClipMode(int m) { clipMode = m; }
    /** The clip mode the object was drawn with (0 when it is not part of a clip). */
    public final int getClipLevel() { return clipMode; }
    /** True for an object kept in the list but not shown. */
    public boolean isHidden() { return false; }
    public final int getObjectNumber() { return objectNumber; }
    public final void setObjectNumber(int n) { objectNumber = n; }
    public final int getStampIndex() { return stampIndex; }
    public final void setStampIndex(int index) { stampIndex = index; }
    public final int getBackdropColor() { return backdropColor; }
    public final int getBlendMode() { return blendMode; }
    public final void setBlendMode(int mode) { blendMode = mode; }
    public final PDFFunction getTransferFunction() { return transferFunction; }
    public final void setTransferFunction(PDFFunction f) { transferFunction = f; }
    public final void setBackdropColor(int c) { backdropColor = c; }

    /** r in page units mapped to canvas pixels of the context. */
    /**
     * Whether the bounds, mapped to device pixels, meet the context's viewRect (which is in device
     * pixels). Without a viewRect or bounds everything is visible.
     */
    protected final boolean isVisible(RenderContext context)
    {
        // Example: bounds at x 10 with width 20, at scale 1.5 with offsetX 5, map to pixels 20 to
        // 50 before the test against viewRect.
        return context.viewRect == null || bounds == null
            || RectF.intersects(mapRect(bounds, context), context.viewRect.toRectF());
    }

    protected final RectF mapRect(DeviceRect r, RenderContext context)
    {
        float scale = context.getScale();
        // Corners are scaled and then offset, as the matrix in PathObject.draw does, so clips and
        // bounds line up with the drawn path.
        return new RectF(r.x * scale + context.offsetX, r.y * scale + context.offsetY,
                         (r.x + r.width) * scale + context.offsetX, (r.y + r.height) * scale + context.offsetY);
    }

    /** Alpha of the fill (or of the stroke when stroke is true) as 0..255. */
    protected final int alpha255(boolean stroke)
    {
        double a = stroke ? strokeAlpha : fillAlpha;
        // Example: 0.5 gives round(127.5) = 128; 1.2 is clamped to 255 and -0.1 to 0.
        return (int) Math.max(0, Math.min(255, Math.round(a * 255)));
    }

    /** Applies the fill alpha and colour of this object to paint. */
    protected final void applyState(Paint paint, RenderContext context)
    {
        // Forcing full opacity and then setting alpha separately stops the colour's own alpha byte
        // from affecting the result.
        paint.setColor(color | 0xff000000);
        paint.setAlpha(alpha255(false));
        if (colorPair != null)
            applyColor(paint, context);
    }

    /**
     * Remaps colours so white becomes colorPair.key and black colorPair.color (linear in between),
     * as for a night or sepia display.
     */
    protected final void applyColor(Paint paint, RenderContext context)
    {
        // The object's own pair takes precedence over the context settings.
        ColorPair p = colorPair != null ? colorPair : context.settings;
        // white on white and black on black needs no filter
        if (p == null || (p.key == 0xFFFFFFFF && p.color == 0xFF000000))
        {
            paint.setColorFilter(null);
            return;
        }
        float[] m = new float[20];
        int[] shifts = { 16, 8, 0 };
        for (int i = 0; i < 3; i++)
        {
            // Red, green and blue are read from bits 16, 8 and 0 of each colour.
            int hi = (p.key >> shifts[i]) & 0xff;
            int lo = (p.color >> shifts[i]) & 0xff;
            // out = lo + in * (hi - lo) / 255 for each channel
            m[i * 5 + i] = (hi - lo) / 255f;
            // Example: key black and colour white give hi 0 and lo 255, so out = 255 - in, an
            // inversion; the offset in a ColorMatrix is on the 0..255 scale.
            m[i * 5 + 4] = lo;
        }
        // Alpha passes through unchanged.
        m[18] = 1f;
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(m)));
    }
}
