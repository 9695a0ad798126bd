/*
 * Gives a toolbar color picker a palette built from the HShow editor that owns its view context.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

public class ShowToolbarColorPickerActor implements IUpdater {

    /**
     * A new HShowColorPalette replaces the picker's palette on every call. A control of any other
     * type makes the cast throw ClassCastException before the null check is reached.
     */
    @Override
    public void updateView(IControl ctrl, int invokeFlag) {
        ColorPickerCtrl pickerCtrl = (ColorPickerCtrl)ctrl;
        if(pickerCtrl == null) {
            return;
        }

        Context context = ctrl.getViewContext();
        if(context == null) {
            return;
        }

        HShow hShow = (HShow)context;
        pickerCtrl.setColorPalette(new HShowColorPalette(hShow));
    }
}
