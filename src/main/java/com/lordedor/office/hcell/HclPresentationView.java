/*
 * Shows an off-screen bitmap as a translucent overlay view. setLayout keeps one ARGB_8888 buffer
 * matching the inclusive bounds and reallocates it only when the width or height changes. onDraw
 * paints that buffer when an HclView with a non-zero adaptor is set, and plain white otherwise.
 */
package com.lordedor.office.hcell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class HclPresentationView extends View {
	
	private HclView view = null;

	private Bitmap buffer = null;
	private Canvas pendingCanvas = null;

	private int left = 0;
	private int top = 0;
	private int right = 0;
	private int bottom = 0;

	public HclPresentationView(Context context) {
		super(context);
	}
	
	/**
	 * Bounds are inclusive, so 0..199 by 0..99 gives a 200 by 100 buffer. Moving without resizing
	 * keeps the buffer and only updates the stored edges.
	 */
	public void setLayout(int newLeft, int newTop, int newRight, int newBottom) {

		int newWidth = newRight - newLeft + 1;
		int newHeight = newBottom - newTop + 1;

		synchronized (this) {
			   if (buffer == null || newWidth != (right - left + 1) || newHeight != (bottom - top + 1)) {
					synchronized (this) {
						if (buffer != null) {
							buffer.recycle();
							buffer = null;
						}
					}
					
					buffer = Bitmap.createBitmap(newWidth, newHeight,
							Bitmap.Config.ARGB_8888);
					setBackgroundColor(Color.TRANSPARENT);
				}
			   
			left = newLeft;
			top = newTop;
			right = newRight;
			bottom = newBottom;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (view != null && view.mViewAdaptor != 0) 
		{
			pendingCanvas = canvas;
			
			// The buffer is drawn through a layer with alpha 153 out of 255.
			canvas.saveLayerAlpha(0, 0, canvas.getWidth(),
					canvas.getHeight(),
					153, Canvas.ALL_SAVE_FLAG);			
			if (buffer != null) {
				canvas.drawBitmap(buffer, 0, 0, null);
			}
			setAlpha(1);
			pendingCanvas = null;
		}
		else
		{
			canvas.drawColor(Color.WHITE);
		}		
	}

}
