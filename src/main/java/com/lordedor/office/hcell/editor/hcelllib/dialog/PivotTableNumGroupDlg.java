/*
 * Sets the start, end and interval used to group numeric pivot items. initControl reads the start
 * and end flags (16394, 16395) and texts (16392, 16393) from the set and suggests an interval; OK
 * validates all three numbers, writes them and the flags back with the interval under 16396, and
 * runs actor. Each check box is tied to its edit: turning it on restores the original value, and
 * typing into the edit turns it off. The userEdit flag keeps text set by the dialog itself from
 * counting as typing. Check state 1 means on, and the code writes 2 for off.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class PivotTableNumGroupDlg extends HclDialog {
    // values
    String min = null;
    /**
     * Together with min, holds the start and end texts first read from the set. Both stay null
     * when their key is absent, which skips the interval suggestion and the restore on check.
     */
    String max = null;

    // false while the dialog itself sets an edit's text, so the text watcher leaves the check box alone
    boolean userEdit = true;

    DialogButton ok;
    DialogButton cancel;
    Edit edtStart;
    Edit edtEnd;
    Edit edtUnit;
    Check chkStart;
    Check chkEnd;

    @Override
    public void show() {
        initControl();
        if (dialog != null)
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void init() {
        // actor is dereferenced without a null check, so it must be set before init.
        set = actor.getDefault();
        context = actor.getContext();
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
                "dlg_hcell___hclactionbase___actionbase___idd_pt_num_group_n_.xml"));
    }

    public void initControl() {
        int nStart = set.getUInt(16394);
        int nEnd = set.getUInt(16395);

        // Any non-zero stored flag becomes state 1; zero becomes 2.
        chkStart.setControlChecked(nStart != 0 ?
                1 : 2);
        chkEnd.setControlChecked(nEnd != 0 ?
                1 : 2);

        if (set.itemExists(16392)) {
            min = set.getString(16392);
            // Cleared just before setText so that, if the watcher fires, it leaves chkStart as set
            // above and then resets the flag itself.
            userEdit = false;
            edtStart.setText(min);
        }

        if (set.itemExists(16393)) {
            max = set.getString(16393);
            userEdit = false;
            edtEnd.setText(max);
        }

        // Suggest a power of ten as unit so that the range splits into fewer than ten groups
        if ((min != null) && (max != null)) {
            // These parses are not guarded, so a non-numeric stored value makes initControl throw
            // NumberFormatException.
            double minDouble = Double.parseDouble(min);
            double maxDouble = Double.parseDouble(max);
            double dMul = 1;

            // Example: min 3 and max 250 give a range of 247. 247/1 and 24.7/10 are not below 10,
            // but 2.47/100 is, so the interval becomes 100. A range of 0 or less stops at 1.
            while (!(((maxDouble - minDouble) / dMul) < 10.0)) {
                dMul *= 10;
            }
            // String.valueOf on a double always adds a fraction or exponent, so 100 appears as
            // "100.0" and 1e7 as "1.0E7".
            String str = String.valueOf(dMul);
            edtUnit.setText(str);
        }
    }

    /**
     * Takes a string resource id and shows it in an OK-only error box under the HCell title.
     */
    void MessageBox(int nStatus) {
        String message;
        message = context.getResources().getString(nStatus);
        (new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), message)).show();

    }

    @Override
    public void getControls() {

        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PT_NUM_GROUP_N_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_PT_NUM_GROUP_N_IDCANCEL}");
        edtStart = (Edit) findById("{IDC_EDIT_START}");
        edtEnd = (Edit) findById("{IDC_EDIT_END}");
        edtUnit = (Edit) findById("{IDC_EDIT_UNIT}");
        chkStart = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PT_NUM_GROUP_N_IDC_CHK_START}");
        chkEnd = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_PT_NUM_GROUP_N_IDC_CHK_END}");
    }

    @Override
    public void addListener() {

        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // check
                    double dStart;
                    double dEnd;
                    double dUnit;

                    // Any of the three fields failing to parse gives the same message, and the
                    // dialog stays open.
                    try {
                        dStart = Double.parseDouble(edtStart.getEditText());
                        dEnd = Double.parseDouble(edtEnd.getEditText());
                        dUnit = Double.parseDouble(edtUnit.getEditText());
                    } catch (NumberFormatException ex) {
                        MessageBox(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NOT_NUMBER);
                        return;
                    }

                    if (dUnit <= 0.0) {
                        MessageBox(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ERR_UNIT_GT_ZERO);
                        return;
                    }

                    // Equal start and end are rejected too; the start must be strictly lower.
                    if (dStart >= dEnd) {
                        MessageBox(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_ERR_START_GT_END);
                        return;
                    }

                    // The texts are stored as typed, not as the parsed doubles, so "1e2" passes
                    // the checks and is saved as "1e2".
                    set.setString(16392, edtStart.getEditText());
                    set.setString(16393, edtEnd.getEditText());
                    set.setString(16396, edtUnit.getEditText());

                    // Only state 1 is saved as 1; every other state is saved as 0.
                    set.setUInt(16394, 9,
                            (chkStart.getControlChecked() == 1) ? 1 : 0);
                    set.setUInt(16395, 9,
                            (chkEnd.getControlChecked() == 1) ? 1 : 0);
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

        if (chkStart != null) {
            chkStart.setContainerType(Attribute.ContainerType.Dialog);
            chkStart.setOnCheckedListener(new Check.OnCheckedListener() {
                @Override
                public boolean onCheckedChanged(Check check, int isChecked) {
                    // Only turning the box on restores the original text; turning it off leaves
                    // the edit as it is.
                    if (check.getControlChecked() == 1) {
                        if (min != null) {
                            userEdit = false;
                            edtStart.setText(min);
                        }
                    }
                    return false;
                }
            });
        }

        if (chkEnd != null) {
            chkEnd.setContainerType(Attribute.ContainerType.Dialog);
            chkEnd.setOnCheckedListener(new Check.OnCheckedListener() {
                @Override
                public boolean onCheckedChanged(Check check, int isChecked) {
                    if (check.getControlChecked() == 1) {
                        if (max != null) {
                            userEdit = false;
                            edtEnd.setText(max);
                        }
                    }
                    return false;
                }
            });
        }

        if (edtStart != null) {
            edtStart.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A user change while the box is on turns it off, because a typed value
                    // replaces the automatic one. The flag is then reset so the next change counts
                    // as the user's. Both edits share this one flag.
                    if (chkStart.getControlChecked() == 1) {
                        if (userEdit) {
                            chkStart.setControlChecked(2);
                        }
                    }
                    userEdit = true;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        if (edtEnd != null) {
            edtEnd.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Same handling as the start edit, applied to chkEnd.
                    if (chkEnd.getControlChecked() == 1) {
                        if (userEdit) {
                            chkEnd.setControlChecked(2);
                        }
                    }
                    userEdit = true;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }
}
