/*
 * Forwards media-mounted broadcasts to registered MessageListeners as the intent with a null
 * payload. Each listener gets one receiver, and clear unregisters all of them before the listener
 * list is emptied.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

public final class MediaMountedNotifier extends MessageNotifier {

	private SparseArray<BroadcastReceiver> receivers;

	public MediaMountedNotifier(Activity activity) {
		super(activity);
		receivers = new SparseArray<>();
	}

	@Override
	public final boolean register(final MessageListener listener) {
		if(!super.register(listener))
			return false;

		// The index keys the receiver so clear can unregister it later.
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
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		// Media broadcasts carry a file: data URI, and a filter without this scheme would not
		// match them.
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
