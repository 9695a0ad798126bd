/*
 * Collects a document open password twice plus a normal or high security level, and writes them
 * into the actor's default parameter set only when the two entries match. init loads one of two
 * layouts and takes the context and set from the actor, getControls binds and masks the fields,
 * and addListener wires watchers that keep OK disabled until both fields meet the length limits.
 * show resets the controls, builds the warning text and centers the popup. When setMode matches
 * the command name DocPasswordFileSave, both OK and Cancel go on to open the save-as dialog after
 * dismissing.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.DialogHandler;
import com.lordedor.office.hwp.editor.hwplib.R;

public class DocPasswordSettingDlg extends HwpDialog {

	/**
	 * Read once when the object is built; decides which of the two layout files init loads.
	 */
	boolean isPhoneUI = FrameEngine.getInstance().getSkin().isPhoneUI();

	/**
	 * Set only by setMode and never turned back to false; makes OK and Cancel continue into the
	 * save-as dialog.
	 */
	boolean save_file_mode = false;

	// 열기 암호
	Edit readPwEdit;
	// 열기 암호 확인
	Edit confirmPwEdit;
	// 안전도 (보통)
	Radio securityNomralRadio;
	// 안전도 (높음)
	Radio securityHighRadio;
	// 경고문
	Edit warningEdit;
	// 확인
	Button okBtn;
	// 취소
	Button cancelBtn;

	/**
	 * Length bounds in characters used by both text watchers, e.g. four characters keeps OK
	 * disabled, while five in both fields enables it.
	 */
	public final static int PASS_RESTRICT_MIN = 5;
	/**
	 * Checked against the first field only, so 46 characters there disables OK whatever the second
	 * field holds.
	 */
	public final static int PASS_RESTRICT_MAX = 45;

	/**
	 * Called from initControl on every show.
	 */
	public void setMode() {
		if (actor.getCommandName() == "DocPasswordFileSave")
			this.save_file_mode = true;
	}

	/**
	 * Controls are reset before each display; the popup is placed only when init produced a
	 * dialog.
	 */
	public void show() {
		initControl();
		if (dialog != null)
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
	}

	/**
	 * OK starts disabled because the watchers only re-enable it after text changes; the security
	 * level returns to normal each time.
	 */
	private void initControl() {
		securityNomralRadio.setControlChecked(true);
		okBtn.setControlEnabled(false);
		setMode();
		dialog.setNeedSoftInput();
		readPwEdit.requestFocus();
		StringManager stringManager = FrameEngine.getInstance()
				.getStringManager();
		String strValue = "";
		String passPolicy1 = "";
		String passPolicy2 = "";
		{
			int id;
			id = stringManager
					.getIdByString(
							context,
							"{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_WARNING1}");
			passPolicy1 = stringManager.getStringById(context, id);
			id = stringManager
					.getIdByString(
							context,
							"{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_WARNING2}");
			passPolicy1 += "\n" + stringManager.getStringById(context, id);

			id = stringManager
					.getIdByString(
							context,
							"{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_WARNING3}");
			passPolicy2 = stringManager.getStringById(context, id);

			id = stringManager
					.getIdByString(
							context,
							"{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_WARNING4}");
			passPolicy2 += " " + stringManager.getStringById(context, id);
		}

		// Warnings 1 and 2 are joined by a newline, 3 and 4 by a space, and the two groups are
		// split by a blank line.
		strValue = passPolicy1 + "\n\n" + passPolicy2;
		warningEdit.setText(strValue);
	}

	/**
	 * Must run before show and addListener, which dereference every field bound here.
	 */
	public void getControls() {
		readPwEdit = (Edit) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_IDC_PASSWD_READ_STATIC}");
		readPwEdit.setPassword(true);

		confirmPwEdit = (Edit) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_IDC_PASSWD_CONFIRM_STATIC}");
		confirmPwEdit.setPassword(true);

		securityNomralRadio = (Radio) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_SECURITY_NORMAL_STATIC}");
		securityHighRadio = (Radio) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_SECURITY_HIGH_STATIC}");
		warningEdit = (Edit) this.findById("{IDC_Edit_PasswordWarning}");
		okBtn = (Button) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}

	public void addListener() {
		// Both watchers run the same test, so OK follows the fields whichever one is edited.
		readPwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if ((readPwEdit.getText().length() >= PASS_RESTRICT_MIN
						&& confirmPwEdit.getText().length() >= PASS_RESTRICT_MIN && (readPwEdit
						.getText().length() <= PASS_RESTRICT_MAX))) {
					okBtn.setControlEnabled(true);
				} else {
					okBtn.setControlEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		confirmPwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if ((readPwEdit.getText().length() >= PASS_RESTRICT_MIN
						&& confirmPwEdit.getText().length() >= PASS_RESTRICT_MIN && (readPwEdit
						.getText().length() <= PASS_RESTRICT_MAX))) {
					okBtn.setControlEnabled(true);
				} else {
					okBtn.setControlEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		// The watchers check only lengths, so equality is checked here; on mismatch a message is
		// shown, focus goes back to the first field, nothing is written and the dialog stays open.
		okBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (0 != readPwEdit.getText().toString()
						.compareTo(confirmPwEdit.getText().toString())) {
					DialogHandler dlgHandler = new DialogHandler(context,
							actor.mActivity.getHwpApp());
					dlgHandler.showMessage(
							context,
							actor.mActivity
									.getString(R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_PASSWD_CONFIRM2),
							actor.mActivity
									.getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_CAPTION2),
							0);

					readPwEdit.setKeyboardFocus(true);
					return;
				}
				// The same password goes into two set items, and the security choice becomes 1 for
				// high and 0 otherwise.
				set.setString(28673, readPwEdit.getText().toString());
				set.setString(16384, readPwEdit.getText().toString());
				set.setInt(16387, 6, securityHighRadio.getControlChecked() ? 1 : 0);
				// The set is executed before the dialog closes; in file-save mode save-as then
				// opens.
				actor.execute(set);
				dialog.dismiss();
				if (save_file_mode) {
					SaveAsDlg.showSaveAsDialog(16385);
				}
			}
		});
		// Cancel writes nothing to the set but still continues into save-as in file-save mode.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				if (save_file_mode) {
					SaveAsDlg.showSaveAsDialog(16385);
				}
			}
		});

	}

	/**
	 * The set taken from the actor here is the one OK fills and executes.
	 */
	public void init() {
		context = actor.getContext();

		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context,
								isPhoneUI ? "p_hwp_docpassword_setting_dlg.xml"
										: "hwp_docpassword_setting_dlg.xml"));
	}

}
