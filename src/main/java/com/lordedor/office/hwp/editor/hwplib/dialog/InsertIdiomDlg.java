/*
 * Shows a centered dialog loaded from hwp_insert_idiom_dlg.xml with only OK and Cancel buttons.
 * init takes the context and default set from the actor and loads the layout. getControls looks
 * both buttons up by layout id, and addListener, which relies on those lookups having run, makes
 * each button simply dismiss the dialog.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class InsertIdiomDlg extends HwpDialog {

    private Button okBtn, cancelBtn;

    public InsertIdiomDlg() {

    }

    @Override
    public void show() {

        initControl();

        // A dialog that init failed to load stays null, and show then displays nothing.
        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    private void initControl() {
    }

    @Override
    public void getControls() {
        okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_IDIOM_ENTRY_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_IDIOM_ENTRY_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener() {

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // OK applies nothing before closing, so its effect is the same as Cancel's.
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPath(context, "hwp_insert_idiom_dlg.xml"));
    }

}
