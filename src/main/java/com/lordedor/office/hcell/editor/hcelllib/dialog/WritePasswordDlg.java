/*
 * Asks for a workbook's write password before it is opened. Show() loads the layout, looks up the
 * controls and wires the listeners in that order, then centres the dialog with OK disabled until
 * the box has text. OK compares the entry with vl.view.checkWritePwd. On a mismatch, an error box
 * is shown, and closing it runs Show() again. Cancel clears the activity's pending file path, and
 * Read-only switches the layout to read-only before opening. The dialog's own close callbacks mark
 * the current view open and refresh all views.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class WritePasswordDlg extends HclDialog implements View.OnClickListener, Dialog.IDialogListener {

	private Edit passwordEdit;
	private DialogButton ok;
	private DialogButton cancel;
	private DialogButton readOnly;
	
	/**
	 * Set by setReadOnly(). When true, a correct password leads to confirmReadonlyOpen rather than
	 * a direct open.
	 */
	private boolean checkReadOnly = false;
	
	String filePath;
	HclViewLayout vl;
	/**
	 * Not used for the open itself; it is handed unchanged to confirmReadonlyOpen.
	 */
	private int openAttr;
	
	public WritePasswordDlg(String filePath, HclViewLayout vl,int openAttr) {
		this.filePath = filePath;
		this.vl = vl;
		// The close callbacks cast this context to HCell, so vl must belong to that activity.
		this.context = vl.getContext();
		this.openAttr = openAttr;
	}

	public void Show() {
		
		// Each call, including the retry after a wrong password, loads a new dialog and new
		// control objects.
		init();
	    getControls();
	    addListener();
	    
	    // The text watcher added in addListener enables OK only while the box is non-empty.
	    ok.setEnabled(false);
	    
	    // On the APC130 skin the password box is widened to 400 dp.
	    if(passwordEdit.getSkin().getUIType() == Attribute.UIType.APC130) {
	    	  passwordEdit.setControlWidth(DisplayUtil.pixelFromDP(400));
	      }
	    
	    if(dialog != null){
	    	dialog.setBlockingOption(false);
	    	dialog.setNeedSoftInput();
	    	// This object receives the dialog's close callbacks.
	    	dialog.setDialogListener(this);
	    	dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	    }
		passwordEdit.requestFocus();
	}
	
	public void setReadOnly(boolean read) {
		checkReadOnly = read;
	}

	@Override
	public void init() {
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_write_password_.xml"));
	}

	@Override
	public void getControls() {
		passwordEdit = (Edit) findById("{IDC_EDIT_PASSWORD_WRITE_PASSWORD}");
		passwordEdit.setPassword(true);
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_WRITE_PASSWORD_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_WRITE_PASSWORD_IDCANCEL}");
		readOnly = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_WRITE_PASSWORD_ID_READ_ONLY}");
	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		readOnly.setOnClickListener(this);
		
		passwordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length() > 0) {
					ok.setEnabled(true);
				} else {
					ok.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
        final HCell hCellMainActivity = (HCell)FrameEngine.getInstance().getFrameActivity();

		if ( v== ok ) {
			String enteredPw = passwordEdit.getEditText();
			// When the entry fails isPasswordAvailable, a tooltip is shown and the dialog stays
			// open without any comparison.
			if(!passwordEdit.isPasswordAvailable()) {
				passwordEdit.showPasswordTooltip();
				return ;
			}
		
			boolean checkResult = vl.view.checkWritePwd(enteredPw);
			if(checkResult) {
				// On a match, the password is stored on the view before opening. With
				// checkReadOnly set it goes through the read-only confirmation below, otherwise it
				// opens with flags 512.
				dialog.dismiss();
				vl.view.setWritePwd(enteredPw);
				if(!checkReadOnly) {
			        hCellMainActivity.asyncOpenDocument(filePath, 512);
				}
			} else {
				String msg = HncResManager.getString("HclBook", "SSERROR_FILE_PASSWORD_ERROR");
				// Angle brackets in the error text become square brackets, so "<x>" is displayed
				// as "[x]".
				msg = msg.replace('<', '[').replace('>', ']');
				MessageBox.Builder builder = new MessageBox.Builder(context,
						FrameEngine.getInstance().getFrame(),
						MessageBox.MessageBoxCategory.OkCategory,
						MessageBox.MessageBoxIconType.ErrorType,
						context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
						msg);
				builder.setMessageBoxListener(new Dialog.IDialogListener() {

					@Override
					public void onCloseDialog(Dialog dialog) {
						// retry input password
						Show();
					}

					@Override
					public boolean onClickOwnCloseButton(Dialog dialog) {
						return false;
					}
				});
				// This dialog is dismissed before the message box appears.
				dialog.dismiss();
				builder.show();
				return;
			}
		} else if ( v == cancel ) {
			// Cancel opens nothing: it drops the pending path and redraws the current view.
			hCellMainActivity.mFilePath = "";
		    dialog.dismiss();
		    hCellMainActivity.mHclViewLayout.view.setOpen(true);
		    hCellMainActivity.updateViewAll();
		} else if (v == readOnly ) {
			dialog.dismiss();
			vl.setReadOnly();
			// open flags of the normal open (512) plus the read-only bit
			hCellMainActivity.asyncOpenDocument(filePath, 576);
		}
		
		// Reached after any of the three buttons. With checkReadOnly set, the read-only
		// confirmation is requested once the right password is confirmed with OK.
		if(checkReadOnly && v == ok) {
			hCellMainActivity.confirmReadonlyOpen(filePath, openAttr);
		}
	}

	@Override
	public void onCloseDialog(Dialog dialog) {
		((com.lordedor.office.hcell.editor.hcelllib.HCell)context).mHclViewLayout.view.setOpen(true);
		((com.lordedor.office.hcell.editor.hcelllib.HCell)context).updateViewAll();	
	}

	@Override
	public boolean onClickOwnCloseButton(Dialog dialog) {
		((com.lordedor.office.hcell.editor.hcelllib.HCell)context).mHclViewLayout.view.setOpen(true);
		((com.lordedor.office.hcell.editor.hcelllib.HCell)context).updateViewAll();	
		return false;
	}

	@Override
	public void show() {}

}
