/*
 * Plain holder for bitmaps, effect index, flags and duration in seconds, handed to a renderer.
 */
package com.lordedor.office.hshow.slideshow.transition;

import android.graphics.Bitmap;

public final class TransitionParams {
	Bitmap a_Out, b_In, a_Overlay, b_Overlay;
	int effectType;
	int flags;
	float duration;
	boolean hasOverlay = false;
}
