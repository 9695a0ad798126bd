/*
 * Makes a grayscale copy of a bitmap by drawing it through a colour filter with zero saturation.
 */
package com.lordedor.office.hshow.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class BitmapUtils {

    /**
     * Returns a new bitmap of the same size holding a grayscale copy of the source. The source
     * is left untouched.
     */
    public static Bitmap toGrayscale(Bitmap source) {
        // Always ARGB_8888, whatever the source's config. A null source throws at getWidth.
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Drawn at the origin and at its own size, so the source covers the copy exactly.
        canvas.drawBitmap(source, 0, 0, paint);
        return gray;
    }
}
