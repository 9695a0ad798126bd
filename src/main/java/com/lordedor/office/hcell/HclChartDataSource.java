package com.lordedor.office.hcell;

public class HclChartDataSource {
    public long nativeHandle = 0x0L;

    public HclChartDataSource(long l) {
        nativeHandle = 0x0L;
        nativeHandle = l;
    }

    @Override
    protected void finalize() {
        nativeHandle = 0x0L;
    }

    /**
     * Static, so both natives take their handles explicitly and never read this instance's
     * nativeHandle.
     */
    public static native boolean nativeFromParameterSet(long l, long l1);

    public static native String nativeGetSeriesName(long l, int i);
}
