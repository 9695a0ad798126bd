/*
 * Application class whose uncaught-exception hook is left as a no-op.
 */
package com.lordedor.office.hwrite;

import com.lordedor.androidpc.launcher.LordedorApplication;

public class HWriteApplication extends LordedorApplication {

	@Override
	public void onUncaughtExceptionThrowed() {

	}
}
