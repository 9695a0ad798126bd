/*
 * Loads four native libraries through System.loadLibrary in a fixed order; the package's native
 * methods cannot link until their library is loaded.
 */
package com.lordedor.office.hwp;

public final class HwpLibraryLoader 
{
	public static void loadNativeLibraries()
	{
		System.loadLibrary("hnccairo");
		System.loadLibrary("hncstl");
		System.loadLibrary("hnccommon");
		System.loadLibrary("hwpmain");
	}
}
