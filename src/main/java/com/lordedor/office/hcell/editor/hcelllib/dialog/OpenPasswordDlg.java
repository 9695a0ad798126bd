/*
 * Asks for the open password of an encrypted document, then either hands off to a write-password
 * dialog or starts opening the document. Show() calls init, getControls and addListener in that
 * order, so the dialog and its controls exist before listeners, the disabled OK state and focus
 * are set. On OK, the text must pass either the layout's encryption check or its read-password
 * check. A wrong password dismisses the dialog and shows an error box, and closing that box calls
 * Show() again to reload the dialog. Cancel and both close callbacks mark the view as open and
 * refresh every view.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class OpenPasswordDlg extends HclDialog implements View.OnClickListener, Dialog.IDialogListener{

    private DialogButton ok, cancel;
    private Edit passwordEdit;
    private HclDialog parent;
    private String password;
    /**
     * Set by setReadOnly, but a correct password overwrites it from bit 8 of the write-protection
     * flags before it is passed on to WritePasswordDlg.
     */
    private boolean checkReadOnly;
    private String filePath;
    private HclViewLayout vl;
    /**
     * Passed unchanged either to asyncOpenDocument or to WritePasswordDlg.
     */
    private int openAttr;

    public void setReadOnly(boolean readOnly) {
        this.checkReadOnly = readOnly;
    }

    /**
     * The context is read from the layout, so hclViewLayout must not be null here or in
     * setViewLayout.
     */
    public OpenPasswordDlg(String filePath, HclViewLayout hclViewLayout, int openAttr) {
        this.filePath = filePath;
        this.vl = hclViewLayout;
        this.context = vl.getContext();
        this.openAttr = openAttr;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setViewLayout(HclViewLayout hclViewLayout) {
        this.vl = hclViewLayout;
        this.context = vl.getContext();
    }

    @Override
    public void init() {
        // The result may be null, which Show() checks before configuring and placing the dialog.
        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_open_password_.xml"));
    }

    @Override
    public void getControls() {
        passwordEdit = (Edit) findById("{IDC_EDIT_PASSWORD_OPEN_PASSWORD}");
        passwordEdit.setPassword(true);
        ok = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_OPEN_PASSWORD_IDOK}");
        cancel = (DialogButton) findById("{HCell___HclActionBase___ActionBase___IDD_OPEN_PASSWORD_IDCANCEL}");

    }

    @Override
    public void show() {

    }

    @Override
    public void addListener() {
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps OK enabled only while the field holds at least one character.
                if (s.length() > 0) {
                    ok.setEnabled(true);
                } else {
                    ok.setEnabled(false);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });

    }

    public void Show() {
        init();
        getControls();
        addListener();

        // The watcher reacts only to changes, so OK has to start disabled by hand until the first
        // character is typed.
        ok.setEnabled(false);

        if (dialog != null) {
            dialog.setNeedSoftInput();
            dialog.setBlockingOption(false);
            dialog.setDialogListener(this);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), 17, 0, 0);
        }
        passwordEdit.requestFocus();
    }

    @Override
    public void onClick(View view) {
        if (view == ok) {

            // With no file path there is nothing to open, so the dialog just closes.
            if (filePath.isEmpty()) {
                dialog.dismiss();
                return;
            }

            password = passwordEdit.getEditText();

            // An unusable password shows a tooltip and leaves the dialog open for another try.
            if (passwordEdit.isPasswordAvailable() == false) {
                passwordEdit.showPasswordTooltip();
                return;
            }

            if (vl.checkEncryptPassword(filePath, password) == false && vl.checkReadPassword(password) == false) {
                // Angle brackets in the message are turned into square brackets before it is
                // shown.
                String message = HncResManager.getString("HclBook", "SSERROR_FILE_PASSWORD_ERROR").replace('<','[').replace('>',']');
                MessageBox.Builder builder = new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType, context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), message);
                builder.setMessageBoxListener(new Dialog.IDialogListener() {
                    @Override
                    public void onCloseDialog(Dialog dialog) {
                        // A retry goes through Show(), which reloads the dialog and its controls
                        // from the layout file.
                        OpenPasswordDlg.this.Show();
                    }

                    @Override
                    public boolean onClickOwnCloseButton(Dialog dialog) {
                        return false;
                    }
                });
                dialog.dismiss();
                builder.show();
            } else {
                // Example: flag 12 sets read-only and, outside viewer mode, asks for a write
                // password; flag 8 sets read-only and opens directly.
                int flag = vl.getWriteProtectionType(filePath);
                checkReadOnly = (flag & 8) != 0;
                // A write password is asked for unless the app runs as a viewer
                if( ( flag & 4 ) != 0 &&
                        !((HCell) context).mHclViewLayout.app.IsViewer() ) {
                    dialog.dismiss();
                    WritePasswordDlg writePasswordDlg = new WritePasswordDlg(filePath, vl, openAttr);
                    writePasswordDlg.setReadOnly(checkReadOnly);
                    writePasswordDlg.Show();
                } else {
                    dialog.dismiss();
                    // The read password is stored on the view before the asynchronous open starts.
                    vl.view.setReadPwd(password);

                    HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
                    hcell.asyncOpenDocument(filePath, openAttr);
                }
            }
        } else if (view == cancel) {
            HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
            // Clearing the path and reopening the view abandons this document.
            hcell.mFilePath = "";
            dialog.dismiss();
            hcell.mHclViewLayout.view.setOpen(true);
            hcell.updateViewAll();
        }
    }

    /**
     * Closing the dialog refreshes the view the same way cancel does, but leaves the file path
     * alone.
     */
    @Override
    public void onCloseDialog(Dialog dialog) {
        ((HCell) context).mHclViewLayout.view.setOpen(true);
        ((HCell) context).updateViewAll();
    }

    @Override
    public boolean onClickOwnCloseButton(Dialog dialog) {
        ((HCell) context).mHclViewLayout.view.setOpen(true);
        ((HCell) context).updateViewAll();
        return false;
    }

}
