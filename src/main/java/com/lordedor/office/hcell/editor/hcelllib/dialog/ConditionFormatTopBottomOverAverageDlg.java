/*
 * Adds a new conditional-format condition to the active sheet and lets the user pick the format it
 * applies before committing it. show runs initData, which creates the native condition, inserts it
 * into the sheet's manager and resolves the first combo entry to a format index through
 * SelectFormat. A change in the apply combo resolves the index again and rebuilds the result
 * condition. OK rebuilds it once more and hands the inherited parameter set to the actor, while
 * any other clicked view clears the manager's map and closes the dialog.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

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

public class ConditionFormatTopBottomOverAverageDlg extends HclRangePickableDialog
		implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	
	private DialogButton ok;
	private DialogButton cancel;
	private Combo comboApply;
	private HclDoc doc;
	
	/**
	 * Set in initData and shared by every later handler. They stay null until show has run, so no
	 * click or selection handler may fire before it.
	 */
	public HclConditionalFormatManager m_cfManager = null;
	public NativeHandle m_condition = null;
	/**
	 * Format index produced by SelectFormat. -1 means none has been resolved yet, which makes
	 * MakeNewResultCondition retry the lookup instead of filling the set.
	 */
	public int m_nNewDxfIndex = -1;
	
	@Override
	public void show() {
		
		initData();
		super.show();
	}
	
	public void initData() {
		int nCurrentSheetIndex = doc.getActiveSheet();
		m_cfManager = doc.getCFManager(nCurrentSheetIndex, true);
		m_condition = m_cfManager.createCondition();
		// The condition joins the manager as soon as the dialog opens, before the user confirms
		// anything. Later steps reach it only through its native pointer.
		m_cfManager.insertNewCondition(m_condition.nativePointer);
		
		// 적용할 서식 선택 콤보박스 초기화
		comboApply.setSelectedIndex(0);
		SelectFormat();
	}
	
	@Override
	public void getControls() {
		super.getControls();
		
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		comboApply = (Combo) findById("{Condition_Format_Format_Apply}");
	}
	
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
		this.doc = ((HCell) context).mHclViewLayout.doc;
		
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
						"hcell_condition_format_top_bottom_over_average_dlg.xml"));
	}
	
	@Override
	public void onClick(View v) {
		
		// A false result from MakeNewResultCondition keeps the dialog open and skips the actor.
		// Every view other than ok takes the else branch.
		if (v == ok) {
			if (!MakeNewResultCondition())
				return;
			
			actor.execute(set);
			
			dialog.dismiss();
		} else {
			m_cfManager.clearMap();
			dialog.dismiss();
		}
	}
	
	//////////////////////////////////////////////////////////////////////////
	// public
	//////////////////////////////////////////////////////////////////////////
	public void OnSelectFormat() {
		SelectFormat();
		MakeNewResultCondition();
	}
	
	public boolean MakeNewResultCondition() {
		// With no index, SelectFormat is tried once more. If that yields one, the method recurses
		// once to fill the set. In both cases it returns true, so OK still runs the actor.
		if (m_nNewDxfIndex == -1) {
			SelectFormat();
			if (m_nNewDxfIndex != -1)
				MakeNewResultCondition();
			return true;
		}
		
		// This 0 is the one value that differs from the under-average dialog, which writes 1 here
		// under the same key.
		set.setUInt(16389, 7, 0);
		set.setInt(16392, 5, m_nNewDxfIndex);
		return m_cfManager.makeResultConditionForPreset(m_condition.nativePointer, set);
	}
	
	public void SelectFormat() {
		HncParameterSet setAction = new HncParameterSet(0);
		HclAppAction hclAppAction = ((HCell) context).mHclViewLayout.createAction(53943);
		
		// Entries 0 to 5 send the combo index itself and read the format index back from the same
		// set; for example, picking entry 2 sends 2 and stores whatever execute writes back. Entry
		// 6 seeds the result with -1 instead. A combo index outside 0 to 6 leaves m_nNewDxfIndex
		// unchanged.
		switch (comboApply.getSelectedIndex()) {
			case 0: {
				setAction.setInt(23092, 5, comboApply.getSelectedIndex());

				if (!hclAppAction.execute(setAction)){
					HclViewLayout.runAction(hclAppAction);
				}

				m_nNewDxfIndex = setAction.getInt(23093);
			}
				break;
			case 1: {
				setAction.setInt(23092, 5, comboApply.getSelectedIndex());

				if (!hclAppAction.execute(setAction)){
					HclViewLayout.runAction(hclAppAction);
				}

				m_nNewDxfIndex = setAction.getInt(23093);
			}
				break;
			case 2: {
				setAction.setInt(23092, 5, comboApply.getSelectedIndex());

				if (!hclAppAction.execute(setAction)){
					HclViewLayout.runAction(hclAppAction);
				}

				m_nNewDxfIndex = setAction.getInt(23093);
			}
				break;
			case 3: {
				setAction.setInt(23092, 5, comboApply.getSelectedIndex());

				if (!hclAppAction.execute(setAction)){
					HclViewLayout.runAction(hclAppAction);
				}

				m_nNewDxfIndex = setAction.getInt(23093);
			}
				break;
			case 4: {
				setAction.setInt(23092, 5, comboApply.getSelectedIndex());

				if (!hclAppAction.execute(setAction)){
					HclViewLayout.runAction(hclAppAction);
				}

				m_nNewDxfIndex = setAction.getInt(23093);
			}
				break;
			case 5: {
				setAction.setInt(23092, 5, comboApply.getSelectedIndex());

				if (!hclAppAction.execute(setAction)){
					HclViewLayout.runAction(hclAppAction);
				}

				m_nNewDxfIndex = setAction.getInt(23093);
			}
				break;
			case 6: {
				// If isDefault or execute returns false, this case breaks early, so m_nNewDxfIndex
				// keeps its previous value.
				setAction.setInt(23093, 5, -1);
				
				if (!hclAppAction.isDefault(setAction)){
					HclViewLayout.runAction(hclAppAction);
					break;
				}

				if (!hclAppAction.execute(setAction)) {
					HclViewLayout.runAction(hclAppAction);
					break;
				}

				m_nNewDxfIndex = setAction.getInt(23093);
			}
				break;
		}

		// Runs on every path after the switch, even when a branch has already run the action.
		HclViewLayout.runAction(hclAppAction);
	}
	
	//////////////////////////////////////////////////////////////////////////
	// interface AdapterView.OnItemSelectedListener
	//////////////////////////////////////////////////////////////////////////
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// Only selections whose parent id matches the apply combo rebuild the condition. The cast
		// assumes the parent is a Spinner.
		if (((Spinner) parent).getId() == comboApply.getId()) {
			OnSelectFormat();
		}
		
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		// Nothing Process
	}
}
