/*
 * Lets the user change or remove a document's open and write passwords, each guarded by the
 * document's current password. init loads the dialog layout, getControls binds and masks the
 * widgets, and addListener wires the handlers. The handlers keep six has-text flags that
 * confirmOkButton reads to enable OK. show needs mParentDlg assigned and the controls bound,
 * because initData reads both before the dialog appears. On OK, onClick compares the typed current
 * passwords with the ones stored on the HCell activity's view and writes new or empty values back
 * there.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

/**
 * Acts as the click listener for OK and Cancel only; the checkboxes, radios and edits get
 * anonymous listeners in addListener.
 */
public class DocPasswordChangeDlg extends HclDialog implements View.OnClickListener {
	HCell m_Activity;
	private Label openLabelCur, openLabelNew, openLabelConfirm;
	private Label writeLabelCur, writeLabelNew, writeLabelConfirm;

	/**
	 * Supplies initialReadPwd and initialWritePwd to initData, and its dialog is dismissed both in
	 * show and after a successful OK, so it must be assigned before show.
	 */
	public DocPasswordDlg mParentDlg;
	private Check open;
	private Check write;

	private Radio changeOpenPasswd;
	private Radio deleteOpenPasswd;
	private Radio changeWritePasswd;
	private Radio deleteWritePasswd;

	private Edit currentOpenPasswd;
	private Edit newOpenPasswd;
	private Edit confirmOpenPasswd;

	private Edit currentWritePasswd;
	private Edit newWritePasswd;
	private Edit confirmWritePasswd;

	private DialogButton ok;
	private DialogButton cancel;
	
	private GroupBox openGroup;
	private GroupBox writeGroup;
	
	/**
	 * Each flag says whether the matching open-password field currently holds text; only the text
	 * watchers in addListener set them and only confirmOkButton reads them.
	 */
	private boolean isCurrentReadText = false;
	private boolean isNewReadText = false;
	private boolean isConfirmReadText = false;

	/**
	 * Same as the read flags above, for the three write-password fields.
	 */
	private boolean isCurrentWriteText = false;
	private boolean isNewWriteText = false;
	private boolean isConfirmWriteText = false;

	public void show(){
		// The parent is switched to non-modal and dismissed so that this dialog takes its place on
		// screen.
		mParentDlg.dialog.setModal(false);
		initData();
		mParentDlg.dialog.dismiss();
		if(dialog != null)
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}


	public void initData() {
		// With no stored open password the read checkbox is disabled and its controls greyed out,
		// and focus moves to the write side's current field.
		if (!mParentDlg.initialReadPwd.isEmpty()) {
			open.setControlChecked(1);
			currentOpenPasswd.requestFocus();
			setVisibleOpenPassword(true);
		} 
		else{
			open.setControlEnabled(false);
			setVisibleOpenPassword(false);
			currentWritePasswd.requestFocus();
		}
		
		// Mirrors the read side but requests no focus, so when both passwords exist focus stays on
		// the read side's current field.
		if (!mParentDlg.initialWritePwd.isEmpty()) {
			write.setControlChecked(1);
			setVisibleWritePassword(true);
		} 
		else{
			write.setControlEnabled(false);
			setVisibleWritePassword(false);
		}
	}
	
	@Override
	public void init() {		
		context = actor.getContext();		
		set = actor.getDefault();			
		
		// The XML layout path is resolved to a raw resource id, and the controls inside it are
		// looked up later in getControls.
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_doc_password_change_.xml"));
		// The activity's view holds the stored passwords that onClick compares against and
		// overwrites.
		m_Activity = ((HCell)(FrameEngine.getInstance().getFrameActivity()));
	}
	
