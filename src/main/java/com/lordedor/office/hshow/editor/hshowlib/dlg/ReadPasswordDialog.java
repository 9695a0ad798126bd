/*
 * Asks for the read password of an encrypted document at docPath. The password is first checked
 * against the document, and only a match dismisses the dialog and opens the file with it. A failed
 * attempt clears handled, so closing the dialog then falls back to a new document.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.res.Resources;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public final class ReadPasswordDialog extends RwPasswordConfirmDlg {

	 // 암호 읽기 알림창 : 입력창, 대화상자 닫기 옵션.
	@Override
	protected final void onConfirm(Dialog dialog) {
		
		if (passwordEdit.isPasswordAvailable() == false) {
			passwordEdit.showPasswordTooltip();
			this.handled = false;
			return;
		}
		
		// Without a frame activity there is nothing to check the password against, so the dialog
		// just closes.
		HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (hshow == null) {
			dialog.dismiss();
			return;
		}
		
		String password = passwordEdit.getEditText();
		boolean checkPass = hshow.checkReadDecodePassword(docPath, password);
		
		if (false == checkPass) {
			this.handled = false;
			this.showReadEncryptedError();
			return;
		}
		
		// The dialog is dismissed before the file is opened with the password that passed the
		// check.
		DialogUtil.hideKeypad(context, passwordEdit);
		dialog.dismiss();
		
		hshow.OpenFileByCheckPass(docPath, password, false, false, false);
	}
	
	@Override
	protected final void initViews() {
		Resources res = context.getResources();
		messageEdit.setText(res.getString(R.string.HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_READ_PASSWORD_MESSAGE));
		// The inherited read-only button is hidden, so this dialog offers only confirm or close.
		this.readOnlyButton.setVisibility(View.GONE);
	}
	
	@Override
	protected final void onClosed() {
		if (handled == false) {
		
			HShow hshow = (HShow)FrameEngine.getInstance().getFrameActivity();
			if (hshow != null) {
				hshow.newDocument(true);
			}
		}
	}
}
