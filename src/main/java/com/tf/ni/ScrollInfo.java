/*
 * Positions start at 0 and size ratios at 1 until the engine writes them.
 */
package com.tf.ni;

/**
 * Scroll state of a document view as ratios of the whole document, filled by the native engine.
 */
public class ScrollInfo {

	public float hPosRatio;
	public float vPosRatio;
	public float hSizeRatio = 1;
	public float vSizeRatio = 1;
}
