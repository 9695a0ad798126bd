/*
 * Forwards four storage broadcasts (unmounted, mounted, removed and eject) to registered
 * MessageListeners with a null payload. Because the mounted action is included too, listeners see
 * both sides of a mount cycle and must check the intent's action. Each accepted listener gets one
 * receiver, and clear unregisters it with all the others.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

public final class MediaUnmountedNotifier extends MessageNotifier {

	private SparseArray<BroadcastReceiver> receivers;

	public MediaUnmountedNotifier(Activity activity) {
		super(activity);
		receivers = new SparseArray<>();
	}

	@Override
	public final boolean register(final MessageListener listener) {
		if(!super.register(listener))
			return false;

		// This is the key in receivers, equal to the new listener's last position.
		int index = listeners.indexOf(listener);
		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public final void onReceive(Context context, Intent intent) {
				if(listener == null)
					return;
				listener.deliver(intent, null);
			}

		};
		receivers.put(index, receiver);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		// Without the file scheme, these data-carrying intents would not match the filter.
		filter.addDataScheme("file");
		activity.registerReceiver(receiver, filter);

		return true;
	}

	@Override
	public final void clear() {
		BroadcastReceiver receiver;
		for (int i = 0; i < receivers.size(); i++) {
			receiver = receivers.valueAt(i);
			if(receiver != null)
				activity.unregisterReceiver(receiver);
		}

		receivers.clear();

		super.clear();
	}

}
