/*
 * Callback for notifiers, where either argument may be null, as the keyboard notifier shows.
 */
package com.lordedor.androidpc.common.system_message;

import android.content.Intent;

public interface MessageListener {
	public abstract void deliver(Intent arg, Object obj);
}
