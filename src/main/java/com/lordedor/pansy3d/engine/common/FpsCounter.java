/*
 * Three mutable counters for frame-rate tracking, all starting at zero.
 */
package com.lordedor.pansy3d.engine.common;

// 초당 프레임 수를 센다.
public final class FpsCounter {
	public int frameCount = 0;
	public long lastMillis = 0;
	public int fps = 0;
}
