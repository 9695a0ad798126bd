package com.tf.thinkdroid.scribblepad;

/**
 * A scribble pad as the editors drive it: pen settings, the current line width, and end() to
 * leave drawing.
 */
public interface ScribbleApi extends LineStyleSettable {

	float getLineWidth();

	void end();
}
