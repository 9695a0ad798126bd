/*
 * Holds the fixed UUID that identifies the service, parsed once at class load.
 */
package com.lordedor.office.common;

import java.util.UUID;

public final class ServiceUuids {
	public static final UUID serviceUuid = UUID
			.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
}
