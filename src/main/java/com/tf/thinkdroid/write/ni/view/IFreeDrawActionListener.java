package com.tf.thinkdroid.write.ni.view;

/**
 * Told when free drawing changed the list of shapes.
 */
public interface IFreeDrawActionListener {
	void shapeListChanged();
}
