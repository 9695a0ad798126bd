/*
 * Wraps a native pointer as a long; finalization only zeroes the field and frees nothing.
 */
package com.lordedor.office.hcell;

public final class NativeHandle {
    public long nativePointer = 0;
    
    public NativeHandle(long handle) {
        nativePointer = handle;
    }
    
    @Override
    protected final void finalize() {
        nativePointer = 0;
    }
}
