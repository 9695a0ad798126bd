package com.lordedor.office.hwrite.editor.hwritelib;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * DragShadowBuilder, which is used to make a custom drag shadow.
 * 
 */
public final class ImageDragShadowBuilder extends View.DragShadowBuilder {
	private Drawable shadowImage;
	private int shadowWidth, shadowHeight;

	/**
	 * Constructs an ImageDragShadowBuilder.
	 * 
	 * @param v
	 *            the view
	 * @param shadowImage
	 *            the drawable to draw as shadow
	 * @param width
	 *            requested width of shadow
	 * @param height
	 *            the requested height of shadow
	 */
	public ImageDragShadowBuilder(View v, Drawable shadowImage, int width,
			int height) {
		super(v);
		this.shadowImage = shadowImage;
		shadowWidth = width;
		shadowHeight = height;
	}

	@Override
	public final void onDrawShadow(Canvas canvas) {
		shadowImage.setBounds(0, 0, shadowWidth, shadowHeight);
		// 150 of 255 makes the shadow about 59% opaque.
		shadowImage.setAlpha(150);
		shadowImage.draw(canvas);
	}

	@Override
	public final void onProvideShadowMetrics(Point outShadowSize,
			Point outShadowTouchPoint) {
		outShadowSize.set(shadowWidth, shadowHeight);
		// The touch point is bottom-center, so the shadow sits above the finger. A 200x100 shadow
		// gets (100, 100).
		outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y);
	}

}
