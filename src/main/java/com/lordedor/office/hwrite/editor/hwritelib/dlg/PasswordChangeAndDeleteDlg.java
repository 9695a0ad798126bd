/*
 * Shows a dialog for changing or removing a document's read (open) password and write password,
 * then applies the choice through the native write interface. show() loads the layout and binds
 * the radios and password edits into fields. It sets up each section from whether the activity's
 * open-password and write-password dialogs already hold a password. The two checkboxes, four
 * radios and four text watchers all call setEnabledReadPassword, setEnabledWritePassword and
 * setEnabledOkButton, which share those fields to keep edit enablement and the OK button in step.
 * OK validates every active section before changing anything, so a failed check leaves both
 * passwords untouched.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;

public class PasswordChangeAndDeleteDlg extends HWriteDlg
{
    /**
     * The radios and edits are held in fields rather than locals so the private enable helpers and
     * setEnabledOkButton can reach them. Each show() call rebinds them to the newly loaded dialog.
     */
    private Radio readPasswordChange;
    private Radio readPasswordDelete;
    private Radio writePasswordChange;
    private Radio writePasswordDelete;
    private Edit changeReadPasswdCur;
    private Edit changeReadPasswdNew;
    private Edit changeReadPasswdConfirm;
    private Edit changeWritePasswdCur;
    private Edit changeWritePasswdNew;
    private Edit changeWritePasswdConfirm;

    @Override
    public void show(final DlgActor actor)
    {
        final Context context = actor.getContext();
        // Returns without showing anything when the layout fails to load. The fields keep whatever
        // an earlier show() bound in that case.
        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_doc_password_change.xml"));
        if(null == dialog)
            return;
        setPopupListener(dialog);
        final HWrite hwrite = (HWrite) context;
        final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
        // Control IDs are looked up by key through the string manager, so each brace-wrapped key
        // must match a control in the loaded layout for findById to return it.
        final int IDC_Ok = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        final int IDC_Cancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        final int IDC_CHECK_ReadPassword = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_ChangeCheckRead}");
        final int IDC_CHECK_WritePassword = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_ChangeCheckWrite}");
        final int IDC_RADIO_ReadPasswordChange = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_ReadPasswordChange}");
        final int IDC_RADIO_ReadPasswordDelete = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_ReadPasswordDelete}");
        final int IDC_EDIT_ChangeReadPasswdCur = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_ChangeReadPasswdCur}");
        final int IDC_EDIT_ChangeReadPasswdNew = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_ChangeReadPasswdNew}");
        final int IDC_EDIT_ChangeReadPasswdConfirm = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_ChangeReadPasswdConfirm}");
        final int IDC_RADIO_WritePasswordChange = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_WritePasswordChange}");
        final int IDC_RADIO_WritePasswordDelete = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_RADIO_WritePasswordDelete}");
        final int IDC_EDIT_ChangeWritePasswdCur = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_ChangeWritePasswdCur}");
        final int IDC_EDIT_ChangeWritePasswdNew = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_ChangeWritePasswdNew}");
        final int IDC_EDIT_ChangeWritePasswdConfirm = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_ChangeWritePasswdConfirm}");

        final Button okButton = (Button) dialog.findById(IDC_Ok);
        final Button cancelButton = (Button) dialog.findById(IDC_Cancel);
        final Check readCheck = (Check) dialog.findById(IDC_CHECK_ReadPassword); //읽기 암호 체크 박스
        final Check writeCheck = (Check) dialog.findById(IDC_CHECK_WritePassword); //쓰기 암호 체크박스

        readPasswordChange = (Radio) dialog.findById(IDC_RADIO_ReadPasswordChange); //읽기 암호 바꾸기 Radio
        readPasswordDelete = (Radio) dialog.findById(IDC_RADIO_ReadPasswordDelete); //읽기 암호 삭제 Radio
        changeReadPasswdCur = (Edit) dialog.findById(IDC_EDIT_ChangeReadPasswdCur); //현재 읽기 암호 Edit
        changeReadPasswdNew = (Edit) dialog.findById(IDC_EDIT_ChangeReadPasswdNew); //새 읽기 암호 Edit
        changeReadPasswdConfirm = (Edit) dialog.findById(IDC_EDIT_ChangeReadPasswdConfirm); //새 읽기 암호 확인 Edit
        changeReadPasswdCur.setPassword(true);
        changeReadPasswdNew.setPassword(true);
        changeReadPasswdConfirm.setPassword(true);

        writePasswordChange = (Radio) dialog.findById(IDC_RADIO_WritePasswordChange); //쓰기 암호 바꾸기 Radio
        writePasswordDelete = (Radio) dialog.findById(IDC_RADIO_WritePasswordDelete); //쓰기 암호 삭제 Radio
        changeWritePasswdCur = (Edit) dialog.findById(IDC_EDIT_ChangeWritePasswdCur); //현재 쓰기 암호 Edit
        changeWritePasswdNew = (Edit) dialog.findById(IDC_EDIT_ChangeWritePasswdNew); //새 쓰기 암호 Edit
        changeWritePasswdConfirm = (Edit) dialog.findById(IDC_EDIT_ChangeWritePasswdConfirm); //새 쓰기 암호 확인 Edit
        changeWritePasswdCur.setPassword(true);
        changeWritePasswdNew.setPassword(true);
        changeWritePasswdConfirm.setPassword(true);

        //읽기 암호 체크 박스 (1 : 체크, 2 : 체크 해제)
        boolean bReadPasswordIsSetted = hwrite.getOpenPasswordDialog().getPassword() != null ? true : false;
        // The checkbox is checked and enabled only when an open password already exists. With no
        // password, the user cannot turn the read section on, and the OK handler skips it.
        readCheck.setControlChecked(bReadPasswordIsSetted ? 1 : 2);
        readCheck.setControlEnabled(bReadPasswordIsSetted);
        // isDelete=true leaves only the radios and the current-password edit enabled. The new and
        // confirm edits stay off until the change-radio setup below enables them.
        setEnabledReadPassword(bReadPasswordIsSetted, true);

        //쓰기 암호 체크박스
        boolean bWritePasswordIsSetted = hwrite.getWritePasswordDialog().getPassword() != null ? true : false;
        writeCheck.setControlChecked(bWritePasswordIsSetted ? 1 : 2);
        // Same rule as the read checkbox, driven by whether the write password dialog holds a
        // password.
        writeCheck.setControlEnabled(bWritePasswordIsSetted);
        setEnabledWritePassword(bWritePasswordIsSetted, true);

        //키보드 제어
        dialog.setNeedSoftInput();
        // Focus goes to the read section when it is checked, otherwise to the write section's
        // current-password edit.
        if (readCheck.getControlChecked() == 1) {
            changeReadPasswdCur.requestFocus();
        } else {
            changeWritePasswdCur.requestFocus();
        }


        //readCheck 클릭시 수행동작
        if (readCheck != null) {
            ((Check.CheckImpl) readCheck.getNativeWidget()).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                public final void onCheckedChanged(CompoundButton checkbox, boolean ischecked) {
                    changeReadPasswdCur.requestFocus();

                    // Toggling the checkbox turns the whole read section on or off. The new and
                    // confirm edits also follow the delete radio, so they stay off while delete is
                    // selected.
                    setEnabledReadPassword(ischecked, readPasswordDelete.getControlChecked());
                    // This OK rule looks only at the current-password edits, not the new ones.
                    // Example: write checked, read just unchecked, write current "abc" gives
                    // enabled. If read was just checked, both current edits need text.
                    if (writeCheck.getControlChecked() == 1) {
                        if(!ischecked)
                            okButton.setEnabled(changeWritePasswdCur.getText().toString().length()>0?true:false);
                        else
                            okButton.setEnabled(changeReadPasswdCur.getText().toString().length()>0 && changeWritePasswdCur.getText().toString().length()>0?true:false);
                    } else {
                        // With the write section unchecked, turning read on disables OK. Turning
                        // it off enables OK only if the read current edit still holds text.
                        okButton.setEnabled(ischecked ? false : (changeReadPasswdCur.getText().toString().length()>0));
                    }
                }
            });
        }

        //writeCheck 클릭시 수행동작
        if (writeCheck != null) {
            ((Check.CheckImpl) writeCheck.getNativeWidget()).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                public final void onCheckedChanged(CompoundButton checkbox, boolean ischecked) {
                    // Focus moves to the write section only when the read section is unchecked, so
                    // an active read section keeps focus.
                    if (readCheck.getControlChecked() == 2)
                        changeWritePasswdCur.requestFocus();

                    setEnabledWritePassword(ischecked, writePasswordDelete.getControlChecked());
                    // Mirror of the read checkbox rule: with read checked, OK needs the read
                    // current text, plus the write current text when write is being turned on.
                    if (readCheck.getControlChecked() == 1) {
                        if(!ischecked)
                            okButton.setEnabled(changeReadPasswdCur.getText().toString().length()>0?true:false);
                        else
                            okButton.setEnabled(changeWritePasswdCur.getText().toString().length()>0 && changeReadPasswdCur.getText().toString().length()>0?true:false);
                    } else
                        okButton.setEnabled(ischecked ? false : (changeWritePasswdCur.getText().toString().length()>0));
                }
            });
        }

        //readPasswordChange(읽기암호바꾸기) Radio 클릭시 수행 동작
        if (readPasswordChange != null) {
            // With an existing read password, the new and confirm edits are enabled as well,
            // overriding the delete-style start set above. The radio's own checked state is not
            // changed here.
            if(bReadPasswordIsSetted)
                setEnabledReadPassword(true, false);
            readPasswordChange.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    // Choosing change enables the new and confirm edits. OK is then recomputed
                    // because change mode also requires a new password.
                    setEnabledReadPassword(true, false);
                    okButton.setEnabled(setEnabledOkButton());
                }
            });
        }

        //readPasswordDelete(읽기암호삭제) Radio 클릭시 수행 동작
        if (readPasswordDelete != null) {
            readPasswordDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    // Choosing delete disables the new and confirm edits. OK then needs only the
                    // current password.
                    setEnabledReadPassword(true, true);
                    okButton.setEnabled(setEnabledOkButton());
                }
            });
        }

        //writePasswordChange(쓰기암호바꾸기) Radio 클릭시 수행 동작
        if (writePasswordChange != null) {
            // Same override as the read section: an existing write password starts with its new
            // and confirm edits enabled.
            if(bWritePasswordIsSetted)
                setEnabledWritePassword(true, false);
            writePasswordChange.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    setEnabledWritePassword(true, false);
                    okButton.setEnabled(setEnabledOkButton());
                }
            });
        }

        //writePasswordDelete(쓰기암호삭제) Radio 클릭시 수행 동작
        if (writePasswordDelete != null) {
            writePasswordDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    setEnabledWritePassword(true, true);
                    okButton.setEnabled(setEnabledOkButton());
                }
            });
        }

        //초기 OK버튼 비활성화
        okButton.setEnabled(false);

        //현재읽기 암호 입력값이 없는 경우 OK버튼 비활성화/활성화
        changeReadPasswdCur.addTextChangedListener(new TextWatcher()
        {
            // Each text change in this edit reruns setEnabledOkButton. The confirm edits have no
            // watcher because their match with the new password is checked only when OK is
            // pressed.
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                okButton.setEnabled(setEnabledOkButton());
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        //새 읽기 암호 입력값이 없는 경우 OK버튼 비활성화/활성화
        changeReadPasswdNew.addTextChangedListener(new TextWatcher()
        {
            // In change mode, an empty new password keeps OK disabled even when the current
            // password is filled.
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                okButton.setEnabled(setEnabledOkButton());
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        //현재쓰기 암호 입력값이 없는 경우 OK버튼 비활성화/활성화
        changeWritePasswdCur.addTextChangedListener(new TextWatcher()
        {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                okButton.setEnabled(setEnabledOkButton());
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        //새 쓰기 암호 입력값이 없는 경우 OK버튼 비활성화/활성화
        changeWritePasswdNew.addTextChangedListener(new TextWatcher()
        {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                okButton.setEnabled(setEnabledOkButton());
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        //okbutton 클릭 이벤트 핸들러
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    // bIsValidCurrencyPass ends up true only when the read section is to be
                    // applied, and bIsValidNewPass only when the write section is. Both are
                    // reassigned before they are read.
                    boolean bIsValidCurrencyPass = true, bIsValidNewPass = true;
                    final int docType = hwrite.getDocType();
                    final int docId = hwrite.getDocId();
                    // A section is acted on only if its checkbox is checked (1) and enabled. The
                    // enabled flag was fixed at open time from whether a password existed.
                    if ((readCheck.getControlChecked() == 1) && readCheck.getControlEnabled())
                        bIsValidCurrencyPass = true;
                    else
                        bIsValidCurrencyPass = false;
                    if (bIsValidCurrencyPass) {
                        //이전 읽기 암호 값이랑 비교하여 일치여부 검사
                        String currentPass = hwrite.getOpenPasswordDialog().getPassword();
                        // The typed current password must equal the stored open password exactly.
                        // On a mismatch, a warning shows and the handler returns, leaving the
                        // dialog open and nothing applied.
                        if (!changeReadPasswdCur.getText().toString().equals(currentPass)) {
                            String title = context.getResources().getString(R.string.IDS_CurrentPasswordCheckError);
                            hwrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, title).show();
                            return;
                        }
                        //읽기 암호 바꾸기 시 새 암호 일치여부 검사
                        if (readPasswordChange.getControlChecked()) {
                            // In change mode, the new and confirm entries must match exactly.
                            // Example: "abc" against "abd" stops here with a warning. In delete
                            // mode, these entries are not compared.
                            if (!changeReadPasswdNew.getText().toString().equals(changeReadPasswdConfirm.getText().toString())) {
                                String title = context.getResources().getString(R.string.IDS_NotmatchPasswordNew);
                                hwrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, title).show();
                                return;
                            }
                        }
                        bIsValidCurrencyPass = true;
                    } else
                        bIsValidCurrencyPass = false;
                    // All write-section checks run before any password is applied, so a failed
                    // write check also cancels an otherwise valid read change.
                    if ((writeCheck.getControlChecked() == 1) && writeCheck.getControlEnabled())
                        bIsValidNewPass = true;
                    else
                        bIsValidNewPass = false;
                    if (bIsValidNewPass) {
                        //현재 쓰기 암호 값 비교하여 일치 여부 검사
                        String currentPass = hwrite.getWritePasswordDialog().getPassword();
                        if (!changeWritePasswdCur.getText().toString().equals(currentPass)) {
                            String title = context.getResources().getString(R.string.IDS_CurrentPasswordCheckError);
                            hwrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, title).show();
                            return;
                        }
                        //쓰기 암호 바꾸기 시 새 암호 일치여부 검사
                        if (writePasswordChange.getControlChecked()) {
                            if (!changeWritePasswdNew.getText().toString().equals(changeWritePasswdConfirm.getText().toString())) {
                                String title = context.getResources().getString(R.string.IDS_NotmatchPasswordNew);
                                hwrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, title).show();
                                return;
                            }
                        }
                        bIsValidNewPass = true;
                    } else
                        bIsValidNewPass = false;
                    // The last argument to password() selects the target: 1 for the read password
                    // here, -1 for the write password below.
                    if (bIsValidCurrencyPass) {
                        //read 암호 바꾸기 // 삭제
                        if (readPasswordChange.getControlChecked()) {
                            String newPass = changeReadPasswdNew.getText().toString();
                            // After the call, the stored open password is set to the new value, so
                            // the next show() compares the typed current password against it.
                            writeInterface.password(docType, docId, newPass, 1);
                            hwrite.getOpenPasswordDialog().setPassword(newPass);
                        } else {
                            // Delete passes null and clears the stored password only when the call
                            // returns true. The next show() then starts with the read section
                            // unchecked and disabled.
                            if (writeInterface.password(docType, docId, null, 1))
                                hwrite.getOpenPasswordDialog().setPassword(null);
                        }
                        //set document media to modified.
                        hwrite.getDocumentSessionManager().setModified(true);
                    }
                    if (bIsValidNewPass) {
                        //write 암호 바꾸기 //삭제
                        if (writePasswordChange.getControlChecked()) {
                            String newPass = changeWritePasswdNew.getText().toString();
                            // Same change and delete handling as the read section, with -1
                            // targeting the write password and the write password dialog holding
                            // the stored value.
                            writeInterface.password(docType, docId, newPass, -1);
                            hwrite.getWritePasswordDialog().setPassword(newPass);
                        } else {
                            if (writeInterface.password(docType, docId, null, -1))
                                hwrite.getWritePasswordDialog().setPassword(null);
                        }
                        //set document media to modified.
                        hwrite.getDocumentSessionManager().setModified(true);
                    }
                    // Reached only after every active section passed validation. If neither
                    // checkbox was both checked and enabled, the dialog closes with no change and
                    // the document is not marked modified.
                    dialog.dismiss();
                }
            });
        }

        //cancelButton 클릭 이벤트 핸들러
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v) {
                    //키보드 숨기기
                    if(WriteFontHelper.hasActiveShape((Activity)hwrite))
                    {
                        // The keyboard is hidden only while WriteFontHelper reports an active
                        // shape. The read current edit supplies the window token because it lives
                        // in the dialog's window.
                        InputMethodManager imm = (InputMethodManager)hwrite.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(changeReadPasswdCur.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                }
            });
        }

        dialog.setDialogListener(new Dialog.IDialogListener()
        {
            // Applies the same keyboard rule as Cancel when the dialog reports it is closing.
            @Override
            public void onCloseDialog(Dialog dialog) {
                //다이얼로그가 닫힐 때 키보드 숨기기
                if(WriteFontHelper.hasActiveShape((Activity)hwrite))
                {
                    InputMethodManager imm = (InputMethodManager)hwrite.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(changeReadPasswdCur.getWindowToken(), 0);
                }
            }
            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }
        });

        dialog.setBlockingOption(false);
        // Centered over the application frame with no offset.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * 해당 하는 텍스트에 대한 readControl들을 활성화 또는 비활성화 시키는 메소드
     *
     * @param enabled  true : 활성화, false : 비활성화
     */
    private void setEnabledReadPassword(boolean enabled, boolean isDelete) {
        // The radios and the current edit follow enabled alone; the new and confirm edits also
        // need isDelete false. Example: (true, true) enables both radios and the current edit but
        // leaves new and confirm off, and (false, either) disables all five.
        readPasswordChange.setControlEnabled(enabled);
        readPasswordDelete.setControlEnabled(enabled);
        changeReadPasswdCur.setEnabled(enabled);
        changeReadPasswdNew.setEnabled(enabled && !isDelete);
        changeReadPasswdConfirm.setEnabled(enabled && !isDelete);
    }

    /**
     * 해당 하는 텍스트에 대한 writeControl들을 활성화 또는 비활성화 시키는 메소드
     *
     * @param enabled  true : 활성화, false : 비활성화
     */
    private void setEnabledWritePassword(boolean enabled, boolean isDelete) {
        // Same rule as setEnabledReadPassword, applied to the write controls.
        writePasswordChange.setControlEnabled(enabled);
        writePasswordDelete.setControlEnabled(enabled);
        changeWritePasswdCur.setEnabled(enabled);
        changeWritePasswdNew.setEnabled(enabled && !isDelete);
        changeWritePasswdConfirm.setEnabled(enabled && !isDelete);
    }

    /**
     * * OK버튼의 활성화 상태를 결정해주는 메소드
     * @return boolean : okbutton enabled
     */
    private boolean setEnabledOkButton() {
        // Both results start false. If neither current edit is enabled, or an active section has
        // neither radio checked, OK stays disabled.
        boolean readResult = false, writeResult = false;
        // Whether each current-password edit is enabled decides whether its section counts, since
        // the checkboxes and radios toggle those edits through the enable helpers.
        if (changeReadPasswdCur.isEnabled() && changeWritePasswdCur.isEnabled()) {
            if (readPasswordChange.getControlChecked()) { //RadioButton 읽기암호 바꾸기 클릭 상태
                // Change mode needs text in both the current and new edits. The confirm edit is
                // not consulted here; its match is checked on OK.
                if (changeReadPasswdCur.getText().toString().length() > 0 && changeReadPasswdNew.getText().toString().length() > 0)
                    readResult = true;
                else
                    readResult = false;
            } else if (readPasswordDelete.getControlChecked()) { //RadioButton 읽기암호 삭제 상태
                // Delete mode needs only a non-empty current password.
                if (changeReadPasswdCur.getText().toString().length() > 0)
                    readResult = true;
                else
                    readResult = false;
            }
            if (writePasswordChange.getControlChecked()) { //RadioButton 쓰기암호 바꾸기 클릭 상태
                if (changeWritePasswdCur.getText().toString().length() > 0 && changeWritePasswdNew.getText().toString().length() > 0)
                    writeResult = true;
                else
                    writeResult = false;
            } else if (writePasswordDelete.getControlChecked()) { //RadioButton 쓰기암호 삭제 상태
                if (changeWritePasswdCur.getText().toString().length() > 0)
                    writeResult = true;
                else
                    writeResult = false;
            }
        } else if (changeReadPasswdCur.isEnabled()) {
            if (readPasswordChange.getControlChecked()) { //RadioButton 읽기암호 바꾸기 클릭 상태
                if (changeReadPasswdCur.getText().toString().length() > 0 && changeReadPasswdNew.getText().toString().length() > 0)
                    readResult = true;
                else
                    readResult = false;
            } else if (readPasswordDelete.getControlChecked()) { //RadioButton 읽기암호 삭제 상태
                if (changeReadPasswdCur.getText().toString().length() > 0)
                    readResult = true;
                else
                    readResult = false;
            }
            // An inactive write section must not block OK, so its result is forced true. Example:
            // read change, current "x", new "" gives false overall.
            writeResult = true;
        } else if (changeWritePasswdCur.isEnabled()) {
            if (writePasswordChange.getControlChecked()) { //RadioButton 쓰기암호 바꾸기 클릭 상태
                if (changeWritePasswdCur.getText().toString().length() > 0 && changeWritePasswdNew.getText().toString().length() > 0)
                    writeResult = true;
                else
                    writeResult = false;
            } else if (writePasswordDelete.getControlChecked()) { //RadioButton 쓰기암호 삭제 상태
                if (changeWritePasswdCur.getText().toString().length() > 0)
                    writeResult = true;
                else
                    writeResult = false;
            }
            // Mirror case: an inactive read section counts as satisfied, so the write section
            // alone decides.
            readResult = true;
        }
        // OK is enabled only when every active section has the text its selected radio requires.
        return (readResult && writeResult) ? true : false;
    }
}
