/*
 * Holds a native chart data source handle. Its two static natives take that handle explicitly: one
 * fills the source from a parameter set, and one reads a series name by index.
 */
package com.lordedor.office.hcell;

public class HclChartDataSource {
    public long nativeHandle = 0x0L;

    public HclChartDataSource(long handle) {
        nativeHandle = 0x0L;
        nativeHandle = handle;
    }

    @Override
    protected void finalize() {
        nativeHandle = 0x0L;
    }

    public static native boolean nativeFromParameterSet(long sourceHandle, long setHandle);

    public static native String nativeGetSeriesName(long sourceHandle, int index);
}
