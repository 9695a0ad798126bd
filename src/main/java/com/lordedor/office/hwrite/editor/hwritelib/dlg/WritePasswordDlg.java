/*
 * Asks for the document's write password and decides whether the activity stays open. show stops
 * the caret, wires the edit field and three buttons, then displays the dialog from
 * hwrite_dlg_write_password.xml. OK passes the text to the native password check and closes only
 * on success; Cancel closes and finishes the activity; the read-only button marks the activity
 * read-only and retitles it. The close callback notifies on the HWrite monitor, hides the soft
 * keyboard after 100 ms, restarts the caret, and finishes the activity unless a password was
 * accepted or read-only mode was chosen.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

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
import com.tf.base.Fragile;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

public class WritePasswordDlg implements DialogInterface.OnDismissListener, Fragile {
    private HWrite mHWrite;
    /**
     * Becomes true only when the native check accepts a password; onCloseDialog reads it to decide
     * whether to finish the activity.
     */
    private boolean mIsPressOk = false;
    /**
     * Holds the last text submitted with OK, which getPassword exposes.
     */
    private String mLastInput;

    public WritePasswordDlg(HWrite activity) {
        mHWrite = activity;
    }

    /**
     * Left empty; close handling lives in the IDialogListener set in show.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public void show() {
        final Dialog dialog = Loader.getInstance().loadDialog(mHWrite, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(mHWrite, "hwrite_dlg_write_password.xml"));
        // Returns before the caret is touched, so a dialog that fails to load leaves the editor as
        // it was.
        if (dialog == null || (mHWrite instanceof HWrite) == false)
            return;

        // 에디터를 blur 상태로 만든다.
        Activity activity = FrameEngine.getInstance().getFrameActivity();
        if (activity != null && activity instanceof HWrite) {
            WriteEditorView view = ((HWrite) activity).getWriteView();
            if (view != null) {
                Caret caret = view.getCaret();
                if (caret != null) {
                    caret.stop();
                    caret.setEnabled(false);
                }
            }
        }

        // Control ids are looked up by their symbolic names as used in the dialog layout.
        int editViewId = FrameEngine.getInstance().getStringManager().getIdByString(mHWrite, "{IDC_EDIT_DocumentPassword}");
        int okButtonId = FrameEngine.getInstance().getStringManager().getIdByString(mHWrite, "{IDC_Ok}");
        int cancelButtonId = FrameEngine.getInstance().getStringManager().getIdByString(mHWrite, "{IDC_Cancel}");
        int readOnlyButtonId = FrameEngine.getInstance().getStringManager().getIdByString(mHWrite, "{IDC_BUTTON_ReadOnlyMode}");
        int guideLabelId = FrameEngine.getInstance().getStringManager().getIdByString(mHWrite, "{IDS_WritePasswordText}");

        final Edit edit = (Edit) dialog.findById(editViewId);
        final Button okButton = (Button) dialog.findById(okButtonId);
        Button cancelButton = (Button) dialog.findById(cancelButtonId);
        Button readOnlyButton = (Button) dialog.findById(readOnlyButtonId);
        Label guideLabel = (Label) dialog.findById(guideLabelId);

        edit.setPassword(true);
        // OK starts disabled, and the watcher enables it only while the field holds at least one
        // character, so OK can't be pressed with an empty field.
        okButton.setEnabled(false);

        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                okButton.setEnabled(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mLastInput = edit.getEditText();

                    WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
                    // A wrong password leaves mIsPressOk false and the dialog open, so the user
                    // can try again.
                    mIsPressOk = ni.password(mHWrite.getDocType(), mHWrite.getDocId(), mLastInput, 0);
                    if (mIsPressOk == false) {
                        // 패스워드가 맞지 않음을, 메시지로 표기한다.
                        MessageBox.Builder builder = mHWrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, mHWrite.getResources().getString(R.string.IDS_PasswdWrongpassword));
                        // The listener does nothing, so closing the warning simply returns the
                        // user to the password field.
                        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {

                            @Override
                            public void onButtonClick(MessageBoxButton byButton, MessageBox.MessageBoxButtonType messageType) {

                            }
                        });
                        builder.show();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Dismissing runs onCloseDialog first, which sees no accepted password and no
                    // read-only mode; the activity is then finished here.
                    mHWrite.finish();
                }
            });
        }

        if (readOnlyButton != null) {
            readOnlyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Read-only mode is set before dismiss, so onCloseDialog sees it and keeps the
                    // activity open.
                    mHWrite.setReadOnlyMode(true);
                    String fileStr = mHWrite.getDocumentSessionManager().getFilename();

                    String readOnly = mHWrite.getResources().getString(R.string.IDS_WritePasswordIdReadOnly);
                    // The title becomes the file name followed by the read-only text in brackets;
                    // for example, "a.doc" becomes "a.doc [" + readOnly + "]".
                    mHWrite.setTitle(fileStr + " [" + readOnly + "]");
                    dialog.dismiss();
                }
            });
        }

        dialog.setDialogListener(new Dialog.IDialogListener() {

            @Override
            public void onCloseDialog(Dialog dialog) {
                // notify must run while holding the monitor of mHWrite; without the synchronized
                // block it throws IllegalMonitorStateException.
                synchronized (mHWrite) {
                    mHWrite.notify();
                    mHWrite.getHandler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mHWrite.hanldeSoftKeyboard(false);
                        }
                    }, 100);
                }

                // 에디터 상태를 원복한다.
                Activity activity = FrameEngine.getInstance().getFrameActivity();
                if (activity != null && activity instanceof HWrite) {
                    WriteEditorView view = ((HWrite) activity).getWriteView();
                    if (view != null) {
                        Caret caret = view.getCaret();
                        if (caret != null) {
                            caret.setEnabled(true);
                            caret.start();
                        }
                    }
                }

                // This covers any close without an accepted password and without read-only mode,
                // including closes that bypass the three buttons.
                if (mIsPressOk == false && mHWrite.isReadOnlyMode() == false) {
                    mHWrite.finish();
                }
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {

                return false;
            }
        });

        if (guideLabel != null) {
            // INVISIBLE hides the guide label but keeps its space in the layout, unlike GONE.
            guideLabel.setControlVisible(View.INVISIBLE);
        }

        // Any progress indicator is turned off before the dialog appears.
        mHWrite.setShowProgress(false);

        dialog.setBlockingOption(false);
        dialog.setNeedSoftInput();
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

        // The password field gets focus once the dialog is shown, so typing can start at once.
        edit.requestFocus();

    }

    /**
     * Returns null until OK has been pressed or setPassword has been called.
     */
    public String getPassword() {
        return mLastInput;
    }

    public void setPassword(String mLastInput) {
        this.mLastInput = mLastInput;
    }
}
