package com.tf.thinkdroid.write.ni.view;

/**
 * Told when the page shown changes.
 */
public interface IPageChangedListener {
	void onPageChanged(int pageIndex);
}
