/*
 * Draws content from an attached RenderSource onto a transparent surface kept above other windows.
 * onDraw clears to transparent when no source is set; otherwise it asks the source for its bounds
 * and hands it the holder's Surface with those edges. The surface callbacks are registered but do
 * nothing.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class HwpPresentationView extends SurfaceView implements SurfaceHolder.Callback {

	private RenderSource source;
	private SurfaceHolder holder;
	public Canvas canvas;
	
	public HwpPresentationView(Context context) {
		super(context);
		setZOrderOnTop(true);
		setWillNotDraw(false);
		// On devices whose model string contains that code and API above 20, drawing falls back to
		// a software layer.
		if (Build.MODEL.contains("SM-N910") && Build.VERSION.SDK_INT > 20) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		holder = getHolder();
		// RGBA_8888 keeps an alpha channel, so cleared pixels stay transparent over underlying
		// views.
		holder.setFormat(PixelFormat.RGBA_8888);
		holder.addCallback(this);
	}
	
	public void setSource(RenderSource source) {
		this.source = source;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		if (source == null) {
			// Color 0 is fully transparent, so an unset source shows nothing.
			canvas.drawColor(0);
			return;
		}
		Rect bounds = source.getBounds();
		// The canvas is exposed to the source only while it draws
		this.canvas = canvas;
		Surface surface = holder.getSurface();
		if (surface != null) {
			source.drawTo(surface, bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
		this.canvas = null;
	}

	
	/**
	 * Supplies the drawing area and renders into the given Surface within left, top, right and
	 * bottom edges.
	 */
	public static interface RenderSource {
		Rect getBounds();
		void drawTo(Surface surface, int left, int top, int right, int bottom);
	}
	
}
