/*
 * Lets the user set or keep the document's open and write passwords, which are held by the view in
 * HclAct.mHclViewLayout. init must run before getControls, because getControls reads the current
 * passwords through HclAct; addListener in turn needs the controls that getControls finds. On OK,
 * a field counts as confirmed when it is empty or unchanged, and a changed field is first sent to
 * a PasswordAskDlg, read before write, with confirmPassword advancing that chain. onCloseDialog
 * writes back changed passwords only when both flags are true, so cancelling leaves the view as it
 * was.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public class DocPasswordDlg extends HclDialog implements View.OnClickListener, Dialog.IDialogListener {
	private DialogButton ok, cancel, change;
	public Edit passwordOpen;
	public Edit passwordWrite;
	/**
	 * These are the passwords the view held when the controls were read. Later input is compared
	 * against them to decide what needs confirming and what gets written back.
	 */
	public String initialReadPwd, initialWritePwd;
	/**
	 * These flags are set by OK, confirmPassword or cancel and read by onCloseDialog; both must be
	 * true before any password is saved.
	 */
	private boolean readConfirmed, writeConfirmed;
	HCell HclAct;
	/**
	 * One cached ask dialog per password kind, created on first use by showPasswordDlg and reset
	 * to null in init.
	 */
	private PasswordAskDlg openDlg,writeDlg;

	@Override
	public void show(){
		if (dialog != null){
			// Requests the soft keyboard because the dialog opens with a password field focused.
			dialog.setNeedSoftInput();
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
		passwordOpen.requestFocus();
	}
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
						"dlg_hcell___hclactionbase___actionbase___idd_doc_password_new_.xml"));
		openDlg = null;
		writeDlg = null;
		HclAct = (HCell) FrameEngine.getInstance().getFrameActivity();
	}
	public void getControls() {
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_NEW_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_NEW_IDCANCEL}");
		change = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_DOC_PASSWORD_NEW_IDC_CHANGE_PW}");
		passwordOpen = (Edit) findById("{IDC_DOC_PASSWD_OPEN}");
		passwordOpen.setPassword(true);
		passwordWrite = (Edit) findById("{IDC_DOC_PASSWD_WRITE}");
		passwordWrite.setPassword(true);

		initialReadPwd = HclAct.mHclViewLayout.view.getReadPwd();
		initialWritePwd = HclAct.mHclViewLayout.view.getWritePwd();

		// 비밀번호 설정되지 않은 경우
		if (initialReadPwd.isEmpty() || initialWritePwd.isEmpty()) {
			// When at least one password is unset, OK stays disabled until a watcher sees useful
			// input. For example, with read unset and write set, OK turns on only once the open
			// field gets text.
			ok.setControlEnabled(false);
		} else {
			// When both passwords are already set, the change dialog opens at once with this
			// dialog as its parent.
			DocPasswordChangeDlg passwordChangeDlg = new DocPasswordChangeDlg();
			passwordChangeDlg.mParentDlg = this;
			passwordChangeDlg.show(actor);
		}
		// Change is pointless when neither password exists.
		if(initialReadPwd.isEmpty()&&initialWritePwd.isEmpty()){
			change.setControlEnabled(false);
		}
		// An existing password is shown but locked, so only an unset one can be typed; focus moves
		// to the write field when the open field is locked.
		if(!initialReadPwd.isEmpty()){
			passwordOpen.setEditText(initialReadPwd);
			passwordOpen.setControlEnabled(false);
			passwordWrite.requestFocus();
		}
		if(!initialWritePwd.isEmpty()){
			passwordWrite.setEditText(initialWritePwd);
			passwordWrite.setControlEnabled(false);
		}
	}

	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		change.setOnClickListener(this);
		dialog.setDialogListener(this);
		passwordOpen.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 두 비밀번호 입력이 모두 비어있을 때,
				if (passwordOpen.getText().length() == 0 && passwordWrite.getText().length() == 0) {
					ok.setControlEnabled(false);
				}
				// 최초에 읽기 비밀번호가 비어있을 때,
				else if ((initialReadPwd.isEmpty() && !initialWritePwd.isEmpty()&&passwordOpen.getText().length()==0) ||
						// 최초에 쓰기 비밀번호가 비어있을 때,
						(initialWritePwd.isEmpty() && !initialReadPwd.isEmpty()&&passwordWrite.getText().length()==0)) {
					ok.setControlEnabled(false);
				}

				else {
					ok.setControlEnabled(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		passwordWrite.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 두 비밀번호 입력이 모두 비어있을 때,
				if (passwordWrite.getText().length() == 0 && passwordOpen.getText().length() == 0) {
					ok.setControlEnabled(false);
				}
				// 최초에 읽기 비밀번호가 비어있을 때,
				else if ((initialReadPwd.isEmpty() && !initialWritePwd.isEmpty()&&passwordOpen.getText().length()==0) ||
						// 최초에 쓰기 비밀번호가 비어있을 때,
						(initialWritePwd.isEmpty() && !initialReadPwd.isEmpty()&&passwordWrite.getText().length()==0)) {
					ok.setControlEnabled(false);
				}

				else {
					ok.setControlEnabled(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public boolean checkPassword(String password, String initialPassword) {
		return password != null && !password.equals(initialPassword);
	}

	public void showPasswordDlg(String password, boolean isReadPassword) {

		// The cached dialog is reused and its password refreshed, so pressing OK again asks about
		// the current input.
		PasswordAskDlg tmp = isReadPassword ? openDlg : writeDlg;
		if(tmp==null){
			tmp  = new PasswordAskDlg(this, password, isReadPassword);
			if(isReadPassword){
				openDlg = tmp;
			}else{
				writeDlg = tmp;
			}
		}
		tmp.setPassword(password);
		tmp.show(actor);
	}

	@Override
	public void onClick(View v) {
		if (v == ok) {
			// 저장된 password와 입력된 password를 비교
			writeConfirmed = false;
			readConfirmed = false;

			String inputPwRead = passwordOpen.getEditText();
			// For example, an initial read password of "" with input "x" leaves readConfirmed
			// false and opens the read ask dialog.
			if (inputPwRead.isEmpty() || inputPwRead.equals(initialReadPwd)) {
				readConfirmed = true;
			}

			String inputPwWrite = passwordWrite.getEditText();
			if (inputPwWrite.isEmpty() || inputPwWrite.equals(initialWritePwd)) {
				writeConfirmed = true;
			}
			// Read is asked first; the write ask then comes through confirmPassword.
			if (!readConfirmed) {
				showPasswordDlg(inputPwRead, true);
			} else if (!writeConfirmed) {
				showPasswordDlg(inputPwWrite, false);
			} else {
				dialog.dismiss();
			}

		} else if (v == cancel) {
			// Clearing both flags makes onCloseDialog skip saving.
			writeConfirmed = false;
			readConfirmed = false;
			dialog.dismiss();
		} else if (v == change) {
			DocPasswordChangeDlg passwordChangeDlg = new DocPasswordChangeDlg();
			passwordChangeDlg.mParentDlg = this;
			passwordChangeDlg.show(actor);
		}
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		return false;
	}

	@Override
	public void onCloseDialog(Dialog dialog) {
		// Only values that differ from the initial ones are written to the view.
		if (readConfirmed && writeConfirmed) {
			String pwdOpen = passwordOpen.getEditText();
			if (!pwdOpen.equals(initialReadPwd)) {
				HclAct.mHclViewLayout.view.setReadPwd(pwdOpen);
			}
			String pwdWrite = passwordWrite.getEditText();
			if (!pwdWrite.equals(initialWritePwd)) {
				HclAct.mHclViewLayout.view.setWritePwd(pwdWrite);
			}
		}
	}
	/**
	 * Marks one kind as confirmed. It then asks about the other kind if that one is still
	 * unconfirmed and non-empty, or dismisses the dialog once both are confirmed.
	 */
	public void confirmPassword(boolean isReadPassword){
		if(isReadPassword){
			readConfirmed = true;
		}else{
			writeConfirmed = true;
		}

		if(!readConfirmed&&!passwordOpen.getEditText().isEmpty()){
			showPasswordDlg(passwordOpen.getEditText(),true);
		}else if(!writeConfirmed&&!passwordWrite.getEditText().isEmpty()){
			showPasswordDlg( passwordWrite.getEditText(), false);
		}else if(readConfirmed&&writeConfirmed){
			dialog.dismiss();
		}
	}

}
