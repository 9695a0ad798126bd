/*
 * Lets a caller change the pen of any pad through one type; ScribbleApi extends it.
 */
package com.tf.thinkdroid.scribblepad;

import android.graphics.Paint;

/**
 * Something whose pen (line color, width and cap) can be set.
 */
public interface LineStyleSettable {

	void setLineColor(int lineColor);

	void setLineWidth(float lineWidth);

	void setLineCap(Paint.Cap lineCap);
}
