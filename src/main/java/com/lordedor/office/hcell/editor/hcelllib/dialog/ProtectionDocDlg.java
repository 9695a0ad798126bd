/*
 * Sets or removes a workbook-protection password. init picks the mode from the document: a
 * protected book whose stored hash is 0 is handled at once with no dialog; otherwise a layout is
 * loaded. getControls then shows either the existing-password panel for a protected book or the
 * new-password panel with a use-password check. onClick validates the entries, updates the stored
 * hash in new-protection mode, calls onToolProtectWorkBook with the shared option set and closes.
 * show, getControls and addListener return early while dialog is null, the state the immediate
 * path leaves.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class ProtectionDocDlg extends HclDialog implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * The minimum drives the empty-entry check in onClick, and SAVE_MAX_LEN minus one (15) is the
	 * width limit set on both new-password fields.
	 */
	private static int HNXLPASSWD_MIN_LEN = 1;
	private static int HNXLPASSWD_SAVE_MAX_LEN = 16;
    private static int HNXLPASSWD_OPEN_MAX_LEN = 256;
	private static int HNXLPASSWD_OPEN_OLD_MAX_LEN = 16;

	private DialogButton ok;
	private DialogButton cancel;

	private Check usePassword;
	private Edit passwdNew;
	private Edit passwdConfirm;
	private Edit passwdDeleteConfirm;

	@Override
	public void show() {
		if (dialog != null)
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void getControls() {
		if (dialog == null)	return;
		// Protected book: the new-password panel is hidden, and the existing password is asked for
		// under the open-password caption.
		if (((HCell)context).mHclViewLayout.doc.isBookProtectionEnabled()) {
			((LinearPanel) findById("{BOOK_PROTECT_NEW}")).setControlVisible(View.GONE);
			String sCaption = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___IDD_OPEN_PASSWORD_CAPTION);
			dialog.setTitle(sCaption);
			passwdDeleteConfirm = ((Edit) findById("{IDC_EDIT_PASSWORD_BOOK_PROTECT}"));
			passwdDeleteConfirm.setPassword(true);
			passwdDeleteConfirm.requestFocus();
		} else {
			((LinearPanel) findById("{OPEN_PASSWRD}")).setControlVisible(View.GONE);
			// Unprotected book: the password-entry panel is hidden, and both new fields start
			// enabled only if the use-password check is already selected.
			usePassword = ((Check) findById("{HCell___HclActionBase___ActionBase___IDD_SHEET_PROTECT_NEW_IDC_CHK_USE_PASSWORD}"));
			passwdNew = ((Edit) findById("{IDC_BOOK_PROTECT_PASSWD_NEW}"));
			passwdNew.setPassword(true);
			passwdConfirm = ((Edit) findById("{IDC_BOOK_PROTECT_PASSWD_CONFIRM}"));
			passwdConfirm.setPassword(true);
			passwdNew.setEnabled(usePassword.isControlSelected());
			passwdConfirm.setEnabled(usePassword.isControlSelected());
			passwdNew.setMaxWidth(HNXLPASSWD_SAVE_MAX_LEN-1);
			passwdConfirm.setMaxWidth(HNXLPASSWD_SAVE_MAX_LEN-1);

		}
		ok = ((DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SHEET_PROTECT_NEW_IDOK}"));
		cancel = ((DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SHEET_PROTECT_NEW_IDCANCEL}"));
	}

	@Override
	public void addListener() {
		if (dialog == null)	return;
		// The use-password check exists only in new-protection mode, so its listener is attached
		// only then.
		if (!((HCell)context).mHclViewLayout.doc.isBookProtectionEnabled())
			((Check.CheckImpl)usePassword.getNativeWidget()).setOnCheckedChangeListener(this);
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void init() {
		this.context = actor.getContext();
		set = actor.getDefault();

		HCell contextType = (HCell) context;
		HclDoc doc = contextType.mHclViewLayout.doc;
		// A protected book without a password (stored hash 0) needs no entry. On success the sheet
		// tabs and view are refreshed, and no dialog is loaded.
		if (doc.isBookProtectionEnabled() && doc.getBookProtectionPW() == 0) {
            if (doc.onToolProtectWorkBook(this.set, false)) {
                contextType.mHclViewLayout.getTabView().refreshSheets(true);
                FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(0);
            }
		} else {
			int rawId = FrameEngine.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_book_protect_new_.xml");
			this.dialog = Loader.getInstance().loadDialog(context,
                    rawId);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking enables both fields, focuses the first one and opens the soft keyboard on it;
		// unchecking disables both.
		if (buttonView == ControlUtil
				.toView(usePassword)) {
			if (isChecked) {
				passwdNew.setEnabled(true);
				passwdConfirm.setEnabled(true);
				passwdNew.requestFocus();
				((HCell) context).mHclViewLayout.view.getImm()
						.showSoftInput(passwdNew, 0);
			} else {
				passwdNew.setEnabled(false);
				passwdConfirm.setEnabled(false);
			}
		}

	}


	@Override
	public void onClick(View v) {
        String passsword;
		HCell contextType = (HCell) context;
		HclDoc doc = contextType.mHclViewLayout.doc;
        if (v == ok) {
            if (doc.isBookProtectionEnabled()) {
                short book_pwd = doc.getBookProtectionPW();
                passsword = passwdDeleteConfirm.getEditText();
                doc.hashPassword(passsword);

                // An entry rejected by the field's own password check shows its tooltip and keeps
                // the dialog open.
                if (!passwdDeleteConfirm.isPasswordAvailable()) {
                    passwdDeleteConfirm.showPasswordTooltip();
                    return;
                }
                // Empty text counts as hash 0 and anything else is hashed. If the result differs
                // from the stored short hash, the text is selected, an error box is shown and the
                // dialog stays open.
                if (book_pwd != ((!passwdDeleteConfirm.getEditText().equals("") ? doc.hashPassword(passwdDeleteConfirm.getEditText()) : (short) 0))) {
                    passwdDeleteConfirm.requestFocus();
                    passwdDeleteConfirm.setSelection(0,passwdDeleteConfirm.getEditText().length());

                    String sMessage = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_PROTECT_NOT_VALID);
                    MessageBox.Builder builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
                            context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMessage);
                    builder.show();
                    return;
                }
            } else {
                Resources res = context.getResources();
                String strNew = passwdNew.getEditText();
                String strConfirm = passwdConfirm.getEditText();

                if (!passwdNew.isPasswordAvailable()) {
                    passwdNew.showPasswordTooltip();
                    return;
                }
                if (!passwdConfirm.isPasswordAvailable()) {
                    passwdConfirm.showPasswordTooltip();
                    return;
                }

                // getControlChecked() returning 1 means use-password is checked.
                if (usePassword.getControlChecked() == 1) {
                    // With HNXLPASSWD_MIN_LEN at 1 this tests both fields for length 0, so two
                    // empty entries raise an error.
                    if (strNew.length() == HNXLPASSWD_MIN_LEN - 1 && strConfirm.length() == HNXLPASSWD_MIN_LEN - 1) {
                        String sMessage = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_PROTECT_ERROR_MSG2);
                        MessageBox.Builder builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
                                context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMessage);
                        builder.show();
                        return;
                    }
                    // On a mismatch an error is shown and the first field is focused and fully
                    // selected for retyping.
                    if (strNew.equals(strConfirm) == false) {
                        String sMessage = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_WORKBOOK_PROTECT_ERROR_MSG);
                        MessageBox.Builder builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
                                context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), sMessage);
                        builder.show();
                        passwdNew.requestFocus();
                        passwdNew.selectAll();
                        return;
                    }
                    // A zero hash is not stored, so the previous value stays; with the check
                    // cleared, the stored hash becomes 0.
                    short pwd = doc.hashPassword(strNew);
                    if (pwd != 0) {
                        doc.setBookProtectionPW(pwd);
                    }
                } else {
                    doc.setBookProtectionPW((short)0);
                }

            }
            // Both modes reach here only after their checks pass; the shared option set is passed
            // with false, then the dialog closes.
            doc.onToolProtectWorkBook(this.set, false);
            dialog.dismiss();

        }
        else if (v == cancel) {
            dialog.dismiss();
        }
	}

}
