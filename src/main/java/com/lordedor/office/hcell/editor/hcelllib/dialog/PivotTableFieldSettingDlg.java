/*
 * Lets the user pick summary functions and a name for a pivot-table field, stored in a parameter
 * set as a bit mask under key 16387's sibling key 16388 and a string under 16387. show runs
 * initControl, which turns the stored mask into a radio choice (auto, none or custom) plus list
 * selections, so getControls must already have filled the widget fields. On OK the radio choice
 * and list selections go back through GetFunction into the set, the name is checked for emptiness,
 * and the action runs. initParams can supply the set, the context and a separate action, which OK
 * then runs in place of actor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class PivotTableFieldSettingDlg extends HclDialog {
    DialogButton ok;
    DialogButton cancel;
    List listFunc;
    Edit fieldName;
    Radio autoRadio;
    Radio customRadio;
    Radio noneRadio;

    /**
     * When non-null, OK executes and releases this action instead of actor.
     */
    HclAppAction mcustomAction = null;

    /**
     * SUM and the values after it are distinct powers of two, so several can be ORed into one
     * mask; NONE (0) and DEFAULT (1) are matched by equality in initControl and are never placed
     * in aryFunc.
     */
    final int PT_FUNC_NONE = 0;
    final int PT_FUNC_DEFAULT = 1;
    final int PT_FUNC_SUM = 2;
    final int PT_FUNC_COUNTA = 4;
    final int PT_FUNC_AVERAGE = 8;
    final int PT_FUNC_MAX = 16;
    final int PT_FUNC_MIN = 32;
    final int PT_FUNC_PRODUCT = 64;
    final int PT_FUNC_COUNTNAME = 128;
    final int PT_FUNC_STDDEV = 256;
    final int PT_FUNC_STDDEVP = 512;
    final int PT_FUNC_VAR = 1024;
    final int PT_FUNC_VARP = 2048;

    // Function flag for each row of the function list, in list order
    final int[] aryFunc = {PT_FUNC_SUM, PT_FUNC_COUNTA, PT_FUNC_AVERAGE, PT_FUNC_MAX, PT_FUNC_MIN,
            PT_FUNC_PRODUCT, PT_FUNC_COUNTNAME, PT_FUNC_STDDEV, PT_FUNC_STDDEVP, PT_FUNC_VAR, PT_FUNC_VARP};

    @Override
    public void show() {
        initControl();
        if (dialog != null) {
            dialog.setBlockingOption(false);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void init() {
        // With no actor, set and context keep whatever initParams gave them.
        if (actor != null) {
            set = actor.getDefault();
            context = actor.getContext();
        }

        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
                "dlg_hcell___hclactionbase___actionbase___idd_pt_field_func_dlg_.xml"));
    }

    @Override
    public void getControls() {
        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PT_FIELD_FUNC_DLG_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PT_FIELD_FUNC_DLG_IDCANCEL}");

        listFunc = (List) findById("{IDC_PT_FUNCTION_LIST}");
        fieldName = (Edit) findById("{IDC_EDIT_FIELDNAME}");
        autoRadio = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PT_FIELD_FUNC_DLG_IDC_RADIO_SUB_AUTO}");
        customRadio = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PT_FIELD_FUNC_DLG_IDC_RADIO_SUB_CUSTOM}");
        noneRadio = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_PT_FIELD_FUNC_DLG_IDC_RADIO_SUB_NONE}");
    }

    @Override
    public void addListener() {
        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With auto checked the stored value is DEFAULT; with none checked,
                    // updateControl has already cleared the list, so GetFunction returns 0, which
                    // equals PT_FUNC_NONE. The value is written before the name check below, so an
                    // empty name returns with this key already updated.
                    if (autoRadio.getControlChecked())
                        set.setUInt(16388, 9, PT_FUNC_DEFAULT);
                    else
                        set.setUInt(16388, 9, GetFunction());

                    String name = fieldName.getEditText();
                    // An empty name shows an error box and returns without dismissing, so the user
                    // can correct it.
                    if (name.isEmpty()) {
                        String message;
                        message = context.getResources().getString(R.string.IDS_ERROR_EMPTYFILED);
                        (new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), message)).show();

                        return;
                    }

                    set.setString(16387, fieldName.getEditText());

                    // The custom action takes precedence, and only the action that ran is
                    // released.
                    if (mcustomAction != null) {
                        mcustomAction.execute(set);
                        mcustomAction.release();
                    } else   if (actor != null) {
                        actor.execute(set);
                        actor.release();
                    }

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

        if (autoRadio != null) {
            autoRadio.setContainerType(Attribute.ContainerType.Dialog);
            autoRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateControl();
                }
            });
        }

        if (customRadio != null) {
            customRadio.setContainerType(Attribute.ContainerType.Dialog);
            customRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateControl();
                }
            });
        }

        if (noneRadio != null) {
            noneRadio.setContainerType(Attribute.ContainerType.Dialog);
            noneRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateControl();
                }
            });
        }
    }

    public void initControl() {
        fieldName.setText(set.getString(16387));

        // Example: 1 selects auto, 0 selects none, and 10 (2|8) selects custom and then marks the
        // SUM and AVERAGE rows.
        int nFunc = set.getUInt(16388);
        if (nFunc == PT_FUNC_DEFAULT)
            autoRadio.setControlChecked(true);
        else if (nFunc == PT_FUNC_NONE)
            noneRadio.setControlChecked(true);
        else {
            customRadio.setControlChecked(true);
            SetFunction(nFunc);
        }

        // Run last so the list is disabled and cleared when auto or none was chosen above.
        updateControl();
    }

    /**
     * Shared by initControl and all three radio listeners. Under auto or none the selection is
     * cleared as well as disabled, which keeps GetFunction at 0 for those choices; if no radio is
     * checked nothing changes.
     */
    public void updateControl() {
        if (autoRadio.getControlChecked() || noneRadio.getControlChecked()) {
            listFunc.setUnselectAll();

            listFunc.setControlEnabled(false);
        } else if (customRadio.getControlChecked()) {
            listFunc.setControlEnabled(true);
        }
    }

    public void initParams(HncParameterSet paramSet, Context dialogContext, HclAppAction customAction) {
        set = paramSet;
        context = dialogContext;
        mcustomAction = customAction;
    }

    /**
     * ORs the flag of each selected row. For example, rows 1 and 3 selected give 4|16 = 20. Each
     * row index is used in aryFunc, so the list must have no more than its 11 entries.
     */
    public int GetFunction() {
        int nFunc = PT_FUNC_NONE, i;

        for (i = 0; i < listFunc.getItemCount(); i++) {
            boolean bSelect = listFunc.getListItem(i).isSelected();
            if (bSelect)
                nFunc |= aryFunc[i];
        }

        return nFunc;
    }

    /**
     * Selects each row whose flag bit is set and leaves the others as they are. Bits outside
     * aryFunc are ignored: 3 selects only the SUM row, because bit 1 is DEFAULT.
     */
    public void SetFunction(int nFunc) {
        for (int i = 0; i < listFunc.getItemCount(); i++) {
            if ((aryFunc[i] & nFunc) > 0)
                listFunc.setSelectedIndex(i);

        }
    }

}
