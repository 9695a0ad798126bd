/*
 * Paints button backgrounds, images and caption text through one painter and one draw element kept
 * in static fields. getInstance must run before any draw method, because those methods read
 * painter and drawElement directly and these stay null until then. Each background method borrows
 * a Rect from the shared pool, sets its bounds from the button, fills it with a two-color gradient
 * and returns it to the pool. release destroys both helpers and clears the instance, so the next
 * getInstance builds them again from whatever context it is given.
 */
package com.lordedor.office.hcell.editor.hcelllib.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.lordedor.androidpc.common.control.skin.DrawElement;
import com.lordedor.androidpc.common.control.skin.IPainter;
import com.lordedor.androidpc.common.control.skin.Painter;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.Button;

public final class ButtonSkin {
	/**
	 * Shared by every static draw method; null before the first getInstance and again after
	 * release.
	 */
	private static IPainter painter;
	private static ButtonSkin instance;
	private static DrawElement drawElement;
	
	private static final int TEXT_COLOR = Color.parseColor("#000000");
	private static final int FILL_GRAY_COLOR = Color.parseColor("#515151");
	/**
	 * Converted from dp to pixels once, when the class loads, not on each draw.
	 */
	private static final int TEXT_SIZE = DisplayUtil.pixelFromDP(24);
	/**
	 * Both ends of the normal gradient use the same color, so the normal fill is flat.
	 */
	private static final int[] NORMAL_GRADIENT_COLORS = {Color.parseColor("#c9d6f7"), Color.parseColor("#c9d6f7")};
	private static final int[] PRESSED_GRADIENT_COLORS = {Color.parseColor("#f0f4ff"), Color.parseColor("#d5e1ff")};
	private static final int[] CHECKED_GRADIENT_COLORS = {Color.parseColor("#e1e8fb"), Color.parseColor("#c5d5ff")};
	private static final Rect ZERO_RECT = new Rect(DisplayUtil.pixelFromDP(0),
            DisplayUtil.pixelFromDP(0),
            DisplayUtil.pixelFromDP(0),
            DisplayUtil.pixelFromDP(0));
	private static final Rect ONE_DP_RECT = new Rect(DisplayUtil.pixelFromDP(1),
            DisplayUtil.pixelFromDP(1),
            DisplayUtil.pixelFromDP(1),
            DisplayUtil.pixelFromDP(1));

	/**
	 * Only the first call, or the first after release, uses the context; later calls return the
	 * existing instance and ignore it.
	 */
	public static ButtonSkin getInstance(Context context) {
		if (instance == null) {
			painter = new Painter(context);
			drawElement = new DrawElement(painter);
		    instance = new ButtonSkin();
		}
		
		return instance;
	}
	
	public static void drawNormalBackground(Button button, Canvas canvas) {
        int x = button.getControlPaddingLeft();
        // The pooled rect is handed back after the fill and must not be kept once released.
        Rect rect = RectObjectPool.getRect();

        // The rect starts at the left padding and spans the button width, and its height is also
        // taken from the width: padding 4 and width 100 give (4, 0, 104, 100).
        rect.set(x, 0, x + button.getWidth(), button.getWidth());
        painter.fillLinearGradientRect(rect, true, NORMAL_GRADIENT_COLORS[0], NORMAL_GRADIENT_COLORS[1], canvas);

        RectObjectPool.releaseRect(rect);
	}
	
	public static void drawPressedBackground(Button button, Canvas canvas) {
		int x = button.getControlPaddingLeft();
        Rect rect = RectObjectPool.getRect();

        rect.set(x, 0, x + button.getWidth(), button.getWidth());
        painter.fillLinearGradientRect(rect, true, PRESSED_GRADIENT_COLORS[0], PRESSED_GRADIENT_COLORS[1], canvas);

        RectObjectPool.releaseRect(rect);
	}
	
	public static void drawCheckedBackground(Button button, Canvas canvas) {
		Rect rect = RectObjectPool.getRect();

        // Unlike the normal and pressed fills, this rect starts at 0 and uses the real height.
        rect.set(0, 0, button.getWidth(), button.getHeight());
        // The draw element's background goes down first and the gradient is painted over the same
        // rect, so swapping these two calls would cover the gradient.
        drawElement.drawButtonBackground(rect, button.getDrawStatus(), canvas);
        painter.fillLinearGradientRect(rect, true, CHECKED_GRADIENT_COLORS[0], CHECKED_GRADIENT_COLORS[1], canvas);

        RectObjectPool.releaseRect(rect);
	}
	
	public static void drawBitmap(Bitmap bitmap, Rect paintRect, Canvas canvas) {
        // Only the rect's left and top are passed; its width and height are not used here.
        painter.drawImage(bitmap, paintRect.left, paintRect.top, canvas);
	}
	
	public static void drawCaptionText(String text, Rect paintRect, Canvas canvas) {
        painter.drawTextToCenter(text, "Roboto-Bold.TTF", paintRect, TEXT_COLOR, TEXT_SIZE, canvas);
	}
	
	public static void fillTransparentRect(Rect rect, Canvas canvas) {
        painter.fillRect(rect, Color.TRANSPARENT, canvas);
	}
	
	public static void fillGrayRect(Rect oneDpRect, Canvas canvas) {
		painter.fillRect(oneDpRect, FILL_GRAY_COLOR, canvas);
	}
	
	/**
	 * The same Rect object is returned to every caller, so changing it changes it for all of them.
	 */
	public static Rect getZeroRect() {
		return ZERO_RECT;
	}
	
	public static Rect getOneDpRect() {
		return ONE_DP_RECT;
	}
	
	/**
	 * releases resources and set to null
	 */
	public static void release() {
		// Guarded on instance, so calling release twice or before getInstance does nothing. The
		// draw element, which was built on the painter, is destroyed before the painter.
		if (instance != null) {
			if (drawElement != null) {
				drawElement.destroy();
				drawElement = null;
			}

			if (painter != null) {
				painter.destroy();
				painter = null;
			}
			
			instance = null;
		}
	}
}
