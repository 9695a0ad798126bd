/*
 * Draws a shape twice, filled first and then outlined, with two paints built once in the
 * constructor from the drawable's own paint. The paint passed to onDraw is not used. When
 * fitToCanvas is set, the shape is resized to the clip bounds and the canvas is then scaled inward
 * so that the outline stays inside them.
 */
package com.lordedor.office.hshow.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public final class OutlinedShapeDrawable extends ShapeDrawable
{


	private final Paint					fillPaint;
	private final Paint					strokePaint;
	private final int					strokeWidth;
	

	public boolean						fitToCanvas				= false;


	public OutlinedShapeDrawable(Shape s, int fillColor, int strokeColor, int strokeWidth)
	{
		super(s);
		fillPaint = new Paint(this.getPaint());
		this.fillPaint.setColor(fillColor);
		strokePaint = new Paint(fillPaint);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setAntiAlias(true);
		this.strokeWidth = strokeWidth;
		this.strokePaint.setStrokeWidth(strokeWidth);
		this.strokePaint.setColor(strokeColor);
	}


	@Override
	protected final void onDraw(Shape shape, Canvas canvas, Paint paint)
	{
		if (fitToCanvas)
			shape.resize(canvas.getClipBounds().right, canvas.getClipBounds().bottom);

		shape.draw(canvas, fillPaint);
		if (fitToCanvas)
		{
			final Matrix matrix = new Matrix();
			// A stroke straddles the path, so the clip rectangle is mapped onto one inset by half
			// the stroke width on each side. With a 100x50 clip and strokeWidth 5, integer
			// division gives an inset of 2 and a target of (2,2,98,48). The fill was already drawn
			// before this scaling, so only the outline shrinks.
			matrix.setRectToRect(new RectF(0, 0, canvas.getClipBounds().right, canvas.getClipBounds().bottom),
					new RectF(strokeWidth / 2, strokeWidth / 2, canvas.getClipBounds().right - strokeWidth / 2,
							canvas.getClipBounds().bottom - strokeWidth / 2), Matrix.ScaleToFit.FILL);
			canvas.concat(matrix);
		}
		shape.draw(canvas, strokePaint);

	}
}
