/*
 * Zoomable image view whose draw matrix belongs to a PhotoViewController. Each new bitmap or size
 * change makes the controller refit the base scale. The scale, horizontal offset, display rect and
 * applyTransform calls let other code read one image's zoom state and apply it to this view.
 */
package com.lordedor.office.hcell.widget.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.ImageView;

/** Image view that can be zoomed and panned (see PhotoViewController). */
public class PhotoView extends ImageView {

    /**
     * Created in the constructor right after super() returns.
     */
    private final PhotoViewController controller;

    public PhotoView(Context context) {
        super(context);
        controller = new PhotoViewController(this);
    }

    public void setOnDragListener(PhotoViewController.DragListener listener) {
        controller.setDragListener(listener);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The field stays null until the constructor body assigns it, so any call that reaches
        // here earlier must skip the refit.
        if (controller != null)
            controller.update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.update();
    }

    public RectF getDisplayRect() {
        return controller.getDisplayRect();
    }

    public float getScale() {
        return controller.getScale();
    }

    public float getTransX() {
        return controller.getTransX();
    }

    public void applyTransform(float scale, float offsetX, float offsetBottom) {
        controller.applyTransform(scale, offsetX, offsetBottom);
    }
}
