/*
 * Wraps a native formula-analyzer handle received at construction and passes it to native methods
 * that return the reference name, the formula text and successive sub-expressions. The private
 * natives are reached through final wrapper methods, while the public natives take the handle
 * directly. release hands the handle to native code, and finalize only zeroes the field.
 */
package com.lordedor.office.hcell;

public class HclFormulaAnalyzer {
	public long handle = 0;
	
	public HclFormulaAnalyzer(long formulaAnalyzerPtr)
	{
		handle = formulaAnalyzerPtr;
	}
	
	@Override
	protected void finalize() {
		handle = 0;
	}
	
	public final String getRefName() {
		return nativeGetRefName(handle);
	}

	public final String getFormulaString()
	{
		return nativeGetFormulaString(handle);
	}
	
	public final String getNextSubExpression()
	{
		return nativeGetNextSubExpression(handle);
	}

	/**
	 * Catches UnsatisfiedLinkError so release still returns when the native method cannot be
	 * linked. handle keeps its value afterwards.
	 */
	public final void release()
	{
		try{
			nativeRelease(handle);
		} catch(UnsatisfiedLinkError e) {}
	}	

	public native void nativeAddRef(long handle);

	private native String nativeGetRefName(long handle);
	
	private native String nativeGetFormulaString(long handle);
	
	public native boolean nativeGetNextSubExpressionPos(long handle, int[] startEndPoses);
	
	private native String nativeGetNextSubExpression(long handle);
	
	public native int nativeGetCalcedSubExpression(long handle);
	
	private native void nativeRelease(long handle);
	
	public native boolean nativeIsReferToEmptyCell(long handle);
	
	public native boolean nativeIsReferToFormulaCell(long handle);
	
	public native boolean nativeCalcNextSubExpression(long handle);
	
	public native long nativeGetNextRefAnalyzer(long handle);

}
