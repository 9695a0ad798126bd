/*
 * Asks for the write password of a document being opened. A correct password finishes opening the
 * document in the frame. A wrong one keeps the dialog up with an error, and closing while
 * unhandled starts a new document instead.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.res.Resources;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public final class OpenWritePasswordDialog extends RwPasswordConfirmDlg {
	@Override
	public final void open(HShow hshow, String docPath) {
		super.open(hshow, docPath);
	}
	
	/**
	 * The path is stored in extraText, an inherited field.
	 */
	public final void setFilePath(String filePath) {
		extraText = filePath;
	}
	
	@Override
	protected final void onConfirm(Dialog dialog) {
		if (passwordEdit.isPasswordAvailable() == false) {
			passwordEdit.showPasswordTooltip();
			return;
		}

		String writePassword = passwordEdit.getEditText();
		if (hshow.checkWritePassword(writePassword) == false) {
			// handled is cleared so that, if the user closes the dialog now, onClosed falls back
			// to a new document.
			this.handled = false;
			this.showReadEncryptedError();
			return;
		}
		
		hshow.setFrameCaption();
		hshow.initOpenDocumentView(false, true, false);
		DialogUtil.hideKeypad(context, passwordEdit);
		dialog.dismiss();
	}

	@Override
	protected final void initViews() {
		Resources res = context.getResources();
		nameLabel.setCaption(res.getString(R.string.HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_WRITE_PASSWORD_CONTROL_STR));
		messageEdit.setText(res.getString(R.string.HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_OPEN_WRITE_PASSWORD_MESSAGE));
	}
	
	@Override
	protected final void onClosed() {
		// The new-document fallback runs before the base close handling.
		if (handled == false) {
			this.hshow.newDocument(true);
		}
		super.onClosed();
	}
}
