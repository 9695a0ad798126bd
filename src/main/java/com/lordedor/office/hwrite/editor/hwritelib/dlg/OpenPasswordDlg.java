/*
 * Prompts for a document password and, if a document was supplied, opens that document with it.
 * The OK handler records the input in `mLastInput` and sets `mIsPressOk`, then opens the document.
 * A type 7 file is first checked with `decrypt`, and its result is passed on to `open`. Closing
 * the dialog in any way notifies threads waiting on the `HWrite` monitor and hides the keyboard
 * shortly afterwards. If OK was not pressed, the close also finishes the activity.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.base.Fragile;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class OpenPasswordDlg implements DialogInterface.OnDismissListener, Fragile {

	private HWrite mHWrite;
	/**
	 * Read when the dialog closes: `false` means the user cancelled or closed it, and the activity
	 * is finished.
	 */
	private boolean mIsPressOk = false;
	private WriteDocument mDocument;
	private int mFileType;
	private String mOrgFilePath;
	private String mFileStoragePath;
	/**
	 * Holds the last password entered; `getPassword` returns it after the dialog closes.
	 */
	private String mLastInput;

	/**
	 * With this constructor `mDocument` stays null, so OK only records the password and closes
	 * without opening anything.
	 */
	public OpenPasswordDlg(HWrite hWrite) {
		mHWrite = hWrite;
	}

	public OpenPasswordDlg(HWrite hWrite, WriteDocument document, String path,
							int fileType, String orgFileStoragePath) {
		mHWrite = hWrite;
		mDocument = document;
		mOrgFilePath = path;
		mFileType = fileType;
		mFileStoragePath = orgFileStoragePath;
	}

	public void show() {
		final Dialog dialog = Loader.getInstance().loadDialog(mHWrite,
				FrameEngine
						.getInstance()
						.getStringManager()
						.getRawIdByUxXmlPath(mHWrite, "hwrite_dlg_open_password.xml"));

		// The dialog is only set up when the layout loads.
		if (dialog == null || !(mHWrite instanceof HWrite)) {
			return;
		}

		int editID = FrameEngine.getInstance().getStringManager()
				.getIdByString(mHWrite, "{IDC_EDIT_DocumentPassword}");
		int okBtnID = FrameEngine.getInstance().getStringManager()
				.getIdByString(mHWrite, "{IDC_Ok}");
		int cancelBtnID = FrameEngine.getInstance().getStringManager()
				.getIdByString(mHWrite, "{IDC_Cancel}");
		int lblWaitingViewId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mHWrite, "{IDS_WritePasswordText}");

		final Edit edit = (Edit) dialog.findById(editID);
		final Button okButton = (Button) dialog.findById(okBtnID);
		Button cancelButton = (Button) dialog.findById(cancelBtnID);
		Label label = (Label) dialog
				.findById(lblWaitingViewId);

		// Masks the typed characters.
		edit.setPassword(true);
		okButton.setEnabled(false);
		
		edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// OK is usable only while the field is non-empty.
				if (s.length() > 0)
					okButton.setEnabled(true);
				else
					okButton.setEnabled(false);
			}
			
		});

		if (okButton != null) {
			okButton.setOnClickListener(new View.OnClickListener() {
		
				
				@Override
				public void onClick(View v) {

					// Hides the keyboard before any open work begins.
					mHWrite.getInputMethodManager().
						hideSoftInputFromWindow(edit.getWindowToken(), 0);
					
					// The password is stored before opening, so `getPassword` returns it even if
					// opening fails.
					mLastInput = edit.getEditText();
					mIsPressOk = true;

					// open
					if (mDocument != null) {
						WriteInterface writeInterface = (WriteInterface) NativeInterface
								.getInstance();

						if (mFileType == 7) {
							// check password

							Object status = writeInterface.decrypt(mLastInput,
									mOrgFilePath, null, mFileStoragePath);

							// A non-empty status from `decrypt` is passed unchanged as the last
							// argument of `open`; otherwise an incorrect-password message is
							// shown.
							if (!status.equals("")) {
								writeInterface.open(mDocument, mOrgFilePath,
										mLastInput, mFileType, null,
										mFileStoragePath, true, status);

								dialog.dismiss();
							} else {
								mHWrite.showFinishMsgDialog(mHWrite.getApplicationName(),
										mHWrite.getString(R.string.password_Incorrect));
							}
						} else {
							// Other file types are opened directly, with a null status.
							writeInterface.open(mDocument, mOrgFilePath,
									mLastInput, mFileType, null,
									mFileStoragePath, true, null);
							
							dialog.dismiss();
						}
					}
					
					// This dismiss runs on every OK path, including after the incorrect-password
					// message; since `mIsPressOk` is already set, the activity is not finished.
					dialog.dismiss();
				}
			});
		}

		if (cancelButton != null) {
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		}

		dialog.setDialogListener(new Dialog.IDialogListener() {

			@Override
			public boolean onClickOwnCloseButton(Dialog dlg) {
				return false;
			}

			@Override
			public void onCloseDialog(Dialog dlg) {
				// Holding the `HWrite` monitor is required for `notify`, which wakes a thread
				// waiting on that object.
				synchronized (mHWrite) {
					mHWrite.notify();
					
					mHWrite.getHandler().postDelayed(new Runnable() {

				    	@Override
				    	public void run() {
				    		// The keyboard is hidden after a 100 ms delay through the handler, so
				    		// it runs after the close.
				    		mHWrite.hanldeSoftKeyboard(false);
				    	}
				      }, 100);
				}

				// Cancel and the dialog's own close leave `mIsPressOk` false, so they end the
				// activity.
				if(!mIsPressOk)
					mHWrite.finish();
			}
		});
		
		if (label != null)
			label.setControlVisible(View.INVISIBLE);

		// Progress display is turned off before the dialog appears.
		mHWrite.setShowProgress( false );
		dialog.setBlockingOption(false);
		dialog.setNeedSoftInput();
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(),
				Gravity.CENTER, 0, 0);
		// Focus is requested after showing, so typing goes straight into the password field.
		edit.requestFocus();		
	}

	public String getPassword() {
		return mLastInput;
	}

	public void setPassword(String password) {
		mLastInput = password;
	}

	/**
	 * No action is taken here; close handling lives in the dialog listener set in `show`.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
