/*
 * Watches Bluetooth broadcasts for each registered listener and reports whether a connected
 * pointing device is present. register attaches two receivers per listener to the activity: one
 * forwards a device-state int from a mouse event broadcast, the other reacts to bond, ACL and
 * adapter state changes. Registration and every bond or ACL change call requestProfile, which
 * opens the input-device profile proxy and scans its connected devices on a daemon thread before
 * delivering 0 or 1. retryCount is shared by all listeners and scan threads, and clear must run to
 * unregister the receivers kept in receiverPairs.
 */
package com.lordedor.androidpc.common.system_message;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.SparseArray;

import java.util.List;

public final class BluetoothEventMonitor extends MessageNotifier {
    private final String mouseEventAction = "android.intent.action.USBHID_MOUSE_EVENT";
    private final String deviceStateExtra = "android.intent.extra.device_state";
    /**
     * Empty-list retries left for requestProfile; shared across listeners, decremented per retry
     * and reset to 3 once a result is delivered.
     */
    int retryCount = 3;
    /**
     * Null on hardware without Bluetooth, which requestProfile checks before asking for a proxy.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter
            .getDefaultAdapter();
    /**
     * Keyed by the listener's index in the inherited listeners list, so clear can find both
     * receivers made for it.
     */
    private SparseArray<ReceiverPair> receiverPairs = new SparseArray<BluetoothEventMonitor.ReceiverPair>();

    public BluetoothEventMonitor(Activity activity) {
        super(activity);
    }

    @Override
    public final boolean register(final MessageListener listener) {
        // A listener the base class rejects gets no receivers and no profile query.
        if (!super.register(listener))
            return false;

        // SparseArray.put on an index already present replaces the stored pair.
        final int index = listeners.indexOf(listener);

        // 1. Init mouse event receiver
        IntentFilter mouseFilter = new IntentFilter();
        mouseFilter.addAction(mouseEventAction);

        BroadcastReceiver mouseReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Early exit if there is no listener
                if (listener == null)
                    return;

                if (intent.getAction().equals(mouseEventAction)
                        && intent.hasExtra(deviceStateExtra)) {
                    int deviceState = intent.getExtras().getInt(
                            deviceStateExtra);
                    // The intent and the raw int extra go straight to the listener.
                    listener.deliver(intent, deviceState);
                }
            }
        };
        activity.registerReceiver(mouseReceiver, mouseFilter);

        // 2. Init Bluetooth state change receiver
        // ( bond state, ACL connection and adapter state changes )
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        stateFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        stateFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        BroadcastReceiver stateReceiver = new BroadcastReceiver() {
            public void onReceive(android.content.Context context, Intent intent) {
                // Early exit if there is no listener
                if (listener == null)
                    return;

                String action = intent.getAction();

                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
                     ||  BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)
                     ||  BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action))
                {
                    // The broadcast's own device is not used; the profile scan rebuilds the 0 or 1
                    // answer from the current connected-device list.
                    requestProfile(listener);
                }

                else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // Case : Bluetooth Adapter Disabled
                    int state = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE, 0);
                    // A missing extra reads as 0, which matches neither state, so such intents
                    // deliver nothing.
                    if (state == BluetoothAdapter.STATE_OFF
                            || state == BluetoothAdapter.STATE_TURNING_OFF)
                        listener.deliver(intent, 0);
                }
            }
        };
        activity.registerReceiver(stateReceiver, stateFilter);

        // 3. Stores receivers and return
        ReceiverPair pair = new ReceiverPair();
        pair.mouseReceiver = mouseReceiver;
        pair.stateReceiver = stateReceiver;
        receiverPairs.put(index, pair);

        // Gives the listener an initial answer without waiting for a broadcast.
        requestProfile(listener);
        return true;
    }


    @Override
    public final void clear() {
        // Unregister receivers from the activity
        for (int i = 0; i < receiverPairs.size(); ++i) {
            ReceiverPair pair = receiverPairs.valueAt(i);
            if (pair != null) {
                activity.unregisterReceiver(pair.mouseReceiver);
                activity.unregisterReceiver(pair.stateReceiver);
            }
        }
        // Emptying the array keeps a second clear from unregistering the same receivers again,
        // which Android rejects with IllegalArgumentException.
        receiverPairs.clear();
        super.clear();
    }


    /**
     * Nothing is delivered while the adapter is missing or disabled; otherwise the result arrives
     * later on a daemon thread, with a null intent.
     */
    private void requestProfile(final MessageListener listener) {
        // Only query the profile when the adapter is available and enabled
        if (bluetoothAdapter != null
            && bluetoothAdapter.isEnabled()) {
            // Profile 4: input device (HID host)
            bluetoothAdapter.getProfileProxy(activity,
                    new BluetoothProfile.ServiceListener() {

                        @Override
                        public final void onServiceConnected(final int profile,
                                final BluetoothProfile proxy) {

                            if (profile == 4) {

                                // Async process
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Early exit if there is no listener
                                        if (listener == null)
                                            return;

                                        int listenerParam = 0;

                                        // With retryCount at 3, an empty list is read four times
                                        // with three 200 ms sleeps between, then 0 is delivered.
                                        List<BluetoothDevice> connectedDevices = proxy
                                                .getConnectedDevices();

                                        // Retry while no device is connected yet
                                        if (connectedDevices.size() <= 0 && retryCount > 0) {

                                            retryCount--;

                                            // Wait 200ms before retrying
                                            try {
                                                Thread.sleep(200);
                                            }

                                            catch (Exception e) {}

                                            // The retry reruns this same Runnable on a fresh
                                            // thread, reusing the proxy, which stays open until
                                            // the final pass closes it.
                                            Thread thread = new Thread(this);
                                            thread.setDaemon(true);
                                            thread.start();
                                        }

                                        else {
                                            retryCount = 3;
                                            for (BluetoothDevice device : connectedDevices) {
                                                // All bits of 0x580 must be set: class 0x5C0 passes,
                                                // while 0x540 masks to 0x500 and fails; the device
                                                // must also report STATE_CONNECTED.
                                                int state = proxy
                                                        .getConnectionState(device);

                                                // 0x580: pointing peripheral (mouse)
                                                if (0x580 == (device.getBluetoothClass()
                                                                        .getDeviceClass() & 0x580)
                                                        && state == BluetoothProfile.STATE_CONNECTED) {
                                                    listenerParam = 1;
                                                }
                                            }
                                            // Closed only once a result is reached, since the
                                            // retry path still needs it.
                                            bluetoothAdapter
                                                    .closeProfileProxy(
                                                            profile, proxy);
                                            listener.deliver(null,
                                                    listenerParam);
                                        }

                                    }
                                });
                                // The scan and its sleeps run off the thread that calls
                                // onServiceConnected, and a daemon thread does not hold the
                                // process open.
                                thread.setDaemon(true);
                                thread.start();

                            }
                        }

                        @Override
                        public final void onServiceDisconnected(int profile) {}
                    }, 4);
        }
    }


    /**
     * Holds the two receivers registered for one listener so clear can unregister both.
     */
    final class ReceiverPair {
        public BroadcastReceiver mouseReceiver;
        public BroadcastReceiver stateReceiver;
    }

}
