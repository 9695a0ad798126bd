/*
 * Draws a supplied bitmap as the drag shadow, sizing the shadow to the bitmap and centring the
 * touch point on it.
 */
package com.lordedor.androidpc.commom.dragdrop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

/**
 * 드래그시 이미지를 보여주기 위한 {@link View.DragShadowBuilder}
 * 
 */
public class BitmapDragShadowBuilder extends View.DragShadowBuilder {

    private Bitmap bitmap = null;

    public BitmapDragShadowBuilder(View clickedView, Bitmap bitmap) {
        super(clickedView);
        this.bitmap = bitmap;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        outShadowSize.set(bitmap.getWidth(), bitmap.getHeight());
        // Integer halves of the size: a 101x60 bitmap puts the touch point at (50, 30), so the
        // finger sits over the image's middle.
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        
        // Drawn at the origin because the shadow canvas was sized to the bitmap above.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

}
