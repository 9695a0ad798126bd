/*
 * An updater whose updateUi leaves the control unchanged.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import com.lordedor.androidpc.common.control.IControl;

public class AppActionActor extends HwpUpdater{

    @Override
    protected void updateUi(IControl ctrl, int type) {
        
    }
}
