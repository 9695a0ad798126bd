/*
 * Runs the sheet-protection dialog in one of two modes, chosen from the document's state. When the
 * sheet is protected, it asks for the current password and compares its hash with the stored one.
 * When it is not, it lets the user set an optional password with confirmation. init loads the
 * layout unless the book and sheet are both protected with a zero stored hash; in that case it
 * calls onToolProtectSheet at once and leaves dialog null. getControls and addListener wire only
 * the active mode's controls, and a successful OK click runs the command, dismisses the dialog and
 * refreshes cell info, views and menu bar.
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

public class ProtectionSheetDlg extends HclDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Hncxlpasswd min len.
     */
    private  static int HNXLPASSWD_MIN_LEN = 1;

    /**
     * Hncxlpasswd open max len.
     */
    private  static int HNXLPASSWD_OPEN_MAX_LEN = 256;

    /**
     * Hncxlpasswd open old max len.
     */
    private  static int HNXLPASSWD_OPEN_OLD_MAX_LEN = 16;

    /**
     * Hncxlpasswd save max len.
     */
    private  static int HNXLPASSWD_SAVE_MAX_LEN = 16;

    /**
     * Cancel.
     */
    private DialogButton cancel;

    /**
     * Ok.
     */
    private DialogButton ok;

    /**
     * Passwd confirm.
     */
    private Edit passwdConfirm;

    /**
     * Passwd delete confirm.
     */
    private Edit passwdDeleteConfirm;

    /**
     * Passwd new.
     */
    private Edit passwdNew;

    /**
     * Use password.
     */
    private Check usePassword;

    @Override
    public void show() {
        // The document is reached through the hosting HCell activity, so context must already have
        // been set by init.
        HCell mainAct = (HCell) context;
        HclDoc doc = mainAct.mHclViewLayout.doc;
        // A protected sheet with a zero stored hash needs no password, so OK is simulated without
        // showing anything: with an empty field onClick keeps newPW at 0, it equals the stored 0,
        // and the command runs.
        if (doc.isProtectionEnabled() && doc.getProtectionPW() == 0) {
            //protected sheet
            onClick(ok);
        } else {
            // dialog is null when init took its early path, and then nothing is shown.
            if (dialog != null) {
                dialog.showAtLocation(FrameEngine.getInstance()
                        .getFrame(), Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void getControls() {
        if (dialog != null) {
            HCell mainAct = (HCell) context;
            HclDoc doc = mainAct.mHclViewLayout.doc;
            String title;
            // Protected mode hides the new-password panel and leaves only the field for the
            // current password, titled with the open-password caption.
            if (doc.isProtectionEnabled()) {
                final LinearPanel passwordPanelNew = (LinearPanel) findById("{SHEET_PROTECT_NEW}");
                passwordPanelNew.setControlVisible(View.GONE);
                title = context.getResources().getString(R.string.HCell___HclActionBase___ActionBase___IDD_OPEN_PASSWORD_CAPTION);
                dialog.setTitle(title);
                passwdDeleteConfirm = (Edit) findById("{IDC_EDIT_PASSWORD_SHEET_PROTECT}");
                passwdDeleteConfirm.setPassword(true);
                passwdDeleteConfirm.requestFocus();
            } else {
                // Unprotected mode hides the current-password panel; the new and confirm fields
                // start enabled only if the use-password box is already ticked, and
                // onCheckedChanged keeps them in step afterwards.
                final LinearPanel passwordPanel = (LinearPanel) findById("{OPEN_PASSWRD}");
                passwordPanel.setControlVisible(View.GONE);
                usePassword = (Check) findById("{HCell___HclActionBase___ActionBase___IDD_SHEET_PROTECT_NEW_IDC_CHK_USE_PASSWORD}");
                passwdNew = (Edit) findById("{IDC_PASSWD_NEW}");
                passwdNew.setPassword(true);
                passwdConfirm = (Edit) findById("{IDC_PASSWD_CONFIRM}");
                passwdConfirm.setPassword(true);
                passwdNew.setControlEnabled(usePassword.isControlSelected());
                passwdConfirm.setControlEnabled(usePassword.isControlSelected());

                // Each field gets the open limit first and then the save limit, each one less than
                // its constant, so 255 and then 15.
                passwdNew.setMaxWidth(HNXLPASSWD_OPEN_MAX_LEN-1);
                passwdConfirm.setMaxWidth(HNXLPASSWD_OPEN_MAX_LEN-1);
                passwdNew.setMaxWidth(HNXLPASSWD_SAVE_MAX_LEN-1);
                passwdConfirm.setMaxWidth(HNXLPASSWD_SAVE_MAX_LEN-1);
            }

            // OK and cancel are looked up in both modes, so onClick can compare the clicked view
            // against them whichever mode is active.
            ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SHEET_PROTECT_NEW_IDOK}");

            cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_SHEET_PROTECT_NEW_IDCANCEL}");
        }
    }

    @Override
    public void addListener() {
        if (dialog != null) {
            HCell mainAct = (HCell) context;
            HclDoc doc = mainAct.mHclViewLayout.doc;
            // usePassword is only looked up in the unprotected branch of getControls, so its
            // listener is attached only in that mode.
            if (!doc.isProtectionEnabled()) {
                Check.CheckImpl chk = (Check.CheckImpl) usePassword.getNativeWidget();
                chk.setOnCheckedChangeListener(ProtectionSheetDlg.this);
            }

            ok.setOnClickListener(this);

            cancel.setOnClickListener(this);
        }
    }

    @Override
    public void init() {

        context = actor.getContext();
        set = actor.getDefault();
        HCell mainAct = (HCell) context;
        HclDoc doc = mainAct.mHclViewLayout.doc;
        if (doc.isBookProtectionEnabled() && doc.isProtectionEnabled()
                && doc.getProtectionPW() == 0) {
            doc.onToolProtectSheet(set, false);
            return;
        }

        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context,
                "dlg_hcell___hclactionbase___actionbase___idd_sheet_protect_new_.xml"));
    }

    /**
     * On click.
     *
     * @param v the v
     */
    @Override
    public void onClick(View v) {
        HCell mainAct = (HCell) context;
        HclDoc doc = mainAct.mHclViewLayout.doc;
        if (v == ok) {
            // Protected mode: the hash of the entry must equal the stored hash before the command
            // runs.
            if (doc.isProtectionEnabled()) {
                short orgPW = doc.getProtectionPW();
                short newPW = 0;

                // Input the Edit rejects gets its own tooltip and stops the click before any
                // hashing.
                if (passwdDeleteConfirm.isPasswordAvailable() == false) {
                    passwdDeleteConfirm.showPasswordTooltip();
                    return;
                }

                // An empty entry leaves newPW at 0 instead of hashing an empty string, so it
                // matches only a zero stored hash.
                if (passwdDeleteConfirm.getEditText().equals("") == false) {
                    newPW = doc.hashPassword(passwdDeleteConfirm.getEditText());
                }

                // On a mismatch the whole entry is reselected for retyping, an error box is shown,
                // and the dialog stays open.
                if (orgPW != newPW) {
                    passwdDeleteConfirm.requestFocus();
                    passwdDeleteConfirm.setSelection(0, passwdDeleteConfirm.getEditText().length());

                    Resources res = context.getResources();
                    String message = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_PROTECT_NOT_VALID);
                    MessageBox.Builder  builder = new MessageBox.Builder(context,
                            FrameEngine.getInstance().getFrame(),
                            MessageBox.MessageBoxCategory.OkCategory,
                            MessageBox.MessageBoxIconType.ErrorType,
                            res.getString(R.string.IDS_HCellMessageBoxTitle),
                            message);
                    builder.show();
                    return;
                }
            } else {
                // Unprotected mode with the box ticked: both fields must pass the Edit's own
                // check, must not both be empty, and must be equal.
                if (usePassword.getControlChecked() == 1) {
                    Resources res = context.getResources();
                    String newPW = passwdNew.getEditText();
                    String confirmPW = passwdConfirm.getEditText();

                    if (passwdNew.isPasswordAvailable() == false) {
                        passwdNew.showPasswordTooltip();
                        return;
                    }

                    if (passwdConfirm.isPasswordAvailable() == false) {
                        passwdConfirm.showPasswordTooltip();
                        return;
                    }

                    // Both fields empty gets its own message; one empty and one filled falls
                    // through to the mismatch check, since "abc" does not equal "".
                    if (newPW.length() == 0 && confirmPW.length() == 0) {
                        String message = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_PROTECT_ERROR_MSG2);
                        MessageBox.Builder  builder = new MessageBox.Builder(context,
                                FrameEngine.getInstance().getFrame(),
                                MessageBox.MessageBoxCategory.OkCategory,
                                MessageBox.MessageBoxIconType.ErrorType,
                                context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
                                message);
                        builder.show();
                        return;
                    }


                    // On a mismatch focus returns to the new-password field with all its text
                    // selected.
                    if (newPW.equals(confirmPW) == false) {
                        String message = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_SHEET_PROTECT_ERROR_MSG);
                        MessageBox.Builder  builder = new MessageBox.Builder(context,
                                FrameEngine.getInstance().getFrame(),
                                MessageBox.MessageBoxCategory.OkCategory,
                                MessageBox.MessageBoxIconType.ErrorType,
                                context.getResources().getString(R.string.IDS_HCellMessageBoxTitle),
                                message);
                        builder.show();
                        passwdNew.requestFocus();
                        passwdNew.selectAll();
                        return;
                    } else {
                        short pw = doc.hashPassword(newPW);
                        // A zero hash leaves the stored value as it was, since zero is what this
                        // class reads as no password.
                        if (pw != 0) {
                            doc.setProtectionPW(pw);
                        }
                    }
                } else {
                    // With the box cleared the stored hash becomes zero, so a later visit to this
                    // dialog on the protected sheet goes straight through show's simulated OK.
                    doc.setProtectionPW((short) 0);
                }
            }

            // Reached only after every check in the active branch has passed; both branches end in
            // this same call.
            doc.onToolProtectSheet(set, false);

        dialog.dismiss();

        // After the command, the view is told to resend cell information, the views are redrawn,
        // and the menu bar state is refreshed.
        HCell activity = (HCell) context;
        activity.mHclViewLayout.getHclView().sendMessageUpdateCellInfo(); // Notify cell information to system

        activity.updateViewAll();

        activity.MenuBarFrameEnabled();

        } else if (v == cancel) {
            // Cancel closes the dialog without touching the document.
            dialog.dismiss();
        }
    }

/* (non-Javadoc)
 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
 */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the use-password checkbox is handled; it is compared through ControlUtil.toView
        // because the event carries the native button.
        if (buttonView == ControlUtil.toView(usePassword)) {
            // Ticking enables both fields, focuses the new one and opens the soft keyboard through
            // the view's input method manager; clearing disables both.
            if (isChecked) {
                passwdNew.setControlEnabled(true);
                passwdConfirm.setControlEnabled(true);
                passwdNew.requestFocus();

                HCell activity = (HCell) context;
                activity.mHclViewLayout.view.getImm()
                        .showSoftInput(passwdNew, 0);
            } else {
                passwdNew.setControlEnabled(false);
                passwdConfirm.setControlEnabled(false);
            }
        }
    }
}
