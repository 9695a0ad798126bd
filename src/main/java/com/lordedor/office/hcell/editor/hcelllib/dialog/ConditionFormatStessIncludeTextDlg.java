/*
 * Builds a preset conditional-format rule for the active sheet from text that is typed or picked
 * into editCell and a format chosen in comboApply. show runs initData, which creates and inserts a
 * new condition, resolves a format index through SelectFormat and loads the two picker bitmaps.
 * The pick button toggles range picking through onPick, and the close-button and touch overrides
 * keep its bitmap and caption consistent. OK builds the condition from the edit text and passes
 * the inherited set to actor, while Cancel calls clearMap.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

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
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;
import com.lordedor.office.hcell.NativeHandle;

public class ConditionFormatStessIncludeTextDlg extends HclRangePickableDialog
		implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	
	private PickRangeEdit editCell;
	private Combo comboApply;
	
	private DialogButton ok, cancel;
	private HclDoc doc;
	
	public HclConditionalFormatManager m_cfManager = null;
	public NativeHandle m_condition = null;
	
	/**
	 * Holds -1 until SelectFormat reads a format index from item 23093.
	 */
	public int m_nNewDxfIndex = -1;
	
	private Button m_btnPick;
	private BitmapDrawable picDrawable;
	private Bitmap pickBtn, setBtn;
	private BitmapDrawable setDrawable;



	@Override
	public void show() {
		// initData has to run before super.show. It uses doc from init and the controls from
		// getControls.
		initData();
		super.show();
	}

	public void initData() {
		
		editCell.setmOption(3);
		
		int nSheetIndex = doc.getActiveSheet();
		m_cfManager = doc.getCFManager(nSheetIndex, true);
		// A fresh condition is created and inserted on every show.
		m_condition = m_cfManager.createCondition();
		m_cfManager.insertNewCondition(m_condition.nativePointer);
		
		comboApply.setSelectedIndex(0); 
		SelectFormat();

		//피커 버튼 관련
		picDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_pick_range);
		setDrawable = (BitmapDrawable)context.getResources().getDrawable(R.drawable.sm_set_range);

		// pickBtn goes with the unchecked pick button and setBtn with the checked one, as onClick
		// swaps them.
		pickBtn = picDrawable.getBitmap();
		setBtn = setDrawable.getBitmap();

		m_btnPick.setVisibleCaption(false);
		m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));

	}

	@Override
	public void getControls() {
		super.getControls();
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		
		editCell = (PickRangeEdit) findById("{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_INCLUDETEXT_TITLE}");
		comboApply = (Combo) findById("{Condition_Format_Format_Apply}");
		m_btnPick = (Button)findById("{IDC_BUTTON_PICK1}");
	}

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

		doc = ((HCell) context).mHclViewLayout.doc;
		dialog = Loader
				.getInstance()
				.loadDialog(
						context,
						(FrameEngine.getInstance().getStringManager())
								.getRawIdByUxXmlPath(context,
										"hcell_condition_format_stess_include_text_dlg.xml"));

	}

	@Override
	public void onClick(View v) {
		if (v == ok) {
			// OK passes true, so an empty edit field does not stop the build. A false result keeps
			// the dialog open.
			if (!MakeNewResultCondition(true)) {
				return;
			}
			
			actor.execute(set);
		
			dialog.dismiss();
		}
		else if (v == m_btnPick) {
			
			// Focus moves to editCell, the field that onClickOwnCloseButton later matches against
			// lastFocusPickRangeEdit.
			editCell.requestFocus();
			
			// The state is read before the flip below. Checked goes back to pickBtn with the
			// select tooltip, and unchecked shows setBtn with the finish tooltip. onPick then
			// receives the flipped button.
			if(m_btnPick.getChecked()){
				m_btnPick.setBitmap(pickBtn);
				m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
			}
			else{
				m_btnPick.setBitmap(setBtn);
				m_btnPick.setCaption(context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
			}
			m_btnPick.invalidateView();
			
			m_btnPick.setChecked(!m_btnPick.getChecked());
			
			onPick(m_btnPick);
		} 
		else {
			// cancel
			m_cfManager.clearMap();

			dialog.dismiss();
		}
		
	}
	

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {

		// While picking, if editCell was the last focused pick field, the pick ends, the button
		// resets to pickBtn with the select tooltip, and true is returned. Otherwise onPick(null)
		// runs and false is returned.
		if (isPicked == false)
			return false;

		PickRangeEdit editview = lastFocusPickRangeEdit;
		Button tempPickButton = null;
		if (editview == editCell) {
			tempPickButton = m_btnPick;
		}
		
		onPick(tempPickButton);
		if (tempPickButton != null) {
			tempPickButton.setBitmap(pickBtn);
			tempPickButton.setCaption(context.getResources().getString(R.string.hcell_tooltip_select_area));
			return true;
		}
		return false;
	}
	
	@Override
	public void onTouchUp(float x, float y) {
		// A release outside picking restores pickBtn, while every move shows setBtn.
		if (!isPicked) {
			m_btnPick.setBitmap(pickBtn);
		}

		super.onTouchUp(x, y);
	}
	
	@Override
	public void onTouchMove(float x, float y) {
		m_btnPick.setBitmap(setBtn);
		super.onTouchMove(x, y);
	}
	
	
	public void OnSelectFormat(){
		
		SelectFormat();
		MakeNewResultCondition(false);
		
	}
	
	public boolean MakeNewResultCondition(boolean useRawInput){
		
		// With no format index yet, it selects the format again, builds the condition only if that
		// yields an index, and returns true.
		if(m_nNewDxfIndex == -1){
			SelectFormat();
			if(m_nNewDxfIndex != -1){
				// The nested call's result is dropped, and this branch returns true either way.
				MakeNewResultCondition(false);
			}
			
			return true;
		}
		
		// Only the combo path (false) stops on empty text. From OK, an empty string still reaches
		// 16390.
		if(useRawInput == false && editCell.getEditableText().toString().isEmpty()){
			return false;
		}
		
		// 16389 is fixed at 0 here, 16390 holds the edit text and 16392 the format index.
		// makeResultConditionForPreset's result is returned.
		set.setUInt(16389, 
				7, 0);
		set.setString(16390, 
				editCell.getEditText().toString());
		set.setInt(16392, 
				5, m_nNewDxfIndex);
		
		return m_cfManager.makeResultConditionForPreset(m_condition.nativePointer, set);
		
	}
	
	public void SelectFormat(){
		
		HncParameterSet sf = new HncParameterSet(0);
        HclAppAction action = ((HCell)context).mHclViewLayout.createAction(53943);
		
		// Example: for index 4, the value 4 goes under 23092, action 53943 executes, and 23093 is
		// read into m_nNewDxfIndex even after a false execute. Index 6 seeds 23093 with -1 and
		// reads it back only when isDefault and execute both succeed. Other indices leave the
		// field unchanged.
		switch(comboApply.getSelectedIndex()){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			
			sf.setInt(23092, 5,
                    comboApply.getSelectedIndex());
			
			if(!action.execute(sf)){
	    		HclViewLayout.runAction(action);
	    	}
			m_nNewDxfIndex = 
				sf.getInt(23093);
			
			break;
			
		case 6:
			
			sf.setInt(23093,
                    5, -1);

	        if(!action.isDefault(sf)){
                HclViewLayout.runAction(action);
	            break;
	        }

	        if(!action.execute(sf)){
	            HclViewLayout.runAction(action);
	            break;
	        }

	        m_nNewDxfIndex = sf.getInt(23093);
			
			break;
			
		default:
			
			break;
		}
		
		// This runAction is reached on every path, after any runAction a branch already made.
		HclViewLayout.runAction(action);
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {

		final int id = ((Spinner)parent).getId();
		
		if(id == comboApply.getId())
			OnSelectFormat();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	

}
