/*
 * Holder of a float x and y. The no-argument form leaves both at 0.
 */
package com.tf.ni;

/**
 * A point exchanged with the native engine (filled in place by native calls).
 */
public class Position {

	public float x;
	public float y;

	public Position() {
	}

	public Position(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
