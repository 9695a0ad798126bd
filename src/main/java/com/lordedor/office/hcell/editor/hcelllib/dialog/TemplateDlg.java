/*
 * Opens an external template picker instead of a dialog of its own, so init, getControls and
 * addListener do nothing. show calls showTemplateDialog. That method builds an intent carrying the
 * shared CellTemplate folder path and module code 2, restricts it to this app's package, and
 * starts it for a result with request code 24604. If no activity can take the intent, a toast is
 * shown and the actor is released.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class TemplateDlg extends HclDialog {
    @Override
    public void init() {
    }

    @Override
    public void getControls() {
    }

    @Override
    public void addListener() {
    }

    @Override
    public void show() {
        boolean bRet = showTemplateDialog();
        if (bRet == false) {
            Toast.makeText(actor.getContext(), "APC Launcher NotFound! ",
                    Toast.LENGTH_SHORT).show();
            actor.release();
            return;
        }
    }

    /**
     * Returns false only when startActivityForResult throws ActivityNotFoundException; otherwise
     * the picker was launched.
     */
    public static boolean showTemplateDialog() {
        HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();

        String sdcardPath = createHomeDiectory();

        // Launch the template picker
        Intent intent = new Intent("com.lordedor.intent.action.TEMPLATE");
        intent.putExtra("sdcard_path", sdcardPath);
        intent.putExtra("module_code", 2);
        // Restricting the intent to the app's own package means only a handler in this package can
        // receive it. A handler in any other app leads to the not-found path.
        intent.setPackage(activity.getPackageName());

        try {
            activity.startActivityForResult(intent, 24604);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name is
     * returned. Example: "a.b.xlsx" gives "xlsx".
     */
    private String getSuffix(String sfile) {
        int pos = sfile.lastIndexOf(".");
        return sfile.substring(pos + 1);
    }

    /**
     * Builds the picker's folder from the resolved shared path plus "/CellTemplate/", ending in a
     * slash.
     */
    private static String createHomeDiectory() {
        Environment.getExternalStorageDirectory();
        String sharedPath = SuitePathResolver.resolvePath("getSharedPath");
        String result = sharedPath + "/CellTemplate/";

        return result;
    }
}
