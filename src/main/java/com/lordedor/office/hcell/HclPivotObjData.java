/*
 * Wraps a native pivot-table handle together with its HclApp and runs each native call under
 * app.mLockNative. The read methods return a field name or an axis index, falling back to empty
 * and -1 once app is null. setSrcPivotField wraps the native change in the listener's action begin
 * and end, then refreshes the UI.
 */
package com.lordedor.office.hcell;

public class HclPivotObjData {
	public HclApp.ActionListener listener = null;
	public long handle = 0;
	public HclApp app = null;

	/**
	 * app must be non-null here, because its listener is fetched during construction.
	 */
	public HclPivotObjData(long handle, HclApp app) {
		this.handle = handle;
		this.app = app;	
		this.listener = this.app.getListener();
		
	}

	@Override
	protected void finalize() {
		handle = 0;
		app = null;
	}
	
	public final String getFieldName(int pivotFieldIdx, boolean dataField) {
		String fieldName = "";
		if (app == null)
			return fieldName;
		synchronized (app.mLockNative) {
			fieldName = nativeGetFieldName(handle, pivotFieldIdx, dataField);
		}
		return fieldName;
	}
	
	public final int getFieldIdxInAxis(int axisFieldIdx, int axis) {
		int result = -1;
		if (app == null)
			return result;
		synchronized (app.mLockNative) {
			result = nativeGetFieldIdxInAxis(handle, axisFieldIdx, axis);
		}
		return result;
	}
	
	/**
	 * Does nothing without an app or listener. onActionEnd and refreshUi run after the native
	 * call, outside the lock.
	 */
	public final void setSrcPivotField(int pivotFieldIdx, int axis, int axisFieldIdx) {
		if (app == null || listener == null)
			return;
		
		listener.onActionBegin();
		synchronized (app.mLockNative) {
			nativeSetSrcPivotField(handle, pivotFieldIdx, axis, axisFieldIdx);
		}
		listener.onActionEnd();
		listener.refreshUi();
	}

	private native String nativeGetFieldName(long handle, int pivotFieldIdx, boolean dataField);
	private native int nativeGetFieldIdxInAxis(long handle, int axisFieldIdx, int axis);
	private native void nativeSetSrcPivotField(long handle, int pivotFieldIdx, int axis, int axisFieldIdx);
	public native void nativeSetDstPivotField(long handle, int axisFieldIdx, int axis, int pivotFieldIdx);
}
