/*
 * Application subclass that overrides the uncaught-exception hook with an empty body.
 */
package com.lordedor.office.hshow;

import com.lordedor.androidpc.launcher.LordedorApplication;

public class HShowApplication extends LordedorApplication{

    @Override
    public void onUncaughtExceptionThrowed() {
    }
}
