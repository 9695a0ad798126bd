/*
 * Shows a centered dialog for creating a drawing object, loaded from the
 * hwp_insert_drawobject_dlg.xml layout, with OK, Cancel and a property button. init takes the
 * context and default parameter set from the actor and loads the dialog. getControls finds the
 * three buttons by their layout ids, and addListener wires them, so it needs getControls to have
 * run first. OK and Cancel only dismiss the dialog, while the property button opens a separate
 * property dialog and leaves this one open.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActor;

public class InsertDrawObjectDlg extends HwpDialog {

    private Button okBtn, cancelBtn, propertyBtn;

    public InsertDrawObjectDlg() {

    }

    @Override
    public void show() {

        initControl();

        // A null dialog means init loaded nothing, so show quietly does nothing instead of
        // failing.
        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    private void initControl() {
    }

    @Override
    public void getControls() {
        okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_DRAW_OBJECT_CREATE_IDOK}");
        // Each button found is tagged with the Dialog container type before listeners are attached
        // to it.
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_DRAW_OBJECT_CREATE_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
        propertyBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_DRAW_OBJECT_CREATE_IDC_BUTTON_SHAPE_OBJ_PROPERTY}");
        propertyBtn.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener() {

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        propertyBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The property dialog gets its own new HwpDlgActor rather than sharing this
                // dialog's actor.
                new DrawObjectPropertyDlg().show(new HwpDlgActor());
            }
        });
    }

    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_insert_drawobject_dlg.xml"));
    }

}
