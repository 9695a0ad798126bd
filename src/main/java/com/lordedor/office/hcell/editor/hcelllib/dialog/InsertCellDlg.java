/*
 * Dialog for choosing one of four insert options, kept in the actor's parameter set under key
 * 16385. show() first retitles the dialog when the action id matches the paste-insert code.
 * preAction then checks whether the set already holds an index; if it does, the action runs at
 * once and the dialog is never shown. Otherwise the dialog appears with a radio preselected. OK
 * writes the checked index and executes, and Cancel releases the actor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class InsertCellDlg extends HclDialog {
    /**
     * -1 means no choice; indexes 0 to 3 map to radio1 to radio4.
     */
    int mselectedIndex = -1;
    Radio radio1,radio2, radio3, radio4;
    DialogButton ok, cancel;

    public void show() {
        if( actor.getActionID() == 0xD20C ) // action Paste Insert
            dialog
                    .setTitle(context
                            .getResources()
                            .getString(
                                    R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_PASTE_INSERT));

        if (!preAction()) {
            if( dialog != null ) {
                dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
                // The radios are already bound here, because getControls ran earlier in the base
                // show sequence.
                initControl();
            }
        }
    }

    private boolean preAction() {
        // A non-negative stored index executes the action, releases the actor and dismisses, and
        // the true result makes show() skip display.
        mselectedIndex = set
                .getInt(16385);
        if (mselectedIndex < 0)
            return false;

        actor.execute(set);
        actor.release();
        dialog.dismiss();

        return true;
    }

    private void initControl() {
        switch (mselectedIndex) {
            case 0: {
                radio1.setControlChecked(true);
                break;
            }
            case 1: {
                radio2.setControlChecked(true);
                break;
            }
            case 2: {
                radio3.setControlChecked(true);
                break;
            }
            case 3: {
                radio4.setControlChecked(true);
                break;
            }
            // Any index outside 0 to 3, such as -1, falls back to index 1 with radio2 checked, so
            // OK always has a value to write.
            default:
                mselectedIndex = 1;
                radio2.setControlChecked(true);
        }
    }

    public void init() {
        context = actor.getContext();
        set = actor.getDefault();
        // Loading uses the actor's context, so this must run before getControls looks controls up
        // through the dialog.
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_insert_.xml"));
    }

    @Override
    public void getControls() {
        radio1 = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_INSERT_IDW_RADIO1}");
        radio2 = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_INSERT_IDW_RADIO2}");
        radio3 = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_INSERT_IDW_RADIO3}");
        radio4 = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_INSERT_IDW_RADIO4}");

        ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDOK}");
        cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_STYLE_IDCANCEL}");
    }

    @Override
    public void addListener() {
        if (ok != null) {
            ok.setContainerType(Attribute.ContainerType.Dialog);
            ok.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {

                    // The first checked radio wins; if none is checked, mselectedIndex keeps the
                    // value initControl left.
                    if (radio1.getControlChecked()) {
                        mselectedIndex = 0;
                    } else if (radio2.getControlChecked()) {
                        mselectedIndex = 1;
                    } else if (radio3.getControlChecked()) {
                        mselectedIndex = 2;
                    } else if (radio4.getControlChecked()) {
                        mselectedIndex = 3;
                    }

                    if (mselectedIndex != -1)
                        set.setInt(16385,
                                5,
                                mselectedIndex);

                    // OK executes without releasing the actor, while Cancel releases without
                    // executing.
                    actor.execute(set);

                    dialog.dismiss();
                }
            });
        }

        if (cancel != null) {
            cancel.setContainerType(Attribute.ContainerType.Dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {

                    actor.release();

                    dialog.dismiss();
                }
            });
        }
    }
}
