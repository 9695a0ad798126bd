/*
 * Adds one conditional-format rule to the active sheet from a value typed or range-picked into an
 * edit field and a style chosen in a combo. show runs initData, which creates a native condition
 * through the sheet's format manager and fills the edit field from key 16386 of the shared set.
 * SelectFormat then runs action 53943 to get a style index into m_nNewDxfIndex.
 * MakeNewResultCondition writes type 7, format 2, the edit text and that index into the set and
 * asks the manager to build the result condition. OK passes the set to the actor; Cancel clears
 * the manager's map.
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

public class ConditionFormatStessSameDlg extends HclRangePickableDialog implements View.OnClickListener, AdapterView.OnItemSelectedListener {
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
     * Format manager of the active sheet, fetched again in each initData; it builds the condition
     * and is cleared on cancel.
     */
    public HclConditionalFormatManager m_cfManager = null;
    /**
     * Native condition created and inserted by initData; its pointer is what
     * makeResultConditionForPreset fills in.
     */
    public NativeHandle m_condition = null;

    /**
     * Value read from key 16386 of the set, or 0.0 when that key is absent.
     */
    private double m_valueA = 0.0;
    /**
     * Style index from the last successful SelectFormat; -1 means none has been obtained, which
     * makes MakeNewResultCondition try SelectFormat again.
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
        // Only a present key replaces the 0.0 default, so a missing value leaves the field empty.
        if(set.itemExists(16386))
            m_valueA = set.getDouble(16386);
        String strValue = String.valueOf(m_valueA);
        // Zero is shown as an empty field rather than "0".
        if(m_valueA==0.0)
        {
            strValue="";
        }
        else
        {
            // 소수점 이하는 표시하지 않는다.
            if(strValue.indexOf("E")!=-1)
                strValue = BigDecimal.valueOf(m_valueA).toPlainString();
            // Everything from the dot on is cut, which truncates toward zero: 12.75 gives "12" and
            // -3.9 gives "-3".
            int nChar = strValue.indexOf(".");
            if(nChar!=-1)
                strValue = strValue.substring(0,nChar);
        }
        editCell.setText(strValue);
        // The combo starts at its first entry and SelectFormat runs at once, so a style index
        // exists before any rule is built.
        comboApply.setSelectedIndex(0);
        SelectFormat();

        // Both button images are loaded here; onClick and the touch handlers swap between them to
        // show whether range picking is active.
        picDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_pick_range);
        setDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.sm_set_range);

        pickBtn = picDrawable.getBitmap();
        setBtn = setDrawable.getBitmap();

        // The pick button shows only its image; the caption is still set to the select-area text.
        m_btnPick.setVisibleCaption(false);
        m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
    }


    /**
     * Runs on a combo change: fetches the style index for the new entry, then rebuilds the
     * condition with isOkClick false, so an empty edit field skips the rebuild.
     */
    public void OnSelectFormat() {
        SelectFormat();
        MakeNewResultCondition(false);
    }
    /**
     * Returns the manager's result, or true when no style index was held on entry; onClick keeps
     * the dialog open on false.
     */
    public boolean MakeNewResultCondition(boolean isOkClick) {
        // Without an index SelectFormat is tried again; when it yields one, a nested call builds
        // the condition, and true is returned either way.
        if(m_nNewDxfIndex == -1) {
            SelectFormat();
            if(m_nNewDxfIndex != -1)
                MakeNewResultCondition(false);
            return true;
        }
        // Outside the OK path an empty field means there is nothing to build yet, so false is
        // returned; on OK the text is sent even when empty.
        if(!isOkClick) {
            String str = editCell.getEditableText().toString();
            if(str.isEmpty())
                return false;
        }
        int format = 2;
        int type = 7;
        // Keys 16389, 16390 and 16392 carry the type and format pair, the edit text as typed, and
        // the style index; the manager reads them from this same set.
        set.setUInt(16389, type ,format);
        String strValue = editCell.getEditText().toString();
        set.setString(16390, strValue);

        set.setInt(16392, 5 , m_nNewDxfIndex);
        return m_cfManager.makeResultConditionForPreset(m_condition.nativePointer, set);
    }
    /**
     * Runs action 53943 for the current combo entry and copies the index the action reports under
     * key 23093 into m_nNewDxfIndex; the action is passed to runAction at the end whichever branch
     * is taken.
     */
    public void SelectFormat() {
        HncParameterSet hncParam = new HncParameterSet(0);
        com.lordedor.office.hcell.HclAppAction action = ((HCell) context).mHclViewLayout.createAction(53943);

        // Entries 0 to 5 pass their own position under key 23092; entry 6 starts from -1; any
        // other position leaves m_nNewDxfIndex unchanged.
        switch (comboApply.getSelectedIndex()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                hncParam.setInt(23092 , 5, comboApply.getSelectedIndex());
                // If execute fails the action goes to runAction, and the index is still read from
                // the parameter set.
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
    /*=============== event ===============*/
    /***********************************************
     *
     * 설명 : 초기화 작업 후 다이얼로그를 보여준다.
     */
    @Override
    public void show() {
        // initData must run first: it creates the condition and selects a style before the dialog
        // appears, and each showing creates a fresh condition.
        initData();
        super.show();
    }


    /*=============== implements ===============*/

    @Override
    public void getControls() {
        super.getControls();
        // Controls are looked up by the id strings of the layout loaded in init, so these ids must
        // match that XML.
        ok = (DialogButton) findById("{IDC_Ok}");
        cancel = (DialogButton) findById("{IDC_Cancel}");
        editCell = (PickRangeEdit) findById("{Condition_Format_Equal_Format_Cell}");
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
        // The context is cast to HCell; its view layout supplies the document used by initData.
        doc = ((HCell)context).mHclViewLayout.doc;
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hcell_condition_format_stess_same_dlg.xml"));
    }
    @Override
    public void onClick(View view) {
        // OK closes the dialog only when the condition was built; on false it stays open.
        if(view == ok) {
            if(MakeNewResultCondition(true))
            {
                // The actor receives the same set that MakeNewResultCondition filled.
                actor.execute(set);
                dialog.dismiss();
            }
            else
                return;
        } else if(view == m_btnPick) {
            // Focus moves to the edit field first so a picked range is written into it.
            editCell.requestFocus();

            // The checked state before the toggle picks the look: checked means picking was on, so
            // the pick image returns; unchecked means picking starts, so the set image shows.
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
            // Any other registered view, here only Cancel, clears the manager's map before
            // closing.
            m_cfManager.clearMap();
            dialog.dismiss();
        }
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        // Outside range picking the close button is left to default handling by returning false.
        if(!isPicked)
        {
            return false;
        }
        // Only this dialog's edit field maps to its pick button; any other focused edit gives
        // null, onPick still runs, and false is returned.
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
        // Only events from the apply combo rebuild the style and condition.
        if(((Spinner)adapterView).getId()==comboApply.getId()) OnSelectFormat();
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
	@Override
	public void onTouchUp (float a_fTouchX, float a_fTouchY)
    {
        // While picking, the set image stays after the touch ends.
        if(!isPicked)
            m_btnPick.setBitmap(pickBtn);
        super.onTouchUp (a_fTouchX, a_fTouchY);
    }

    @Override
    public void onTouchMove (float a_fTouchX, float a_fTouchY)
    {
        // Dragging on the sheet shows the set image while a range is swept.
        m_btnPick.setBitmap(setBtn);
        super.onTouchMove (a_fTouchX, a_fTouchY);
    }
}
