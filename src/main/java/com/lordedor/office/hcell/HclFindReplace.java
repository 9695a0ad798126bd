/*
 * Holds the native find-and-replace handle. Public natives read the result list and jump to a
 * cell, taking the handle explicitly. stop() requests that a running search halt.
 */
package com.lordedor.office.hcell;

public class HclFindReplace {
    public long nativeHandle = 0;
    public native int nativeGetIndexCount(long thiz);
    public native String nativeGetListItem(long thiz, int index, int item);
    public native int nativeGetSubCount(long thiz);
    public native boolean nativeGoToCell(long thiz, String key, String val);
    public native void nativeReleaseList(long thiz);
    private native void nativeSetForceStop(long thiz);

    @Override
    protected void finalize() {
        nativeHandle = 0;
    }

    public HclFindReplace(long id) {
        nativeHandle = id;
    }

    /**
     * Sends only a stop request to the native side and does not wait for the search to end.
     */
    public final void stop() {
        nativeSetForceStop(nativeHandle);
    }
}
