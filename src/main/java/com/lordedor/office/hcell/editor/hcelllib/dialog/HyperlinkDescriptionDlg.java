/*
 * Dialog for editing a hyperlink's description text, owned by a HyperlinkDlg. setParentDlg must
 * run before show(IDlgActor), because it copies the parent's context, parameter set and actor, and
 * init needs context to load the layout. show() fills the edit from the parent's m_strToolTip when
 * that is not empty. OK writes the edit text back into that field; Cancel only closes.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class HyperlinkDescriptionDlg extends HclDialog {

    private Button ok;
    private Button cancel;
    private Edit description;
    private HyperlinkDlg mParent;
    private HclDoc doc;

    public void show() {

        initData();

        if( dialog != null ) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    public void initData() {
        // An empty tooltip leaves the edit with the text the layout gives it.
        if (!mParent.m_strToolTip.isEmpty())
            this.description.setEditText(mParent.m_strToolTip);
    }

    public void init() {
        doc = ((HCell)context).mHclViewLayout.doc;
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_hyperlink_description_dlg.xml" ));
    }

    public void getControls() {

        ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_HYPERLINK_DESC_IDOK}");
        cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_HYPERLINK_DESC_IDCANCEL}");
        description = (Edit)findById("{IDC_EDIT_DESCRIPTION}");
    }

    public void addListener() {
        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {

                    // Only the parent's field changes here; applying it is left to the parent
                    // dialog.
                    mParent.m_strToolTip = description.getEditText().toString();

                    dialog.dismiss();
                }
            });
        }

        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public void setParentDlg(HyperlinkDlg m_pDlgHyperlink) {
        this.mParent = m_pDlgHyperlink;
        this.context = mParent.context;
        this.set = mParent.set;
        // show(IDlgActor) later replaces this actor with the one passed to it.
        this.actor = mParent.actor;
    }
}
