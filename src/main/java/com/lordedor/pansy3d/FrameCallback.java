/*
 * Listener interface whose single method receives an integer frame argument.
 */
package com.lordedor.pansy3d;

public interface FrameCallback {
	void onFrame(int frame);
}