	@Override
	public void getControls() {		
		open = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_CHK_READ}");
		write = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_CHK_WRITE}");

		changeOpenPasswd = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_R_CHANGE}");
		deleteOpenPasswd = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_R_DELETE}");
		changeWritePasswd = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_W_CHANGE}");
		deleteWritePasswd = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_W_DELETE}");

		// The edit fields use short ids, unlike the other controls; setVisibleOpenPassword and
		// setVisibleWritePassword look them up with the same strings, so a renamed id must change
		// there too.
		currentOpenPasswd = (Edit)findById("{IDC_PASSWD_R_CUR}");
		newOpenPasswd = (Edit)findById("{IDC_PASSWD_R_NEW}");
		confirmOpenPasswd = (Edit)findById("{IDC_PASSWD_R_CONFIRM}");

		currentWritePasswd = (Edit)findById("{IDC_PASSWD_W_CUR}");
		newWritePasswd = (Edit)findById("{IDC_PASSWD_W_NEW}");
		confirmWritePasswd = (Edit)findById("{IDC_PASSWD_W_CONFIRM}");

		ok = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDOK}");
		cancel = (DialogButton)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDCANCEL}");

		// Masks typed input in all six fields.
		currentOpenPasswd.setPassword(true);
		newOpenPasswd.setPassword(true);
		confirmOpenPasswd.setPassword(true);

		currentWritePasswd.setPassword(true);
		newWritePasswd.setPassword(true);
		confirmWritePasswd.setPassword(true);


		openLabelCur = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_R_CUR_STATIC}");
		openLabelNew = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_R_NEW_STATIC}");
		openLabelConfirm = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_R_CONFIRM_STATIC}");

		writeLabelCur = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_W_CUR_STATIC}");
		writeLabelNew = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_W_NEW_STATIC}");
		writeLabelConfirm = (Label)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_W_CONFIRM_STATIC}");
	}

	@Override
	public void addListener() {

		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);

		// A checked value of 1 means ticked; toggling the box enables or disables its whole group,
		// then re-evaluates OK.
		open.setOnCheckedListener(new Check.OnCheckedListener() {
			public boolean onCheckedChanged(Check check, int checked) {
				boolean visible = (checked == 1);
				setVisibleOpenPassword(visible);
				confirmOkButton();
				return false;
			}
		});
		write.setOnCheckedListener(new Check.OnCheckedListener() {
			public boolean onCheckedChanged(Check check, int checked) {
				boolean visible = (checked == 1);
				setVisibleWritePassword(visible);
				confirmOkButton();
				return false;
			}
		});

		// Choosing change re-enables the new and confirm fields with their labels, which delete
		// had disabled.
		changeOpenPasswd.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				newOpenPasswd.setControlEnabled(true);
				confirmOpenPasswd.setControlEnabled(true);
				openLabelConfirm.setControlEnabled(true);
				openLabelCur.setControlEnabled(true);
				openLabelNew.setControlEnabled(true);
				confirmOkButton();
			}
		});

		// Delete needs only the current password, so focus goes there and the new and confirm
		// fields are disabled; the current label stays enabled.
		deleteOpenPasswd.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				currentOpenPasswd.requestFocus();
				newOpenPasswd.setControlEnabled(false);
				confirmOpenPasswd.setControlEnabled(false);
				openLabelConfirm.setControlEnabled(false);				
				openLabelNew.setControlEnabled(false);
				confirmOkButton();
			}
		});

		changeWritePasswd.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				newWritePasswd.setControlEnabled(true);
				confirmWritePasswd.setControlEnabled(true);			
				writeLabelConfirm.setControlEnabled(true);
				writeLabelCur.setControlEnabled(true);
				writeLabelNew.setControlEnabled(true);
				confirmOkButton();
			}
		});

		deleteWritePasswd.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				currentWritePasswd.requestFocus();
				newWritePasswd.setControlEnabled(false);
				confirmWritePasswd.setControlEnabled(false);
				writeLabelConfirm.setControlEnabled(false);
				writeLabelNew.setControlEnabled(false);
				confirmOkButton();
			}
		});

		// Each watcher maps its field's text to empty or non-empty in one flag, then re-evaluates
		// OK; the five watchers below follow the same pattern.
		currentOpenPasswd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (currentOpenPasswd.getText().length() == 0)
					isCurrentReadText = false;
				else
					isCurrentReadText = true;
				confirmOkButton();
			}
		});

		newOpenPasswd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (newOpenPasswd.getText().length() == 0)
					isNewReadText = false;
				else
					isNewReadText = true;
				confirmOkButton();
			}
		});

		confirmOpenPasswd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (confirmOpenPasswd.getText().length() == 0)
					isConfirmReadText = false;
				else
					isConfirmReadText = true;
				confirmOkButton();
			}
		});

		currentWritePasswd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (currentWritePasswd.getText().length() == 0)
					isCurrentWriteText = false;
				else
					isCurrentWriteText = true;
				confirmOkButton();
			}
		});

		newWritePasswd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (newWritePasswd.getText().length() == 0)
					isNewWriteText = false;
				else
					isNewWriteText = true;
				confirmOkButton();
			}
		});

		confirmWritePasswd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				if (confirmWritePasswd.getText().length() == 0)
					isConfirmWriteText = false;
				else
					isConfirmWriteText = true; 
				confirmOkButton();
			}
		});

		
		// All six flags are still false here, so this call always disables OK: a checked side
		// needs at least one flag true, and with both boxes unchecked the final test fails.
		confirmOkButton();
	}


	@Override
	public void onClick(View v) {
		// Each side is only applied when its box is checked and its current-password field has
		// text. The typed current password must equal the stored one. Then either both new fields
		// must match or, with delete chosen, the password is set to an empty string. The read side
		// is checked and written before the write side, so an error return on the write side
		// leaves an already applied read change in place.
		if (v == ok) {
			// Both stored passwords are fetched once, before either side is modified.
			String currentReadPassword = m_Activity.mHclViewLayout.view.getReadPwd();
			String currentWritePassword = m_Activity.mHclViewLayout.view.getWritePwd();			

			if(open.getControlChecked() == 1 && !currentOpenPasswd.getEditText().isEmpty()){
				if(!currentReadPassword.equals(currentOpenPasswd.getEditText())){
					showMessageBox(context.getResources().getString(R.string.IDS_CurrentPasswordCheckError));
					return;
				}
				if(changeOpenPasswd.getControlChecked()){
					if(!(newOpenPasswd.getEditText().equals(confirmOpenPasswd.getEditText()))){
						showMessageBox(context.getResources().getString(R.string.IDS_NOTMATCH_PASSWORD_NEW));
						return;
					}
										
					m_Activity.mHclViewLayout.view.setReadPwd(newOpenPasswd.getEditText());
				}
				else
					m_Activity.mHclViewLayout.view.setReadPwd("");
			}
							
			if(write.getControlChecked() == 1 && !currentWritePasswd.getEditText().isEmpty()){
				if(!currentWritePassword.equals(currentWritePasswd.getEditText())){
					showMessageBox(context.getResources().getString(R.string.IDS_CurrentPasswordCheckError));
					return;
				}
				if(changeWritePasswd.getControlChecked()){
					if(!(newWritePasswd.getEditText().equals(confirmWritePasswd.getEditText()))){
						showMessageBox(context.getResources().getString(R.string.IDS_NOTMATCH_PASSWORD_NEW));
						return;
					}
					m_Activity.mHclViewLayout.view.setWritePwd(newWritePasswd.getEditText());
				}
				else
					m_Activity.mHclViewLayout.view.setWritePwd("");
			}
						
			// The parent was already dismissed in show; success dismisses it again along with this
			// dialog.
			mParentDlg.dialog.dismiss();
			this.dialog.dismiss();				
			
		
		} else if (v == cancel) {			
			// Cancel closes only this dialog, and nothing in this class shows the parent again.
			this.dialog.dismiss();
		} 
	}

	/**
	 * Shows an OK-only warning box over the frame with the HCell title. onClick returns right
	 * after calling this, so this dialog stays open for the user to correct the input.
	 */
	public void showMessageBox(String message){
		MessageBox.Builder mb = new MessageBox.Builder(
				context, 
				FrameEngine.getInstance().getFrame(),				
				MessageBox.MessageBoxCategory.OkCategory, 
				MessageBox.MessageBoxIconType.WarningType,
				context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), 
				message
				);
		mb.show();
	}

	/**
	 * Enables or disables the read group. The radios, current label and current field always
	 * follow visible. The new and confirm fields and their labels follow only when change is
	 * selected or the group is being disabled. So enabling with delete selected leaves those four
	 * controls in their existing state.
	 */
	private void setVisibleOpenPassword(boolean visible) {	

		// These lookups use the same ids as the fields bound in getControls.
		Radio m_RadioChange = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_R_CHANGE}");
		Radio m_RadioDelete = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_R_DELETE}");
		m_RadioChange.setControlEnabled(visible);
		m_RadioDelete.setControlEnabled(visible);

		Edit m_EditCur = (Edit)findById("{IDC_PASSWD_R_CUR}");
		Edit m_EditNew = (Edit)findById("{IDC_PASSWD_R_NEW}");
		Edit m_EditConfirm = (Edit)findById("{IDC_PASSWD_R_CONFIRM}");


		openLabelCur.setControlEnabled(visible);
		m_EditCur.setControlEnabled(visible);
		// Example: visible true with delete selected skips this block; visible false always enters
		// it and disables all four controls.
		if(m_RadioChange.getControlChecked() || !visible){
			openLabelNew.setControlEnabled(visible);
			openLabelConfirm.setControlEnabled(visible);
	
			m_EditNew.setControlEnabled(visible);
			m_EditConfirm.setControlEnabled(visible);
		}
	}

	/**
	 * Same rules as setVisibleOpenPassword, applied to the write group.
	 */
	private void setVisibleWritePassword(boolean visible) {	

		Radio m_RadioChange = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_W_CHANGE}");
		Radio m_RadioDelete = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_CHANGE_IDC_PASSWD_W_DELETE}");
		m_RadioChange.setControlEnabled(visible);
		m_RadioDelete.setControlEnabled(visible);

		Edit m_EditCur = (Edit)findById("{IDC_PASSWD_W_CUR}");
		Edit m_EditNew = (Edit)findById("{IDC_PASSWD_W_NEW}");
		Edit m_EditConfirm = (Edit)findById("{IDC_PASSWD_W_CONFIRM}");

		
		writeLabelCur.setControlEnabled(visible);
		m_EditCur.setControlEnabled(visible);
		if(m_RadioChange.getControlChecked() || !visible){
			writeLabelNew.setControlEnabled(visible);
			writeLabelConfirm.setControlEnabled(visible);
	
			m_EditNew.setControlEnabled(visible);
			m_EditConfirm.setControlEnabled(visible);
		}
	}

	/**
	 * Enables OK only when each checked side has the fields its radio needs and at least one side
	 * is checked. Change needs current, new and confirm all non-empty; delete needs only current.
	 * An unchecked side always counts as satisfied.
	 */
	public void confirmOkButton(){		
		boolean readControl = false, writeControl = false;
		boolean readPassword = false, writePassword = false;

		readControl = (open.getControlChecked() == 1);
		writeControl = (write.getControlChecked() == 1);

		// Example: read checked with change selected, current and new typed but confirm empty,
		// gives readPassword false, so OK stays disabled whatever the write side holds.
		if(!readControl)
			readPassword = true;
		else if(changeOpenPasswd.getControlChecked()){
			if(isCurrentReadText && isNewReadText && isConfirmReadText)
				readPassword = true;
		}
		else
			readPassword = isCurrentReadText;

		if(!writeControl)
			writePassword = true;
		else if(changeWritePasswd.getControlChecked()){
			if(isCurrentWriteText && isNewWriteText && isConfirmWriteText)
				writePassword = true;
		}
		else
			writePassword = isCurrentWriteText;

		// Requiring readControl or writeControl keeps OK disabled when both boxes are cleared,
		// even though both sides then count as satisfied.
		if(readPassword && writePassword && (readControl || writeControl))
			ok.setControlEnabled(true);
		else
			ok.setControlEnabled(false);
	}
}
