/*
 * Launches the template picker as an activity inside the app's own package and shows a short toast
 * when nothing handles it. The actor is released right after the launch attempt either way,
 * without waiting for a result.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class TemplateDlg extends HslDialog {
    @Override
    public void show(HslDlgActor actor) {
        boolean isLauncher = false;
        isLauncher = showTemplateDialog();
        if (!isLauncher) {
            Toast.makeText(actor.getContext(), "APC Launcher NotFound! ", Toast.LENGTH_SHORT).show();
        }
        actor.release();
    }

    /**
     * Sends the template action with module_code 3, limited to the current package, for a result
     * under REQUEST_TEMPLATE_DIALOG. It returns false only when no matching activity is found.
     */
    public static boolean showTemplateDialog() {
        // The frame activity must be an HShow, or this cast fails.
        HShow frameActivity = (HShow)FrameEngine.getInstance().getFrameActivity();

        Intent intent = new Intent("com.lordedor.intent.action.TEMPLATE");
        intent.putExtra("module_code", 3);
        intent.setPackage(frameActivity.getPackageName());
        try {
            frameActivity.startActivityForResult(intent, HShow.REQUEST_TEMPLATE_DIALOG);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
