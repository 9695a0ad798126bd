package com.tf.thinkdroid.pdf.render;

import com.cylevex.pdf.lib.render.ColorPair;
import com.cylevex.pdf.lib.render.RenderContext;
import com.cylevex.pdf.lib.render.RenderObject;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/** Renders a page's objects into a bitmap. */
public final class PageRenderer {
	/** Contains the settings (eg the background color) used to draw the page */
	public ColorPair settings = new ColorPair();

	/** scale of the current bitmap */
	public int scale;

	public boolean ready;

	public int pageIndex;

	public int bitmapWidth, bitmapHeight;
	public RenderContext context;

	public final Bitmap getBitmap() {
		return context != null ? context.bitmap : null;
	}

	/**
	 * Returns {scale, width, height}; a scale of 300 means full size. Example: 3000x3000 with
	 * buffer 100 gives sqrt(100/900)*300 = 100, so the bitmap is 10x10. A side below 100 makes the
	 * divisor 0; the quotient is then infinite and the scale clamps to 200.
	 */
	public static int[] computeTileSize(int width, int height, int bufferSize) {
		int[] ret = new int[3];
		//Scale so that the bitmap fits the buffer size, relative to 300
		ret[0] = Math.max(1, Math.min(200, (int) (Math.sqrt( (double) bufferSize/
				( (width/100*(height/100)))) * 300.0)));
		ret[1] = width*ret[0]/30000;
		ret[2] = height*ret[0]/30000;
		return ret;
	}

	private void fillBackground() {
		if (context != null && context.canvas != null)
			context.canvas.drawColor(settings.key);
	}

	/** Creates the RenderContext with a bitmap of the needed size and sets the background
	 * color. On out of memory, retries with a smaller buffer size. */
	public final void render(int pageNumber, int bufferSize, int bufferWidth, int bufferHeight,
			ColorPair settings) {
		pageIndex = pageNumber;
		boolean     failed = true;
		final int   MAX_ATTEMPTS = 5;
		int         tries = 0;

		// On out of memory, retries up to 5 times, shrinking bufferSize to 3/4 each time. Any
		// other exception ends the loop without a retry.
		while (failed && tries<MAX_ATTEMPTS) {
			try {
				final int[]       newSize = computeTileSize(bufferWidth, bufferHeight, bufferSize);
				this.scale = newSize[0];

				//1) If the context doesn't exist, make one
				//2) if the context has no bitmap, make one
				//3) if the bitmap size is not suitable, make a new one
				if (context==null || (context!=null&&context.bitmap==null) || newSize[1]!=bitmapWidth || newSize[2]!=bitmapHeight) {

					// The old context is disposed before the new bitmap is allocated, so both are
					// not held at once.
					if (context!=null)
						context.release();
					bitmapWidth = newSize[1];
					bitmapHeight = newSize[2];
					final Bitmap  bm = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
					final Canvas  c = new Canvas(bm);
					final Paint   p = new Paint();
					context = new RenderContext(c, p, bm);
				}
				failed = false;
			} catch (Exception e2) {
				failed = false;
			} catch (OutOfMemoryError e2) {
				tries++;
				bufferSize = bufferSize*3/4;
				failed = true;
			}
		}

		this.settings = settings;
		fillBackground();
	}

	public final void renderObjects(Vector<RenderObject> newList) {
		try {
			PageRect page = new PageRect(0, 0, context.bitmap.getWidth(), context.bitmap.getHeight());
			// Numerator over denominator gives scale/300, the same ratio computeTileSize used. Any
			// exception stops the remaining objects from being drawn.
			context.setup((page.x + page.width), (page.x + page.width)*300/this.scale, 0, 0, page, settings);
			for (int i = 0, n = newList.size(); i<n; i++) {
				newList.elementAt(i).draw(context);
			}
		} catch (Exception e) {
		}
	}
}
