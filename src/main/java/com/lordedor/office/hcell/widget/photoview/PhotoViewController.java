/*
 * Draws the image through drawMatrix, which is baseMatrix (fit to the view width, set by update)
 * followed by suppMatrix (user zoom and pan, in view pixels). Touch events go to a scale-gesture
 * handler that calls back onDrag and onScale2. Both change suppMatrix and call apply, which
 * rebuilds drawMatrix and pushes it to the view. onDrag then clamps the image to the view edges
 * and reports a page direction when a vertical push meets an edge. The queries read suppMatrix, so
 * a scale of 1 means fitted to width.
 */
package com.lordedor.office.hcell.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan of an image view. The image is fitted to the view width; pinches scale it and
 * drags move it. A drag that pushes past the top or bottom edge is reported to the drag listener
 * so the pager can carry the view state to the neighbouring page.
 */
public class PhotoViewController implements TouchGestureHandler.OnGestureListener, View.OnTouchListener {

    /**
     * Fires from onDrag once for each drag step that ends against the top or bottom edge, so one
     * long drag can report the same direction many times.
     */
    public interface DragListener {
        /** @param direction 0 previous page (top edge), 1 next page (bottom edge) */
        void onDrag(int direction);
    }

    static final float MIN_SCALE = 1.0f;
    static final float MAX_SCALE = 4.0f;

    private final ImageView imageView;
    private final TouchGestureHandler gestureHandler;
    /**
     * Kept apart from suppMatrix so that refitting after a size or bitmap change leaves the user's
     * zoom and pan untouched.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch buffer shared by getScale and getTransX.
     */
    private final float[] values = new float[9];
    private DragListener dragListener;

    public PhotoViewController(ImageView imageView) {
        this.imageView = imageView;
        // The MATRIX scale type is required for setImageMatrix in apply to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        TouchGestureHandler.ScaleGestureHandler handler =
                new TouchGestureHandler.ScaleGestureHandler(imageView.getContext());
        // Gesture callbacks (onDrag, onScale2, onFling) come back to this controller.
        handler.listener = this;
        gestureHandler = handler;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    /** Fits the drawable to the view width, top aligned. */
    public void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && imageView.getWidth() > 0) {
            // Example: a 1080 px wide view and a 540 px wide drawable give s = 2. No translation
            // is added, so the image stays top aligned. With no drawable, or before layout, the
            // base matrix stays identity.
            float s = (float) imageView.getWidth() / d.getIntrinsicWidth();
            baseMatrix.setScale(s, s);
        }
        apply();
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Reads only the user zoom, not the base fit scale.
        return values[Matrix.MSCALE_X];
    }

    public float getTransX() {
        suppMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null)
            return null;
        // The result is in view pixels and is the shared displayRect, which the next call
        // overwrites; a caller that keeps it must copy it.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Sets scale and horizontal offset; a negative offsetBottom aligns the image bottom to it. */
    public void applyTransform(float scale, float offsetX, float offsetBottom) {
        // Replaces any earlier zoom and pan. The scale is clamped to [1, 4] before use.
        scale = Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE));
        suppMatrix.setScale(scale, scale);
        suppMatrix.postTranslate(offsetX, 0);
        apply();
        // The bottom can only be measured once the new scale is applied, hence the two apply
        // calls. Example: r.bottom 1200 and offsetBottom -300 translate by 300 - 1200 = -900,
        // which puts the image bottom at 300. A zero value skips this step and leaves the top at
        // the base position.
        if (offsetBottom != 0) {
            RectF r = getDisplayRect();
            if (r != null)
                suppMatrix.postTranslate(0, -offsetBottom - r.bottom);
            apply();
        }
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the event is declined so other handlers can take it.
        if (imageView.getDrawable() == null)
            return false;
        // Pushes drawMatrix again at the start of each gesture once the view has been laid out.
        if (event.getAction() == MotionEvent.ACTION_DOWN && imageView.getWidth() > 0)
            apply();
        return gestureHandler.onTouchEvent(event);
    }

    @Override
    public void onDrag(float deltaX, float deltaY) {
        // The raw drag is applied first so the display rect shows it before clamping.
        suppMatrix.postTranslate(deltaX, deltaY);
        apply();
        RectF r = getDisplayRect();
        if (r == null)
            return;
        // Keep the image within the view; report a push past the top or bottom edge.
        float dx = 0, dy = 0;
        int w = imageView.getWidth(), h = imageView.getHeight();
        // An image no wider than the view is centred: w 1000, width 800, left 50 give dx = 100 -
        // 50 = 50. A wider image closes whichever side gap opened.
        if (r.width() <= w) dx = (w - r.width()) / 2 - r.left;
        else if (r.left > 0) dx = -r.left;
        else if (r.right < w) dx = w - r.right;
        int direction = -1;
        // The top gap is checked first. A downward push against it (deltaY > 0) reports the
        // previous page.
        if (r.top > 0) {
            dy = -r.top;
            if (deltaY > 0) direction = 0;
        } else if (r.bottom < h) {
            // A taller image is pinned with its bottom at the view bottom. A shorter one goes back
            // to the top, so for a short image every upward drag reports the next page.
            dy = r.height() > h ? h - r.bottom : -r.top;
            if (deltaY < 0) direction = 1;
        }
        // The correction is applied before the listener runs, so the listener sees the clamped
        // state.
        suppMatrix.postTranslate(dx, dy);
        apply();
        if (direction >= 0 && dragListener != null)
            dragListener.onDrag(direction);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale2(float scaleFactor, float x, float y) {
        float scale = getScale();
        // Skips a zoom in at MAX_SCALE and a zoom out at MIN_SCALE.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE || scaleFactor > 1f)) {
            // Clamps the factor so the result stays in range: scale 3.5 and factor 1.5 give f =
            // min(1.5, 4 / 3.5 ≈ 1.14), ending at exactly 4. The scaling is about the gesture
            // focus (x, y).
            float f = Math.max(MIN_SCALE / scale, Math.min(scaleFactor, MAX_SCALE / scale));
            suppMatrix.postScale(f, f, x, y);
            apply();
        }
    }
}
