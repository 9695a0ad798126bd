/*
 * Collects a text run character by character and draws it as separate glyphs. addChar appends the
 * Unicode value, the code and the page-unit position to parallel arrays that grow together. Both
 * addChar and setEnd widen bounds to cover every point, so isVisible sees the whole run. draw sets
 * up the clips and the shared paint once, then for each character translates the canvas to its
 * position, applies the text matrix and draws one glyph. typefaceOf picks a system font from words
 * in the font's base name.
 */
package com.cylevex.pdf.lib.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.cylevex.pdf.lib.pdf.ColorSpace;

/**
 * A run of characters of one font, size, orientation and colour, each with its position in page
 * units. Glyphs are drawn with a system typeface (no font program is read), at the positions the
 * PDF gave them, so text still lines up with the page.
 */
public final class TextItem extends RenderObject
{
    /** Size (pixels in page units) and orientation (0, 90, 180, 270, or 45 for any other) of a run. */
    public static final class Style
    {
        public int size;
        public int angle;

        Style(int size, int angle)
        {
            this.size = size;
            this.angle = angle;
        }
    }

    public Style style;
    public ColorSpace font;
    /** Direction of the advance in degrees (0 left to right, 90 bottom to top, ...). */
    public char direction;
    /** 1 when the run was built from a type 3 or vertical font. */
    public char charKind;
    public boolean fill;
    public boolean stroke;
    public int strokeColor;
    public float strokeWidth;
    /** Text matrix in hundredths: a b c d. */
    public int[] textMatrix;
    /** False when a group boundary lies inside the run, so it must not be merged with another. */
    public boolean mergeable = true;

    /**
     * Parallel arrays: chars and codes hold one entry per character, and positions holds two ints
     * (x, y) per code; capacity is the length of chars and codes, and positions is twice as long.
     */
    public char[] chars;
    public char[] codes;
    public int[] positions;
    /**
     * draw uses the code in place of the character for any index at or past charCount.
     */
    public int charCount;
    public int codeCount;
    public int capacity;
    /**
     * End point set by setEnd, also covered by bounds.
     */
    public int endX;
    public int endY;

    public TextItem(DeviceRect bounds, int color, boolean fill, boolean stroke, int strokeColor, float strokeWidth,
                    int size, int a, int b, int c, int d, int angle, char direction, ColorSpace font,
                    ViewportListener owner)
    {
        super(bounds, color, null, null, null);
        this.fill = fill;
        this.stroke = stroke;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.style = new Style(size, angle);
        this.textMatrix = new int[] { a, b, c, d };
        this.direction = direction;
        this.font = font;
        this.capacity = 16;
        this.chars = new char[capacity];
        this.codes = new char[capacity];
        this.positions = new int[capacity * 2];
    }

    /** Appends one character (its Unicode value and its code) drawn at x, y. */
    public final void addChar(char unicode, char code, int x, int y)
    {
        if (charCount >= capacity || codeCount >= capacity) {
            // Example: at 16 entries, capacity grows to 16 * 2 + 1 = 33; all three arrays are
            // replaced so they keep the same capacity.
            capacity = Math.max(charCount, codeCount) * 2 + 1;
            char[] c = new char[capacity];
            System.arraycopy(chars, 0, c, 0, charCount);
            chars = c;
            char[] k = new char[capacity];
            System.arraycopy(codes, 0, k, 0, codeCount);
            codes = k;
            int[] p = new int[capacity * 2];
            System.arraycopy(positions, 0, p, 0, codeCount * 2);
            positions = p;
        }
        positions[codeCount * 2] = x;
        positions[codeCount * 2 + 1] = y;
        chars[charCount++] = unicode;
        codes[codeCount++] = code;
        include(x, y);
    }

    /** Records where the run ends (after the advance of its last character). */
    public final void setEnd(int x, int y)
    {
        endX = x;
        endY = y;
        include(x, y);
    }

    private void include(int x, int y)
    {
        // The first point gives a zero-size rectangle, and later points stretch it.
        if (bounds == null) {
            bounds = new DeviceRect(x, y, 0, 0);
            return;
        }
        int x1 = Math.min(bounds.x, x);
        int y1 = Math.min(bounds.y, y);
        int x2 = Math.max(bounds.x + bounds.width, x);
        int y2 = Math.max(bounds.y + bounds.height, y);
        // bounds is changed in place.
        bounds.set(x1, y1, x2 - x1, y2 - y1);
    }

