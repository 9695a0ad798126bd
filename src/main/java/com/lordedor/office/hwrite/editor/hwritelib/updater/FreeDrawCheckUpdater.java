/*
 * Provides the free-draw-mode test that FileActor's page-setup and print-preview updaters inherit.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import com.lordedor.androidpc.common.control.IControl;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class FreeDrawCheckUpdater 
{
    public boolean isFreeDrawMode(IControl control) 
    {
        boolean isFreedrawMode = false;
        // The control's view context must be an AbstractWriteActivity, or this cast throws.
        AbstractWriteActivity viewContext = (AbstractWriteActivity) control.getViewContext();
        isFreedrawMode = viewContext.getWriteView().isFreedrawMode();
        
        return isFreedrawMode;
    }
}
