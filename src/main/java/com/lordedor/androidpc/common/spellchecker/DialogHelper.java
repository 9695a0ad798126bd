/*
 * Loads a dialog layout by file name, lets a DialogInitializer fill it, then shows it centered and
 * non-blocking over the main frame. Smaller helpers find a dialog's views by string key and attach
 * click listeners to its buttons.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

/**
 * Dialog 생성시 사용하는 helper
 */
final class DialogHelper {
    /**
     * The actor must be a DlgActor because its context is read through that cast; the layout file
     * name is resolved to a raw resource id before loading.
     */
    private static Dialog loadDialog2(IDlgActor dlgActor, String dlgFileName) {
        Context context = ((DlgActor) dlgActor).getContext();
        return Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, dlgFileName));
    }

    static void showDialog(IDlgActor dlgActor, String dlgFileName, DialogInitializer dlgInit) {
        // Initialization runs before the dialog is shown. A null dialog shows nothing, and any
        // exception, including a failed cast, is printed and swallowed, so the caller sees no
        // error.
        try {
            Dialog dlg = loadDialog2(dlgActor, dlgFileName);
            if (dlg != null) {
                dlgInit.initDialog(dlg, dlgActor);
                dlg.setBlockingOption(false);
                dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static IView findView(Context context, Dialog dialog, String resStrId) {
        // Returns null when no dialog is given instead of looking anything up.
        return dialog != null?dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, resStrId)):null;
    }

    static void setButtonListener(Context context, Dialog dialog, String resStrId, View.OnClickListener listener) {
        // The found view is cast to Button without a null check, so the key must name a button in
        // a non-null dialog; its container type is set to Dialog before the listener is attached.
        Button control = (Button) findView(
                context, dialog, resStrId);
        control.setContainerType(Attribute.ContainerType.Dialog);
        control.setOnClickListener(listener);
    }
}