    public final void setClipPaths(Path[] paths)
    {
        clipPaths = paths;
    }

    /** The characters of the run as text. */
    public final String getText()
    {
        return new String(chars, 0, charCount);
    }

    @Override
    public void draw(RenderContext context)
    {
        // An empty run has nothing to draw.
        if (codeCount == 0 || !isVisible(context))
            return;
        float scale = context.getScale();
        Canvas canvas = context.canvas;
        Paint paint = context.paint;
        canvas.save();
        try
        {
            if (clipRect != null)
                canvas.clipRect(mapRect(clipRect, context));
            if (clipPaths != null)
            {
                // A local matrix is built here, so context.matrix is left untouched.
                android.graphics.Matrix m = new android.graphics.Matrix();
                m.setScale(scale, scale);
                m.postTranslate(context.offsetX, context.offsetY);
                Path clip = new Path();
                for (int i = 0; i < clipPaths.length; i++)
                {
                    clipPaths[i].transform(m, clip);
                    canvas.clipPath(clip);
                }
            }
            paint.setShader(null);
            paint.setPathEffect(null);
            paint.setXfermode(null);
            paint.setAntiAlias(true);
            paint.setColorFilter(null);
            paint.setTypeface(typefaceOf(font));
            // Sizes below 1 page unit are raised to 1, so size 0 at scale 2 draws at 2 pixels.
            paint.setTextSize(Math.max(1, style.size) * scale);
            // Stroke-only runs use the stroke colour and width; a run that is both filled and
            // stroked draws only the fill.
            if (stroke && !fill)
            {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Math.max(1f, strokeWidth * scale));
                paint.setColor(strokeColor | 0xff000000);
            }
            else
            {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color | 0xff000000);
            }
            // The alpha follows the same choice: stroke alpha is used only for stroke-only runs.
            paint.setAlpha(alpha255(stroke && !fill));
            if (colorPair != null || context.settings != null)
                applyColor(paint, context);
            android.graphics.Matrix shape = new android.graphics.Matrix();
            // Values are in hundredths and row-major, so a glyph point (x, y) maps to (a x + c y,
            // b x + d y); textMatrix {100, 0, 0, 100} is the identity.
            shape.setValues(new float[] { textMatrix[0] / 100f, textMatrix[2] / 100f, 0,
                                          textMatrix[1] / 100f, textMatrix[3] / 100f, 0, 0, 0, 1 });
            char[] one = new char[1];
            for (int i = 0; i < codeCount; i++)
            {
                char ch = i < charCount ? chars[i] : codes[i];
                // Spaces and control characters have nothing to show and are skipped, but their
                // positions are kept.
                if (ch <= ' ')
                    continue;
                one[0] = ch;
                canvas.save();
                // Each glyph has its own save/restore so the translation and shape matrix do not
                // build up from one glyph to the next.
                canvas.translate(positions[2 * i] * scale + context.offsetX, positions[2 * i + 1] * scale + context.offsetY);
                canvas.concat(shape);
                canvas.drawText(one, 0, 1, 0, 0, paint);
                canvas.restore();
            }
        }
        finally
        {
            canvas.restore();
            paint.setColorFilter(null);
        }
    }

    /** The system typeface nearest to the font's name (serif, monospace or sans, bold and italic). */
    public static Typeface typefaceOf(ColorSpace font)
    {
        String name = font != null && font.baseFont != null ? font.baseFont.toLowerCase() : "";
        // && binds tighter than ||, so a name counts as serif if it contains times, or contains
        // serif without sans. Example: helvetica-boldoblique gives sans serif, bold italic; an
        // empty name gives sans serif, normal.
        Typeface family = name.contains("courier") || name.contains("mono") ? Typeface.MONOSPACE
            : name.contains("times") || name.contains("serif") && !name.contains("sans") ? Typeface.SERIF
            : Typeface.SANS_SERIF;
        boolean bold = name.contains("bold") || name.contains("black") || name.contains("heavy");
        boolean italic = name.contains("italic") || name.contains("oblique");
        int style = bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
        return Typeface.create(family, style);
    }

    @Override
    public int estimateSize()
    {
        // 12 bytes per slot: 2 for chars, 2 for codes and 8 for the two position ints; capacity 16
        // adds 192 + 64 to the base estimate.
        return super.estimateSize() + capacity * 12 + 64;
    }
}
