/*
 * An empty interface: implementing it adds no methods or fields.
 */
package com.lordedor.office.remote;

public abstract interface RemoteMarker {
}
