/*
 * Builds and shows the document password dialog, which has two masked fields: the first feeds an
 * open password and the second a write password, as the OK handler shows by passing them to
 * ConfirmPasswordDlg and ConfirmWritePasswordDlg. show loads the layout, pre-fills and locks any
 * field whose password the activity's open- or write-password dialog already holds, and wires text
 * watchers that enable OK only while there is something new to submit. OK hands the typed values
 * to a follow-up confirmation dialog, Change opens PasswordChangeAndDeleteDlg and closes this one,
 * and Cancel or closing hides the keyboard when a shape is active.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class DocumentPasswordDlg extends HWriteDlg {

	private boolean isSaved = true;
	
	/**
	 * Returns without showing anything when the layout cannot be loaded or the context is not an
	 * AbstractWriteActivity; past that check the context is cast to HWrite.
	 */
	public void show(final DlgActor actor) {
		Context appContext = actor.getContext();
		int rawId = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(appContext, "hwrite_dlg_doc_password_new.xml");
		final Dialog dialog = Loader.getInstance().loadDialog(appContext, rawId);
		if (dialog == null || appContext instanceof AbstractWriteActivity == false)
			return;
		setPopupListener(dialog);
		final HWrite write = (HWrite)appContext;
		NativeInterface.getInstance();

		final int okId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_Ok}");
		final int cancelId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_Cancel}");
		final int changeId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_BUTTON_PasswordChange}");
		final int newPasswordId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_EDIT_NewPassword}");
		final int confirmPasswordId = FrameEngine.getInstance().getStringManager().getIdByString(appContext, "{IDC_EDIT_NewPasswordConfirm}");
		final Button okButton = (Button)dialog.findById(okId);
		final Button cancelButton = (Button)dialog.findById(cancelId);
		final Button changeButton = (Button)dialog.findById(changeId);
		final Edit newPasswordEdit = (Edit)dialog.findById(newPasswordId);
		newPasswordEdit.setPassword(true);
		final Edit confirmPasswordEdit = (Edit)dialog.findById(confirmPasswordId);
		confirmPasswordEdit.setPassword(true);

		// A non-null password from the open-password dialog means one is already set: the first
		// field is then disabled and shows it, and focus moves to the second field so the user
		// starts there.
		boolean openPasswordSet = false;
		String openPassword = write.getOpenPasswordDialog().getPassword();
		if(openPassword != null) {
			openPasswordSet = true;
		}else {
			openPasswordSet = false;
		}
		newPasswordEdit.setEnabled(!openPasswordSet);
		if (!openPasswordSet) {
			newPasswordEdit.requestFocus();
		}else {
			newPasswordEdit.setText(openPassword);
			confirmPasswordEdit.requestFocus();
		}

		boolean writePasswordSet = false;
		String writePassword = write.getWritePasswordDialog().getPassword();
		if(writePassword != null) {
			writePasswordSet = true;
		}else {
			writePasswordSet = false;
		}

		// Likewise, an existing write password locks the second field and shows it.
		confirmPasswordEdit.setEnabled(!writePasswordSet);
		if (writePasswordSet) {
			confirmPasswordEdit.setText(write.getWritePasswordDialog().getPassword());
		}
		// The soft keyboard is requested only while at least one field is still editable.
		if ((openPasswordSet == false) || (writePasswordSet == false)) {
			dialog.setNeedSoftInput();
		}
		// OK starts disabled until a watcher sees input, and Change is offered only when some
		// password already exists to change.
		okButton.setEnabled(false);
		changeButton.setEnabled(openPasswordSet || writePasswordSet);

		// Effectively-final copies so the anonymous watchers below can read the flags.
		final boolean writePasswordSet2 = writePasswordSet;
		final boolean openPasswordSet2 = openPasswordSet;
		newPasswordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public final void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public final void afterTextChanged(Editable s) {
				// With the write password already fixed, only this field can add anything, so its
				// length alone decides OK and the availability check and tooltip are skipped.
				if (writePasswordSet2) {
					okButton.setEnabled(s.length() > 0 ? true : false);
					return;
				}
				
				// Otherwise a tooltip appears for text that isPasswordAvailable rejects, and OK is
				// enabled only when this text is accepted and either field has text, so clearing
				// one field keeps OK on while the other still holds input.
				if (!newPasswordEdit.isPasswordAvailable()) {
					newPasswordEdit.showPasswordTooltip();
				}
				
				okButton.setEnabled(newPasswordEdit.isPasswordAvailable() && (s.length() > 0 || confirmPasswordEdit.getText().toString().length() > 0) ? true : false);
			}
		});
		
		confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public final void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public final void afterTextChanged(Editable s) {
				// Mirror of the first watcher: with the open password fixed, this field's length
				// alone decides OK.
				if (openPasswordSet2) {
					okButton.setEnabled(s.length() > 0 ? true : false);
					return;
				}
				if (!confirmPasswordEdit.isPasswordAvailable()) {
					confirmPasswordEdit.showPasswordTooltip();
				}
				
				okButton.setEnabled(confirmPasswordEdit.isPasswordAvailable() && (s.length() > 0 || newPasswordEdit.getText().toString().length() > 0) ? true : false);
			}
		});
		if (okButton != null) {
			okButton.setOnClickListener(new android.view.View.OnClickListener() {
				public final void onClick(View v) {
					ConfirmPasswordDlg confirmPasswordDlg = new ConfirmPasswordDlg();
					// The open password takes priority: if the first field holds new text,
					// ConfirmPasswordDlg receives both values plus whether the write password was
					// already set (second field disabled). The write-password path runs only when
					// the first field is empty or locked, and if neither branch applies the click
					// does nothing.
					if (newPasswordEdit.getText().toString().length() > 0 && newPasswordEdit.isEnabled()) {
						confirmPasswordDlg.show(actor, newPasswordEdit.getText().toString(), confirmPasswordEdit.getText().toString(), !confirmPasswordEdit.isEnabled(), dialog);
					} else {
						ConfirmWritePasswordDlg confirmWritePasswordDlg = new ConfirmWritePasswordDlg();
						if (confirmPasswordEdit.getText().toString().length() > 0 && confirmPasswordEdit.isEnabled())
							confirmWritePasswordDlg.show(actor, confirmPasswordEdit.getText().toString(), dialog);
					}
				}
			});
		} 
		
		if (cancelButton != null) {
			cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
				public final void onClick(View v) {
					// The keyboard is hidden only while the document has an active shape, before
					// the dialog goes away.
					if (WriteFontHelper.hasActiveShape(write)) {
						InputMethodManager imm = (InputMethodManager)write.getSystemService (Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow (newPasswordEdit.getWindowToken (), 0);
					}	
					dialog.dismiss();
				}
			});
		}
		
		if(changeButton != null) {
			changeButton.setOnClickListener(new android.view.View.OnClickListener() {
				public final void onClick(View v) {
					// Opens the change/delete dialog first, then dismisses this one.
					PasswordChangeAndDeleteDlg passwordChangeDeleteDlg = new PasswordChangeAndDeleteDlg();
		            passwordChangeDeleteDlg.show(actor);
		            dialog.dismiss();
				}
			});
		}
		
		// Listener
		dialog.setDialogListener(new Dialog.IDialogListener() {
			@Override
			public final boolean onClickOwnCloseButton(Dialog dialog) {
				return false;
			}

			@Override
			public final void onCloseDialog(Dialog dialog) {
				// Same keyboard handling as Cancel, so closing the dialog some other way also
				// hides it.
				if (WriteFontHelper.hasActiveShape(write)) {
					InputMethodManager imm = (InputMethodManager)write.getSystemService (Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow (newPasswordEdit.getWindowToken (), 0);
				}
			}
		});
		
		// Shown non-blocking and centred on the main frame.
		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
}
