/*
 * Second step of setting a write password: the user retypes the write password. On a match, the
 * dialog runs an HslAction with both passwords in its parameter set, closes both dialogs and opens
 * save-as.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.res.Resources;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public final class SetWritePasswordDialog extends PasswordDlgBase {
	public SetWritePasswordDialog(Dialog dialog, String writePassword, String confirmWritePassword) {
		super(dialog, writePassword, confirmWritePassword);
	}

	@Override
	protected final void onConfirm(Dialog dialog) {
		if (passwordEdit.isPasswordAvailable() == false) {
			passwordEdit.showPasswordTooltip();
			return;
		}
		
		String confirmWritePassword = passwordEdit.getText().toString();
		// A mismatch shows the invalid-password error and leaves the dialog open for another try.
		if (writePassword.equals(confirmWritePassword) == false) {
			this.showInvalidPasswordError();
			return;
		}
		
		HShow hshow = (HShow)FrameEngine.getInstance().getFrameActivity();
		// A missing activity or action also returns silently and leaves the dialog open.
		if (hshow == null) {
			return;
		}
		
		HslAction action = hshow.createAction(32776);
		if (action == null) {
			return;
		}

		HncParameterSet paramSet = new HncParameterSet(550);
		// If isDefault fails, the action is released before returning, just as it is after a run,
		// so every created action is released.
		if (action.isDefault(paramSet) == false) {
			hshow.releaseAction(action);
			return;
		}

		// The stored password and the write password go into the parameter set under separate keys
		// before the action runs with updates paused.
		paramSet.setString(16384, this.password);
		paramSet.setString(16386, writePassword);
		action.runWithUpdatesPaused(paramSet);

		hshow.releaseAction(action);
		
		DialogUtil.hideKeypad(context, passwordEdit);
		// Both the dialog passed in and the one held in this.dialog are dismissed before save-as
		// is shown.
		dialog.dismiss();
		this.dialog.dismiss();
		this.showSaveAs();
	}
	
	@Override
	protected final void initViews() {
		Resources res = context.getResources();
		nameLabel.setCaption(res.getString(R.string.HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_WRITE_PASSWORD_CONTROL_STR));
		messageEdit.setText(res.getString(R.string.HShow___HslAction___HslAction___IDD_RWPASSWORD_CONFIRM_IDC_CONFIRM_WRITE_PASSWORD_MESSAGE));
	}
}
