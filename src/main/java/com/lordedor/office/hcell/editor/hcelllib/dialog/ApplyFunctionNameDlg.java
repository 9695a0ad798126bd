/*
 * Shows a dialog that applies defined names: it reads default options from the actor's parameter
 * set and lists the names visible from the active sheet. On OK it writes the options and the
 * chosen names back to the set and runs the actor. init must run first to supply context, set and
 * the layout. getControls and addListener bind the widgets, and show fills them through
 * initControl before displaying the popup. The row/column-name check drives the enabled state of
 * the dependent controls through doActor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.ArrayList;

public class ApplyFunctionNameDlg extends HclDialog
        implements
          View.OnClickListener,
          IControlListener,
          List.OnSelectionChangedListener {

    DialogButton ok;
    DialogButton cancel;

    private Check m_chkAbsRef;       // IDC_NAME_APPLY_IGNORE_ABS_REF
    private Check m_chkRowColName;   // IDC_NAME_APPLY_USE_ROW_COL_NAME
    private Check m_chkOmitRowName;  // IDC_NAME_APPLY_OMIT_ROW_NAME
    private Check m_chkOmitColName;  // IDC_NAME_APPLY_OMIT_COL_NAME
    private Radio m_radRowColOrder;  // IDC_NAME_APPLY_ROW_COL_ORDER
    private Radio m_radColRowOrder;  // IDC_NAME_APPLY_COL_ROW_ORDER
    private Label m_lbNameOrder;     // IDC_STATIC_NAME_ORDER
    private List m_listName;
    private int[] selectedIndex;
    /**
     * Maps each list row to the 1-based name index it came from, so a selected row k resolves to
     * name m_listData.get(k).
     */
    private ArrayList<Integer> m_listData;

    @Override
    public void show() {
        // Controls are filled from the set and the document just before the popup is centred on
        // the frame.
        initControl();
        if (dialog != null) {
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
                    Gravity.CENTER, 0, 0);
        }
    }
    private void initControl() {
            //////////////////////////////////////////////////////////////////////////
            // Read default parameters
            this.m_chkAbsRef.setControlChecked(this.set
                    .getInt(16385));

            this.m_chkRowColName
                    .setControlChecked(this.set
                            .getInt(16386));

            this.m_chkOmitRowName
                    .setControlChecked(this.set
                            .getInt(16387));

            this.m_chkOmitColName
                    .setControlChecked(this.set
                            .getInt(16388));

            // Key 16389 picks the name order: nonzero selects column-then-row, zero selects
            // row-then-column. onClick writes the value back the same way.
            if (this.set
                    .getInt(16389) != 0) {
                ((Radio.RadioImpl)this.m_radColRowOrder.getNativeWidget()).toggle();
            } else {
                ((Radio.RadioImpl)this.m_radRowColOrder.getNativeWidget()).toggle();
            }

            HCell activity = ((HCell) this.context);

            HclDoc m_pDoc = activity.mHclViewLayout.doc;

            int currentSheetIndex = m_pDoc.getActiveSheet();

            this.m_listData = new ArrayList<Integer>();
            // Multi-select, so several names can be applied at once.
            this.m_listName.setSingleSelect(false);
            HncParameterSet nameInfo = new HncParameterSet(1072);
            this.selectedIndex = new int[m_pDoc.getCellNameCount()];

            int i = 1;
            // Name indices run from 1 to getCellNameCount inclusive. A name is skipped if getName
            // fails or if flags 16388, 16389 and 16390 do not match. Example: on the third sheet
            // (active index 2), a name with sheet tag 3 is listed and one with tag 2 is not.
            for (i = 1; i <= m_pDoc.getCellNameCount(); i++) {
                if (m_pDoc.getName(i, nameInfo)) {

                    int sheetIndexTag = nameInfo
                            .getUInt(16386);

                    if (nameInfo
                            .getUInt(16388) != 0
                            && nameInfo
                                    .getUInt(16389) == 0
                            && nameInfo
                                    .getUInt(16390) != 0
                            && (sheetIndexTag == 0 || sheetIndexTag == (currentSheetIndex + 1))) {
                        // Only names that are workbook-global (sheet index 0)
                        // or defined in the current sheet are listed.

                         String strName = nameInfo
                                .getString(16385);

                        Label lb = new Label(this.context, FrameEngine.getInstance().getSkin());
                        lb.setCaption(strName);
                        this.m_listName.addItem(lb);
                        this.m_listData.add(i);
                    }
                }
            }

    }

    @Override
    public void getControls() {
        this.ok = (DialogButton) findById("{IDC_Ok}");
        this.cancel = (DialogButton) findById("{IDC_Cancel}");
        this.m_listName = (List)findById("{IDC_NAME_APPLY_LIST}");
        this.m_chkAbsRef = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_APPLY_IDC_NAME_APPLY_IGNORE_ABS_REF}");
            this.m_chkRowColName = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_APPLY_IDC_NAME_APPLY_USE_ROW_COL_NAME}");
            this.m_chkOmitRowName = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_APPLY_IDC_NAME_APPLY_OMIT_ROW_NAME}");
            this.m_chkOmitColName = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_APPLY_IDC_NAME_APPLY_OMIT_COL_NAME}");
            this.m_radRowColOrder = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_APPLY_IDC_NAME_APPLY_ROW_COL_ORDER}");
            this.m_radColRowOrder = (Radio) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_APPLY_IDC_NAME_APPLY_COL_ROW_ORDER}");
            this.m_lbNameOrder = (Label) findById("{HCell___HclActionBase___ActionBase___IDD_NAME_APPLY_IDC_STATIC_NAME_ORDER}");
    }
    @Override
    public void addListener() {
        this.ok.setOnClickListener(this);
        this.cancel.setOnClickListener(this);
            this.m_chkRowColName.setControlListener(this);
            this.m_listName.setSelectListener(this);

    }

    /**
     * context and set come from the actor, so this must run before getControls and show use them.
     */
    @Override
    public void init() {
        context = this.actor.getContext();
        set = this.actor.getDefault();
        dialog = Loader
                .getInstance()
                .loadDialog(
                        context,
                        FrameEngine.getInstance().getStringManager()
                            .getRawIdByUxXmlPath(context,
                        "hcell_apply_function_name_dlg.xml"));
    }

    @Override
    public void onClick(View v) {

      if (v == ok) {

            // Each check's state 2 is written as 0 and every other state as 1. onUseRowColName
            // uses the same state test to disable controls.
            this.set.setInt(
                    16385,
                    2,
                    (this.m_chkAbsRef.getControlChecked() != 2) ? 1 : 0);

            this.set.setInt(
                    16386,
                    2,
                    (this.m_chkRowColName.getControlChecked() != 2) ? 1 : 0);

            this.set.setInt(
                    16387,
                    2,
                    (this.m_chkOmitRowName.getControlChecked() != 2) ? 1 : 0);

            this.set.setInt(
                    16388,
                    2,
                    (this.m_chkOmitColName.getControlChecked() != 2) ? 1 : 0);

            // Written as 0 when row-then-column is checked and 1 otherwise, matching how
            // initControl reads key 16389.
            this.set.setInt(
                    16389,
                    2,
                    (this.m_radRowColOrder.getControlChecked() ? 0 : 1));

            String strRangeAddr = "";
            int rangeCount = 0;
            HCell activity = ((HCell) this.context);
            HclDoc m_pDoc = activity.mHclViewLayout.doc;
            HncParameterSet nameInfo = new HncParameterSet(1072);

            // Walks the selected rows until getNextSelectedIndex returns -1. Each row's name is
            // fetched again and looked up by name and sheet tag, and every result other than -1 is
            // appended. For results 3 and 7 the string becomes "3,7"; with no selection or no hits
            // it stays empty.
            for (int k = this.m_listName.getSelectedIndex(); k != -1; k = this.m_listName
                    .getNextSelectedIndex()) {
                int i = this.m_listData.get(k);
                if (m_pDoc.getName(i, nameInfo) == false) {
                    continue;
                }
                String sFindName = nameInfo
                        .getString(16385);
                int findedCount = m_pDoc
                        .findName(
                                sFindName,
                                nameInfo.getUInt(16386));
                if (findedCount != -1) {
                    rangeCount++;
                    if (rangeCount == 1) {
                        strRangeAddr = strRangeAddr + findedCount;
                    } else {
                        strRangeAddr = strRangeAddr + "," + findedCount;
                    }
                }
            }

            this.set.setString(
                    16390,
                    strRangeAddr);

            // The set is executed before dismissing; cancel releases the actor instead.
            this.actor.execute(this.set);

            dialog.dismiss();

        } else if (v == cancel) {

            this.actor.release();
            dialog.dismiss();

        }
    }
    /**
     * Every event from the control listener re-evaluates the row/column-name dependents, ignoring
     * commandID and ctrl. Only m_chkRowColName registers this listener.
     */
    @Override
      public void doActor(String commandID, IControl ctrl) {

            onUseRowColName();

    }

    /**
     * RowColName 사용여부에 따른 처리를 한다.
     */
    private void onUseRowColName() {

        boolean bEnable;

        // State 2 on the row/column-name check disables both omit checks, both order radios and
        // their label; any other state enables them.
        bEnable = (this.m_chkRowColName.getControlChecked() == 2) ? false : true;

        this.m_chkOmitRowName.setControlEnabled(bEnable);
        this.m_chkOmitColName.setControlEnabled(bEnable);
        this.m_radRowColOrder.setControlEnabled(bEnable);
        this.m_radColRowOrder.setControlEnabled(bEnable);

        this.m_lbNameOrder.setControlEnabled(bEnable);
    }

    /**
     * Selection changes need no handling here; the selected rows are read only when OK is pressed.
     */
    @Override
    public boolean onSelectionChanged(List list, int index, boolean isSelect) {
        return true;
    }
    @Override
     public void onRightClick(List list, int index) {
     }
}
