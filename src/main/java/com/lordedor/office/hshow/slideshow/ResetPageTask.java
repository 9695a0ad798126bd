/*
 * When run, makes the manager's current run-show view force a page reset with false; does nothing
 * while none is set.
 */
package com.lordedor.office.hshow.slideshow;

public final class ResetPageTask implements Runnable 
{
    final DualDisplayManager manager;

    public ResetPageTask(DualDisplayManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        if( manager.runShowView != null ) {
            manager.runShowView.updateForceResetPage(false);
        }
    }
}
