/*
 * Runs the confirmation step for an open password. The user retypes the password, and the entry is
 * compared with the string handed over by the caller. On a match the password is applied natively,
 * copied to the activity's open-password dialog, and the session is flagged as modified. The flow
 * then either chains to ConfirmWritePasswordDlg or closes the originating password dialog. On a
 * mismatch a warning is shown and the dialog stays open.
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

public class ConfirmPasswordDlg extends HWriteDlg {

    /**
     * The password typed in the previous step. OK compares the new entry against it exactly, using
     * String.equals.
     */
    private String confirmPasswdStr = "";
    /**
     * Result of the native password call. It is set only after a matching entry and is false until
     * then.
     */
    private boolean isSaved = false;
    /**
     * When true, the write-password confirmation is skipped even if writePasswd is non-empty.
     */
    private boolean mHasWritePassword = false;
    /**
     * The dialog that collected the passwords. It is dismissed here, or by ConfirmWritePasswordDlg
     * once that step succeeds.
     */
    private Dialog setPassDlg;
    private String writePasswd;

    /**
     * Stores the caller's state before show(actor) builds the dialog. The OK handler reads all
     * four fields, so this overload is the entry point.
     */
    public void show(DlgActor actor, String confirmPasswdStr,
                     String writePasswd, boolean hasWritePassword, Dialog setPassDlg) {
        this.confirmPasswdStr = confirmPasswdStr;
        this.writePasswd = writePasswd;
        this.mHasWritePassword = hasWritePassword;
        this.setPassDlg = setPassDlg;

        show(actor);
    }

    @Override
    public void show(DlgActor actor) {

        Context context = actor.getContext();
        Resources res = context.getResources();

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
        int newEditID = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_NewPasswordConfirm}");

        Button ok = (Button) dialog.findById(okID);
        Button cancel = (Button) dialog.findById(cancelID);
        Label label = (Label) dialog.findById(labelID);
        final Edit edit = (Edit) dialog.findById(editID);
        // Masks the typed characters.
        edit.setPassword(true);
        Edit help = (Edit) dialog.findById(helpID);
        dialog.findById(newEditID);

        label.setCaption(res.getString(R.string.IDS_NewPasswd));
        help.setText(res.getString(R.string.IDS_PasswordReadAsk));

        // OK stays disabled until the field has text. The watcher below re-evaluates on every
        // change, so clearing the field disables OK again.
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
                        isSaved = writeInterface.password(docType, docId, passwdStr, 1);
                        activity.getOpenPasswordDialog().setPassword(passwdStr);
                        // Flags the document session as modified after the open password is
                        // recorded on the activity's open-password dialog.
                        activity.getDocumentSessionManager().setModified(true);
                        dialog.dismiss();
                        // Chains to the write-password confirmation only when a write password was
                        // entered and none was set before. Otherwise the password dialog is closed
                        // here.
                        if (writePasswd.length() > 0 && !mHasWritePassword) {
                            new ConfirmWritePasswordDlg().show(actor, writePasswd, setPassDlg);
                        } else {
                            setPassDlg.dismiss();
                        }
                    } else {
                        // On a mismatch a warning box appears, and this dialog stays open with its
                        // text for another try. The box's button handler does nothing.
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
                    // Cancel dismisses only this dialog. setPassDlg stays open and no password is
                    // applied.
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
     * Reports whether the native call returned true. The value stays false after Cancel or a
     * mismatch.
     */
    public boolean isSavedPassword() {
        return isSaved;
    }
}
