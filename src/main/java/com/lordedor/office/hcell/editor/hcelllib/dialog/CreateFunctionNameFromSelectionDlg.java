/*
 * Shows four check boxes preloaded from the actor's default parameter set. On OK it writes their
 * states back to the same four keys and runs the actor, while cancel releases the actor. init must
 * run first, because it supplies the context and the set that show and onClick read.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class CreateFunctionNameFromSelectionDlg extends HclDialog implements View.OnClickListener {
	
	DialogButton ok;
	DialogButton cancel;
	
	private Check m_chkFirstRow;
	private Check m_chkEndRow;
	private Check m_chkLeftCol;
	private Check m_chkRightCol;
	
	@Override
	public void show() {
		
		initControl();
		
		// The dialog is centred on the frame rather than shown through super.show, and nothing is
		// shown if it is null.
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
		
	}
	
	private void initControl() {
		// A stored 1 maps to check state 1 and any other value to state 2, so a stored 0 and a
		// stored 5 both show as state 2.
		m_chkFirstRow.setControlChecked(set.getUInt(16385) == 1 ? 1 : 2);
		
		m_chkEndRow.setControlChecked(set.getUInt(16386) == 1 ? 1 : 2);
		
		m_chkLeftCol.setControlChecked(set.getUInt(16387) == 1 ? 1 : 2);
		
		m_chkRightCol.setControlChecked(set.getUInt(16388) == 1 ? 1 : 2);
	}
	
	@Override
	public void getControls() {
		ok = (DialogButton) findById("{IDC_Ok}");
		cancel = (DialogButton) findById("{IDC_Cancel}");
		
		m_chkFirstRow = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_MAKE_DEFINED_NAME_IDC_CHK_FIRST_ROW}");
		m_chkEndRow = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_MAKE_DEFINED_NAME_IDC_CHK_END_ROW}");
		m_chkLeftCol = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_MAKE_DEFINED_NAME_IDC_CHK_LEFT_COL}");
		m_chkRightCol = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_MAKE_DEFINED_NAME_IDC_CHK_RIGHT_COL}");
	}
	
	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}
	
	@Override
	public void init() {
		context = actor.getContext();
		// The actor's default set is both the source of the initial check states and the set later
		// executed.
		set = actor.getDefault();
		
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
						"hcell_create_function_name_from_selection_dlg.xml"));
	}
	
	@Override
	public void onClick(View v) {
		
		if (v == ok) {
			// The reverse mapping writes 1 only for check state 1 and 0 otherwise, so a stored 5
			// comes back as 0 after OK.
			set.setUInt(16385, 6,
					m_chkFirstRow.getControlChecked() == 1 ? 1 : 0);
			
			set.setUInt(16386, 6,
					m_chkEndRow.getControlChecked() == 1 ? 1 : 0);
			
			set.setUInt(16387, 6,
					m_chkLeftCol.getControlChecked() == 1 ? 1 : 0);
			
			set.setUInt(16388, 6,
					m_chkRightCol.getControlChecked() == 1 ? 1 : 0);
			
			actor.execute(set);
			
			dialog.dismiss();
		}
		
		else if (v == cancel) {
			// Cancel releases the actor instead of executing it. Views other than ok and cancel
			// are ignored.
			actor.release();
			
			dialog.dismiss();
		}
		
	}
	
}
