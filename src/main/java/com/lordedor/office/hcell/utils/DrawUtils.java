package com.lordedor.office.hcell.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Drawing helpers.
 */
public final class DrawUtils {
	/**
	 * Fill the clip bounds of the canvas as a rounded rectangle with a color.
	 * 
	 * @param canvas target canvas
	 * @param color fill color
	 * @param radius corner radius
	 */
	public static void fillRoundRect(Canvas canvas, int color, int radius) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(color);

		// The shape covers the current clip bounds, not the view size. A narrower clip gives a
		// smaller shape.
		RectF rect = new RectF(canvas.getClipBounds());
		canvas.drawRoundRect(rect, radius, radius, paint);
	}

	/**
	 * Blends the RGB channels of a color toward white, keeping its alpha.
	 * 
	 * @param color source color
	 * @param isScrollingAlluviate true keeps about half of the source color, false about a quarter
	 * @return blended color
	 */
	public static int dimColor(int color, boolean isScrollingAlluviate) {
		int a = 0xff & (color >> 24);
		int r = 0xff & (color >> 16);
		int g = 0xff & (color >> 8);
		int b = 0xff & (color);

		int c = 64;
		if (isScrollingAlluviate) {
			c = 128;
		}
		c *= 255;
		// Each channel becomes x * k / 255 + (255 - k), where k is 64 or 128. With k = 64, 0
		// becomes 191 and 255 stays 255. With k = 128, 0 becomes 127. The largest sum is about 21
		// million, which fits in an int.
		int d = (255 - (c / 255)) * 255 * 255;

		r = (r * c + d) / 65025;
		g = (g * c + d) / 65025;
		b = (b * c + d) / 65025;

		return ((a << 24) + (r << 16) + (g << 8) + b);
	}
}
