/*
 * Wraps a native conditional-format manager handle. createCondition makes a new condition and
 * wraps its handle; makeResultConditionForPreset fills a condition from a preset parameter set;
 * insertNewCondition adds it; clearMap resets the native map. Each call forwards the stored
 * handle.
 */
package com.lordedor.office.hcell;

import com.lordedor.office.common.HncParameterSet;

public class HclConditionalFormatManager {
    /**
     * Stored from the constructor but not read by the methods shown here.
     */
    private int formatType = -1;
    private long nativeHandle = 0;

    @Override
    protected void finalize() {
        nativeHandle = 0;
    }

    public HclConditionalFormatManager(long id, int i) {
        nativeHandle = id;
        formatType = i;
    }

    private native long nativeCreateCondition(long id);
    private native boolean nativeInsertNewCondition(long id, long item);
    private native boolean nativeMakeNewResultConditionForPreset(long id, long item, long params);
    private native void nativeClearMap(long id);

    public final boolean insertNewCondition(long item) {
        return nativeInsertNewCondition(nativeHandle, item);
    }

    /**
     * A zero native handle means the create step failed, and it becomes null instead of a wrapper.
     */
    public final NativeHandle createCondition() {
        long handle = nativeCreateCondition(nativeHandle);
        return handle != 0L ? new NativeHandle(handle) : null;
    }

    /**
     * condition is a raw native handle, such as one from createCondition. presets must be non-null
     * because its handle is read.
     */
    public final boolean makeResultConditionForPreset(long condition, HncParameterSet presets) {
        return nativeMakeNewResultConditionForPreset(nativeHandle, condition, presets.handle);
    }

    public final void clearMap() {
        nativeClearMap(nativeHandle);
    }
}
