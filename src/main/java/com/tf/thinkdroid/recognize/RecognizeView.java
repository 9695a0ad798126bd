/*
 * Wraps a RecognizeController that owns the stroke path and paint. Every touch goes first to the
 * optional touch listener, then to a GestureDetector for double taps and scrolls, then to the
 * controller, and the view redraws after each event. The public stroke fields start as copies of
 * the controller's values and reach it only through updatePaint or applyStrokeWidth. onDraw paints
 * an optional gray frame and the controller's current path, and detaching the view releases the
 * controller.
 */
package com.tf.thinkdroid.recognize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.recognize.Constants.RecognizeType;
import com.tf.thinkdroid.scribblepad.TraceablePath;

/**
 * Transparent view that takes pen strokes, draws them and hands them to a RecognizeController
 * for handwriting, gesture or shape recognition. Set the public stroke fields, then call
 * updatePaint (or applyStrokeWidth for the width alone).
 */
public class RecognizeView extends View {

    /** Told of double taps on the view. */
    public interface RecognizeDoubleTapListener {
        boolean onDoubleTap(MotionEvent event);
    }

    /** Sees each touch first (onTouch returning true consumes it) and is told of scrolls. */
    public interface RecognizeTouchListener {
        boolean onTouch(MotionEvent event);

        boolean onScroll(MotionEvent event);
    }

    /**
     * These defaults are overwritten in the constructor with the controller's values, and later
     * edits take effect only after updatePaint or applyStrokeWidth.
     */
    public float strokeWidth = 5;
    public int strokeColor = 0xFF0000;
    public int strokeAlpha = 0xFF;
    public Paint.Cap strokeCap = Paint.Cap.ROUND;

    /**
     * Owns the path and paint; the view forwards touches to it and reads both back to draw.
     */
    private final RecognizeController controller;
    private final GestureDetector detector;
    private RecognizeDoubleTapListener doubleTapListener;
    private RecognizeTouchListener touchListener;
    private boolean outline = true;
    private final Paint outlinePaint = new Paint();

    public RecognizeView(Context context) {
        this(context, null);
    }

    public RecognizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new RecognizeController(context);
        strokeWidth = controller.strokeWidth;
        strokeColor = controller.strokeColor;
        strokeAlpha = controller.strokeAlpha;
        strokeCap = controller.strokeCap;
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The 0x80 alpha keeps the gray frame half transparent over the content beneath.
        outlinePaint.setColor(0x80808080);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With no listener set, the double tap is reported as unhandled.
                return doubleTapListener != null && doubleTapListener.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Only the current event e2 is passed on; the first event and the scroll distances
                // are dropped.
                return touchListener != null && touchListener.onScroll(e2);
            }
        });
    }

    public void setRecognizeViewType(RecognizeType type) {
        controller.setRecognizeType(type);
    }

    public void setRecognizeListener(RecognizeListener listener) {
        controller.listener = listener;
    }

    public void setRecognizeDoubleTapListener(RecognizeDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    public void setRecognizeTouchListener(RecognizeTouchListener listener) {
        touchListener = listener;
    }

    /** Whether a thin frame is drawn around the view. */
    public void setEnableOutline(boolean enable) {
        outline = enable;
        invalidate();
    }

    /** Strokes are still drawn while recognition is disabled. */
    public void setDisableRecognize(boolean disable) {
        controller.setSuspended(disable);
    }

    /** Copies the public stroke fields into the paint. */
    public void updatePaint() {
        controller.strokeWidth = strokeWidth;
        controller.strokeColor = strokeColor;
        controller.strokeAlpha = strokeAlpha;
        controller.strokeCap = strokeCap;
        // The fields are copied first, so the controller's updatePaint works with the new values.
        controller.updatePaint();
        invalidate();
    }

    /** Applies strokeWidth alone. */
    public void applyStrokeWidth() {
        controller.strokeWidth = strokeWidth;
        controller.updatePaint();
        invalidate();
    }

    /** The current stroke. */
    public TraceablePath getPath() {
        return controller.tracePath;
    }

    public Paint getPaint() {
        return controller.strokePaint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A listener returning true consumes the event before the detector and controller see it,
        // so no stroke point is recorded for it.
        if (touchListener != null && touchListener.onTouch(event)) {
            return true;
        }
        // The detector sees every event that the touch listener lets through, whatever the
        // controller then does with it.
        detector.onTouchEvent(event);
        boolean handled = controller.handleTouch(event);
        invalidate();
        // The event counts as handled when the controller took it; otherwise View's default
        // handling decides.
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outline) {
            // Right and bottom are width-1 and height-1 so the frame lies inside the view's
            // pixels.
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, outlinePaint);
        }
        TraceablePath path = controller.tracePath;
        // A null or empty path is skipped, so only the frame shows before the first stroke.
        if (path != null && !path.isEmpty()) {
            canvas.drawPath(path, controller.strokePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.release();
    }
}
