/*
 * Tracks wired and Bluetooth keyboard connections in one bit mask and reports it through
 * MessageListener.deliver. register attaches two receivers per listener: one takes the wired bit
 * from a keyboard-event broadcast, the other reacts to Bluetooth link, bond and adapter changes.
 * Link and bond changes, and register itself, call queryProfiles, whose proxy callback runs
 * ProfileCheckRunnable on a background thread to set the Bluetooth bit. keyboardState and
 * retryCount are shared with those helpers.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

public final class KeyboardConnectionNotifier extends MessageNotifier {

	/**
	 * Holds one receiver pair per listener, keyed by its index in listeners, so clear can
	 * unregister both.
	 */
	private SparseArray<ReceiverPair> sessions;
	private final String keyboardAction = "android.intent.action.USBHID_KEYBOARD_EVENT";
	private final String deviceStateExtra = "android.intent.extra.device_state";

	/**
	 * Counts the delayed re-checks left; ProfileCheckRunnable decrements it on each retry and
	 * resets it to 3 once it reaches zero.
	 */
	int retryCount = 3;

	// bit 0: wired (USB) keyboard, bit 4: Bluetooth keyboard
	int keyboardState = 0;

	/**
	 * Null when the device has no Bluetooth adapter, and queryProfiles then does nothing.
	 */
	BluetoothAdapter bluetoothAdapter;


	final class ReceiverPair {
		public BroadcastReceiver keyboardReceiver;
		public BroadcastReceiver bluetoothReceiver;
	}

	public KeyboardConnectionNotifier(Activity activity) {
		super(activity);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		sessions = new SparseArray<>();
	}

	@Override
	public final boolean register(final MessageListener listener) {
		if(!super.register(listener))
			return false;

		int index = listeners.indexOf(listener);
		BroadcastReceiver keyboardReceiver = new BroadcastReceiver() {

			@Override
			public final void onReceive(Context context, Intent intent) {
				if(listener == null)
					return;

				if(intent.getAction().equals(keyboardAction) && intent.hasExtra(deviceStateExtra)) {
					int state = intent.getExtras().getInt(deviceStateExtra);
					// Only bit 0 is taken from the broadcast and bit 4 is kept; for example,
					// keyboardState 16 with extra 1 gives 17.
					state = (keyboardState & ~1) | (state & 1);

					if((state ^ keyboardState) != 0)
						keyboardState = state;

					listener.deliver(intent, keyboardState);
				}
			}

		};
		activity.registerReceiver(keyboardReceiver, new IntentFilter(keyboardAction));

		IntentFilter bluetoothFilter = new IntentFilter();
		bluetoothFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		bluetoothFilter.addAction(BluetoothDevice.ACTION_FOUND);
		bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

		BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

			@Override
			public final void onReceive(Context context, Intent intent) {
				if(listener == null)
					return;

				int state;
				String action = intent.getAction();
  				if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action) || BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action) || BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
					queryProfiles(listener);
				} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
					switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
						// When the adapter goes off, bit 4 is cleared and bit 0 kept, so 17
						// becomes 1; turning on delivers nothing here.
						case BluetoothAdapter.STATE_OFF:
						case BluetoothAdapter.STATE_TURNING_OFF:
							// notify turning off
							state = (keyboardState & ~16) | (0 & 16);
							if((state ^ keyboardState) != 0)
								keyboardState = state;
							listener.deliver(intent, keyboardState);
							break;
						case BluetoothAdapter.STATE_ON:
						case BluetoothAdapter.STATE_TURNING_ON:
						default:
							break;
					}

				}
			}

		};
		activity.registerReceiver(bluetoothReceiver, bluetoothFilter);

		ReceiverPair pair = new ReceiverPair();
		pair.keyboardReceiver = keyboardReceiver;
		pair.bluetoothReceiver = bluetoothReceiver;
		sessions.put(index, pair);

		// Queries at once so that, with the adapter enabled, the Bluetooth bit is reported without
		// waiting for a broadcast.
		queryProfiles(listener);

		return true;
	}

	@Override
	public final void clear() {
		ReceiverPair pair;
		for (int i = 0; i < sessions.size(); i++) {
			pair = sessions.valueAt(i);
			if(pair != null) {
				activity.unregisterReceiver(pair.keyboardReceiver);
				activity.unregisterReceiver(pair.bluetoothReceiver);
			}
		}

		sessions.clear();

		super.clear();
	}

	/**
	 * The query is asynchronous: the result arrives later through ProfileServiceListener, which
	 * carries this notifier and the listener to deliver to.
	 */
	private void queryProfiles(MessageListener listener) {
		// 4: input device (HID host) profile
		if(bluetoothAdapter != null && bluetoothAdapter.isEnabled())
			bluetoothAdapter.getProfileProxy(activity,
					new ProfileServiceListener(this, listener),
					4);
	}

}
