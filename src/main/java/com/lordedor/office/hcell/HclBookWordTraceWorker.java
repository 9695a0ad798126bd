/*
 * Thin wrapper that walks a native word-trace sequence through a handle: start it, step with next,
 * and read or replace the current text with getString and setString. Every call forwards the
 * private handle, and finalize only zeroes it.
 */
package com.lordedor.office.hcell;

public class HclBookWordTraceWorker {
    /**
     * Set once by the constructor and never exposed; every method depends on it being a live
     * native handle.
     */
    private long nativeHandle = 0x0L;

    @Override
    protected void finalize() {
        nativeHandle = 0x0L;
    }

    public HclBookWordTraceWorker(long handle) {
        nativeHandle = 0x0L;
        nativeHandle = handle;
    }

    private native String nativeGetString(long handle);

    private native boolean nativeNext(long handle);

    private native boolean nativeSetString(long handle, String text);

    private native void nativeStart(long handle, int mode);

    public final String getString() {
        return nativeGetString(nativeHandle);
    }

    /**
     * Advances to the next item; false presumably means the sequence has no more items.
     */
    public final boolean next() {
        return nativeNext(nativeHandle);
    }

    public final boolean setString(String text) {
        return nativeSetString(nativeHandle, text);
    }

    // The native side is always started with 0; the argument is not passed on.
    public final void start(int mode) {
        nativeStart(nativeHandle, 0);
    }
}
