package com.lordedor.pansy3d.engine.smooth;

// Stand-in for the 3D transition engine's easing curve (an OpenGL renderer that can't be had):
// smoothstep of the value clamped to 0..1.
public final class Easing {
	public static float ease(float t) {
		t = Math.max(0, Math.min(1, t));
		return t * t * (3 - 2 * t);
	}

	public static float apply(float t) {
		return ease(t);
	}
}
