/*
 * Callback that reports a boolean state change.
 */
package com.lordedor.office.service.common;

public interface BooleanListener {
    public void onStateChanged(boolean status);
}
