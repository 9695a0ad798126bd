/*
 * Shows the idiom dialog loaded in init, centred on the frame, with only OK and Cancel bound. init
 * must run before the other steps because it assigns the context, set and dialog. OK just closes
 * the dialog. Cancel releases the actor before closing. Nothing here executes the parameter set.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class UsefulSentenceDlg extends HclDialog implements View.OnClickListener {

    DialogButton ok;
    DialogButton cancel;

    @Override
    public void show() {
        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void getControls() {
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
    }

    @Override
    public void addListener() {
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_idiom_ime_.xml"));
    }

    @Override
    public void onClick(View v) {
        // OK dismisses without calling actor.execute or actor.release.
        if (v == ok) {
            dialog.dismiss();
        } else if (v == cancel) {
            actor.release();
            dialog.dismiss();
        }

    }

}
