/*
 * Adds one conditional-format rule to the active sheet from a number or range entered in an edit
 * field and a style chosen in a combo. show runs initData, which creates and inserts a native
 * condition through the sheet's format manager and fills the field from key 16386 of the shared
 * set. SelectFormat runs action 53943 to obtain a style index, and MakeNewResultCondition writes
 * type 7, format 5, the field text and that index into the set for makeResultConditionForPreset.
 * OK hands the set to the actor; Cancel clears the manager's map; the pick button toggles range
 * picking.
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
import com.lordedor.office.hcell.HclConditionalFormatManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.NativeHandle;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;

public class ConditionFormatStessSmallerDlg extends HclRangePickableDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private DialogButton ok;
    private DialogButton cancel;
    private PickRangeEdit editCell;
    private Combo comboApply;
    private Button m_btnPick;
    private BitmapDrawable picDrawable;
    private Bitmap pickBtn;
    private Bitmap setBtn;
    private BitmapDrawable setDrawable;
    private HclDoc doc;
    /**
     * Format manager of the active sheet, taken again on every initData and cleared when the
     * dialog is cancelled.
     */
    public HclConditionalFormatManager m_cfManager = null;
    /**
     * Native condition created and inserted by initData and filled by
     * makeResultConditionForPreset.
     */
    public NativeHandle m_condition = null;

    /**
     * Value from key 16386 of the set; 0.0 when that key is absent.
     */
    private double m_valueA = 0.0;
    /**
     * Style index from SelectFormat; -1 means none yet, which makes MakeNewResultCondition retry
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
        editCell.setmOption(3);
        int sheet = doc.getActiveSheet();
        m_cfManager = doc.getCFManager(sheet, true);
        m_condition = m_cfManager.createCondition();
        m_cfManager.insertNewCondition(m_condition.nativePointer);
        // Only a present key overrides the 0.0 default.
        if(set.itemExists(16386))
            m_valueA = set.getDouble(16386);
        // BigDecimal.valueOf with toPlainString never yields exponent form: 1.5E7 becomes
        // "15000000" and 12.75 stays "12.75".
        String strValue = BigDecimal.valueOf(m_valueA).toPlainString();
        // Zero leaves the field empty instead of showing "0".
        if(m_valueA==0.0)
        {
            strValue="";
        }
        else
        {
            // 소수점 이하는 표시하지 않는다.
            int nChar = strValue.indexOf(".");
            if(nChar!=-1)
                strValue = strValue.substring(0,nChar);
        }
        editCell.setText(strValue);
        // Resetting the combo to its first entry and running SelectFormat gives the dialog a style
        // index before the user acts.
        comboApply.setSelectedIndex(0);
        SelectFormat();

        // The two images are swapped by onClick and the touch handlers to mark range picking on or
        // off.
        picDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
        setDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);

        pickBtn = picDrawable.getBitmap();
        setBtn = setDrawable.getBitmap();

        // The pick button shows only its image while its caption holds the select-area text.
        m_btnPick.setVisibleCaption(false);
        m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
    }


    /**
     * Combo change handler: fetch the style index for the new entry, then rebuild with isOkClick
     * false so an empty field skips building.
     */
    public void OnSelectFormat() {
        SelectFormat();
        MakeNewResultCondition(false);
    }

    /**
     * Returns the manager's result, or true when no style index was held on entry; a false return
     * keeps the dialog open on OK.
     */
    public boolean MakeNewResultCondition(boolean isOkClick) {
        // With no index SelectFormat runs again; if that yields one, a nested call builds the
        // condition, and true is returned in both cases.
        if(m_nNewDxfIndex == -1) {
            SelectFormat();
            if(m_nNewDxfIndex != -1)
                MakeNewResultCondition(false);
            return true;
        }
        // Outside OK an empty field returns false with nothing built; on OK an empty text is still
        // written to the set.
        if(!isOkClick) {
            String str = editCell.getEditableText().toString();
            if(str.isEmpty())
                return false;
        }

        int format = 5;
        int type = 7;
        // Keys 16389, 16390 and 16392 hold the type and format pair, the field text as typed, and
        // the style index; the manager reads them from this set.
        set.setUInt(16389, type ,format);
        String strValue = editCell.getEditText().toString();
        set.setString(16390, strValue);

        set.setInt(16392, 5 , m_nNewDxfIndex);
        return m_cfManager.makeResultConditionForPreset(m_condition.nativePointer, set);
    }
    /**
     * Runs action 53943 for the combo entry and copies the index reported under key 23093 into
     * m_nNewDxfIndex; runAction is called at the end on every path.
     */
    public void SelectFormat() {
        HncParameterSet hncParam = new HncParameterSet(0);
        com.lordedor.office.hcell.HclAppAction action = ((HCell) context).mHclViewLayout.createAction(53943);

        // Entries 0 to 5 pass their position under key 23092; entry 6 starts from -1; other
        // positions change nothing.
        switch (comboApply.getSelectedIndex()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                hncParam.setInt(23092 , 5, comboApply.getSelectedIndex());
                // A failed execute passes the action to runAction, yet the index is still read.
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
        // initData runs before display so a condition and style exist; every show creates another
        // condition.
        initData();
        super.show();
    }

    @Override
    public void getControls() {
        super.getControls();
        // Lookups use the id strings of the layout loaded in init; a changed id there breaks these
        // casts.
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
        editCell = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_SMALLER_TITLE}");
        comboApply = (Combo) findById("{Condition_Format_Format_Apply}");
		m_btnPick =(com.lordedor.androidpc.common.control.widget.Button)findById("{IDC_BUTTON_PICK1}");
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
		editCell.setOnFocusChangeListener(this);
        comboApply.setOnItemSelectedListener(this);
		 m_btnPick.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();
        // The context is cast to HCell to reach the document through its view layout.
        doc = ((HCell)context).mHclViewLayout.doc;
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_condition_format_stess_smaller_dlg.xml"));
    }

    @Override
    public void onClick(View view) {
        // OK closes only when MakeNewResultCondition returns true; otherwise the dialog stays
        // open.
        if(view == ok) {
            if(MakeNewResultCondition(true))
            {
                // The actor gets the set that MakeNewResultCondition has just filled.
                actor.execute(set);
                dialog.dismiss();
            }
            else
                return;
        } else if(view == m_btnPick) {
            // The edit field takes focus so the picked range lands in it.
            editCell.requestFocus();

            // The state before toggling decides the look: if checked, picking ends and the pick
            // image returns; if not, picking starts and the set image shows.
            if(m_btnPick.getChecked()) {
                m_btnPick.setBitmap(pickBtn);
                m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
            } else {
                m_btnPick.setBitmap(setBtn);
                m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
            }
            m_btnPick.invalidateView();
            m_btnPick.setChecked(!m_btnPick.getChecked());
            onPick(m_btnPick);
        } else{
            // Any other view, in practice Cancel, clears the manager's map and closes.
            m_cfManager.clearMap();
            dialog.dismiss();
        }
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        // When not picking, false leaves the close button to its default handling.
        if(!isPicked)
        {
            return false;
        }
        // The button is known only when this dialog's field had last focus; otherwise null is
        // passed to onPick and false is returned.
        Button button = (Button)((lastFocusPickRangeEdit)==editCell?m_btnPick:null);
        onPick(button);

        if( button != null) {
            button.setBitmap(pickBtn);
            button.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
            return true;
        }

		return false;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Only the apply combo triggers a rebuild.
        if(((Spinner)adapterView).getId()==comboApply.getId()) OnSelectFormat();
    }



    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
	@Override
    public void onTouchUp (float a_fTouchX, float a_fTouchY)
    {
        // The set image remains after a touch ends while picking is on.
        if(!isPicked)
            m_btnPick.setBitmap(pickBtn);
        super.onTouchUp (a_fTouchX, a_fTouchY);
    }

    @Override
    public void onTouchMove (float a_fTouchX, float a_fTouchY)
    {
        // Moving a touch shows the set image during range sweeping.
        m_btnPick.setBitmap(setBtn);
        super.onTouchMove (a_fTouchX, a_fTouchY);
    }
}
