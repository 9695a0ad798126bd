/*
 * Asks for a document's password when it is opened. open loads the read/write password layout,
 * wires its OK, cancel and read-only buttons, and shows it centered on the frame. OK hands the
 * loaded dialog to the subclass's onConfirm, cancel closes it and starts a new document, and
 * read-only closes it and opens the document view. Each button click sets handled before acting,
 * though nothing here reads it. The dialog field, set in open, is what setSoftInputIfNeeded and
 * the close handling act on.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Dialog.IDialogListener;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public abstract class RwPasswordConfirmDlg {
	protected HShow hshow;
	protected String docPath;

	protected Context context;
	protected Edit passwordEdit;
	protected Edit messageEdit;
	protected Label nameLabel;
	protected Button readOnlyButton;
	protected String extraText = "";
	protected boolean handled = false;

	public void open(HShow hshow, String filePath) {
		this.hshow = hshow;
		this.docPath = filePath;
		// HShow is used directly as the Context for loading and resources.
		context = this.hshow;
		docPath = filePath;

		// Stored in the package-private field so that setSoftInputIfNeeded can reach it. If
		// loading fails, open returns before any view is wired.
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_rwpassword_confirm_dlg.xml"));
		if(dialog == null) {
			return;
		}
		
		int staicNameId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_STATIC_NAME}");
		nameLabel = (Label)dialog.findById(staicNameId);
		nameLabel.setContainerType(ContainerType.Dialog);
		int staicId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_STATIC}");
		passwordEdit = (Edit)dialog.findById(staicId);
		passwordEdit.setContainerType(ContainerType.Dialog);
		passwordEdit.setPassword(true);
		passwordEdit.requestFocus();
		int messageId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_STATIC_MESSAGE}");
		messageEdit = (Edit)dialog.findById(messageId);
		messageEdit.setContainerType(ContainerType.Dialog);

		int okID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDOK}");
		final Button okButton = (Button)dialog.findById(okID);
		okButton.setContainerType(ContainerType.Dialog);
		int cancelID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDCANCEL}");
		final Button cancelButton = (Button)dialog.findById(cancelID);
		cancelButton.setContainerType(ContainerType.Dialog);
		int readOnlyID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_WRITE_PASSWORD_READONLY}");
		// Kept in a protected field and found before initViews runs, so subclasses can change it;
		// unlike PasswordDlgBase, this class does not hide it.
		readOnlyButton = (Button)dialog.findById(readOnlyID);
		readOnlyButton.setContainerType(ContainerType.Dialog);

		// Runs after every control is found and before any listener is attached.
		initViews();

		// OK stays enabled only while the field holds text, and it starts disabled further down.
		passwordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(passwordEdit.getText().length() == 0) {
					okButton.setControlEnabled(false);
				}else{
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
				// Set before onConfirm, so it is already true if onConfirm closes the dialog.
				handled = true;
				onConfirm(dialog);
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handled = true;
				// The keypad is hidden before dismissing, and cancel then calls newDocument(true).
				DialogUtil.hideKeypad(context, passwordEdit);
				dialog.dismiss();

				hshow.newDocument(true);
			}
		});
		
		readOnlyButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handled = true;
				DialogUtil.hideKeypad(context, passwordEdit);
				dialog.dismiss();

				// Read-only skips the password check and opens the document view with the
				// arguments false, true, false.
				hshow.initOpenDocumentView(false, true, false);
			}
		});
		
		dialog.setDialogListener(new IDialogListener() {
			
			@Override
			public void onCloseDialog(Dialog dialog) {
				
				DialogUtil.hideKeypad(context, passwordEdit);
				
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
		});

		okButton.setControlEnabled(false);

		// Soft input is requested before showing, unless HShow reports a USB HID keyboard.
		setSoftInputIfNeeded();
		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

		// Installed after the dialog is shown; its close callback runs the onClosed hook.
		dialog.setDialogListener(new IDialogListener() {

			@Override
			public void onCloseDialog(Dialog dialog) {
				onClosed();
			}

			@Override
			public boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}
		});

	}

	protected abstract void initViews();

	protected abstract void onConfirm(Dialog dialog);

	/**
	 * Hook for subclasses, run from the close listener installed in open.
	 */
	protected void onClosed() {
		// do nothing
	}
	
	/**
	 * Warns about an encrypted document and leaves the password dialog open. Pressing the positive
	 * button requests soft input again, as open did.
	 */
	protected final void showReadEncryptedError() {
		Resources r = context.getResources();
		Builder errorDialogBuilder = new Builder(context, FrameEngine.getInstance().getFrame(),
				MessageBoxCategory.OkCategory,
				MessageBoxIconType.WarningType,
				r.getString(R.string.IDS_MessageBoxTitle),
				r.getString(R.string.HShowUR_IDS_IDS_ERROR_READ_ENCRYPTED2));
		errorDialogBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
			
			@Override
			public void onButtonClick(MessageBoxButton msgBoxBtn, MessageBoxButtonType btnType) {
				if (btnType == MessageBoxButtonType.PositiveType) {
					setSoftInputIfNeeded();
				}
			}
		});
		errorDialogBuilder.show();
	}
	
	/**
	 * Needs open to have loaded the dialog, since it acts on the dialog field.
	 */
	private void setSoftInputIfNeeded() {
		if (!hshow.isUSBHIDKeyboard()) {
			dialog.setNeedSoftInput();
		}
	}

	/**
	 * Package-private and assigned only in open; it stays null until then, or if the layout failed
	 * to load.
	 */
	Dialog dialog;
}
