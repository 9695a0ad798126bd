/*
 * Creates notifiers lazily, one per MessageCategory, and routes listener registration to them.
 * dispatch looks up the notifier by the category's ordinal, builds and caches it on first use, and
 * returns whatever that notifier's register returns. release calls clear on every cached notifier.
 * Categories with no case in the switch, such as the two Bluetooth service ones, are never cached
 * and make dispatch return false.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.util.SparseArray;

public final class MessageNotifierManager {

	private Activity activity;

	/**
	 * Keyed by MessageCategory.ordinal(), this holds at most one notifier per category for this
	 * activity.
	 */
	private SparseArray<MessageNotifier> notifiers;

	public static enum MessageCategory {
		MESSAGE_BATTERY_CHANGED,
		MESSAGE_BATTERY_LOW,
		MESSAGE_BATTERY_OKAY,
		MESSAGE_KEYBOARD_CONNECTION,
		MESSAGE_MOUSE_CONNECTION,
		MESSAGE_CONFIGURATION_CHANGED,
		MESSAGE_DEVICE_STORAGE_LOW,
		MESSAGE_DEVICE_STORAGE_OK,
		MESSAGE_INPUT_METHOD_CHANGED,
		MESSAGE_LOCALE_CHANGED,
		MESSAGE_MEDIA_MOUNTED,
		MESSAGE_MEDIA_UNMOUNTED,
		MESSAGE_POWER_CONNECTED,
		MESSAGE_POWER_DISCONNECTED,
		MESSAGE_BLUETOOTH_SERVICE_CONNECTED,
		MESSAGE_BLUETOOTH_SERVICE_DISCONNECTED,
		MESSAGE_WIFI_SUPPLICANT_CONNECTION_CHANGE_ACTION,
		MESSAGE_WIFI_NETWORK_STATE_CHANGED_ACTION,
		MESSAGE_DVFS_BOOSTER,
		MESSAGE_SCREEN_OFF,
		MESSAGE_SAMSUNG_PRIVATE_MODE_OFF
	}

	public MessageNotifierManager(Activity activity) {
		this.activity = activity;
		notifiers = new SparseArray<>();
	}

	public final boolean dispatch(MessageListener listener, MessageCategory category) {
		// A cached notifier is reused, so a second listener for the same category joins the
		// existing one.
		MessageNotifier notifier = notifiers.get(category.ordinal());
		if(notifier == null) {
			switch (category) {
				case MESSAGE_BATTERY_CHANGED:
					notifier = new BatteryChangedNotifier(activity);
					break;
				case MESSAGE_BATTERY_LOW:
					notifier = new BatteryLowNotifier(activity);
					break;
				case MESSAGE_BATTERY_OKAY:
					notifier = new BatteryOkayNotifier(activity);
					break;
				case MESSAGE_CONFIGURATION_CHANGED:
					notifier = new ConfigurationChangedNotifier(activity);
					break;
				case MESSAGE_DEVICE_STORAGE_LOW:
					// StorageLowMonitor and the other Monitor classes below are only constructed
					// here; the assignment requires each to be a MessageNotifier subclass taking
					// the activity.
					notifier = new StorageLowMonitor(activity);
					break;
				case MESSAGE_DEVICE_STORAGE_OK:
					notifier = new StorageOkMonitor(activity);
					break;
				case MESSAGE_INPUT_METHOD_CHANGED:
					notifier = new InputMethodChangedNotifier(activity);
					break;
				case MESSAGE_KEYBOARD_CONNECTION:
					notifier = new KeyboardConnectionNotifier(activity);
					break;
				case MESSAGE_MOUSE_CONNECTION:
					notifier = new BluetoothEventMonitor(activity);
					break;
				case MESSAGE_LOCALE_CHANGED:
					notifier = new LocaleChangedNotifier(activity);
					break;
				case MESSAGE_MEDIA_MOUNTED:
					notifier = new MediaMountedNotifier(activity);
					break;
				case MESSAGE_MEDIA_UNMOUNTED:
					notifier = new MediaUnmountedNotifier(activity);
					break;
				case MESSAGE_POWER_CONNECTED:
					notifier = new PowerConnectedMonitor(activity);
					break;
				case MESSAGE_POWER_DISCONNECTED:
					notifier = new PowerDisconnectedMonitor(activity);
					break;
				case MESSAGE_WIFI_SUPPLICANT_CONNECTION_CHANGE_ACTION:
					notifier = new WifiSupplicantMonitor(activity);
					break;
				case MESSAGE_WIFI_NETWORK_STATE_CHANGED_ACTION:
					notifier = new WifiStateMonitor(activity);
					break;
				case MESSAGE_DVFS_BOOSTER:
					notifier = new DvfsBoosterNotifier(activity);
					break;
				case MESSAGE_SCREEN_OFF:
					notifier = new ScreenOffMonitor(activity);
					break;
				case MESSAGE_SAMSUNG_PRIVATE_MODE_OFF:
					notifier = new PrivateModeOffMonitor(activity);
					break;
				// Reached for the two Bluetooth service categories; nothing is cached, and
				// dispatch returns false.
				default:
					return false;
			}
			notifiers.put(category.ordinal(), notifier);
		}

		// For the notifiers shown, false means the listener was already registered with this
		// notifier.
		return notifier.register(listener);
	}

	/**
	 * Clears listeners and receivers but keeps the cached notifiers, so a later dispatch reuses
	 * them and registers receivers again.
	 */
	public final void release() {
		MessageNotifier notifier;
		for (int i = 0; i < notifiers.size(); i++) {
			notifier = notifiers.valueAt(i);
			if(notifier != null)
				notifier.clear();
		}
	}

}
