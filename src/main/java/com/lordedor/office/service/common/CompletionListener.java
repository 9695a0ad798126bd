/*
 * Callback signalling that an operation finished.
 */
package com.lordedor.office.service.common;

public interface CompletionListener {
    public void onComplete();
}
