package com.lordedor.office.hwrite.editor.hwritelib;

import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Holds the activity and view used by drag and drop operations.
 */
public final class WriteEditorContext {
	/**
	 * Package-private so WriteEditorDragListener reads these fields directly. Both are set once
	 * and never reassigned.
	 */
	AbstractWriteActivity activity;
	WriteView writeView;

	/**
	 * Constructs an WriteEditorContext.
	 * 
	 * @param writeActivity
	 *            the activity
	 * @param writeView
	 *            the view
	 */
	public WriteEditorContext(AbstractWriteActivity writeActivity,
			WriteView writeView) {
		activity = writeActivity;
		this.writeView = writeView;
	}
}
