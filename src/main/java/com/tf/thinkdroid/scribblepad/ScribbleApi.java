/*
 * Combines the pen setters with end, the call that leaves drawing.
 */
package com.tf.thinkdroid.scribblepad;

/**
 * A scribble pad as the editors drive it: pen settings, and end() to leave drawing.
 */
public interface ScribbleApi extends LineStyleSettable {

	void end();
}
