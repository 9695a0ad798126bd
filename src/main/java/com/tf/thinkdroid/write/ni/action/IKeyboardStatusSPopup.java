/*
 * Lets a caller read the keyboard state and set a flag asking that the pop-up open once the
 * keyboard has closed.
 */
package com.tf.thinkdroid.write.ni.action;

/**
 * An activity that tracks whether the soft keyboard is showing, so the insert pop-up can wait
 * until the keyboard has been closed.
 */
public interface IKeyboardStatusSPopup {
	boolean getShowingKeyboard();

	void setKeyboardIsClosedOpenSpopup(boolean closedToOpenSpopup);
}
