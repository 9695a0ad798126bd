/*
 * Runs off the main thread to set bit 4 of the notifier's keyboardState from the profile proxy's
 * devices. While retryCount is positive it retries through onServiceConnected; after that it
 * closes the proxy and delivers the mask with a null intent.
 */
package com.lordedor.androidpc.common.system_message;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.List;

final class ProfileCheckRunnable implements Runnable {

	final ProfileServiceListener serviceListener;
	final BluetoothProfile profile;
	final int profileType;

	ProfileCheckRunnable(ProfileServiceListener serviceListener, BluetoothProfile profile, int profileType) {
		this.serviceListener = serviceListener;
		this.profile = profile;
		this.profileType = profileType;
	}

	@Override
	public final void run() {
		if(serviceListener.listener == null)
			return;
		int state = 0;
		List<BluetoothDevice> list = profile.getConnectedDevices();

		// With retryCount at 3, three threads each sleep and re-queue, and the fourth resets the
		// count to 3 and does the scan.
		if(serviceListener.notifier.retryCount > 0) {
			--serviceListener.notifier.retryCount;
			try { Thread.sleep(250); } catch (Exception e) {}
			serviceListener.onServiceConnected(profileType, profile);
			return;
		} else {
			serviceListener.notifier.retryCount = 3;
		}
		for (BluetoothDevice device : list) {
			int connection = profile.getConnectionState(device);
			if(BluetoothClass.Device.PERIPHERAL_KEYBOARD
					== (device.getBluetoothClass().getDeviceClass()
					& BluetoothClass.Device.PERIPHERAL_KEYBOARD)
					&& connection == BluetoothProfile.STATE_CONNECTED) {
				state = 1;
			}
		}

		serviceListener.notifier.bluetoothAdapter.closeProfileProxy(profileType, profile);

		// Moves the found flag into bit 4 and keeps bit 0; for example, keyboardState 1 with a
		// keyboard found gives 17.
		state = (serviceListener.notifier.keyboardState & ~16)
				| ((state << 4) & 16);

		if((state ^ serviceListener.notifier.keyboardState) != 0)
			serviceListener.notifier.keyboardState = state;

		serviceListener.listener.deliver(null, serviceListener.notifier.keyboardState);
	}

}
