/*
 * Asks for a document password and checks it against the expected one supplied at construction. A
 * flag switches between the read-password form and a write-password form, which gets its own form
 * id and texts. A match marks the password confirmed, reports to the parent dialog and closes. A
 * mismatch shows an error box and leaves the dialog open for another try.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class PasswordAskDlg extends HclDialog implements View.OnClickListener {
	private DialogButton	ok;
	private DialogButton	cancel;
	private Edit			passwordEdit;
	private String			password;
	/**
	 * True for the read (open) password, false for the write password; it picks the form and texts
	 * and is passed back to the parent on success.
	 */
	private boolean			bReadPwd;
	private Label			openWriteLabel;
	private Edit			openWriteLabelAsk;
	private HclDialog		parent;
	
	/**
	 * Reset to false on each show and on cancel, and set true only after an exact match.
	 */
	public boolean passwordConfirmed;
	
	public PasswordAskDlg(HclDialog _dlg, String _pwd, boolean _bReadPwd) {
		password = _pwd;
		parent = _dlg;
		bReadPwd = _bReadPwd;
		passwordConfirmed = false;
	}	
	
	public boolean isPasswordConfirmed () {
		return passwordConfirmed;
	}
	
	public void setPassword (String _pwd)
	{
		password = _pwd;
	}
	
	@Override
	public void show() {
		passwordConfirmed = false;
		if (dialog != null) {
			// Focus goes to the password field and soft input is requested before showing, so
			// typing can start at once.
			passwordEdit.requestFocus();			
			dialog.setNeedSoftInput();
			dialog.showAtLocation( FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void init() {
		context = actor.getContext();
		
		set = actor.getDefault();
		
		dialog = Loader.getInstance().loadDialog( context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath( context, "dlg_hcell___hclactionbase___actionbase___idd_password_ask_.xml" ) );
		
		if (!bReadPwd) {
			dialog.setFormId(FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath( context, "ID_PASSWORD_ASK_DLG_WRITE"));
		} 
	}

	@Override
	public void getControls() {
		ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_OPEN_PASSWORD_IDOK}");
		cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_OPEN_PASSWORD_IDCANCEL}");
		passwordEdit = (Edit)findById("{IDC_EDIT_PASSWORD_OPEN_PASSWORD}");
		passwordEdit.setPassword(true);
		
		openWriteLabel = (Label)findById("{IDC_STATIC_OPEN_WRITE}");
		openWriteLabelAsk = (Edit)findById("{IDC_STATIC_OPEN_WRITE_ASK}");
		
		if (!bReadPwd) {
			String caption = FrameEngine.getInstance().getStringManager().getCaption(context, "{HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_PASSWORD_WRITE_ASK}", null) ;
			openWriteLabelAsk.setText(caption);
			
			caption = FrameEngine.getInstance().getStringManager().getCaption(context, "{HCell___HclActionBase___ActionBase___IDD_WRITE_PASSWORD_IDC_STATIC_TEXT1}", null);
			openWriteLabel.setCaption(caption);
		}
	}

	@Override
	public void addListener() {
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}
	  
	@Override
	public void onClick(View view) {
		if (view == ok) {
			// An entry the field reports as unusable only brings up the field's tooltip; no
			// comparison is made.
			if(!passwordEdit.isPasswordAvailable()){
				passwordEdit.showPasswordTooltip();
			}else{
				String enteredPassword = passwordEdit.getEditText();
				
				// The comparison is exact and case-sensitive, and a null expected password never
				// matches. The parent must be a DocPasswordDlg for the cast below.
				if (enteredPassword.equals(password)) {
					passwordConfirmed = true;
					((DocPasswordDlg)parent).confirmPassword(bReadPwd);
					dialog.dismiss();
				} else {
					String strMsg = HncResManager.getString("HclBook", "IDS_NOTMATCH_PASSWORD");
					
					String dialogTitle = context.getResources().getString(R.string.IDS_HCellMessageBoxTitle);

					MessageBox.Builder builder = new MessageBox.Builder(context,
							FrameEngine.getInstance().getFrame(),
							MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.ErrorType,
							dialogTitle,
							strMsg);

					builder.show();
				}
			}
		} else if (view == cancel) {
			passwordConfirmed = false;
			dialog.dismiss();
		}
	}

}
