/*
 * Injects one key press, down then up, for the stored key code through
 * Instrumentation.sendKeyDownUpSync, which waits for handling and cannot be called on the main
 * thread.
 */
package com.lordedor.office.hcell;

import android.app.Instrumentation;

public final class KeyDownRunnable
implements Runnable
{
    final HclViewLayout layout;
    final int keyCode;

    public KeyDownRunnable(HclViewLayout layout, int keyCode)
    {
        this.layout = layout;
        this.keyCode = keyCode;
    }

    @Override
    public final void run()
    {
        Instrumentation inst = new Instrumentation();
        inst.sendKeyDownUpSync(keyCode);
    }
}
