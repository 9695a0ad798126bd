/*
 * Draws a filled and/or stroked path onto the context canvas. draw maps the page-unit path and any
 * clip paths through the context's shared matrix (scale, then offset) and clips inside a canvas
 * save/restore pair. It then fills and strokes with the context's shared paint. Because every
 * render object uses that same paint, draw resets any shader, transfer mode, colour filter and
 * path effect left by earlier objects, and clears the path effect and colour filter again when it
 * finishes. Line join, miter limit, line scales and alpha come from the state fields of
 * RenderObject.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Vector;

/**
 * A path in page units, filled and/or stroked. paintStyle is bits: 1 fill, 2 stroke (4 text, 8
 * ink go with them); a value with neither bit fills. strokeStyle is the line cap (0 butt, 1 round, 2 square). Flag 1 selects the
 * non-zero winding rule for fills (even-odd otherwise).
 */
public class PathObject extends RenderObject
{
    public Path path;
    public float strokeWidth;
    public int paintStyle;
    public int strokeStyle;
    /**
     * Dash intervals and phase are in page units and are scaled at draw time; a null or empty
     * array means a solid line.
     */
    private float[] dash;
    private float dashPhase;

    public PathObject(DeviceRect bounds, int color, float strokeWidth, Path path, int paintStyle,
                      int strokeStyle, DeviceRect clipRect, Path[] clipPaths, Vector<RenderObject> source)
    {
        super(bounds, color, clipRect, clipPaths, source);
        this.strokeWidth = strokeWidth;
        this.path = path;
        this.paintStyle = paintStyle;
        this.strokeStyle = strokeStyle;
    }

    public final void setDash(float[] dash, float phase)
    {
        this.dash = dash;
        this.dashPhase = phase;
    }

    @Override
    public void draw(RenderContext context)
    {
        if (path == null || !isVisible(context))
            return;
        float scale = context.getScale();
        Matrix m = context.matrix;
        // context.matrix is a scratch matrix shared by all objects, so it is rebuilt in full here:
        // x' = x * scale + offsetX, and the same for y.
        m.reset();
        m.setScale(scale, scale);
        m.postTranslate(context.offsetX, context.offsetY);

        android.graphics.Canvas canvas = context.canvas;
        Paint paint = context.paint;
        canvas.save();
        try
        {
            if (clipRect != null)
                canvas.clipRect(mapRect(clipRect, context));
            if (clipPaths != null)
            {
                Path clip = new Path();
                for (int i = 0; i < clipPaths.length; i++)
                {
                    // clip is reused for each path; each clipPath call intersects with the current
                    // canvas clip, so all clip paths apply together.
                    clipPaths[i].transform(m, clip);
                    canvas.clipPath(clip);
                }
            }
            Path p = new Path();
            path.transform(m, p);
            paint.setXfermode(null);
            paint.setShader(null);
            paint.setAntiAlias(true);
            paint.setColorFilter(null);
            if (colorPair != null || context.settings != null)
                applyColor(paint, context);

            // Bits 1 and 2 both clear also fill, so paintStyle 4 (text only) fills; paintStyle 3
            // fills first and then strokes on top.
            if ((paintStyle & 1) != 0 || (paintStyle & 3) == 0)
            {
                p.setFillType(hasFlag(1) ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color | 0xff000000);
                paint.setAlpha(alpha255(false));
                canvas.drawPath(p, paint);
            }
            if ((paintStyle & 2) != 0)
            {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(color | 0xff000000);
                paint.setAlpha(alpha255(true));
                // a zero width is the thinnest line the device can draw
                paint.setStrokeWidth(strokeWidth * scale * Math.max(lineScaleX, lineScaleY));
                // Width example: strokeWidth 2 at scale 1.5 with line scales 1 and 1.2 gives 2 *
                // 1.5 * 1.2 = 3.6 pixels.
                paint.setStrokeCap(strokeStyle == 1 ? Paint.Cap.ROUND : strokeStyle == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
                paint.setStrokeJoin(lineJoin == 1 ? Paint.Join.ROUND : lineJoin == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
                paint.setStrokeMiter(miterLimit);
                if (dash != null && dash.length > 0)
                {
                    // an odd-length dash array repeats, as two periods
                    float[] d = new float[(dash.length & 1) != 0 ? dash.length * 2 : dash.length];
                    for (int i = 0; i < d.length; i++)
                        d[i] = Math.max(0.01f, dash[i % dash.length] * scale);
                    paint.setPathEffect(new DashPathEffect(d, dashPhase * scale));
                }
                else
                {
                    paint.setPathEffect(null);
                }
                canvas.drawPath(p, paint);
                // Cleared so the next object drawn with the shared paint is not dashed.
                paint.setPathEffect(null);
            }
        }
        finally
        {
            // Restoring in finally drops the clips even if drawing throws.
            canvas.restore();
            paint.setColorFilter(null);
        }
    }

    @Override
    public int estimateSize()
    {
        // Adds a fixed allowance for the path and dash data to the base estimate.
        return super.estimateSize() + 48 + 256;
    }
}
