/*
 * Builds a preset conditional-format rule for the active sheet from comboCell, the preset index,
 * and comboApply, the format choice. show calls initData, which fetches the sheet's manager,
 * creates and inserts a new condition, and sets the format index via SelectFormat. Selecting in
 * comboApply reruns SelectFormat and then MakeNewResultCondition. OK rebuilds the condition and
 * passes the inherited set to actor, while Cancel calls clearMap before dismissing.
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
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.NativeHandle;

public class ConditionFormatStessDuplicateDlg extends HclRangePickableDialog
		implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private DialogButton ok, cancel;
	private Combo comboCell, comboApply;
	private HclDoc doc;

	public HclConditionalFormatManager m_cfManager = null;
	public NativeHandle m_condition = null;
	/**
	 * Holds -1 until SelectFormat reads a format index from item 23093.
	 */
	public int m_nNewDxfIndex = -1;

	@Override
	public void show() {
		// initData has to run before super.show so the condition and the format index exist when
		// the dialog is shown. It depends on doc from init and on the controls assigned in
		// getControls.
		initData();
		super.show();
	}

	public void initData() {
		int nSheetIndex = doc.getActiveSheet();
		m_cfManager = doc.getCFManager(nSheetIndex, true);
		// Each show creates and inserts its own condition.
		m_condition = m_cfManager.createCondition();
		m_cfManager.insertNewCondition(m_condition.nativePointer);
		comboCell.setSelectedIndex(0);
		comboApply.setSelectedIndex(0);
		SelectFormat();
	}

	@Override
	public void getControls() {
		super.getControls();
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		comboCell = (Combo) findById("{Condition_Format_Duplicate_Format_Cell}");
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
		doc = ((HCell) context).mHclViewLayout.doc;

		dialog = Loader.getInstance().loadDialog(
				context,
				(FrameEngine.getInstance().getStringManager())
						.getRawIdByUxXmlPath(context,
								"hcell_condition_format_stess_duplicate_dlg.xml"));
	}

	@Override
	public void onClick(View v) {

		if (v == ok) {

			// A false result keeps the dialog open and skips actor.
			if (!MakeNewResultCondition()) {
				return;
			}

			actor.execute(set);

			dialog.dismiss();

		} 
		else {
			// cancel

			m_cfManager.clearMap();

			dialog.dismiss();

		}

	}

	public void OnSelectFormat() {

		SelectFormat();
		MakeNewResultCondition();

	}

	public boolean MakeNewResultCondition() {

		// With no format index yet, it selects the format again, builds the condition only if that
		// yields an index, and returns true.
		if (m_nNewDxfIndex == -1) {
			SelectFormat();
			if (m_nNewDxfIndex != -1) {
				// The nested call finds the index set and fills the items, but its result is
				// dropped, because this branch returns true regardless.
				MakeNewResultCondition();
			}

			return true;
		}

		// The comboCell index goes under 16389 and the format index under 16392 of the inherited
		// set, the same set actor receives on OK.
		set.setUInt(16389, 7, comboCell.getSelectedIndex());
		set.setInt(16392, 5, m_nNewDxfIndex);

		return m_cfManager.makeResultConditionForPreset(
				m_condition.nativePointer, set);
	}

	public void SelectFormat() {

		HncParameterSet sf = new HncParameterSet(0);
		HclAppAction action = ((HCell) context).mHclViewLayout
				.createAction(53943);

		// Example: for index 5, the value 5 goes under 23092, action 53943 executes, and 23093 is
		// read into m_nNewDxfIndex even after a false execute. Index 6 seeds 23093 with -1 and
		// reads it back only when isDefault and execute both succeed. Other indices leave the
		// field as it was.
		switch (comboApply.getSelectedIndex()) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			sf.setInt(23092, 5, comboApply.getSelectedIndex());

			if (!action.execute(sf)) {
				HclViewLayout.runAction(action);
			}
			m_nNewDxfIndex = sf.getInt(23093);

			break;

		case 6:

			sf.setInt(23093, 5, -1);

			if (!action.isDefault(sf)) {
				HclViewLayout.runAction(action);
				break;
			}

			if (!action.execute(sf)) {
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
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		if(((Spinner)parent).getId() == comboApply.getId())
			OnSelectFormat();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
