/*
 * Receives the asynchronous profile proxy requested by KeyboardConnectionNotifier.queryProfiles
 * and hands it to a ProfileCheckRunnable on a daemon thread, keeping the notifier and listener it
 * reports to.
 */
package com.lordedor.androidpc.common.system_message;

import android.bluetooth.BluetoothProfile;

final class ProfileServiceListener implements BluetoothProfile.ServiceListener {

	final KeyboardConnectionNotifier notifier;
	final MessageListener listener;

	ProfileServiceListener(KeyboardConnectionNotifier notifier, MessageListener listener) {
		this.notifier = notifier;
		this.listener = listener;
	}

	@Override
	public final void onServiceConnected(int profile, BluetoothProfile proxy) {
		// 4: input device (HID host) profile
		if(profile == 4) {
			// Each call starts a new thread, including the retries that ProfileCheckRunnable
			// makes.
			Thread t = new Thread(new ProfileCheckRunnable(this, proxy, profile));
			t.setDaemon(true);
			t.start();
		}
	}

	@Override
	public final void onServiceDisconnected(int profile) {

	}
}
