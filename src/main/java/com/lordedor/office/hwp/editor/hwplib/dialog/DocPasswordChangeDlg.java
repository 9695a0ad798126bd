/*
 * Shows a dialog that either removes a document's password or replaces it, working on the
 * parameter set taken from the actor in init(). initControl() reads the security level from item
 * 16387 and opens in remove mode, with the new-password fields and the security radios disabled.
 * The two mode radios switch those controls on or off, and the three text watchers re-check the
 * password lengths after each edit to decide whether OK is enabled. On OK, the typed current
 * password is checked against item 16384 and the new password against its confirmation. The result
 * is then written into the set and passed to actor.execute.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hwp.editor.hwplib.DialogHandler;
import com.lordedor.office.hwp.editor.hwplib.R;

public class DocPasswordChangeDlg extends HwpDialog {
	Button okBtn;
	Button cancelBtn;
	Radio changePassRadio;
	Radio removePassRadio;
	Radio normalSecurityRadio;
	Radio highSecurityRadio;

	Label newPassLabel;
	Label confirmPassLabel;

	Edit currentPassEdit;
	Edit newPassEdit;
	Edit confirmPassEdit;

	/**
	 * Inclusive length bounds applied by validateEditControl to every password field: a
	 * 4-character entry fails, and 5 or 45 characters pass.
	 */
	public static final int PASS_RESTRICT_MIN = 5;
	public static final int PASS_RESTRICT_MAX = 45;

	@Override
	public void show() {
		this.initControl();
		if (this.dialog != null) {
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * Uses the controls found by getControls, so it can only run after those fields are set;
	 * show() calls it before displaying the dialog.
	 */
	private void initControl() {
		boolean isHighSecurity = false;
		// item 16387 holds the security level
		if (set.itemExists(16387)) {
			// Any nonzero stored value counts as high security, and zero or a missing item selects
			// normal. This only presets the radios, which stay disabled until change mode is
			// chosen.
			isHighSecurity = set.getInt(16387) == 0 ? false : true;
			if (isHighSecurity == true) {
				highSecurityRadio.setControlChecked(true);
			} else {
				normalSecurityRadio.setControlChecked(true);
			}
		} else {
			normalSecurityRadio.setControlChecked(true);
		}

		// The dialog always opens in remove mode, whatever the stored security level. OK shows the
		// remove caption and starts disabled, because the current-password field is still empty.
		removePassRadio.setControlChecked(true);
		okBtn.setCaptionById(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDOK_REMOVE);
		this.changePassRadio.setControlChecked(false);
		this.newPassLabel.setControlEnabled(false);
		this.confirmPassLabel.setControlEnabled(false);
		this.newPassEdit.setControlEnabled(false);
		this.confirmPassEdit.setControlEnabled(false);
		this.normalSecurityRadio.setControlEnabled(false);
		this.highSecurityRadio.setControlEnabled(false);
		this.okBtn.setControlEnabled(false);
		// Requests the soft keyboard and puts focus on the only field that remove mode needs.
		this.dialog.setNeedSoftInput();
		this.currentPassEdit.requestFocus();
	}

	@Override
	public void getControls() {
		// Each lookup string must match a control id in the loaded layout. The casts assume the
		// widget types used in that XML.
		this.okBtn = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDOK}");
		this.okBtn.setContainerType(Attribute.ContainerType.Dialog);
		this.cancelBtn = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDCANCEL}");
		this.cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		this.changePassRadio = (Radio) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_PASS_CHANGE_STATIC}");
		this.removePassRadio = (Radio) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_PASS_REMOVE_STATIC}");
		this.newPassLabel = (Label) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDC_NEW_CAPTION}");
		this.confirmPassLabel = (Label) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDC_CONFIRM_CAPTION}");
		this.currentPassEdit = (Edit) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDC_CURRENT_STATIC}");
		this.currentPassEdit.setPassword(true);
		this.newPassEdit = (Edit) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDC_NEW_STATIC}");
		this.newPassEdit.setPassword(true);
		this.confirmPassEdit = (Edit) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDC_CONFIRM_STATIC}");
		this.confirmPassEdit.setPassword(true);
		this.normalSecurityRadio = (Radio) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_SECURITY_NORMAL_STATIC}");
		this.highSecurityRadio = (Radio) this.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_SECURITY_HIGH_STATIC}");
	}

	/**
	 * With checkNew true, it checks that the new and confirmation fields are 5 to 45 characters
	 * long and that change mode is selected. With checkNew false, it checks only the
	 * current-password length. It does not compare the contents of the fields.
	 */
	private boolean validateEditControl(boolean checkNew) {
		if (checkNew) {
			// Length is counted on the CharSequence from getText(). An 8-character new password
			// with a 4-character confirmation therefore still fails here.
			if (this.newPassEdit.getText().length() >= PASS_RESTRICT_MIN
					&& this.newPassEdit.getText().length() <= PASS_RESTRICT_MAX
					&& this.confirmPassEdit.getText().length() >= PASS_RESTRICT_MIN
					&& this.confirmPassEdit.getText().length() <= PASS_RESTRICT_MAX
					&& this.changePassRadio.getControlChecked() == true) {
				return true;
			}
		} else {
			if (this.currentPassEdit.getText().length() >= PASS_RESTRICT_MIN
					&& this.currentPassEdit.getText().length() <= PASS_RESTRICT_MAX) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void addListener() {
		// Switching to change mode enables the new-password fields and the security radios,
		// unchecks the other radio, and recomputes OK from all three fields.
		this.changePassRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okBtn
						.setCaptionById(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDOK);
				newPassLabel.setControlEnabled(true);
				confirmPassLabel.setControlEnabled(true);
				newPassEdit.setControlEnabled(true);
				confirmPassEdit.setControlEnabled(true);
				normalSecurityRadio.setControlEnabled(true);
				highSecurityRadio.setControlEnabled(true);
				removePassRadio.setControlChecked(false);
				// Both checks must pass in change mode. For example, a valid current password with
				// an empty confirmation leaves OK disabled.
				okBtn.setControlEnabled(validateEditControl(true)
						&& validateEditControl(false));
				changePassRadio.invalidateView();
			}
		});

		// Switching back to remove mode disables the change-only controls. OK then depends only on
		// the current-password length.
		this.removePassRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okBtn
						.setCaptionById(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CHANGE_IDOK_REMOVE);
				newPassLabel.setControlEnabled(false);
				confirmPassLabel.setControlEnabled(false);
				newPassEdit.setControlEnabled(false);
				confirmPassEdit.setControlEnabled(false);
				normalSecurityRadio.setControlEnabled(false);
				highSecurityRadio.setControlEnabled(false);
				changePassRadio.setControlChecked(false);

				okBtn.setEnabled(validateEditControl(false));
				removePassRadio.invalidateView();
			}
		});

		// The three watchers share the same rule. In remove mode, a valid current password is
		// enough; in change mode, all three lengths must be valid. Any other case disables OK.
		this.currentPassEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The current password is checked first, so an invalid current password disables
				// OK even when the new fields are valid.
				if (validateEditControl(false) == true) {
					if (removePassRadio.getControlChecked() == true) {
						okBtn.setControlEnabled(true);
						return;
					} else if (validateEditControl(true) == true) {
						okBtn.setControlEnabled(true);
						return;
					}
				}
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
		// It runs the same rule as the current-password watcher, so editing any field gives the
		// same result for OK.
		this.newPassEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (validateEditControl(false) == true) {
					if (removePassRadio.getControlChecked() == true) {
						okBtn.setControlEnabled(true);
						return;
					} else if (validateEditControl(true) == true) {
						okBtn.setControlEnabled(true);
						return;
					}
				}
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
		// It is identical to the two watchers above, so a change to the rule must be made in all
		// three places.
		this.confirmPassEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (validateEditControl(false) == true) {
					if (removePassRadio.getControlChecked() == true) {
						okBtn.setControlEnabled(true);
						return;
					} else if (validateEditControl(true) == true) {
						okBtn.setControlEnabled(true);
						return;
					}
				}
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

		// When item 16384 is missing, no check is made and nothing is written; the dialog is
		// simply dismissed.
		this.okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// item 16384 holds the document password
				if (set.itemExists(16384) == true) {
					// The stored password and the typed one must be exactly equal by
					// String.compareTo, so case and spacing count.
					int compResult = set.getString(16384).compareTo(
							currentPassEdit.getText().toString());
					if (compResult != 0) {
						// The keypad is hidden before the warning box appears. The early return
						// keeps the dialog open so the user can retype.
						DialogUtil.hideKeypad(context, currentPassEdit);
						new DialogHandler(
								context,
								actor.mActivity.getHwpApp())
								.showMessageBox(
										context,
										actor.mActivity
												.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PASSWD_WRONGPASSWORD),
										actor.mActivity
												.getString(R.string.hwp_app_name),
										MessageBox.MessageBoxIconType.WarningType,
										MessageBox.MessageBoxCategory.OkCategory);
						currentPassEdit.setKeyboardFocus(true);
						return;
					}
					// The confirmation check runs only in change mode. A mismatch shows a message,
					// moves focus to the new-password field and keeps the dialog open.
					if (changePassRadio.getControlChecked() == true
							&& newPassEdit.getText().toString()
									.compareTo(confirmPassEdit.getText().toString()) != 0) {
						new DialogHandler(
								context,
								actor.mActivity.getHwpApp())
								.showMessage(
										context,
										actor.mActivity
												.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PASSWD_CONFIRM),
										actor.mActivity
												.getString(R.string.hwp_app_name),
										0);
						newPassEdit.setKeyboardFocus(true);
						return;
					}
					if (changePassRadio.getControlChecked() == true) {
						// 28672: old password, 28673: new password
						set.setString(28672, currentPassEdit.getText()
								.toString());
						set.setString(28673, newPassEdit.getText()
								.toString());
						set.setString(16384, newPassEdit.getText()
								.toString());
						// The high-security radio is stored as 1 and normal as 0, which matches
						// how initControl reads item 16387.
						set.setUInt(16387, 6, highSecurityRadio.getControlChecked() == false ? 0 : 1);
					} else {
						// Removal clears both the new-password item and the stored password with
						// empty strings. Item 28672 is left as it was.
						set.setString(28673, "");
						set.setString(16384, "");
					}
					// The set is executed only after both checks pass. Either failed check returns
					// before reaching this line.
					actor.execute(set);
				}
				// The dialog closes after a successful execute, and also when the password item is
				// absent.
				dialog.dismiss();
			}
		});

		this.cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void init() {
		this.context = this.actor.getContext();
		// The parameter set comes from the actor's defaults. The other methods read and write this
		// same object.
		this.set = this.actor.getDefault();
		// The phone skin loads a separate layout file, and both layouts must define the same
		// control ids.
		boolean bPhoneUI = FrameEngine.getInstance().getSkin().isPhoneUI();
		this.dialog = Loader.getInstance().loadDialog(
				this.context,
				FrameEngine
						.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(
								this.context,
								bPhoneUI ? "p_hwp_docpassword_change_dlg.xml" : "hwp_docpassword_change_dlg.xml"));
	}
}
