/*
 * Keeps an off-screen bitmap that the view draws at its top-left corner. setViewSize records the
 * wanted size rounded up to even numbers, fillBackground creates or reuses the bitmap and paints
 * it one colour, and getBitmap exposes it to callers. setViewSize must come first, because
 * Bitmap.createBitmap throws for a zero size.
 */
package com.lordedor.office.hshow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class HslPageMoveView extends View {

	private Bitmap cachedBitmap = null;
	private int bitmapWidth = 0;
	private int bitmapHeight = 0;

	public HslPageMoveView(Context context) {
		super(context);

	}
	
	public final void reset() {
		recycleBitmap();
		bitmapWidth = 0;
		bitmapHeight = 0;
	}
	
	public final void recycleBitmap() {
		if (cachedBitmap != null) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
	}

	public final void fillBackground(int color)	{
		// A bitmap at least as large as the wanted size is reused, so after a shrink the larger
		// bitmap stays until reset or recycleBitmap frees it.
		if (cachedBitmap != null && (cachedBitmap.getWidth() < bitmapWidth || cachedBitmap.getHeight() < bitmapHeight)) {
			cachedBitmap.recycle();
			cachedBitmap = null;
		}

		if (cachedBitmap == null)
			cachedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
		Canvas backgroundCanvas = new Canvas(cachedBitmap);
		backgroundCanvas.drawColor(color);
	}

	public Bitmap getBitmap() {
		return cachedBitmap;
	}

	public void setViewSize(int w, int h, boolean changed) {
		// 홀수 크기는 1px 늘려 짝수로 맞춘다.
		w = (w % 2 == 1) ? w+1 : w;
		h = (h % 2 == 1) ? h+1 : h;

		bitmapWidth = w;
		bitmapHeight = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until fillBackground has created the bitmap.
		if (cachedBitmap == null)
			return;

		canvas.drawBitmap(cachedBitmap, 0, 0, null);
	}
}
