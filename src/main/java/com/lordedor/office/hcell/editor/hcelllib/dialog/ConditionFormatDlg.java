/*
 * Shows a conditional-format dialog with three range-pick edits, built on the range-pickable base
 * dialog. init, getControls and addListener each call the base first and then load the layout or
 * bind OK, Cancel and the edits. OK only dismisses, without executing the actor, while Cancel
 * releases the actor before dismissing.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class ConditionFormatDlg extends HclRangePickableDialog {
    private DialogButton ok, cancel;
    private PickRangeEdit edit1;
    private PickRangeEdit edit2;
    private PickRangeEdit edit3;

    @Override
    public void show() {
        // Adds nothing to the base show.
        super.show();
    }

    @Override
    public void getControls() {

        super.getControls();
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
        edit1 = (PickRangeEdit) findById("{IDC_EDIT_PICK1}");
        edit2 = (PickRangeEdit) findById("{IDC_EDIT_PICK2}");
        edit3 = (PickRangeEdit) findById("{IDC_EDIT_PICK3}");
    }

    @Override
    public void addListener() {
        super.addListener();

        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actor.release();
                    dialog.dismiss();
                }
            });
        }

        // The edits are used without null checks, unlike OK and Cancel, so the layout must contain
        // all three ids. Each edit sends its focus changes to this dialog.
        edit1.setOnFocusChangeListener(this);
        edit1.setContainerType(Attribute.ContainerType.Dialog);
        edit2.setOnFocusChangeListener(this);
        edit2.setContainerType(Attribute.ContainerType.Dialog);
        edit3.setOnFocusChangeListener(this);
        edit3.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void init() {
        // This init never assigns context and relies on the value present after super.init when it
        // resolves the layout id.
        super.init();
        int nId;
        nId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_conditional_dlg.xml");
        dialog = Loader.getInstance().loadDialog(context, nId);
    }
}
