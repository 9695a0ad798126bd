package com.tf.thinkdroid.write.ni.ui;

/**
 * Keeps the UI in step with the format of the current selection.
 */
public interface IWriteStatusManager {
	void updateDefaultUI();

	void updateUIStatus(int actionId);

	void updateUIStatus(int actionId, boolean isTwoDepth);

	FormatStatus getFormatStatus();

	void setEditMode(boolean isEditMode);
}
