/*
 * Adds one conditional-format rule to the active sheet from a whole-number percentage chosen in a
 * spin control and a style chosen in a combo. show runs initData, which creates and inserts a
 * native condition through the sheet's format manager, prefixes the label with "%, ", resets the
 * combo and sets the spin to 0..100 starting at 10. SelectFormat runs action 53943 to obtain a
 * style index; MakeNewResultCondition writes type 7, format 1, the spin value as text and that
 * index into the shared set. OK passes the set to the actor; Cancel clears the manager's map.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclConditionalFormatManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.NativeHandle;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class ConditionFormatTopBottomBottom10percentDlg extends HclRangePickableDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private DialogButton ok;
    private DialogButton cancel;
    private Combo comboApply;
    private Label label;
    private Spin spinCell;

    private HclDoc doc;
    /**
     * Format manager of the active sheet, fetched in each initData and cleared when the dialog is
     * cancelled.
     */
    public HclConditionalFormatManager m_cfManager = null;
    /**
     * Native condition created and inserted by initData and filled by
     * makeResultConditionForPreset.
     */
    public NativeHandle m_condition = null;
    /**
     * Style index from SelectFormat; -1 means none yet, so MakeNewResultCondition first retries
     * SelectFormat.
     */
    public int m_nNewDxfIndex = -1;

    /***********************************************************
     *
     * 설명 : 다이얼로그 붙일떄 set 해야할 아이들중 그대로 놔두면 안되는
     *     아이들의 초기화 작업을 한다.
     *
     */
    public void initData() {
        int sheet = doc.getActiveSheet();
        m_cfManager = doc.getCFManager(sheet, true);
        m_condition = m_cfManager.createCondition();
        m_cfManager.insertNewCondition(m_condition.nativePointer);
        // The layout's caption gains a leading "%, ", so a caption "X" becomes "%, X".
        label.setCaption("%, " + label.getCaption());
        // Resetting the combo and running SelectFormat gives a style index before the user acts.
        comboApply.setSelectedIndex(0);
        SelectFormat();

        // The spin range is 0..100 with 10 as the starting value.
        spinCell.setMax(100.0);
        spinCell.setMin(0.0);
        spinCell.setCur(10.0);
        SelectFormat();

    }


    /**
     * Combo change handler: refresh the style index, then rebuild the condition.
     */
    public void OnSelectFormat() {
        SelectFormat();
        MakeNewResultCondition();
    }
    /**
     * Returns the manager's result, or true when no style index was held on entry; a false return
     * keeps the dialog open on OK.
     */
    public boolean MakeNewResultCondition() {
        // With no index SelectFormat runs again; if that yields one a nested call builds the
        // condition, and true is returned in both cases.
        if(m_nNewDxfIndex == -1) {
            SelectFormat();
            if(m_nNewDxfIndex != -1)
                MakeNewResultCondition();
            return true;
        }

        int format = 1;
        // Keys 16389, 16390 and 16392 hold the type and format pair, the value as text and the
        // style index; the manager reads them from this set.
        set.setUInt(16389, 7, format);
        // The cast truncates, so 10.0 becomes "10" and 33.9 becomes "33".
        int nValue = (int) spinCell.getCur();
        set.setString(16390, String.valueOf(nValue));
        set.setInt(16392, 5 , m_nNewDxfIndex);

        return m_cfManager.makeResultConditionForPreset(m_condition.nativePointer, set);
    }
    /**
     * Runs action 53943 for the current entry and copies the index reported under key 23093 into
     * m_nNewDxfIndex; runAction is called at the end on every path.
     */
    public void SelectFormat() {
        HncParameterSet hncParam = new HncParameterSet(0);

        com.lordedor.office.hcell.HclAppAction action = ((HCell) context).mHclViewLayout.createAction(53943);

        // Entries 0 to 5 pass their position under key 23092; entry 6 starts from -1; any other
        // position leaves the index unchanged.
        switch (comboApply.getSelectedIndex()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                comboApply.getSelectedIndex();
                hncParam.setInt(23092 , 5, comboApply.getSelectedIndex());
                // If execute fails the action goes to runAction, and the index is still read.
                if(!action.execute(hncParam))
                    com.lordedor.office.hcell.HclViewLayout.runAction(action);
                /** DXF index created by the preset */
                m_nNewDxfIndex = hncParam.getInt(23093);
                break;
            case 6:
                /** make the DXF Object of newly-defined style by preset */
                hncParam.setInt(23093 ,5,-1); //set Invalid style ID

                // 커스텀 스타일의 경우 선택되지 않은 상태(-1)로 전달한다.
                if(!action.isDefault(hncParam)) {
                    com.lordedor.office.hcell.HclViewLayout.runAction(action);
                    break;
                }

                /** DXF index created by the preset */
                if(!action.execute(hncParam)) {
                    com.lordedor.office.hcell.HclViewLayout.runAction(action);
                    break;
                }

                m_nNewDxfIndex = hncParam.getInt(23093);
                break;
            default:
                break;
        }
        com.lordedor.office.hcell.HclViewLayout.runAction(action);
    }

    @Override
    public void show() {
        // initData runs before display; each showing creates another condition and resets the
        // spin.
        initData();
        super.show();
    }


    /*=============== implements ===============*/

    @Override
    public void getControls() {
        super.getControls();
        // These id strings must match the layout loaded in init.
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
        comboApply = (Combo) findById("{Condition_Format_Format_Apply}");
        spinCell = (Spin) findById("{Condition_Format_Bottom10_Format_Cell}");
        label = (Label) findById("{Condition_Format_Top10_Format_apply}");

    }

    /***********************************************************
     *
     * 설명 : 컨트롤들과 리스너를 부착한다.
     */
    @Override
    public void addListener() {
        super.addListener();
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        comboApply.setOnItemSelectedListener(this);
    }

    @Override
    public void init() {
        super.init();
        // The context is cast to HCell; its view layout provides the document.
        doc = ((HCell)context).mHclViewLayout.doc;
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_condition_format_top_bottom_bottom_10percent_dlg.xml"));
    }

    @Override
    public void onClick(View view) {
        if(view == ok) {
            // OK dismisses only when the condition was built; on false the dialog stays open.
            if(MakeNewResultCondition())
            {
                actor.execute(set);
                dialog.dismiss();
            }
            else
                return;
        } else {
            // Every other view, here Cancel, clears the manager's map and closes.
            m_cfManager.clearMap();
            dialog.dismiss();
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Only events from the apply combo trigger a rebuild.
        if(((Spinner)adapterView).getId()==comboApply.getId()) OnSelectFormat();
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
