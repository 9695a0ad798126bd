package com.lordedor.office.hcell;

/**
 * Thin wrapper over a native handle. finalize only zeroes the field and releases nothing.
 */
public class HclBookWordTraceWorker {
    private long nativeHandle = 0x0L;

    @Override
    protected void finalize() {
        nativeHandle = 0x0L;
    }

    public HclBookWordTraceWorker(long l) {
        nativeHandle = 0x0L;
        nativeHandle = l;
    }

    private native String nativeGetString(long l);

    private native boolean nativeNext(long l);

    private native boolean nativeSetString(long l, String str);

    private native void nativeStart(long l, int i);

    public final String getString() {
        return nativeGetString(nativeHandle);
    }

    public final boolean next() {
        return nativeNext(nativeHandle);
    }

    public final boolean setString(String str) {
        return nativeSetString(nativeHandle, str);
    }

    // The native side is always started with 0; the argument is not passed on.
    public final void start(int mode) {
        nativeStart(nativeHandle, 0);
    }
}
