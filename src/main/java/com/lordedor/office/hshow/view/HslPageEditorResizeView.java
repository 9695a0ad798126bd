/*
 * Draws one frame of a page resize animation: it fills the view with its background colour, then
 * hands the canvas, scale and target point to pageLayout.onDrawResizeAnimationCache. While active
 * is true, updateResizeDrag recomputes that scale and point from the drag distance, using start
 * values set elsewhere in the package.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.renderscript.Int2;
import android.view.View;

public class HslPageEditorResizeView extends View {
	// 도형 표시 변수들
	float scale = 1.0f;
	float baseScale = 1.0f;
	float defaultScale = 1.0f;
	float scaleRate = 0.0f;
	Int2 offset = new Int2(0, 0);

	// 이동시 변수들
	Int2 dragFactor = new Int2(0, 0);
	Point targetPoint = new Point(0, 0);
	Point startPoint = new Point();
	Point anchor = new Point();
	boolean active = false;

	private int backgroundColor;
	HslPageEditorViewLayout pageLayout;

	public HslPageEditorResizeView(Context context, int bgColor, HslPageEditorViewLayout pl) {
		super(context);

		backgroundColor = bgColor;
		pageLayout = pl;
	}

	/**
	 * Each call starts again from startPoint and baseScale, so drags do not add up: start
	 * (100,50), dragFactor (1,0), drag (30,12) gives target (130,50), and scaleRate 0.01 gives
	 * scale 1.3. It does not redraw the view.
	 */
	public final void updateResizeDrag(PointF dragPoint) {
		if (!active) return;

		targetPoint.x = startPoint.x;
		targetPoint.y = startPoint.y;
		if (dragFactor.x != 0)
			targetPoint.x += (int) (dragFactor.x * dragPoint.x);
		if (dragFactor.y != 0)
			targetPoint.y += (int) (dragFactor.y * dragPoint.y);

		scale = baseScale;
		
		if (scaleRate != 0.0f) {
			scale += scaleRate * dragPoint.x;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(backgroundColor);

		pageLayout.onDrawResizeAnimationCache(canvas, scale, targetPoint);
	}
}
