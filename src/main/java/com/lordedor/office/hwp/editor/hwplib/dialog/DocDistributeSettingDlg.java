/*
 * Lets the user confirm the document's distribution password and then either remove it or replace
 * it, and saves the document with distribution flags built from the form. init supplies the
 * context, the default item set and the loaded dialog. getControls binds the widgets, and
 * addListener wires them. Both must have run before show, because show calls initControl, which
 * uses all of those fields. The radio handlers and text watchers keep the OK button enabled only
 * while the fields the current mode needs have valid lengths. The OK handler builds a
 * semicolon-separated argument string, hands it to the activity and saves.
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
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hwp.editor.hwplib.DialogHandler;
import com.lordedor.office.hwp.editor.hwplib.R;

public class DocDistributeSettingDlg extends HwpDialog {
	/**
	 * Inclusive length bounds for every password field, checked by isValidateTextCount: 5 to 45
	 * characters pass.
	 */
	private static final int PASS_MAX_COUNT = 45;
	private static final int PASS_MIN_COUNT = 5;

	private Radio passChangeRadio;
	private Radio passEraseRadio;
	private Edit currentPassEdit;
	private Edit newPassEdit;
	private Edit passConfirmEdit;
	private Check noPrintCheck;
	private Check noCopyCheck;
	private Button okBtn;
	private Button cancelBtn;

	@Override
	public void show() {
		// The radios, enable states and checks are reset on every show; text already typed into
		// the edits is not cleared here.
		initControl();

		if (this.dialog != null) {
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Starts in erase mode, where only the current-password edit is usable. OK stays disabled
	 * until the text watchers or radio handlers find valid lengths.
	 */
	private void initControl() {
		this.passEraseRadio.setControlChecked(true);
		this.passChangeRadio.setControlChecked(false);

		this.currentPassEdit.setPassword(true);
		this.newPassEdit.setPassword(true);
		this.passConfirmEdit.setPassword(true);
		this.okBtn.setControlEnabled(false);
		this.newPassEdit.setControlEnabled(false);
		this.passConfirmEdit.setControlEnabled(false);

		// 16386: no-print setting, 16387: no-copy setting
		int noprint = (this.set.itemExists(16386) && this.set.getUInt(16386) == 0) ? 2 : 1;
		// Traced: the item exists and holds 0 gives 2; the item is absent or nonzero gives 1. The
		// OK handler appends a flag only when a check reads 1.
		int nocopy = (this.set.itemExists(16387) && this.set.getUInt(16387) == 0) ? 2 : 1;
		// Both checks stay disabled in erase mode; only the change radio enables them.
		this.noPrintCheck.setControlEnabled(false);
		this.noCopyCheck.setControlEnabled(false);
		this.noPrintCheck.setControlChecked(noprint);
		this.noCopyCheck.setControlChecked(nocopy);

		this.dialog.setNeedSoftInput();

		this.currentPassEdit.requestFocus();
	}

	@Override
	public void getControls() {
		// Widgets are looked up by UX XML id strings and cast directly, so each id must resolve to
		// a widget of the cast type.
		this.okBtn = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDOK}");
		this.okBtn.setContainerType(Attribute.ContainerType.Dialog);
		this.cancelBtn = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDCANCEL}");
		this.cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		this.passChangeRadio = (Radio) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDC_PASSWD_CHANGE}");
		this.passEraseRadio = (Radio) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDC_PASSWD_ERASE}");
		this.currentPassEdit = (Edit) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDC_PASSWD_CURRENT_STATIC}");
		this.newPassEdit = (Edit) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDC_PASSWD_NEW_STATIC}");
		this.passConfirmEdit = (Edit) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDC_PASSWD_CONFIRM_STATIC}");
		this.noPrintCheck = (Check) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDC_CHECK_NO_PRINT}");
		this.noCopyCheck = (Check) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDC_CHECK_NO_COPY}");
	}

	@Override
	public void addListener() {

		// Both close paths hide the soft keypad for all three password edits, so no keypad is left
		// open after the dialog goes away.
		this.dialog.setDialogListener(new Dialog.IDialogListener() {

			@Override
			public boolean onClickOwnCloseButton(Dialog dlg) {
				DialogUtil.hideKeypad(context, currentPassEdit);
				DialogUtil.hideKeypad(context, newPassEdit);
				DialogUtil.hideKeypad(context, passConfirmEdit);
				return false;
			}

			@Override
			public void onCloseDialog(Dialog dlg) {
				DialogUtil.hideKeypad(context, currentPassEdit);
				DialogUtil.hideKeypad(context, newPassEdit);
				DialogUtil.hideKeypad(context, passConfirmEdit);
			}
		});

		this.okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View widget) {
				String filesaveArgs;
				// Stays empty when item 16385 is absent; either way it is passed to the activity
				// before the save.
				String distributeRollback = "";

				// 16385: distribute setting
				if (set.itemExists(16385))
				{
					distributeRollback = set.getString(16385);
				}

				// The current password is verified first. On failure a mismatch message is shown,
				// focus returns to the current edit, and nothing is saved or dismissed.
				if (actor.mActivity.getHwpApp().confirmDistributePassword(currentPassEdit.getText().toString())) {
					if (passChangeRadio.getControlChecked()) {
						// In change mode, new and confirm must match exactly. On a mismatch the
						// handler returns before any password is set, leaving the dialog open.
						if (newPassEdit.getText().toString().compareTo(passConfirmEdit.getText().toString()) != 0) {
							new DialogHandler(context, actor.mActivity.getHwpApp()).showMessage(context, actor.mActivity.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PASSWD_CONFIRM), actor.mActivity.getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_CAPTION2), 0);
							newPassEdit.setKeyboardFocus(true);
							return;
						}
					}

					// Erase sets an empty password and starts the arguments with distribute false;
					// change sets the new text and distribute true. For example, change mode with
					// both checks at 1 yields
					// "distribute:true;distributenocopy:true;distributenoprint:true;".
					if (passEraseRadio.getControlChecked()) {
						actor.mActivity.getHwpApp().setDistributePassword("", 1, true);
						filesaveArgs = "distribute" + ":" + "false" + ";";
					} else {
						actor.mActivity.getHwpApp().setDistributePassword(newPassEdit.getText().toString(), 1, true);
						filesaveArgs = "distribute" + ":" + "true" + ";";
					}

					// The checks are read in both modes; in erase mode they still hold the values
					// set by initControl.
					if (noCopyCheck.getControlChecked() == 1) {
						filesaveArgs = filesaveArgs + "distributenocopy" + ":" + "true" + ";";
					}

					if (noPrintCheck.getControlChecked() == 1) {
						filesaveArgs = filesaveArgs + "distributenoprint" + ":" + "true" + ";";
					}

					// The rollback value and the save arguments are set on the activity before
					// saveDocument runs, and the dialog is dismissed only after the save call.
					actor.mActivity.setDistributeRollback(distributeRollback);
					actor.mActivity.setFileSaveArgs(filesaveArgs);
					actor.mActivity.saveDocument();
					dialog.dismiss();
				} else {
					DialogUtil.hideKeypad(context, currentPassEdit);
					DialogUtil.hideKeypad(context, newPassEdit);
					DialogUtil.hideKeypad(context, passConfirmEdit);
					new DialogHandler(context, actor.mActivity.getHwpApp()).showMessage(context, actor.mActivity.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PASSWORD_MISMATCH), actor.mActivity.getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_CAPTION2), 0);
					currentPassEdit.setKeyboardFocus(true);
				}
			}
		});

		this.cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.hideKeypad(context, currentPassEdit);
				DialogUtil.hideKeypad(context, newPassEdit);
				DialogUtil.hideKeypad(context, passConfirmEdit);
				dialog.dismiss();
			}
		});

		// The erase radio is unchecked by hand here, and the erase handler does the same for this
		// radio, so exactly one mode stays checked. OK is enabled only when all three edits are in
		// range.
		this.passChangeRadio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				noPrintCheck.setControlEnabled(true);
				noCopyCheck.setControlEnabled(true);

				newPassEdit.setControlEnabled(true);
				passConfirmEdit.setControlEnabled(true);
				okBtn.setCaption(context.getResources().getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDOK_CHANGE));
				passEraseRadio.setControlChecked(false);

				if (isValidateTextCount(currentPassEdit) && isValidateTextCount(newPassEdit) && isValidateTextCount(passConfirmEdit)) {
					okBtn.setEnabled(true);
				} else {
					okBtn.setEnabled(false);
				}

			}
		});
		// Reverses the change-mode setup. OK now depends only on the current password's length.
		this.passEraseRadio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				noPrintCheck.setControlEnabled(false);
				noCopyCheck.setControlEnabled(false);

				newPassEdit.setControlEnabled(false);
				passConfirmEdit.setControlEnabled(false);
				okBtn.setCaption(context.getResources().getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_SECURITY_PASSWD_CHANGE_IDOK));
				passChangeRadio.setControlChecked(false);

				okBtn.setEnabled(isValidateTextCount(currentPassEdit));

			}
		});

		this.currentPassEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// In change mode, a valid current password is not enough: new and confirm must
				// also be in range, or OK is disabled.
				boolean isCurrentPassCountValidate = isValidateTextCount(currentPassEdit);
				if (passChangeRadio.getControlChecked()) {
					if (isCurrentPassCountValidate) {
						if (!(isValidateTextCount(newPassEdit) && isValidateTextCount(passConfirmEdit))) {
							isCurrentPassCountValidate = false;
						}
					}
				}

				okBtn.setControlEnabled(isCurrentPassCountValidate);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		this.newPassEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// OK is enabled only in change mode with all three lengths valid; this edit is
				// disabled in erase mode anyway.
				if (passChangeRadio.getControlChecked()
						&& isValidateTextCount(currentPassEdit) && isValidateTextCount(newPassEdit) && isValidateTextCount(passConfirmEdit)) {
					okBtn.setControlEnabled(true);
				} else {
					okBtn.setControlEnabled(false);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Same rule as the new-password watcher, so editing either field re-evaluates OK.
		this.passConfirmEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (passChangeRadio.getControlChecked()
						&& isValidateTextCount(currentPassEdit) && isValidateTextCount(newPassEdit) && isValidateTextCount(passConfirmEdit)) {
					okBtn.setControlEnabled(true);
				} else {
					okBtn.setControlEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Checks length only, not content. Traced: 4 characters gives false, 5 gives true, 45 gives
	 * true, 46 gives false. The parameter hides the field of the same name, so the edit passed in
	 * is the one checked.
	 */
	private boolean isValidateTextCount(Edit currentPassEdit) {
		return currentPassEdit.getText().length() >= PASS_MIN_COUNT && currentPassEdit.getText().length() <= PASS_MAX_COUNT;
	}

	@Override
	public void init() {
		// The default set read here supplies items 16385 to 16387, read later by initControl and
		// the OK handler.
		this.context = this.actor.getContext();
		this.set = this.actor.getDefault();
		this.dialog = Loader.getInstance().loadDialog(this.context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(this.context, "hwp_doc_distribute_setting_dlg.xml"));
	}
}
