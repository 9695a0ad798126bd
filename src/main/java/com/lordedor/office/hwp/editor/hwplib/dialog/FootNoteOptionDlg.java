/*
 * Shows a centred dialog with only OK and Cancel buttons, both of which simply dismiss it. init
 * loads the layout and takes the actor's default parameter set, but no control reads from or
 * writes to that set.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class FootNoteOptionDlg extends HwpDialog {
    private Button okBtn;
    private Button cancelBtn;

    @Override
    public void show() {
        // initControl has no body, so show only places the dialog in the centre of the frame when
        // loading succeeded.
        initControl();

        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * @brief 다이얼로그에 포함된 컨트롤을 얻어온다.
     */
    @Override
    public void getControls() {
        okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_FOOTNOTE_OPTION_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);
        cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_SHEET_FOOTNOTE_OPTION_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
    }

    /**
     * @brief Listener를 설정한다
     */
    @Override
    public void addListener() {
        // OK commits nothing; like Cancel, it only dismisses the dialog and leaves the set
        // unchanged.
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @brief 다이얼로그를 초기화한다
     */
    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_footnote_option_dlg.xml"));
    }

    private void initControl() {
    }
}
