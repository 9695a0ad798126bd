/*
 * Checks that the retyped password matches the stored one. With no write password it runs an HShow
 * action carrying both passwords, closes both dialogs and may open save-as; otherwise it hands
 * over to SetWritePasswordDialog.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public final class OpenPasswordDlg2 extends PasswordDlgBase {

	public OpenPasswordDlg2(Dialog dialog, String password, String writePassword) {
		super(dialog, password, writePassword);
	}

	@Override
	protected final void initViews() {
		// do nothing
	}

	@Override
	protected final void onConfirm(Dialog chnagingPasswordDlg) {
		// An unusable entry only shows a tooltip and leaves the dialog open, while a mismatch
		// further down shows the invalid-password box instead.
		if (!passwordEdit.isPasswordAvailable()) {
			passwordEdit.showPasswordTooltip();
			return;
		}
		if (password.equals(passwordEdit.getText().toString())) {
			if (writePassword.equals("")) {
				HShow hShow = (HShow) FrameEngine.getInstance().getFrameActivity();
				if (hShow == null) {
					return;
				}
				HslAction action = hShow.createAction(32776);
				if (action == null) {
					return;
				}
				
				int lattr = 550;
				HncParameterSet param = new HncParameterSet(lattr);
				// If the action rejects the default set, it is released and both dialogs stay
				// open.
				if (!action.isDefault(param)) {
					hShow.releaseAction(action);
					return;
				}
				param.setString(16384, password);
				param.setString(16386, writePassword);

				action.runWithUpdatesPaused(param);
				hShow.releaseAction(action);

				DialogUtil.hideKeypad(context, passwordEdit);
				// The loaded confirmation dialog and the caller's dialog are both closed before
				// save-as.
				chnagingPasswordDlg.dismiss();
				dialog.dismiss();

				showSaveAs();
				
			} else {
				chnagingPasswordDlg.dismiss();
				new SetWritePasswordDialog(dialog, password, writePassword).show(context, saveAsOnClose);
			}
		} else {
			showInvalidPasswordError();
		}
	}
}
