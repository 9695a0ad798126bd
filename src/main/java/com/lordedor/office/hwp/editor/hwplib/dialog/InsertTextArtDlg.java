/*
 * Shows a dialog with OK, Cancel and Apply buttons loaded from the text-art layout. init fetches
 * the context, the actor's default parameter set and the dialog; show relies on that dialog.
 * getControls looks up the three buttons, and addListener attaches their click handlers. OK and
 * Cancel each only dismiss the dialog, so nothing is written to the set and the actor is never
 * executed from here.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class InsertTextArtDlg extends HwpDialog
{

    private Button okBtn, cancelBtn, applyBtn;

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
        dialog = Loader.getInstance().loadDialog(context
                , FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPath(context, "hwp_insert_textart_dlg.xml"));
    }

    private void initControl()
    {

    }

    @Override
    public void getControls()
    {
        // Each button is found by its layout id and tagged with the dialog container type before
        // addListener uses it.
        okBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_TEXTART_EDIT_IDOK}");
        okBtn.setContainerType(Attribute.ContainerType.Dialog);

        cancelBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_TEXTART_EDIT_IDCANCEL}");
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        applyBtn = (Button) findById("{Hwp___Group3___ActionGroup3___IDD_TEXTART_EDIT_IDAPPLY}");
        applyBtn.setContainerType(Attribute.ContainerType.Dialog);
    }

    @Override
    public void addListener()
    {
        okBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        applyBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }
}
