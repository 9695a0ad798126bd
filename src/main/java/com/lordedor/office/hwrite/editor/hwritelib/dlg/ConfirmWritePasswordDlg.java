/*
 * Runs the final confirmation step for a write password, normally reached from ConfirmPasswordDlg
 * or whichever caller supplies the expected string. The user's entry is compared exactly with the
 * stored password. On a match it is applied natively with mode -1 and recorded on the activity's
 * write-password dialog. This dialog and the originating password dialog are then both dismissed.
 * A mismatch shows a warning and leaves the dialog open for another attempt.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class ConfirmWritePasswordDlg extends HWriteDlg {

    /**
     * The write password typed earlier, against which the confirmation entry is checked.
     */
    private String confirmPasswdStr = "";
    private boolean isSaved = false;
    /**
     * The password entry dialog, which this step closes when confirmation succeeds.
     */
    private Dialog setPassDlg;

    /**
     * Sets the expected password and the dialog to close before show(actor) builds the widgets
     * that the OK handler uses.
     */
    public void show(DlgActor actor, String confirmPasswdStr, Dialog setPassDlg) {
        this.confirmPasswdStr = confirmPasswdStr;
        this.setPassDlg = setPassDlg;

        show(actor);
    }

    @Override
    public void show(DlgActor actor) {
        Context context = actor.getContext();
        Resources res = context.getResources();

        // Reuses the open-password confirmation layout; only the label and help texts set below
        // differ.
        Dialog dialog = Loader.getInstance().loadDialog(context,
                FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(
                        context, "hwrite_dlg_confirm_password.xml"));
        if(dialog == null) {
            return;
        }
        setPopupListener(dialog);

        final HWrite activity = (HWrite) context;
        final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
        final int docType = activity.getDocType();
        final int docId = activity.getDocId();
        int okID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        int cancelID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int labelID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LABEL_PasswordConfirm}");
        int editID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_PasswordConfirm}");
        int helpID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_PasswordConfirmHelp}");

        Button ok = (Button) dialog.findById(okID);
        Button cancel = (Button) dialog.findById(cancelID);
        Label label = (Label) dialog.findById(labelID);
        final Edit edit = (Edit) dialog.findById(editID);
        edit.setPassword(true);
        Edit help = (Edit) dialog.findById(helpID);

        label.setCaption(res.getString(R.string.IDS_NewPasswdConfirm));
        help.setText(res.getString(R.string.IDS_PasswordWriteAsk));

        // OK stays disabled until the field holds at least one character, and it is disabled again
        // if the field is cleared.
        ok.setEnabled(false);

        if (edit != null) {
            edit.requestFocus();
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public final void afterTextChanged(Editable s) {
                }

                @Override
                public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ok.setEnabled(s.length() > 0);
                }
            });
        }

        if(ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String passwdStr = edit.getText().toString();
                    if (confirmPasswdStr.equals(passwdStr)) {
                        // confirm password idean ok
                        isSaved = writeInterface.password(docType, docId, passwdStr, -1);
                        // Records the password on the activity's write-password dialog. Unlike the
                        // open-password step, no modified flag is set here.
                        activity.getWritePasswordDialog().setPassword(passwdStr);
                        dialog.dismiss();
                        // Closing the originating dialog as well ends the whole password-setting
                        // sequence.
                        setPassDlg.dismiss();
                    } else {
                        // On a mismatch the warning box has an empty button handler, so the user
                        // simply retypes in this dialog.
                        MessageBox.Builder messageBox = activity.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, res.getString(R.string.IDS_NotmatchPassword));
                        messageBox.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
                            }
                        });
                        messageBox.show();
                    }
                }
            });
        }

        dialog.setNeedSoftInput();

        dialog.setBlockingOption(false);
        if(cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Cancel closes only this dialog. When reached from ConfirmPasswordDlg, the
                    // open password applied in that step remains in place and setPassDlg stays
                    // open.
                    if(WriteFontHelper.hasActiveShape((Activity) activity)){
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                }
            });
        }

        dialog.setDialogListener(new Dialog.IDialogListener() {
            @Override
            public void onCloseDialog(Dialog dialog) {
                if(WriteFontHelper.hasActiveShape((Activity) activity)){
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                }
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }
        });

        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER , 0, 0);
    }
    /**
     * True only after a matching entry made the native call return true.
     */
    public boolean isSavedPassword() {
        return isSaved;
    }
}
