/*
 * Base notifier holding the activity and the ordered listener list that subclasses pair with their
 * own receivers.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MessageNotifier {

	protected List<MessageListener> listeners;
	protected Activity activity;

	public MessageNotifier(Activity activity) {
		this.activity = activity;
		listeners = new ArrayList<>();
	}

	public boolean register(MessageListener listener) {
		// Uses equality through contains, so registering the same listener again returns false and
		// adds nothing.
		if(listeners.contains(listener))
			return false;

		listeners.add(listener);

		return true;
	}

	public void clear() {
		listeners.clear();
	}

}
