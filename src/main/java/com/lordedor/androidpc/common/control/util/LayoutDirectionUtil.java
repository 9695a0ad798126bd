package com.lordedor.androidpc.common.control.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

public class LayoutDirectionUtil {

	/**
	 * These match the values returned by Configuration.getLayoutDirection(), so they can be
	 * compared directly.
	 */
	public static int LAYOUT_DIRECTION_CONF_LTR = 0;
	public static int LAYOUT_DIRECTION_CONF_RTL = 1;

	private static int currentDirectionConf = LAYOUT_DIRECTION_CONF_LTR;

	/** 현재 안드로이드 System의 언어 환경이 LTR인지 RTL인지 검출한다. **/
	public static void setCurrentSystemLayoutDirection(final Context pContext) {
		// getLayoutDirection() exists only from API 17; older systems are treated as LTR.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			currentDirectionConf = pContext.getResources().getConfiguration().getLayoutDirection();
		} else {
			currentDirectionConf = LAYOUT_DIRECTION_CONF_LTR;
		}
	}

	/** 현재 안드로이드 System의 언어 환경이 LTR인지 RTL인지 반환한다. **/
	public static int getCurrentSystemLayoutDirection() {
		return currentDirectionConf;
	}

	/** 사각형 좌표를 언어환경에 맞게 가변적으로 적용 한다. **/
	public static Rect applyLayoutDirection(final Rect pRect, final int pWidth, final int pHeight) {
		if (currentDirectionConf == LAYOUT_DIRECTION_CONF_RTL) {
			return convertRTLRect(pRect, pWidth, pHeight);
		} else {
			return pRect;
		}
	}

	/** 이미지 아이콘의 경우 언어환경에 맞게 가변적으로 적용 한다. **/
	public static Bitmap applyLayoutDirection(final Bitmap pBitmap) {
		if (currentDirectionConf == LAYOUT_DIRECTION_CONF_RTL) {
			return doHorizontalMirroring(pBitmap);
		} else {
			return pBitmap;
		}
	}

	/** RTL 환경일때의 사각형 좌표값을 구한다. **/
	public static Rect convertRTLRect(final Rect pRect, final int pWidth, final int pHeight) {
		// An all-zero rect is returned as the same instance.
		if (pRect.left == pRect.right && pRect.top == pRect.bottom && pRect.left == 0 && pRect.top == 0) {
			/** rect의 좌표가 모두 0일 경우, 좌표값 노 변환. **/
			return pRect;
		}

		// With zero width or height, the input rect is returned unchanged.
		if(pWidth == 0 || pHeight == 0) {
			return pRect;
		}

		// The integer division comes first, so a width of 101 puts the axis at 50 and x maps to
		// 100 − x. With width 100, the span 10..30 becomes 70..90.
		float mirrorX = (float) (pWidth / 2);
		float mirrorY = (float) (pHeight);

		Matrix rtlMatrix = new Matrix();
		rtlMatrix.preTranslate(mirrorX, mirrorY);
		rtlMatrix.preScale(-1, 1);
		rtlMatrix.preTranslate(-mirrorX, -mirrorY);

		RectF flipRectF = new RectF();
		rtlMatrix.mapRect(flipRectF, new RectF(pRect.left, pRect.top, pRect.right, pRect.bottom));

		Rect flipRect = new Rect();
		// These casts truncate toward zero.
		flipRect.left = (int) flipRectF.left;
		flipRect.top = (int) flipRectF.top;
		flipRect.right = (int) flipRectF.right;
		flipRect.bottom = (int) flipRectF.bottom;

		return flipRect;
	}

	/** Canvas를 사용한 좌우 반전 함수. **/
	public static void doHorizontalMirroring(final Canvas pCanvas) {
		// Only x is flipped, around half the width; the y pivot has no effect.
		pCanvas.scale(-1, 1, pCanvas.getWidth() / 2, pCanvas.getHeight());
	}

	/** Bitmap을 사용한 좌우 반전 함수. **/
	public static Bitmap doHorizontalMirroring(final Bitmap pBitmap) {
		// The input bitmap is left untouched; the result is a new bitmap.
		Bitmap copyBitmap = pBitmap.copy(Bitmap.Config.ARGB_8888, true);

		Matrix flip = new Matrix();
		flip.preScale(-1, 1);
		Bitmap flipBitmap = Bitmap.createBitmap(copyBitmap, 0, 0, copyBitmap.getWidth(), copyBitmap.getHeight(), flip, false);

		return flipBitmap;
	}

	/**  Bitmap을 사용한 좌우 반전 함수. Resource으로 부터 Bitmap을 취득 후, 좌우 반전 수행. **/
	public static Bitmap doHorizontalMirroring(final Context pContext, final int pResId) {
		Bitmap bitmap = BitmapFactory.decodeResource(pContext.getResources(), pResId);
		return doHorizontalMirroring(bitmap);
	}
}
