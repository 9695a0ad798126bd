/*
 * Text and bitmap helpers for control drawing: one shortens a caption with a trailing ellipsis
 * until it fits a pixel width at a given text size and typeface, and two overloads copy a bitmap
 * onto a larger one filled with a border color.
 */
package com.lordedor.androidpc.common.control.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class ControlExpandUtil {

    /**
     * Returns null when the whole caption already fits, otherwise the longest measured prefix plus
     * "..." that fits, or just "..." if no prefix does. The first guess scales the length by
     * maxWidth/width plus two: a 20-character caption measuring 200 px against a 100 px limit
     * starts at 20*0.5+2 = 12 characters, then drops one character per measurement.
     */
    public static String getCroppedCaption(int maxWidth, int ratio, String caption,
            Typeface typeface) {
        String retCaption = new String(caption);
        Paint paint = new Paint();
        Rect bounds = new Rect();

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTextSize(ratio);
        paint.setTypeface(typeface);
        paint.getTextBounds(retCaption, 0, retCaption.length(), bounds);
        int width = bounds.width();
        if (width <= maxWidth) {
            return null;
        }

        int startIndex = (int) ((float) retCaption.length() * ((float) maxWidth / (float) width)) + 2;

        if (retCaption.length() - 1 < startIndex)
            startIndex = retCaption.length() - 1;
        while (width > maxWidth) {
            if (startIndex <= 0) {
                return "...";
            }
            retCaption = caption.substring(0, startIndex) + "...";
            paint.getTextBounds(retCaption, 0, retCaption.length(), bounds);
            width = bounds.width();
            startIndex--;
        }

        return retCaption;
    }

    public static Bitmap makeBitmapBorder(Bitmap original, int color, int space) {
        int orgWidth = original.getWidth(),
                orgHeight = original.getHeight();
        int width = orgWidth + space,
                height = orgHeight + space;

        // Integer halving puts the odd pixel on the right and bottom: space 5 gives 2 px left and
        // top, 3 px right and bottom.
        float left = (width - orgWidth) / 2,
                top = (height - orgHeight) / 2;
        float right = left + orgWidth,
                bottom = top + orgHeight;
        RectF dest = new RectF(left, top, right, bottom);

        Bitmap ret = Bitmap.createBitmap(width, height, original.getConfig());
        Canvas canvas = new Canvas(ret);
        canvas.drawColor(color);
        canvas.drawBitmap(original, null, dest, null);

        return ret;
    }

    public static Bitmap makeBitmapBorder(Bitmap original, int color, int left, int top, int right, int bottom) {
        int orgWidth = original.getWidth(),
                orgHeight = original.getHeight();
        int width = orgWidth + left,
                height = orgHeight + top;

        int width2 = width + right,
                height2 = height + bottom;

        // width and height here are orgWidth+left and orgHeight+top, the far edges of the image
        // inside the padding; e.g. a 100x50 image with left 10 and top 5 ends at 110, 55. The
        // pooled rect goes back to RectObjectPool after drawing and must not be kept.
        Rect dest = RectObjectPool.getRect(left, top, width, height);

        Bitmap ret = Bitmap.createBitmap(width2, height2, original.getConfig());
        Canvas canvas = new Canvas(ret);
        canvas.drawColor(color);
        canvas.drawBitmap(original, null, dest, null);

        RectObjectPool.releaseRect(dest);

        return ret;
    }
}
