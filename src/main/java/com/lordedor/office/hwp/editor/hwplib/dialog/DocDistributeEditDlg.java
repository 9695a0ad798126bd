/*
 * Asks for the password of a distribution document while it is being opened. OK stays disabled
 * until the entered text is 5 to 45 characters long. On OK the activity gets distribute open
 * arguments and the password, then reopens the current file. Cancel and the dialog's own close
 * button reopen the same file without setting those values here.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;

public class DocDistributeEditDlg extends HwpDialog {

	private Button okBtn;
	private Button cancelBtn;
	private Edit writePassEdit;
	private Dialog parent;

	/**
	 * Set in the constructor, before init, so init can choose the phone or regular layout.
	 */
	private boolean isPhoneUI = false;
	/**
	 * Inclusive length bounds checked on every edit: 4 characters keeps OK disabled, 5 and 45
	 * enable it, 46 disables it again.
	 */
	private final static int PASS_MIN_COUNT = 5;
	private final static int PASS_MAX_COUNT = 45;

	public DocDistributeEditDlg() {
		this.isPhoneUI = FrameEngine.getInstance().getSkin().isPhoneUI();
	}

	@Override
	public void show() {

		initControl();

		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {

		// OK starts disabled because the empty field is below the minimum length.
		okBtn.setControlEnabled(false);
		writePassEdit.setPassword(true);

		// The dialog is marked as needing the soft keyboard and the field gets focus so typing can
		// start at once.
		dialog.setNeedSoftInput();
		writePassEdit.requestFocus();
	}

	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_ASK_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_ASK_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

		writePassEdit = (Edit) findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_ASK_IDC_SECURITY_PASSWD_STATIC}");
	}

	@Override
	public void addListener() {

		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public void onCloseDialog(Dialog dialog) {
				DialogUtil.hideKeypad(context, writePassEdit);
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				// Closing by the dialog's own button still reopens the document, as cancel does,
				// and hides the keypad.
				actor.mActivity.openDocument(actor.mActivity.getFilePath(),
						null);
				DialogUtil.hideKeypad(context, writePassEdit);
				return false;
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The open arguments and the password are both set before openDocument, which is
				// the call that reads them.
				actor.mActivity.setFileOpenArgs("distribute:true;distributepassword:true");
				actor.mActivity.setDistributePassword(writePassEdit.getText().toString());

				actor.mActivity.openDocument(actor.mActivity.getFilePath(), null);
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actor.mActivity.openDocument(actor.mActivity.getFilePath(),
						null);
				DialogUtil.hideKeypad(context, writePassEdit);
				dialog.dismiss();
			}
		});

		writePassEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reads the field's current text, not the callback arguments, and enables OK only
				// when its length is within both bounds.
				boolean checkOkBtn = (writePassEdit.getText().length() >= PASS_MIN_COUNT && writePassEdit
						.getText().length() <= PASS_MAX_COUNT);
				okBtn.setControlEnabled(checkOkBtn);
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
		// Picks the layout file by the phone-UI flag, so both layouts must define the widget ids
		// used in getControls.
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine
						.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(context,
								isPhoneUI ? "p_hwp_doc_distribute_edit_dlg.xml"
										: "hwp_doc_distribute_edit_dlg.xml"));
	}

}
