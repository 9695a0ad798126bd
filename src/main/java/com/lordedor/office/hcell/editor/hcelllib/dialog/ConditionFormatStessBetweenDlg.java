/*
 * Builds a conditional-format rule from two typed values and a preset format, with a preview. Each
 * show first runs initData, which creates a new condition in the active sheet's conditional-format
 * manager. initData also loads the two values from the actor's set into range-pick edits and
 * resolves a format index for the chosen preset through SelectFormat. A preset change reruns
 * SelectFormat and MakeNewResultCondition, which writes the edit texts and format index into the
 * shared set and asks the manager to build the condition. OK repeats that and executes the actor,
 * the pick buttons toggle range picking, and any other click clears the manager's map.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import java.math.BigDecimal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclConditionalFormatManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.NativeHandle;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class ConditionFormatStessBetweenDlg extends HclRangePickableDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private HclDoc doc;
    private DialogButton ok, cancel;
    private PickRangeEdit editAnd;
    private PickRangeEdit editformatCell;
    private Combo comboApply;
    private com.lordedor.androidpc.common.control.widget.Button m_btnPick1, m_btnPick2;
    private Bitmap setBtn, pickBtn;
    private BitmapDrawable picDrawable;
    private BitmapDrawable setDrawable;

    /**
     * Both values default to 0, so an item missing from the set shows as an empty edit.
     */
    private double m_valueA = 0;
    private double m_valueB = 0;

    /**
     * -1 means no format index has been resolved yet, and MakeNewResultCondition tests for exactly
     * that value.
     */
    public int m_nNewDxfIndex = -1;
    public HclConditionalFormatManager m_cfManager = null;
    /**
     * Created anew and inserted into the manager on every initData call, so each show starts from
     * a fresh condition.
     */
    public NativeHandle m_condition = null;

    @Override
    public void show() {
        // initData runs before the base show, so the edits already hold their text and a condition
        // already exists when the dialog is displayed.
        initData();
        super.show();
    }

    public void initData() {
        editformatCell.setmOption(3);
        editAnd.setmOption(3);

        // The manager is fetched for whatever sheet is active at show time, with true passed as
        // its second argument.
        int sheetIndex = doc.getActiveSheet();

        m_cfManager = doc.getCFManager(sheetIndex, true);
        m_condition = m_cfManager.createCondition();
        m_cfManager.insertNewCondition(m_condition.nativePointer);

        if (set.itemExists(16386)) {
            m_valueA = set.getDouble(16386);
        }
        if (set.itemExists(16387)) {
            m_valueB = set.getDouble(16387);
        }

        // 값이 0이면 비우고, 아니면 소수점 이하를 잘라 표시
        String a = BigDecimal.valueOf(m_valueA).toPlainString();
        // Examples: 12.75 gives "12", -3.5 gives "-3", 0.0 gives "". Large values print without
        // an exponent, so 1.0E10 gives "10000000000".
        String b = BigDecimal.valueOf(m_valueB).toPlainString();
        // Exactly zero, including -0.0, clears the text. A value between -1 and 0 keeps its sign
        // once cut, so -0.5 becomes "-0".
        if (m_valueA == 0) {
            a = "";
        }
        else {
            int nPoint = a.indexOf(".");
            if (nPoint != -1) {
                a = a.substring(0, nPoint);
            }
        }

        if (m_valueB == 0) {
            b = "";
        }
        else {
            int nPoint = b.indexOf(".");
            if (nPoint != -1) {
                b = b.substring(0, nPoint);
            }
        }

        editformatCell.setText(a);
        editAnd.setText(b);
        // Preset 0 is selected and its format index resolved before the user makes any choice.
        comboApply.setSelectedIndex(0);
        SelectFormat();

        picDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
        setDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);

        // Both bitmaps are kept so the pick buttons can later swap between the pick and set
        // images.
        pickBtn = picDrawable.getBitmap();
        setBtn = setDrawable.getBitmap();

        String pickTip = context.getResources().getString(R.string.hcell_tooltip_select_area);
        m_btnPick1.setCaption(pickTip);
        m_btnPick2.setCaption(pickTip);
        // The captions hold the select-area text but stay hidden; onClick later swaps them between
        // the select and finish-select texts.
        m_btnPick1.setVisibleCaption(false);
        m_btnPick2.setVisibleCaption(false);
    }

    @Override
    public void getControls() {
        super.getControls();
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
        comboApply = (Combo) findById("{Condition_Format_Format_Apply}");
        editformatCell = (PickRangeEdit) findById("{Condition_Format_Format_Cell}");
        editAnd = (PickRangeEdit) findById("{Condition_Format_And}");

        m_btnPick1 = (Button)findById("{IDC_BUTTON_PICK1}");
        m_btnPick2 = (Button)findById("{IDC_BUTTON_PICK2}");
    }

    @Override
    public void addListener() {
        super.addListener();
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);

        editformatCell.setOnFocusChangeListener(this);
        editAnd.setOnFocusChangeListener(this);
        comboApply.setOnItemSelectedListener(this);

        m_btnPick1.setOnClickListener(this);
        m_btnPick2.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        // context is cast to HCell, so this dialog only works when opened from that activity; the
        // document taken here is what initData queries for the active sheet.
        doc = ((HCell) context).mHclViewLayout.doc;

        int nId;
        nId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_condition_format_stess_between_dlg.xml");
        dialog = Loader.getInstance().loadDialog(context, nId);
    }

    @Override
    public void onClick(View v) {
        if (v == ok) {
            // When MakeNewResultCondition returns false, the dialog stays open and the actor is
            // not executed.
            if (!MakeNewResultCondition(true)) return;

            actor.execute(set);
            dialog.dismiss();
        }
        else if (v == m_btnPick1)
        {
            // The matching edit gets focus before onPick runs, so onTouchUp and onTouchMove, which
            // look up the focused edit, act on this button's image.
            editformatCell.requestFocus();

            // Image and caption follow isPicked as it stood before onPick: if picking is already
            // on, they return to the pick image and select-area text; otherwise they show the set
            // image and finish-select text.
            if (isPicked) {
                m_btnPick1.setBitmap(pickBtn);
                String caption = context.getResources().getString(R.string.hcell_tooltip_select_area);
                m_btnPick1.setCaption(caption);
            }
            else {
                m_btnPick1.setBitmap(setBtn);
                String caption = context.getResources().getString(R.string.hcell_tooltip_finish_select_area);
                m_btnPick1.setCaption(caption);
            }
            m_btnPick1.invalidateView();
            m_btnPick1.setChecked(!m_btnPick1.getChecked());
            onPick(m_btnPick1);
        }
        else if (v == m_btnPick2)
        {
            // Mirrors the first pick button, but for the second edit.
            editAnd.requestFocus();
            if (isPicked) {
                m_btnPick2.setBitmap(pickBtn);
                String caption = context.getResources().getString(R.string.hcell_tooltip_select_area);
                m_btnPick2.setCaption(caption);
            }
            else {
                m_btnPick2.setBitmap(setBtn);
                String caption = context.getResources().getString(R.string.hcell_tooltip_finish_select_area);
                m_btnPick2.setCaption(caption);
            }
            m_btnPick2.invalidateView();
            m_btnPick2.setChecked(!m_btnPick2.getChecked());
            onPick(m_btnPick2);
        }
        else {
            // Every other view, Cancel included, clears the manager's map and closes without
            // executing or releasing the actor.
            m_cfManager.clearMap();
            dialog.dismiss();
        }
    }


    public boolean MakeNewResultCondition(boolean bOK) {
        // With no format index yet, SelectFormat is tried. If it yields an index, a preview pass
        // with bOK false builds the condition, but that result is ignored and true is returned
        // either way.
        if (m_nNewDxfIndex == -1) {
            SelectFormat();
            if (m_nNewDxfIndex != -1) {
                MakeNewResultCondition(false);
            }
            return true;
        }

        // Only the preview pass refuses an empty edit; on OK, empty texts are still written and
        // passed to the manager.
        if (!bOK && (editformatCell.getEditableText().toString().isEmpty() || editAnd.getEditText().toString().isEmpty())) {

            return  false;
        }

        // These items go into the dialog's shared set, the same one OK later executes, so the
        // preview and the final action carry the same values.
        set.setUInt(16389, 7, 0);
        set.setString(16390, editformatCell.getEditText().toString());
        set.setString(16391, editAnd.getEditText().toString());
        set.setInt(16392, 5, m_nNewDxfIndex);
        return m_cfManager.makeResultConditionForPreset(m_condition.nativePointer, set);
    }

    /**
     * Runs on each preset change: it resolves the format, then rebuilds the preview without the OK
     * rules.
     */
    public void OnSelectFormat() {
        SelectFormat();
        MakeNewResultCondition(false);
    }

    public void SelectFormat() {
        // A separate set created with 0 carries the request and reply for action 53943, so the
        // dialog's own set is not touched here.
        HncParameterSet set = new HncParameterSet(0);
        HclAppAction action = ((HCell)context).mHclViewLayout.createAction(53943);

        int nIndexForComboBox = comboApply.getSelectedIndex();
        switch (nIndexForComboBox) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Presets 0 to 5 pass the combo index and read the format index back from 23093.
                // That read happens even after a failed execute.
                set.setInt(23092, 5, comboApply.getSelectedIndex());
                if (!action.execute(set)) {
                    HclViewLayout.runAction(action);
                }
                m_nNewDxfIndex = set.getInt(23093);
                break;

            case 6:
                // Index 6 seeds 23093 with -1 and reads it back only when isDefault and execute
                // both succeed; otherwise m_nNewDxfIndex keeps its old value.
                set.setInt(23093, 5, -1);
                if (!action.isDefault(set)) {
                    HclViewLayout.runAction(action);
                    break;
                }
                if (!action.execute(set)) {
                    HclViewLayout.runAction(action);
                    break;
                }
                m_nNewDxfIndex = set.getInt(23093);
                break;

            default:
                // Any other index leaves the format index unchanged.
                break;
        }

        // Every path ends here, including those that have already called runAction.
        HclViewLayout.runAction(action);
    }

    @Override
    public void onTouchUp(float x, float y) {
        Button temp = null;
        if (editformatCell.hasFocus()) {
            temp = m_btnPick1;
        }
        else if (editAnd.hasFocus()) {
            temp = m_btnPick2;
        }

        // On release, the focused edit's button gets the pick image only when picking is off;
        // while picking, it keeps the set image that onTouchMove gave it.
        if (!isPicked && temp != null) {
            temp.setBitmap(pickBtn);
        }
        super.onTouchUp(x, y);
    }

    @Override
    public void onTouchMove(float x, float y) {
        Button temp = null;
        if (editformatCell.hasFocus()) {
            temp = m_btnPick1;
        }
        else if (editAnd.hasFocus()) {
            temp = m_btnPick2;
        }

        // During a drag the focused edit's button shows the set image; with neither edit focused,
        // nothing changes.
        if (temp != null) {
            temp.setBitmap(setBtn);
        }
        super.onTouchMove(x, y);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the preset combo's selection triggers a rebuild. parent is cast to Spinner, so this
        // listener expects spinner sources.
        if (((Spinner)parent).getId() == comboApply.getId()) {
            OnSelectFormat();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {

        if (!isPicked) {
            // When picking is off, false is returned and nothing changes.
            return false;
        }

        com.lordedor.androidpc.common.control.widget.Button temp = null;
        if (lastFocusPickRangeEdit == editformatCell) {
            temp = m_btnPick1;
        }
        else if (lastFocusPickRangeEdit == editAnd) {
            temp = m_btnPick2;
        }

        // onPick runs even when the last focused edit matches neither button, in which case it
        // receives null. true is returned only when a button was found and reset.
        onPick(temp);
        if (temp != null) {
            temp.setBitmap(pickBtn);
            String caption = context.getResources().getString(R.string.hcell_tooltip_select_area);
            temp.setCaption(caption);
            return true;
        }

        return false;
    }
}
