/*
 * Loads the native libraries in a fixed order, one System.loadLibrary call each. The first failure
 * is logged, skips all the remaining loads, and the method still returns normally.
 */
package com.lordedor.office.hcell;

import android.util.Log;

public final class HclLibraryLoader {

	public static void loadNativeLibraries()
	{
		Log.e("HclJniLibraryLoader" ,  "load start");
		
		try {
			System.loadLibrary("tfexternal");
			System.loadLibrary("hnccairo");
			System.loadLibrary("fontbase");
			System.loadLibrary("hncfont");
			System.loadLibrary("hncstl");
			System.loadLibrary("hnccommon");
			System.loadLibrary("hcellmain");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Log.e("HclJniLibraryLoader" , e.getMessage());
		}
		
		
		Log.e("HclJniLibraryLoader" ,  "load end");
	}
	
}
