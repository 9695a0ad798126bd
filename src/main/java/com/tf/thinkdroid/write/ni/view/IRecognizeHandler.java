package com.tf.thinkdroid.write.ni.view;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Source of the stroke being recognized: its path and the paint it is drawn with.
 */
public interface IRecognizeHandler {
	Path getPath();

	Paint getPaint();
}
