/*
 * Saves the current document as a distribution document protected by a password entered twice,
 * with optional no-print and no-copy restrictions. OK is enabled only while both password fields
 * hold 5 to 45 characters, and two identical text watchers recheck this after each edit in either
 * field. On OK the two entries must match; if they do, the password goes to the HWP engine and
 * save arguments built from the check boxes go to the activity, then the document is saved.
 * getControls must run before show and addListener, since both use the bound widgets.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hwp.editor.hwplib.DialogHandler;
import com.lordedor.office.hwp.editor.hwplib.R;

public class DocDistributeSaveDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;
	private Check noPrintCheck;
	private Check noCopyCheck;
	private Edit writePassEdit;
	private Edit passConfirmEdit;

	/**
	 * Inclusive bounds that apply to both fields: 5 and 45 characters pass, 4 and 46 do not.
	 */
	private final static int PASS_MIN_COUNT = 5;
	private final static int PASS_MAX_COUNT = 45;

	@Override
	public void show() {

		initControl();

		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {

		// OK starts disabled since both fields start empty, below the minimum length.
		okBtn.setControlEnabled(false);
		writePassEdit.setPassword(true);
		passConfirmEdit.setPassword(true);

		// Both restrictions start checked, so the user must uncheck a box to allow printing or
		// copying.
		noPrintCheck.setControlChecked(1);
		noCopyCheck.setControlChecked(1);

		dialog.setNeedSoftInput();
		writePassEdit.requestFocus();
	}

	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		writePassEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_IDC_STATIC_WRITEPW}");
		passConfirmEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_IDC_STATIC_CONFIRM}");

		noPrintCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_IDC_CHECK_NO_PRINT}");
		noCopyCheck = (Check) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_IDC_CHECK_NO_COPY}");
	}

	@Override
	public void addListener() {

		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public void onCloseDialog(Dialog dialog) {
				// Both edits are passed to hideKeypad, since either may hold the keyboard when the
				// dialog closes.
				DialogUtil.hideKeypad(context, writePassEdit);
				DialogUtil.hideKeypad(context, passConfirmEdit);
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				DialogUtil.hideKeypad(context, writePassEdit);
				DialogUtil.hideKeypad(context, passConfirmEdit);
				return false;
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Compare Write password
				if (writePassEdit.getText().toString().compareTo(passConfirmEdit.getText().toString()) != 0) {

					// The length checks cannot catch different passwords of valid length, so this
					// shows a message, returns focus to the first field and skips the save.
					new DialogHandler(context, actor.mActivity.getHwpApp()).showMessage(
							context,
							actor.mActivity.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_DISTRUBUTE_PASSWD_CONFIRM),
							actor.mActivity.getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_CAPTION2),
							0);
					writePassEdit.setKeyboardFocus(true);
					return;
				}


				// Options are appended in a fixed order; with both boxes checked the result is
				// "distribute:true;distributenocopy:true;distributenoprint:true;".
				String strOption = "distribute:true;";
				if (noCopyCheck.getControlChecked() == 1)
					strOption += "distributenocopy:true;";
				if (noPrintCheck.getControlChecked() == 1)
					strOption += "distributenoprint:true;";

				// The password goes to the engine, and the rollback and save arguments go to the
				// activity, before saveDocument runs.
				actor.mActivity.getHwpApp().setDistributePassword(writePassEdit.getText().toString(), 1, false);
				actor.mActivity.setDistributeRollback("");

				actor.mActivity.setFileSaveArgs(strOption);
				actor.mActivity.saveDocument();
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.hideKeypad(context, writePassEdit);
				DialogUtil.hideKeypad(context, passConfirmEdit);
				dialog.dismiss();
			}
		});

		writePassEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Checks both fields, not just the edited one, so OK enables only when the last
				// field is brought into range. With 6 and 4 characters it stays disabled.
				Editable writePassText = writePassEdit.getText();
				Editable passConfirmText = passConfirmEdit.getText();

				if (writePassText.length() >= PASS_MIN_COUNT
						&& writePassText.length() <= PASS_MAX_COUNT
						&& passConfirmText.length() >= PASS_MIN_COUNT
						&& passConfirmText.length() <= PASS_MAX_COUNT)
					okBtn.setControlEnabled(true);
				else
					okBtn.setControlEnabled(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		passConfirmEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Same rule as the first field's watcher, so editing the confirmation field also
				// re-evaluates OK.
				Editable writePassText = writePassEdit.getText();
				Editable passConfirmText = passConfirmEdit.getText();

				if (writePassText.length() >= PASS_MIN_COUNT
						&& writePassText.length() <= PASS_MAX_COUNT
						&& passConfirmText.length() >= PASS_MIN_COUNT
						&& passConfirmText.length() <= PASS_MAX_COUNT)
					okBtn.setControlEnabled(true);
				else
					okBtn.setControlEnabled(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine
						.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(context,
								"hwp_doc_distribute_save_dlg.xml"));
	}

}
