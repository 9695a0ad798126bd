/*
 * Wraps a native auto-filter object identified by nativeHandle. Each final method passes the
 * stored handle as the first argument of a matching native call and returns that call's result.
 * The public native methods take the handle explicitly from the caller. finalize only zeroes the
 * field and calls no native method.
 */
package com.lordedor.office.hcell;

import com.lordedor.office.common.HncParameterSet;

public class HclAutoFilterData {
    private int rangeEnd;
    private int rangeStart;
    /**
     * Opaque pointer to the native filter object, given to the constructor and sent with every
     * wrapped call; 0 after finalize.
     */
    public long nativeHandle = 0;
    public native int nativeGetDatatype(long thiz);
    public native String nativeGetDateTimeString(long thiz, int value);

    public native int nativeGetFilteredType(long thiz);
    public native void nativeGetSortInfo(long thiz, long SortInfoHandle);
    public native int nativeGetSrclistCount(long thiz);
    public native boolean nativeGetStatus(long thiz, int value);

    public native boolean nativeGetStatusBlank(long thiz);
    public native String nativeGetString(long thiz, int value);
    public native boolean nativeIsDateType(long thiz, int value);

    public native boolean nativeIsEnableTop10(long thiz);
    public native boolean nativeIsExistBlank(long thiz);
    public native boolean nativeSetAutoFilter(long thiz, boolean newSet);
    public native void nativeSetStatus(long thiz, int index, boolean status);

    @Override
    protected void finalize() {
        // Only clears the Java field; this class frees nothing on the native side.
        nativeHandle = 0;
    }

    public HclAutoFilterData(long id, int start, int end) {
        rangeStart = -1;
        rangeEnd = -1;
        nativeHandle = id;
        rangeStart = start;
        rangeEnd = end;
    }

    private native boolean nativeDoAction(long id, int type, int value);
    private native boolean nativeFilterCustom(long id, long data,boolean value);
    private native boolean nativeFilterTop10(long id, long filterTop10Cond, boolean bValue);
    private native int nativeGetCellColorListCount(long id);
    private native int nativeGetFontColorListCount(long id);
    private native boolean nativeGetCellColor(long id, int index, int[] ret);
    private native boolean nativeGetFontColor(long id, int index, int[] ret);
    private native boolean nativeGetFilteredColor(long id, int[] ret);
    private native void nativeFilterColor(long id, int index, int color, int selFont, boolean bFontEnable);
    private native boolean nativehasCellDefColor(long id);
    private native boolean nativehasFontDefColor(long id);

    public final boolean doAction(int type, int value) {
        return nativeDoAction(nativeHandle, type, value);
    }

    /**
     * Sends only the parameter set's native handle, so param must be non-null and already filled
     * with the custom filter condition.
     */
    public final boolean filterCustom(HncParameterSet param, boolean value) {
        return nativeFilterCustom(nativeHandle, param.handle, value);
    }

    /**
     * Same pattern as filterCustom: the condition travels as param.handle, and the boolean is
     * passed through unchanged.
     */
    public final boolean filterTop10(HncParameterSet param, boolean value) {
        return nativeFilterTop10(nativeHandle, param.handle, value);
    }

    public final int getCellColorListCount() {
        return nativeGetCellColorListCount(nativeHandle);
    }

    public final int getFontColorListCount() {
        return nativeGetFontColorListCount(nativeHandle);
    }

    /**
     * rgb is an output array that the native call fills; the return value tells whether the given
     * index gave a color. Use an index below getCellColorListCount.
     */
    public final boolean getCellColor(int index, int[] rgb) {
        return nativeGetCellColor(nativeHandle, index, rgb);
    }

    /**
     * Font-color counterpart of getCellColor; valid indexes run below getFontColorListCount.
     */
    public final boolean getFontColor(int index, int[] rgb) {
        return nativeGetFontColor(nativeHandle, index, rgb);
    }

    public final boolean getFilteredColor(int[] rgb) {
        return nativeGetFilteredColor(nativeHandle, rgb);
    }

    /**
     * Unlike the getters, rgb here is a packed int color that goes in as input, not an output
     * array.
     */
    public final void filterColor(int index, int rgb, int selFont, boolean bFontEnable) {
        nativeFilterColor(nativeHandle, index, rgb, selFont, bFontEnable);
    }

    public final boolean hasCellDefColor() {
        return nativehasCellDefColor(nativeHandle);
    }


    public final boolean hasFontDefColor() {
        return nativehasFontDefColor(nativeHandle);
    }
}
