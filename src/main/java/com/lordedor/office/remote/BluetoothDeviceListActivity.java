/*
 * Lets the user pick a Bluetooth device and returns its MAC address as a result extra. Paired
 * devices, except the address passed in the launching intent, are listed at once. The Scan button
 * toggles discovery, and discovery broadcasts add unpaired devices to a second list without
 * duplicates. Tapping an entry in either list cancels discovery, sets RESULT_OK with the address
 * and finishes. Leaving any other way keeps the RESULT_CANCELED set in onCreate.
 */
package com.lordedor.office.remote;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lordedor.office.common.Logger;

import java.util.Set;

public class BluetoothDeviceListActivity extends Activity {
    /**
     * This one key serves both as the incoming extra, naming the address to hide, and as the
     * outgoing result extra.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter bluetoothAdapter;
    private ArrayAdapter<String> pairedDevicesAdapter;
    private ArrayAdapter<String> newDevicesAdapter;
    /**
     * Holds the address from the launching intent. That address is left out of the paired list.
     */
    String selectedAddress;
    Button scanButton;
    Button cancelButton;
    /**
     * Both lists share this listener. Every entry has the form "name\naddress", which is what
     * makes the substring below work.
     */
    private AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            // Discovery is stopped before returning, so a scan does not keep running after the
            // picker closes.
            bluetoothAdapter.cancelDiscovery();

            // The last 17 characters of the entry are the MAC address
            String info = ((TextView) v).getText().toString();
            String address = info.substring(info.length() - 17);

            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Bonded devices already appear in the paired list, so they are not repeated here.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    return;
                }

                // A device with a null name produces an entry such as "null\n00:11:22:33:44:55",
                // because string concatenation renders null as "null".
                String temp = device.getName() + "\n" + device.getAddress();
                int tempCount = newDevicesAdapter.getCount();
                boolean bFound = false;

                // Duplicates are found by scanning the list from its last entry back to its first,
                // ignoring case. For example, with two entries, indexes 1 and then 0 are checked,
                // and a match at either skips the add.
                if (tempCount == 0) {
                    newDevicesAdapter.add(temp);
                } else {
                    while (tempCount > 0) {
                        if (((String) newDevicesAdapter.getItem(tempCount - 1)).equalsIgnoreCase(temp)) {
                            bFound = true;
                            break;
                        }
                        tempCount--;
                    }
                    if (!bFound) {
                        newDevicesAdapter.add(temp);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Once discovery finishes, the title and the button text are restored. If no new
                // device was found, the title shows none_found instead.
                setProgressBarIndeterminateVisibility(false);
                setTitle(R.string.select_device);
                scanButton.setText(getResources().getString(R.string.button_scan));

                if (newDevicesAdapter.getCount() == 0) {
                    scanButton.setText(getResources().getString(R.string.button_scan));
                    setTitle(R.string.none_found);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list_bluetooth);

        // Set up front, so that back, cancel or any other exit returns a cancelled result unless a
        // device is tapped.
        setResult(Activity.RESULT_CANCELED);

        scanButton = (Button) findViewById(R.id.button_scan);
        cancelButton = (Button) findViewById(R.id.button_cancel);

        // The button toggles: a second press during a scan cancels it. The title and the
        // new-devices header still switch to the scanning state in both cases.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("BluetoothDeviceListActivity", "doDiscovery()");

                setProgressBarIndeterminateVisibility(true);
                setTitle(R.string.scanning);
                findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

                if (bluetoothAdapter.isDiscovering()) {
                    scanButton.setText(getResources().getString(R.string.button_scan));
                    bluetoothAdapter.cancelDiscovery();
                } else {
                    // The list is cleared before each new scan, so it shows only the devices found
                    // by that scan.
                    newDevicesAdapter.clear();
                    scanButton.setText(getResources().getString(R.string.button_stop));
                    bluetoothAdapter.startDiscovery();
                }
            }
        });
        // Clears the found devices and finishes with the default cancelled result.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDevicesAdapter.clear();
                finish();
                v.setVisibility(View.GONE);
            }
        });

        pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
        newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

        ListView pairedListView = (ListView) findViewById(R.id.paired_devices);
        pairedListView.setAdapter(pairedDevicesAdapter);
        pairedListView.setOnItemClickListener(deviceClickListener);

        ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(deviceClickListener);

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver registered here is unregistered in onDestroy.
        this.registerReceiver(discoveryReceiver, filter);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The address to hide is read only when Bluetooth is on. Otherwise selectedAddress stays
        // null and every paired device is listed.
        if (bluetoothAdapter.isEnabled()) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();

            selectedAddress = extras.getString(BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
        }

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() <= 0) {
            findViewById(R.id.title_paired_devices).setVisibility(View.GONE);
            setTitle(R.string.none_paired);
        } else {
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                // The check ignores case. For example, a selectedAddress of "aa:bb:cc:dd:ee:ff"
                // hides the paired device at "AA:BB:CC:DD:EE:FF".
                if (selectedAddress == null) {
                    pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                } else if (!device.getAddress().equalsIgnoreCase(selectedAddress)) {
                    pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                }
            }

            // This covers the case where the only paired device was the hidden one, which leaves
            // the list empty.
            if (pairedDevicesAdapter.getCount() == 0) {
                findViewById(R.id.title_paired_devices).setVisibility(View.GONE);
                setTitle(R.string.none_paired);
            }
        }
    }

    /**
     * Stops any scan, empties and drops both adapters, and unregisters the receiver registered in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter = null;
        }
        if (pairedDevicesAdapter != null) {
            pairedDevicesAdapter.clear();
            pairedDevicesAdapter = null;
        }
        if (newDevicesAdapter != null) {
            newDevicesAdapter.clear();
            newDevicesAdapter = null;
        }

        this.unregisterReceiver(discoveryReceiver);

        super.onDestroy();
    }

    /**
     * Clears the found devices and finishes with the cancelled result set in onCreate.
     */
    @Override
    public void onBackPressed() {
        newDevicesAdapter.clear();
        finish();
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public synchronized void onResume() {
        super.onResume();
    }
}
