/*
 * Wraps a native action handle belonging to an HslApp and routes its calls through that app.
 */
package com.lordedor.office.hshow;

import com.lordedor.office.common.HncAction;
import com.lordedor.office.common.HncParameterSet;

public final class HslAction extends HncAction {

    private HslApp app = null;

    HslAction(HslApp app, long nativeId) {
        super(nativeId);
        this.app = app;
    }

    @Override
    public final boolean isDefault(HncParameterSet pset) {
        // The check runs while holding the shared HslApp.mLock.
        synchronized (HslApp.mLock) {
            return super.isDefault(pset);
        }
    }

    @Override
    public final void release() {

        // The app releases the native handle before the base release, and then the app reference
        // is dropped.
        app.releaseAction(nativePointer);
        super.release();

        app = null;
    }

    /*
     * temporarily disables frame tab updates while the action is executed.
     */
    public final boolean runWithUpdatesPaused(HncParameterSet pset) {
        // Frame-tab updates resume and the execute flag clears after executeAction returns, in
        // reverse order of setting.
        app.setExecuteAction(true);
        app.setUpdateFrameTabEnabled(false, false);
        boolean ret = app.executeAction(nativePointer, pset.handle);
        app.setUpdateFrameTabEnabled(true, false);
        app.setExecuteAction(false);
        return ret;
    }
}
