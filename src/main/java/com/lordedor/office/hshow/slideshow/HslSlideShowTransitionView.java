/*
 * GL surface view that keeps a link back to the run-show view and a public drawn flag; its onDraw
 * override draws nothing.
 */
package com.lordedor.office.hshow.slideshow;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;

public class HslSlideShowTransitionView extends GLSurfaceView {

	public boolean drawn = false;
	public HslSlideShowRunShowView runShowView;

	public HslSlideShowTransitionView(Context context,
			HslSlideShowRunShowView slideShowRunShowView) {
		super(context);
		runShowView = slideShowRunShowView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
	}
}
