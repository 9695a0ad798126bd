/*
 * Activity base class whose static UUID holder and connector are shared by every subclass.
 */
package com.lordedor.office.remote;

import android.app.Activity;

public class BaseManager extends Activity {
    protected static ServiceUuids serviceUuids;
    protected static BluetoothConnectorServer connector = null;
}
