/*
 * Overrides LordedorApplication's uncaught-exception hook with an empty body, so that hook does
 * nothing here.
 */
package com.lordedor.office.hwp;

import com.lordedor.androidpc.launcher.LordedorApplication;

public class HwpApcApplication extends LordedorApplication {

	@Override
	public void onUncaughtExceptionThrowed() {
	}

}
