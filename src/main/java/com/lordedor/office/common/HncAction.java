/*
 * Wraps a native action handle and forwards it to static native queries for the action's set id
 * and a default check against a parameter set's handle. release only zeroes the stored pointer.
 */
package com.lordedor.office.common;

public class HncAction
{
	protected long nativePointer;

	public HncAction(long pointer)
	{
		this.nativePointer = pointer;
	}

	public void release()
	{
		nativePointer = 0;
	}

	public boolean isDefault(HncParameterSet param)
	{
		return nativeGetDefault(nativePointer, param.handle);
	}
	
	public final int getSetId()
	{
		return nativeGetSetId(nativePointer);
	}
	
	private static native boolean nativeGetDefault(long nativePointer, long parameterSetPointer);
	private static native int nativeGetSetId(long nativePointer);
	
}
