/*
 * Holds a native auto-filter handle with the column and range positions it was created for, and
 * forwards filter calls to native methods. These cover status toggles, actions, and custom or
 * top-ten filters that read a parameter set through its handle. The public natives take the handle
 * explicitly, so callers pass handle themselves.
 */
package com.lordedor.office.hcell;

import com.lordedor.office.common.HncParameterSet;

public class HclSmartTableAutoFilterData {

	private native void nativeSetStatus(long handle, int idx, boolean status);
	private native boolean nativeDoAction(long handle, int count, int actionId);
	private native boolean nativeFilterCustom(long handle, long set, boolean isFilterNot);
	private native boolean nativeFilterTop10(long handle, long set, boolean isFilterNot);

	public native int nativeGetFilteredType(long handle);
	public native void nativeGetSortInfo(long handle, long set);
	public native int nativeGetSrclistCount(long handle);
	public native boolean nativeGetStatus(long handle, int idx);
	public native boolean nativeGetStatusBlank(long handle);
	public native String nativeGetString(long handle, int idx);
	public native boolean nativeIsEnableTop10(long handle);
	public native boolean nativeIsExistBlank(long handle);
	public native boolean nativeSetAutoFilter(long handle, boolean enable);

	private int columnIndex = -1;
	private int rangeIndex = -1;
	/**
	 * Public and set by the constructor; finalize resets it to 0.
	 */
	public long handle = 0;

	public HclSmartTableAutoFilterData(long handle, int columnIndex, int rangeIndex)
	{
		this.handle = handle;
		this.columnIndex = columnIndex;
		this.rangeIndex = rangeIndex;
	}

	@Override
	protected void finalize() {
		// Finalization only zeroes the field; no native call releases the handle here.
		handle = 0;
	}

	public final void setStatus(int idx, boolean status) {
		nativeSetStatus(handle, idx, status);
	}

	public final boolean doAction(int actionId, int nCount)
	{
		return nativeDoAction(handle, actionId, nCount);
	}

	public final boolean filterCustom(HncParameterSet set, boolean isFilterNot) {

		return nativeFilterCustom(handle, set.handle, isFilterNot);
	}

	public final boolean filterTop10(HncParameterSet set, boolean isFilterNot) {

		return nativeFilterTop10(handle, set.handle, isFilterNot);
	}
}
