/*
 * Base for dialogs that ask the user to retype a password. show loads the shared read/write
 * password confirmation layout, wires its controls and hands OK clicks to the subclass's
 * onConfirm. Subclasses get passwordEdit, messageEdit and nameLabel filled in before initViews is
 * called, so initViews may adjust them. Cancel dismisses the dialog and then calls showSaveAs,
 * which opens the save-as dialog only when show received saveAsOnClose true.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hshow.editor.hshowlib.R;

public abstract class PasswordDlgBase {

	/**
	 * Dialog given by the caller. show shadows it with the dialog it loads itself, and that
	 * loaded dialog is what onConfirm receives.
	 */
	protected Dialog dialog;
	protected String password;
	protected String writePassword;
	/**
	 * Set by show and read by showSaveAs; OpenPasswordDlg2 also passes it on to
	 * SetWritePasswordDialog.
	 */
	protected boolean saveAsOnClose = false;

	/**
	 * Null until show runs, and showInvalidPasswordError reads resources through it, so that
	 * helper must not be called earlier.
	 */
	protected Context context;
	protected Edit passwordEdit;
	protected Edit messageEdit;
	protected Label nameLabel;
	
	/**
	 * Only stores the arguments; nothing is loaded until show.
	 */
	public PasswordDlgBase(Dialog dialog, String password, String writePassword) {
		this.dialog = dialog;
		this.password = password;
		this.writePassword = writePassword;
	}

	public final void show(Context context, boolean saveAsOnClose){
		this.saveAsOnClose = saveAsOnClose;
		this.context = context;
		
		// If the layout fails to load, show returns with no views found and no dialog shown.
		final Dialog dialog = Loader.getInstance().loadDialog(this.context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(this.context, "hshow_rwpassword_confirm_dlg.xml"));
		if(dialog==null) {
			return;
		}
		
		// Each control id comes from resolving a string key through the string manager, followed
		// by findById on the loaded dialog.
		int staicNameId = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_STATIC_NAME}");
		nameLabel = (Label)dialog.findById(staicNameId);
		nameLabel.setContainerType(ContainerType.Dialog);
		int staicId = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_STATIC}");
		passwordEdit = (Edit) dialog.findById(staicId);
		passwordEdit.setContainerType(ContainerType.Dialog);
		passwordEdit.setPassword(true);
		passwordEdit.requestFocus();
		int messageId = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_STATIC_MESSAGE}");
		messageEdit = (Edit) dialog.findById(messageId);
		messageEdit.setContainerType(ContainerType.Dialog);
		
		// Runs after the name label and both edits are found but before the buttons are wired, so
		// subclasses can adjust those views.
		initViews();

		int okID = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDOK}");
		final Button okButton = (Button) dialog.findById(okID);
		okButton.setContainerType(ContainerType.Dialog);
		int cancelID = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDCANCEL}");
		final Button cancelButton = (Button) dialog.findById(cancelID);
		cancelButton.setContainerType(ContainerType.Dialog);
		int readOnlyID = FrameEngine.getInstance().getStringManager().getIdByString(this.context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_WRITE_PASSWORD_READONLY}");
		Button readOnlyButton = (Button) dialog.findById(readOnlyID);
		readOnlyButton.setContainerType(ContainerType.Dialog);
		// The read-only choice is hidden in every dialog built on this base.
		readOnlyButton.setVisibility(View.GONE);

		// OK is enabled only while the field holds text, and it starts disabled below.
		passwordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Editable text = passwordEdit.getText();
				if(text.length()==0) {
					okButton.setControlEnabled(false);
				}else {
					okButton.setControlEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Receives the dialog loaded here, not the field passed to the constructor.
				onConfirm(dialog);
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel closes only the loaded dialog and then may open save-as.
				dialog.dismiss();
				showSaveAs();
			}
		});
		
		
		okButton.setControlEnabled(false);
		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	protected abstract void onConfirm(Dialog changingPasswordDlg);

	/**
	 * Shows a warning message box and leaves the password dialog open for another try.
	 */
	protected final void showInvalidPasswordError() {
		Resources r = context.getResources();
		Builder builder = new Builder(context, FrameEngine.getInstance().getFrame(), MessageBoxCategory.OkCategory, MessageBoxIconType.WarningType, r.getString(R.string.IDS_MessageBoxTitle), r.getString(R.string.HShowUR_IDS_IDS_INVALIDE_PASSWORD));
		builder.show();
	}

	protected final void showSaveAs() {
		// Does nothing unless show was called with saveAsOnClose true.
		if (saveAsOnClose) {
			SaveAsDlg.showSaveAsDialog(6);
		}
	}

	/**
	 * Hook called once per show; OpenPasswordDlg2 leaves it empty.
	 */
	protected abstract void initViews();
}
