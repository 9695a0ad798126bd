/*
 * Each callback names the filter by number; start and progress calls also carry a state number.
 */
package com.tf.thinkdroid.write.ni;

/**
 * Told of the progress of a document filter (open, save).
 */
public interface WriteFilterListener {
	void onFilterStarted(int filter, int state);

	void onFiltering(int filter, int state);

	void onFilterEnded(int filter);
}
