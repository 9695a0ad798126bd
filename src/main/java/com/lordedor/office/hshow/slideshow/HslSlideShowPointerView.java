/*
 * Draws a presentation pointer image at a point on top of the show. setPointerType picks the
 * drawable, its size and its hotspot, and setPosition and setDrawPointer set where and whether it
 * appears. onDraw shifts the image so the hotspot lands on the position. None of the setters call
 * invalidate, so changes appear on the next redraw.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lordedor.office.hshow.R;

public class HslSlideShowPointerView extends View {
	private int pointerResId;
	private int pointerWidth;
	private int pointerHeight;
	private int hotspotX;
	private int hotspotY;

	/**
	 * Independent of the pointer type; resetPointer leaves it unchanged.
	 */
	private boolean pointerVisible = false;
	private Point position = new Point(0, 0);

	public HslSlideShowPointerView(Context context) {
		super(context);

		resetPointer();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pointerVisible == false) {
			return;
		}

		// -1 means no pointer type is set, so nothing is drawn even when visible.
		if (pointerResId == -1) {
			return;
		}

		// The image is offset by the hotspot. For example, the laser pointer at (100,100) gets
		// bounds 78,78 to 118,118.
		int left 	= position.x - hotspotX;
		int top 	= position.y - hotspotY;
		int right 	= left + pointerWidth;
		int bottom 	= top + pointerHeight;

		// The drawable is looked up from resources on every draw.
		Drawable cursor = getResources().getDrawable(pointerResId);
		cursor.setBounds(left, top, right, bottom);
		cursor.draw(canvas);
	}

	public final void resetPointer() {
		pointerResId = -1;
		pointerWidth = 0;
		pointerHeight = 0;
		hotspotX = 0;
		hotspotY = 0;

		position.x = 0;
		position.y = 0;
	}

	public boolean getDrawPointer() {
		return pointerVisible;
	}

	public void setDrawPointer(boolean drawPointer) {
		pointerVisible = drawPointer;
	}

	public void setPosition(Point pt) {
		position.x = pt.x;
		position.y = pt.y;
	}

	public final void setPointerType(int nToolType) {
		// -1 leaves the current pointer as is, while any other unrecognized code clears it back to
		// no pointer.
		if (nToolType == -1) {
			return;
		}

		if (nToolType == 11) {
			pointerResId = R.drawable.libshow_laser_pointer;
			pointerWidth = 40;
			pointerHeight = 40;
			hotspotX = 22;
			hotspotY = 22;
		} else if (nToolType == 1) { 
			pointerResId = R.drawable.libshow_small_arrow_pointer;
			pointerWidth = 240;
			pointerHeight = 236;
			hotspotX = 87;
			hotspotY = 68;
		} else if (nToolType == 4) { 
			pointerResId = R.drawable.libshow_big_arrow_pointer;
			pointerWidth = 240;
			pointerHeight = 236;
			hotspotX = 9;
			hotspotY = 7;
		} else if (nToolType == 2) { 
			pointerResId = R.drawable.libshow_finger_pointer;
			pointerWidth = 240;
			pointerHeight = 236;
			hotspotX = 20;
			hotspotY = 12;
		} else if (nToolType == 7) { 
			pointerResId = R.drawable.libshow_cat_pointer;
			pointerWidth = 240;
			pointerHeight = 236;
			hotspotX = 32;
			hotspotY = 30;
		} else {
			pointerResId = -1;
			pointerWidth = 0;
			pointerHeight = 0;
			hotspotX = 0;
			hotspotY = 0;
		}
	}
}
