/*
 * Adapts a RecognizeController to the TouchOverlay interface. Touch events go straight to the
 * recognizer, and the path and paint it builds are exposed for drawing. Colour and width are kept
 * on the recognizer, so the setters only take effect when getPaint next copies them onto the
 * shared Paint.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.lordedor.office.common.TouchOverlay;
import com.tf.thinkdroid.recognize.RecognizeController;

public final class StrokePaintAdapter implements TouchOverlay {

    private RecognizeController recognizer;

    public StrokePaintAdapter(RecognizeController recognizeController)
    {
        recognizer = recognizeController;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        return recognizer.handleTouch(event);
    }

    @Override
    public final Path getPath()
    {
        return recognizer.tracePath;
    }

    @Override
    public final Paint getPaint()
    {
        // The values are copied onto the paint on every call, so a change made with setColor or
        // setStrokeWidth shows at the next draw.
        recognizer.strokePaint.setColor(recognizer.strokeColor);
        recognizer.strokePaint.setStrokeWidth(recognizer.strokeWidth);
        return recognizer.strokePaint;
    }

    public final int setColor(int color)
    {
        // Returns the value it was given, which lets a caller use the assignment inline.
        recognizer.strokeColor = color;
        return color;
    }

    public final float setStrokeWidth(float width)
    {
        recognizer.strokeWidth = width;
        return width;
    }
}
