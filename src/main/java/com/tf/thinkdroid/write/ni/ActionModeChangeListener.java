/*
 * Receives the new and the previous action mode numbers together in one call.
 */
package com.tf.thinkdroid.write.ni;

/**
 * Told when the activity's action mode changes.
 */
public interface ActionModeChangeListener {
	void onActionModeChanged(int newActionMode, int oldActionMode);
}
