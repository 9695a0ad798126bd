/*
 * Loads the native libraries through HwpLibraryLoader when this Application class is first
 * initialized.
 */
package com.lordedor.office.hwp;

import android.app.Application;

public class HwpApplication extends Application {
	
	static {
		// The static block runs once per process at class initialization, before any instance is
		// created.
		HwpLibraryLoader.loadNativeLibraries();
	}

}
