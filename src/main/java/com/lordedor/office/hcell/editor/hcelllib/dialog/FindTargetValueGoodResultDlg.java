/*
 * Shows the outcome of a goal seek from the parameter set that the goal-seek dialog and the native
 * call filled: the set cell's reference, a found or not-found status, the target value and the
 * value reached. All labels are filled in getControls from that set. OK just closes, while Cancel
 * runs a document undo/redo item before closing.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class FindTargetValueGoodResultDlg extends HclDialog implements View.OnClickListener {
    private DialogButton ok;
    private DialogButton cancel;
    private DialogButton pause;
    private DialogButton step;

    public FindTargetValueGoodResultDlg(HncParameterSet set) {
        // The set must be stored before getControls runs, since getControls reads every label's
        // text from it.
        this.set=set;
    }

    @Override
    public void show() {
        if (null != dialog)
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void getControls() {
        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_GOALSEEK_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_GOALSEEK_IDCANCEL}");
        pause = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_GOODRESULT_IDC_Pause}");
        step = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_GOODRESULT_IDC_Step}");

        // Pause and step are shown but disabled, and onClick has no branch for them.
        pause.setEnabled(false);
        step.setEnabled(false);

        String nativeString = HncResManager.getString("HclBook", "IDS_GSEEK_CELL_FIND");
        String cellName = set.getString(16385);
        String dontFindName;

        // Item 16390 equal to 9 selects the not-found text. If the item is absent or holds any
        // other value, the found text is used.
        if(set.itemExists(16390) && set.getUInt(16390) == 9){
            dontFindName = HncResManager.getString("HclBook", "IDS_GSEEK_DONT_FIND");
        } else{
            dontFindName = HncResManager.getString("HclBook", "IDS_GSEEK_FINDED");
        }

        // Every %s in the resource text is replaced by the cell reference stored as item 16385.
        nativeString = nativeString.replace("%s",cellName);
        Label setCell_Find = (Label) findById("{IDC_GSEEK_CELL_FIND}");
        Label setCell_DontFind = (Label) findById("{IDC_GSEEK_DONT_FIND}");

        setCell_Find.setCaption(nativeString);
        setCell_DontFind.setCaption(dontFindName);

        Label targetValue = (Label) findById("{HCell___HclActionBase___ActionBase___IDD_GOODRESULT_IDC_TargetValue}");
        Label currentValue = (Label) findById("{HCell___HclActionBase___ActionBase___IDD_GOODRESULT_IDC_CurrentValue}");

        targetValue.setCaption(set.getString(16386));
        currentValue.setCaption(set.getString(16389));
    }

    @Override
    public void addListener() {
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        pause.setOnClickListener(this);
        step.setOnClickListener(this);
    }

    @Override
    public void init() {
        // The context comes from the actor, so the actor must be set before init runs.
        context = actor.getContext();
        dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_goalseek_good_result_.xml"));
    }

    @Override
    public void onClick(View v) {
        if(v==ok){
            dialog.dismiss();
        } else if(v==cancel){
            ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.runUndoRedoItem(53505, 0);
            dialog.dismiss();
        }
    }
}
