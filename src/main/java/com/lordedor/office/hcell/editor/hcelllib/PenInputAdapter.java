/*
 * Adapts a RecognizeController to TouchOverlay: touches are handed to the controller, and the
 * path, paint, color and width are read from or written into its fields.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.lordedor.office.common.TouchOverlay;
import com.tf.thinkdroid.recognize.RecognizeController;

public final class PenInputAdapter implements TouchOverlay {

    private RecognizeController recognizer;

    public PenInputAdapter(final RecognizeController pL) {
        recognizer = pL;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return recognizer.handleTouch(event);
    }

    @Override
    public final Path getPath() {
        return recognizer.tracePath;
    }

    @Override
    public final Paint getPaint() {
        // Reconfigures and returns the controller's shared Paint, so each call applies the current
        // color and width to the same object.
        Paint paint = recognizer.strokePaint;
        paint.setColor(recognizer.strokeColor);
        paint.setStrokeWidth(recognizer.strokeWidth);
        return paint;
    }

    public final int setPenColor(int color) {
        recognizer.strokeColor = color;
        return color;
    }

    /**
     * Scales the given width (divided by 12700) and stores it as the stroke width.
     */
    public final float setPenWidth(float width) {
        // Width 12700 gives 3.3333333, and 25400 gives about 6.67.
        return recognizer.strokeWidth = (width / 12700F) * 3.3333333F;
    }

}
