/*
 * Keeps a private, package-local copy of the common service UUID.
 */
package com.lordedor.office.remote;

import java.util.UUID;

public final class ServiceUuids {
    private static final UUID serviceUuid = com.lordedor.office.common.ServiceUuids.serviceUuid;
}
