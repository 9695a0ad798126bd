/*
 * Prompts for a document password and then reopens the current file with it. passwordType, fixed
 * in the constructor, picks the label and warning text and decides what OK does. OK is enabled
 * only while the field is non-empty. For type 2, OK shows a second prompt of type 0; for other
 * types, it closes this prompt and any parent dialog and asks the activity to open its file with
 * the typed text. Cancelling or closing the window asks the activity to close.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.R;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActor;

public class DocPasswordConfirmDlg extends HwpDialog {
	private Button okBtn;
	private Button cancelBtn;
	private Label passLabel;
	private Edit passEdit;
	private Edit warnMsg;
	private int passwordType = 0;
	private Dialog parent;

	/**
	 * The context must be set here because init() reads it to load the layout. parent may be null,
	 * and the OK handler checks for that before using it.
	 */
	public DocPasswordConfirmDlg(Context context, Dialog parent,
			int passwordType) {
		this.context = context;
		this.passwordType = passwordType;
		this.parent = parent;
	}

	@Override
	public void show() {
		this.initControl();
		if (this.dialog != null) {
			this.dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
					Gravity.CENTER, 0, 0);
		}
	}

	private void initControl() {
		this.dialog.setNeedSoftInput();
		this.passEdit.requestFocus();
	}

	@Override
	public void getControls() {
		this.okBtn = (Button) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_READ_ASK_IDOK}");
		this.okBtn.setContainerType(Attribute.ContainerType.Dialog);
		// OK starts disabled because the password field is empty when the dialog first appears.
		this.okBtn.setControlEnabled(false);
		this.cancelBtn = (Button) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_READ_ASK_IDCANCEL}");
		this.cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		this.passLabel = (Label) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_ASK_IDC_PASSWD_CURRENT_STATIC}");
		this.passLabel.setContainerType(Attribute.ContainerType.Dialog);
		int editId = FrameEngine
				.getInstance()
				.getStringManager()
				.getIdByString(
						this.context,
						"{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_READ_ASK_IDC_PASSWD_CURRENT}");
		// Unlike the other controls, this one is found by resolving its numeric id and looking it
		// up on the dialog directly.
		this.passEdit = (Edit) this.dialog.findById(editId);
		this.passEdit.setContainerType(Attribute.ContainerType.Dialog);
		this.passEdit.setPassword(true);
		this.warnMsg = (Edit) this
				.findById("{Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_READ_ASK_IDC_STATIC_1}");
		this.warnMsg.setContainerType(Attribute.ContainerType.Dialog);

		// 2: read password prompt, 4: write password prompt
		if (this.passwordType == 2) {
			// Any type other than 2 or 4, including 0, keeps the label and warning text defined in
			// the layout.
			Resources r = this.context.getResources();
			this.passLabel
					.setCaption(r
							.getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_READ_ASK_IDC_PASSWD_CURRENT_STATIC));
		} else if (this.passwordType == 4) {
			Resources r = this.context.getResources();
			this.passLabel
					.setCaption(r
							.getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_WRITE_ASK_IDC_PASSWD_CURRENT_STATIC));
			this.warnMsg
					.setText(r
							.getString(R.string.Hwp___Group1___ActionGroup1___IDD_DOC_PASSWORD_WRITE_ASK_IDC_STATIC_1));
		}
	}

	@Override
	public void addListener() {
		this.passEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty field disables OK, so OK can never submit an empty password.
				okBtn.setControlEnabled(!(passEdit.getText().length() == 0));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		this.okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For type 2, the typed text is not used: this prompt closes and a new type-0
				// prompt with the same parent opens, and that prompt goes to the final else
				// branch.
				if (passwordType == 2) {
					dialog.dismiss();
					DocPasswordConfirmDlg dlg = new DocPasswordConfirmDlg(
							context, parent, 0);
					dlg.show(new HwpDlgActor());
				} else if (passwordType == 4) {
					// For type 4, the parent dialog is dismissed first, then this prompt, and then
					// the activity reopens its current file path with the entered password.
					if (parent != null)
						parent.dismiss();
					dialog.dismiss();
					HwpApcActivity activity = (HwpApcActivity) FrameEngine
							.getInstance().getFrameActivity();
					activity.openDocument(activity.getFilePath(),
							passEdit.getEditText());
				} else {
					// This branch does the same as type 4. Every type other than 2 and 4 ends
					// here.
					if (parent != null)
						parent.dismiss();
					dialog.dismiss();
					HwpApcActivity activity = (HwpApcActivity) FrameEngine
							.getInstance().getFrameActivity();
					activity.openDocument(activity.getFilePath(),
							passEdit.getEditText());
				}
			}
		});

		// Cancel asks the activity to close before dismissing the prompt.
		this.cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((HwpApcActivity) FrameEngine.getInstance().getFrameActivity())
						.close(true);
				dialog.dismiss();
			}
		});

		this.dialog.setDialogListener(new Dialog.IDialogListener() {

			@Override
			public void onCloseDialog(Dialog dlg) {

			}

			// Closing the window with the dialog's own close button also closes the activity, so
			// both ways out of the prompt behave alike.
			@Override
			public boolean onClickOwnCloseButton(Dialog dlg) {
				((HwpApcActivity) FrameEngine.getInstance().getFrameActivity())
						.close(true);
				return false;
			}
		});

	}

	@Override
	public void init() {
		// Only a single layout is loaded, with no phone variant, using the context passed to the
		// constructor.
		this.dialog = Loader
				.getInstance()
				.loadDialog(
						this.context,
						FrameEngine
								.getInstance()
								.getStringManager()
								.getRawIdByUxXmlPath(this.context,
										"hwp_docpassword_confirm_dlg.xml"));
	}
}
