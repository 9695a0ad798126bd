/*
 * Edits pivot-table options held in a parameter set. Three check boxes map to keys 16386, 16387
 * and 16388, the empty-cell text to 16389, and the name to 16385. initControl copies the stored
 * values into the widgets, and OK copies every widget back, then executes and releases actor.
 * emptyShow enables emptyEdit only while it is on.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class PivotTableOptionDlg extends HclDialog {
    DialogButton ok;
    DialogButton cancel;
    Check colGrand;
    Check rowGrand;
    Check emptyShow;
    Edit emptyEdit;
    Edit ptNameEdit;

    @Override
    public void show() {
        initControl();
        if (dialog != null)
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER,0,0);
    }

    @Override
    public void init() {
        // actor is used without a null check, so it must be set before init.
        set = actor.getDefault();
        context = actor.getContext();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
                        "dlg_hcell___hclactionbase___actionbase___idd_pt_option_.xml"));
    }

    public void initControl() {
        // Only positive values check a box; zero leaves it in the state the loaded layout gave it.
        if (set.getUInt(16386) > 0)
            colGrand.setControlChecked(1);

        if (set.getUInt(16387) > 0)
            rowGrand.setControlChecked(1);

        if (set.getUInt(16388) > 0) {
            emptyShow.setControlChecked(1);
        } else {
            // Keeps the edit disabled when empty cells are not shown, which matches what the
            // emptyShow listener does later.
            emptyEdit.setControlEnabled(false);
        }

        String text = set.getString(16389);
        // An empty stored string leaves the edit's loaded text in place.
        if (!text.isEmpty())
            emptyEdit.setText(text);

        text = set.getString(16385);
        if (!text.isEmpty())
            ptNameEdit.setText(text);
    }

    @Override
    public void getControls() {
        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PT_OPTION_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PT_OPTION_IDCANCEL}");
        ptNameEdit = (Edit) findById("{IDC_EDIT_PIVOTNAME}");
        emptyEdit = (Edit) findById("{IDC_EDIT_EMPTYCELL}");
        colGrand = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PT_OPTION_IDC_CHK_COLTOTOAL}");
        rowGrand = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PT_OPTION_IDC_CHK_ROWTOTOAL}");
        emptyShow = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PT_OPTION_IDC_CHK_EMPCELLSHOW}");
    }

    @Override
    public void addListener() {
        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 1 is written as 1 and any other state as 0.
                    set.setUInt(16386, 9, (colGrand.getControlChecked() == 1) ? 1 : 0);
                    set.setUInt(16387, 9, (rowGrand.getControlChecked() == 1) ? 1 : 0);
                    set.setUInt(16388, 9, (emptyShow.getControlChecked() == 1) ? 1 : 0);
                    // The text is saved even when emptyShow is off and the edit is disabled.
                    set.setString(16389, emptyEdit.getEditText());
                    set.setString(16385, ptNameEdit.getEditText());

                    actor.execute(set);
                    actor.release();
                    dialog.dismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (emptyShow != null) {
            emptyShow.setContainerType(Attribute.ContainerType.Dialog);
            emptyShow.setOnCheckedListener(new Check.OnCheckedListener() {

                @Override
                public boolean onCheckedChanged(Check check, int isChecked) {
                    // Any state other than 1 disables the edit.
                    if (check.getControlChecked() == 1){
                        emptyEdit.setControlEnabled(true);
                    } else {
                        emptyEdit.setControlEnabled(false);
                    }
                    return false;
                }
            });
        }
    }
}
