package com.tf.thinkdroid.write.ni.util;

import com.tf.thinkdroid.write.ni.edit.WriteEventController;

/**
 * An activity that holds the event controller of its write view.
 */
public interface IEventControllerContainer {
	WriteEventController getEventController();
}
