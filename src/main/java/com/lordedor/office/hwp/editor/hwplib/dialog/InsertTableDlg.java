/*
 * Asks for the row and column counts of a new table. init fetches the context and the actor's
 * default parameter set and loads the dialog layout; getControls binds the two spin controls and
 * the buttons. show displays the dialog centred on the frame. OK writes both counts into the set
 * and runs the actor with it before closing; Cancel only closes.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class InsertTableDlg extends HwpDialog
{
    private Spin mRowSpin, mColSpin;
    private Button mOkBtn, mCancelBtn;

    @Override
    public void show()
    {
        initControl();

        // Display is skipped while dialog is null.
        if (dialog != null)
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void init()
    {
        context = actor.getContext();
        set = actor.getDefault();
        dialog = Loader.getInstance().loadDialog(this.context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_inserttable_dlg.xml"));
    }

    private void initControl() {
    }

    @Override
    public void getControls()
    {
        mOkBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_TABLE_CREATE_IDOK}");
        mOkBtn.setContainerType(Attribute.ContainerType.Dialog);
        mCancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_TABLE_CREATE_IDCANCEL}");
        mCancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        mRowSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_TABLE_CREATE_IDC_STATIC_ROW}");
        mRowSpin.setContainerType(Attribute.ContainerType.Dialog);
        mRowSpin.touchedKeyboardFocus(null, true);

        mColSpin = (Spin) findById("{Hwp___Group1___ActionGroup1___IDD_TABLE_CREATE_IDC_STATIC_COL}");
        mColSpin.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener()
    {
        mOkBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The spin values are cast to int, which drops any fraction. Rows go under key
                // 16384 and columns under 16385, both with the same second argument 7.
                set.setUInt(16384, 7, (int) mRowSpin.getCur());
                set.setUInt(16385, 7, (int) mColSpin.getCur());
                // Both counts are written before execute, so the actor receives them together.
                actor.execute(set);
                dialog.dismiss();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }
}
