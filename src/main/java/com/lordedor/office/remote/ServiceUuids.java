package com.lordedor.office.remote;

import com.lordedor.office.common.BluetoothUuids;

import java.util.UUID;

public final class ServiceUuids {
    /**
     * This is the same UUID BluetoothConnectorServer listens with.
     */
    private static final UUID serviceUuid = BluetoothUuids.serviceUuid;
}
