/*
 * Turns a segment into its length and a direction on a 256-step circle; subRad256 compares two
 * such directions the short way round.
 */
package com.jaldevex.pen.core;

/**
 * One segment of a resampled pen path: its direction as a 256-step angle (0 = +x, 64 = +y) and
 * its length.
 */
final class Line
{
	final int rad;
	final float len;
	Line(float x0,float y0,float x1,float y1){
		float dx=x1-x0,dy=y1-y0;
		len=(float)Math.sqrt(dx*dx+dy*dy);
		int r=(int)Math.round(Math.atan2(dy,dx)*128.0/Math.PI);
		// Masking folds negative angles into 0..255; straight down on screen (dx 0, dy -1) gives
		// atan2 -π/2, so -64, stored as 192.
		rad=r&0xff;
	}
	/**
	 * Signed difference a-b of two 256-step angles, wrapped into -128..127.
	 */
	static int subRad256(int a,int b){
		// Example: a 10 and b 250 give (10-250)&0xff = 16, so crossing zero counts as 16 steps and
		// not -240.
		int d=(a-b)&0xff;
		return d>=128?d-256:d;
	}
}
