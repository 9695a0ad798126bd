/*
 * Lets the user set, change or remove the current document's read and write passwords, using two
 * dialogs. show creates an HslAction and reads both stored passwords from its parameter set; if
 * both are set it opens the change dialog at once, and otherwise it opens a set-password dialog in
 * which any existing password is filled in and locked. In the change dialog, confirmOkButton keeps
 * the OK button in step with the checkboxes, the radio buttons and the six text flags; on OK,
 * checkPassWd checks the entries and setParameter writes the new pair through a fresh action.
 * readPassStr, writePassStr, context, res and bShowAfterSave are shared by both dialogs and are
 * set at the start of show, so show must run before any other method here.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class DocPasswordDlg extends HslDialog {
	/**
	 * The document's stored read password. show loads it from the parameter set, and the first
	 * dialog's OK handler overwrites it with the typed text. Throughout the class an empty string
	 * means no password is set, and checkPassWd compares the "current" entry against this value.
	 */
	private String readPassStr 	= "";
	/**
	 * The write-password counterpart of readPassStr. It is loaded, overwritten and compared in the
	 * same places, and an empty string means no write password.
	 */
	private String writePassStr = "";
    /**
     * Set in show from the context and used by wrongPassword, confirmPassword and showMessageBox
     * to look up message strings, so those methods need show to have run first.
     */
    private Resources res;

    private Context context;
    
    /**
     * Each of these six flags is true while the matching change-dialog field holds at least one
     * character. Each field's TextWatcher updates its own flag, and confirmOkButton is the only
     * method that reads them. showChangePwDlg resets them all to false for each new dialog.
     */
    private boolean isCurrentReadText = false;
	private boolean isNewReadText = false;
	private boolean isConfirmReadText = false;
	
	private boolean isCurrentWriteText = false;
	private boolean isNewWriteText = false;
	private boolean isConfirmWriteText = false;

	/**
	 * True when the dialogs were opened through showAfterSave. In that mode a cancel, or a
	 * completed change with no parent dialog still open, reopens SaveAsDlg.showSaveAsDialog(6).
	 * The flag is also passed on to the follow-up dialogs opened from the first dialog's OK
	 * button.
	 */
	private boolean bShowAfterSave = false;

	/**
	 * Entry point used by the dialog actor. It takes the actor's context and never runs in
	 * after-save mode.
	 */
	@Override
	public void show(HslDlgActor dlgActor) {
		show (dlgActor.getContext(), false);
	}
	
	/**
	 * Entry point for after-save mode, so that cancelling or finishing brings back the Save As
	 * dialog.
	 */
	public void showAfterSave(Context context) { 
		show (context, true);
	}
	
	/**
	 * Records the mode and context, then reads the stored passwords. It returns without showing
	 * anything if the frame activity or the action is missing, or if isDefault rejects the
	 * parameter set.
	 */
	public void show(Context context, boolean bShowAfterSavePass) {
		bShowAfterSave = bShowAfterSavePass;
		this.context = context;
	    this.res = this.context.getResources();
		
		final HShow frameActivity	= (HShow)FrameEngine.getInstance().getFrameActivity();
		if(frameActivity == null) {
			return;
		}
    	// Action 32776 is filled through parameter set 550. When isDefault returns false the
    	// action is released here, because no later step will use it.
    	HslAction runningAction = frameActivity.createAction(32776);
		if(runningAction == null){
			return;
		}
		final HncParameterSet paramSet = new HncParameterSet(550);
		if(!runningAction.isDefault(paramSet)){
			frameActivity.releaseAction(runningAction);
			return;
		}
		
		// Keys 16384 and 16386 are the same keys setParameter writes, so a later show sees
		// whatever setParameter last stored.
		readPassStr 	= paramSet.getString(16384);
		writePassStr	= paramSet.getString(16386);
		
		// With both passwords present there is nothing left to set, so only the change dialog is
		// shown. It gets a null parent, which makes its own cancel button responsible for the
		// after-save reopen.
		if (!readPassStr.equals("") && !writePassStr.equals("")) {
			showChangePwDlg(null);
			
    		return;
        }else{
			// If the dialog layout cannot be loaded the method returns silently, and no listeners
			// are attached.
			final Dialog dialog = Loader.getInstance().loadDialog(this.context,
					FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_rwpassword_dlg.xml"));

			if (dialog == null) return;

    		final Edit readPassEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_IDC_STATIC}"));
    		readPassEdit.setContainerType(Attribute.ContainerType.Dialog);
    		readPassEdit.setPassword(true);

    		readPassEdit.requestFocus();

            final Edit writePassEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_IDC_STATIC_1}"));
            writePassEdit.setContainerType(Attribute.ContainerType.Dialog);
            writePassEdit.setPassword(true);
            // Under the APCUI skin both edit fields get a fixed width of 200 dp, converted to
            // pixels, so that they line up.
            if (writePassEdit.getSkin().isAPCUI()) {
    			int editBoxWidth = DialogUtil.dpToPixel(context, 200);
    			readPassEdit.setControlWidth(editBoxWidth);
    			writePassEdit.setControlWidth(editBoxWidth);
    		}

            final Button okButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_IDOK}"));
            okButton.setContainerType(Attribute.ContainerType.Dialog);

            final Button cancelButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_IDCANCEL}"));
            cancelButton.setContainerType(Attribute.ContainerType.Dialog);

            final Button changeButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_RWPASSWORD_IDC_CHANGE}"));
            changeButton.setContainerType(Attribute.ContainerType.Dialog);

            // Sets the OK state on every keystroke. OK is off when both fields are empty, or when
            // exactly one password already existed and the other, editable field is still empty.
            // For example, with readPassStr "" and writePassStr "abc", the write field is filled
            // and locked, so OK stays off until a character is typed in the read field.
            readPassEdit.addTextChangedListener(new TextWatcher() {
    			@Override
    			public void afterTextChanged (Editable s) {
    			}

    			@Override
    			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    			}

    			@Override
    			public void onTextChanged(CharSequence s, int start, int before, int count) {
    				if (readPassEdit.getText().length() == 0
    						&& writePassEdit.getText().length() == 0) {
    					okButton.setControlEnabled(false);
    					return;
    				} else if ((readPassStr.equals("") && !writePassStr.equals("") && readPassEdit.getText().length() == 0)
    						|| (writePassStr.equals("") && !readPassStr.equals("") && writePassEdit.getText().length() == 0)) {
    					okButton.setControlEnabled(false);
    					return;
    				}
    				okButton.setControlEnabled(true);
    			}

    		});

            // Applies the same rule as the read watcher, so an edit in either field gives the same
            // OK state.
            writePassEdit.addTextChangedListener(new TextWatcher() {
    			@Override
    			public void afterTextChanged (Editable s) {
    			}

    			@Override
    			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    			}

    			@Override
    			public void onTextChanged(CharSequence s, int start, int before, int count) {
    				if (writePassEdit.getText().length() == 0
    						&& readPassEdit.getText().length() == 0) {
    					okButton.setControlEnabled(false);
    					return;
    				} else if ((readPassStr.equals("") && !writePassStr.equals("") && readPassEdit.getText().length() == 0)
    						|| (writePassStr.equals("") && !readPassStr.equals("") && writePassEdit.getText().length() == 0)) {
    					okButton.setControlEnabled(false);
    					return;
    				}
    				okButton.setControlEnabled(true);
    			}

    		});

            // Both fields must first pass isPasswordAvailable; otherwise a tooltip is shown on the
            // failing field and nothing else happens. Only after that are the entries copied into
            // the shared fields and the next dialog chosen.
            okButton.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick (View v) {
    				if (!readPassEdit.isPasswordAvailable()) {
    					readPassEdit.showPasswordTooltip();
	                    return;
    				}
    				
    				if (!writePassEdit.isPasswordAvailable()) {
    					writePassEdit.showPasswordTooltip();
	                    return;
    				}
    				
    				// Overwrites the shared password fields with the typed text. Every later
    				// comparison in this instance, including one from the change button, now uses
    				// these values.
    				readPassStr = readPassEdit.getEditText();
    				writePassStr = writePassEdit.getEditText();

    				// A non-empty read entry in a field that is still enabled means the read
    				// password is new, so OpenPasswordDlg2 gets both strings. A locked, prefilled
    				// read field or an empty one sends the flow to SetWritePasswordDialog instead.
    				// In both cases this dialog is passed along.
    				if(!readPassStr.equals("") && readPassEdit.getControlEnabled()) {
		    			new OpenPasswordDlg2(dialog, readPassStr, writePassStr).show(DocPasswordDlg.this.context, bShowAfterSave);/// 현재암호 확인
    				} else {
		    			new SetWritePasswordDialog(dialog, readPassStr, writePassStr).show(DocPasswordDlg.this.context, bShowAfterSave);//// 쓰기암호 설정
    				}
    			}
    		});

    		// Hides the keypad before dismissing, because the read field may still hold focus. In
    		// after-save mode it then returns the user to Save As.
    		cancelButton.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick (View v) {
    				DialogUtil.hideKeypad(DocPasswordDlg.this.context, readPassEdit);
    				dialog.dismiss();
					if	(bShowAfterSave) {
						SaveAsDlg.showSaveAsDialog(6);
					}
    			}
    		});

    		// Passing this dialog as the parent means a successful change also dismisses the
    		// set-password dialog, and the change dialog's cancel then leaves this dialog open.
    		changeButton.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick (View v) {
    				showChangePwDlg(dialog);
    			}
    		});

    		// 다이얼로그가 닫힐 때 키패드 닫기
    		dialog.setDialogListener(new Dialog.IDialogListener() {
    			// Any close of the dialog also hides the keypad, in addition to the explicit
    			// cancel path.
    			@Override
    			public void onCloseDialog(Dialog dialog) {

    				DialogUtil.hideKeypad(DocPasswordDlg.this.context, readPassEdit);

    			}

    			@Override
    			public boolean onClickOwnCloseButton(Dialog dialog) {
    				return false;
    			}
    		});

    		// OK starts disabled and is enabled only by the text watchers above.
    		okButton.setControlEnabled(false);

    		if(readPassStr.equals("") ||  writePassStr.equals("")) {
    			okButton.setControlEnabled(false);
    		}

    		// With neither password stored there is nothing to change or erase, so the change
    		// button is disabled.
    		if (readPassStr.equals("") && writePassStr.equals("")){
    			changeButton.setControlEnabled(false);
    		}

    		// An existing read password is shown locked in its field, and focus moves to the write
    		// field, which is the one the user can still fill.
    		if (!readPassStr.equals("")) {
    			readPassEdit.setText(readPassStr);
    			readPassEdit.setControlEnabled(false);
    			writePassEdit.requestFocus();
    		}

    		// An existing write password is shown locked in the same way. Together with the
    		// previous step, at most one field stays editable here, since the case where both
    		// passwords exist was handled earlier.
    		if (!writePassStr.equals("")) {
    			writePassEdit.setText(writePassStr);
    			writePassEdit.setControlEnabled(false);
    		}

    		dialog.setBlockingOption(false);
    		// A soft keyboard is requested only when no USB HID keyboard is attached.
    		if (frameActivity.isUSBHIDKeyboard() != true)
    			dialog.setNeedSoftInput();
    		// The dialog is made non-blocking and centred on the frame once all listeners and
    		// initial states are in place.
    		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

        }
    
    }

   
    /**
     * Builds the change dialog. parentDlg is null when the dialog is opened directly from show, or
     * it is the set-password dialog when opened from its change button. The parent decides what
     * cancel and a successful OK do afterwards.
     */
    private void showChangePwDlg(final Dialog parentDlg) {
    	Dialog dialog = Loader.getInstance().loadDialog(this.context,
    			FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_change_rwpassword_dlg.xml"));

    	if (dialog == null) return;

    	final Dialog pDlg = dialog;

    	// The fields of a newly loaded dialog start empty.
    	isCurrentReadText = isNewReadText = isConfirmReadText = false;
    	isCurrentWriteText = isNewWriteText = isConfirmWriteText = false;

    	//읽기암호/쓰기암호 체크박스
    	final Check readPwCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_CHECK_READ}"));
    	readPwCheck.setContainerType(Attribute.ContainerType.Dialog);
    	final Check writePwCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_CHECK_WRITE}"));
    	writePwCheck.setContainerType(Attribute.ContainerType.Dialog);

    	//읽기암호변경/읽기암호해제 라디오버튼
    	final Radio readChangeRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_READ_CHANGE}"));
    	readChangeRadio.setContainerType(Attribute.ContainerType.Dialog);
    	final Radio readEraseRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_READ_ERASE}"));
    	readEraseRadio.setContainerType(Attribute.ContainerType.Dialog);

    	//현재암호/새암호/새암호확인 텍스트컨트롤 - 읽기암호
    	final Label currentReadPwLabel = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_READ_CURRENT_STATIC}"));
    	currentReadPwLabel.setContainerType(Attribute.ContainerType.Dialog);
    	final Edit currentReadPwEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_STATIC}"));
    	currentReadPwEdit.setContainerType(Attribute.ContainerType.Dialog);
    	currentReadPwEdit.setPassword(true);
    	final Label newReadPwLabel = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_READ_NEW_STATIC}"));
    	newReadPwLabel.setContainerType(Attribute.ContainerType.Dialog);
    	final Edit newReadPwEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_STATIC_1}"));
    	newReadPwEdit.setContainerType(Attribute.ContainerType.Dialog);
    	newReadPwEdit.setPassword(true);
    	final Label confirmReadPwLabel = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_READ_CONFIRM_STATIC}"));
    	confirmReadPwLabel.setContainerType(Attribute.ContainerType.Dialog);
    	final Edit confirmReadPwEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_STATIC_2}"));
    	confirmReadPwEdit.setContainerType(Attribute.ContainerType.Dialog);
    	confirmReadPwEdit.setPassword(true);

    	//쓰기암호변경/쓰기암호해제 라디오버튼
    	final Radio writeChangeRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_WRITE_CHANGE}"));
    	writeChangeRadio.setContainerType(Attribute.ContainerType.Dialog);
    	final Radio writeEraseRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_WRITE_ERASE}"));
    	writeEraseRadio.setContainerType(Attribute.ContainerType.Dialog);

    	//현재암호/새암호/새암호확인 텍스트컨트롤 - 쓰기암호
    	final Label currentWritePwLabel = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_WRITE_CURRENT_STATIC}"));
    	currentWritePwLabel.setContainerType(Attribute.ContainerType.Dialog);
    	final Edit currentWritePwEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_STATIC_3}"));
    	currentWritePwEdit.setContainerType(Attribute.ContainerType.Dialog);
    	currentWritePwEdit.setPassword(true);
    	final Label newWritePwLabel = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_WRITE_NEW_STATIC}"));
    	newWritePwLabel.setContainerType(Attribute.ContainerType.Dialog);
    	final Edit newWritePwEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_STATIC_4}"));
    	newWritePwEdit.setContainerType(Attribute.ContainerType.Dialog);
    	newWritePwEdit.setPassword(true);
    	final Label confirmWritePwLabel = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_PASSWD_WRITE_CONFIRM_STATIC}"));
    	confirmWritePwLabel.setContainerType(Attribute.ContainerType.Dialog);
    	final Edit confirmWritePwEdit = (Edit) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDC_STATIC_5}"));
    	confirmWritePwEdit.setContainerType(Attribute.ContainerType.Dialog);
    	confirmWritePwEdit.setPassword(true);

		final Button okChangeBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDOK}"));
		okChangeBtn.setContainerType(Attribute.ContainerType.Dialog);
		final Button cancelButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_CHANGE_RWPASSWORD_IDCANCEL}"));
		cancelButton.setContainerType(Attribute.ContainerType.Dialog);

		// State 2 disables the whole read group and state 1 enables it; any other value leaves the
		// controls as they are. Either way the OK button is re-evaluated, since the checkbox
		// counts toward which fields are required.
		readPwCheck.setControlListener (new IControlListener() {
			@Override
			public void doActor (String action, IControl control) {
				int min = readPwCheck.getControlChecked();
				if (min == 2) {
					setEnableReadControl(false, readChangeRadio, readEraseRadio, currentReadPwLabel, currentReadPwEdit, newReadPwLabel, newReadPwEdit, confirmReadPwLabel, confirmReadPwEdit);
	            } else if (min == 1) {
	            	setEnableReadControl(true, readChangeRadio, readEraseRadio, currentReadPwLabel, currentReadPwEdit, newReadPwLabel, newReadPwEdit, confirmReadPwLabel, confirmReadPwEdit);
	            }

				confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
			}
		});

		// Mirrors the read checkbox listener for the write group.
		writePwCheck.setControlListener (new IControlListener() {
			@Override
			public void doActor (String action, IControl control) {
				int min = writePwCheck.getControlChecked();
				if (min == 2) {
	            	setEnableWriteControl(false, writeChangeRadio, writeEraseRadio, currentWritePwLabel, currentWritePwEdit, newWritePwLabel, newWritePwEdit, confirmWritePwLabel, confirmWritePwEdit);
	            } else if (min == 1) {
	            	setEnableWriteControl(true, writeChangeRadio, writeEraseRadio, currentWritePwLabel, currentWritePwEdit, newWritePwLabel, newWritePwEdit, confirmWritePwLabel, confirmWritePwEdit);
	            }

				confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
			}
		});

		// Selecting change enables the new and confirm read fields and restores their labels to
		// full opacity. The matching unchecked event changes nothing except the OK state, because
		// the erase radio's own listener handles the disabling.
		readChangeRadio.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					if (readChangeRadio.getControlChecked() == true) {
	            		newReadPwLabel.setControlEnabled(true);
	            		newReadPwEdit.setControlEnabled(true);
	            		confirmReadPwLabel.setControlEnabled(true);
	            		confirmReadPwEdit.setControlEnabled(true);

	            		newReadPwLabel.setControlAlpha((float)1);
	            		confirmReadPwLabel.setControlAlpha((float)1);
	            	}
					
					confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
				}
			}
		);

		// Selecting erase disables the new and confirm read fields and dims their labels to 0.2,
		// because erasing needs only the current password.
		readEraseRadio.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					if (readEraseRadio.getControlChecked() == true) {
	            		newReadPwLabel.setControlEnabled(false);
	            		newReadPwEdit.setControlEnabled(false);
	            		confirmReadPwLabel.setControlEnabled(false);
	            		confirmReadPwEdit.setControlEnabled(false);

	            		newReadPwLabel.setControlAlpha((float) 0.2);
	            		confirmReadPwLabel.setControlAlpha((float) 0.2);
	            	}
					
					confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
				}
			}
		);

		// Each of the six watchers that follow updates one flag from its field's length and then
		// calls confirmOkButton, so OK follows every keystroke.
		currentReadPwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged (Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (currentReadPwEdit.getText().length() == 0) {
					isCurrentReadText = false;
				} else {
					isCurrentReadText = true;
				}

				confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
			}

		});

		newReadPwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged (Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (newReadPwEdit.getText().length() == 0) {
					isNewReadText = false;
				} else {
					isNewReadText = true;
				}

				confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
			}

		});
		
		confirmReadPwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged (Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (confirmReadPwEdit.getText().length() == 0) {
					isConfirmReadText = false;
				} else {
					isConfirmReadText = true;
				}

				confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
			}

		});

		//////////////////// 쓰기암호 ///////////////////////////        
		writeChangeRadio.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					if (writeChangeRadio.getControlChecked() == true) {
	            		newWritePwLabel.setControlEnabled(true);
	            		newWritePwEdit.setControlEnabled(true);
	            		confirmWritePwLabel.setControlEnabled(true);
	            		confirmWritePwEdit.setControlEnabled(true);

	            		newWritePwLabel.setControlAlpha((float)1);
	            		confirmWritePwLabel.setControlAlpha((float)1);
	            	}
					
					confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
				}
			}
		);

		// Mirrors the read erase radio for the write group.
		writeEraseRadio.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					if (writeEraseRadio.getControlChecked() == true) {
	            		newWritePwLabel.setControlEnabled(false);
	            		newWritePwEdit.setControlEnabled(false);
	            		confirmWritePwLabel.setControlEnabled(false);
	            		confirmWritePwEdit.setControlEnabled(false);

	            		newWritePwLabel.setControlAlpha((float) 0.2);
	            		confirmWritePwLabel.setControlAlpha((float) 0.2);
	            	}
					
					confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
				}
			}
		);

		currentWritePwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged (Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (currentWritePwEdit.getText().length() == 0) {
					isCurrentWriteText = false;
				} else {
					isCurrentWriteText = true;
				}

				confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
			}

		});

		newWritePwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged (Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (newWritePwEdit.getText().length() == 0) {
					isNewWriteText = false;
				} else {
					isNewWriteText = true;
				}

				confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
			}

		});
		
		confirmWritePwEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged (Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (confirmWritePwEdit.getText().length() == 0) {
					isConfirmWriteText = false;
				} else {
					isConfirmWriteText = true;
				}

				confirmOkButton(readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, writeChangeRadio, writeEraseRadio, okChangeBtn);
			}

		});

		// Only the new-password fields are checked with isPasswordAvailable. checkPassWd then
		// checks the entries and, on success, setParameter has already dismissed this dialog. The
		// parent is then closed as well, with its keypad hidden, and Save As is reopened in
		// after-save mode.
		okChangeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				if (!newReadPwEdit.isPasswordAvailable()) {
					newReadPwEdit.showPasswordTooltip();
					return;
				}
				
				if (!newWritePwEdit.isPasswordAvailable()) {
					newWritePwEdit.showPasswordTooltip();
					return;
				}
				
				// On a false result this dialog stays open, and checkPassWd has already shown any
				// message, so the user can correct the entries.
				if (checkPassWd(pDlg, readPwCheck, writePwCheck, readChangeRadio, readEraseRadio, currentReadPwEdit, newReadPwEdit, confirmReadPwEdit, writeChangeRadio, writeEraseRadio, currentWritePwEdit, newWritePwEdit, confirmWritePwEdit)) {
					if (parentDlg != null) {
						DialogUtil.hideKeypad(context, currentReadPwEdit);
						parentDlg.dismiss();
					}
					if	(bShowAfterSave) {
						SaveAsDlg.showSaveAsDialog(6);
					}
				}
			}
		});

		// Save As is reopened only when there is no parent. With a parent, the set-password dialog
		// is still showing and its own cancel handles after-save mode.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				pDlg.dismiss();

				if (parentDlg == null) {
					if	(bShowAfterSave) {
						SaveAsDlg.showSaveAsDialog(6);
					}
				}

			}
		});

		/////////// 암호 설정되어 있는지 //////////////////
		if(!readPassStr.equals("")) {
    		//체크박스 설정
    		readPwCheck.setControlChecked(1);

    		// A stored read password enables the read group (checkbox state 1), and focus starts
    		// on its current-password field.
    		currentReadPwEdit.requestFocus();
    	} else {
    		// With no read password there is nothing to change, so the checkbox is disabled and
    		// focus goes to the current write field.
    		readPwCheck.setControlEnabled(false);
    		currentWritePwEdit.requestFocus();
        }

		// The write checkbox follows the same rule as the read one.
		if(!writePassStr.equals("")) {
			//체크박스 설정
			writePwCheck.setControlChecked(1);
		} else {
			writePwCheck.setControlEnabled(false);
		}

    	//라디오버튼 설정
		readChangeRadio.setControlChecked(true);
		// Change is selected by default. If the read checkbox still reports state 2, the read
		// group is disabled and focus moves to the write side.
		if (readPwCheck.getControlChecked() == 2) {
			setEnableReadControl(false, readChangeRadio, readEraseRadio, currentReadPwLabel, currentReadPwEdit,
				newReadPwLabel, newReadPwEdit, confirmReadPwLabel, confirmReadPwEdit);
			currentWritePwEdit.requestFocus();
		}
		
		writeChangeRadio.setControlChecked(true);
		// The write group is disabled in the same way when its checkbox reports state 2.
		if (writePwCheck.getControlChecked() == 2) {
			setEnableWriteControl(false, writeChangeRadio, writeEraseRadio, currentWritePwLabel, currentWritePwEdit, 
				newWritePwLabel, newWritePwEdit, confirmWritePwLabel, confirmWritePwEdit);
		}

		// OK starts disabled, whatever the initial states above, until confirmOkButton finds the
		// required fields filled.
		okChangeBtn.setControlEnabled(false);

		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * Enables or disables the read group. New and confirm are enabled only when the group is
     * enabled and change is selected; current follows enabled alone. Only labels get an alpha
     * value. For example, enabled true with erase selected gives current enabled at alpha 1, and
     * new and confirm disabled at alpha 0.2.
     */
    private void setEnableReadControl (boolean enabled, Radio change, Radio erase, Label currentLabel, Edit currentEdit, Label newLabel, Edit newEdit, Label confirmLabel, Edit confirmEdit) {
    	change.setControlEnabled(enabled);
    	erase.setControlEnabled(enabled);

    	currentLabel.setControlEnabled(enabled);
    	currentEdit.setControlEnabled(enabled);

    	boolean isNewEnable = false;
    	if (change.getControlChecked() == true) {
    		isNewEnable = true;
    	}

    	newLabel.setControlEnabled(enabled && isNewEnable);
		newEdit.setControlEnabled(enabled && isNewEnable);

		confirmLabel.setControlEnabled(enabled && isNewEnable);
		confirmEdit.setControlEnabled(enabled && isNewEnable);

		//글씨 투명도
		if (enabled == true) {
			currentLabel.setControlAlpha((float) 1);

			if (isNewEnable == true) {
				newLabel.setControlAlpha((float)1);
				confirmLabel.setControlAlpha((float)1);
			} else {
				newLabel.setControlAlpha((float) 0.2);
				confirmLabel.setControlAlpha((float) 0.2);
			}

		} else {
			currentLabel.setControlAlpha((float) 0.2);
			newLabel.setControlAlpha((float) 0.2);
			confirmLabel.setControlAlpha((float) 0.2);
		}
    }

    /**
     * Same logic as setEnableReadControl, applied to the write group's controls.
     */
    private void setEnableWriteControl (boolean enabled, Radio change, Radio erase, Label currentLabel, Edit currentEdit, Label newLabel, Edit newEdit, Label confirmLabel, Edit confirmEdit) {
    	change.setControlEnabled(enabled);
    	erase.setControlEnabled(enabled);

    	currentLabel.setControlEnabled(enabled);
    	currentEdit.setControlEnabled(enabled);

    	boolean isNewEnable = false;
    	if (change.getControlChecked() == true) {
    		isNewEnable = true;
    	}

    	newLabel.setControlEnabled(enabled && isNewEnable);
		newEdit.setControlEnabled(enabled && isNewEnable);

		confirmLabel.setControlEnabled(enabled && isNewEnable);
		confirmEdit.setControlEnabled(enabled && isNewEnable);

		//글씨 투명도
		if (enabled == true) {
			currentLabel.setControlAlpha((float) 1);

			if (isNewEnable == true) {
				newLabel.setControlAlpha((float)1);
				confirmLabel.setControlAlpha((float)1);
			} else {
				newLabel.setControlAlpha((float) 0.2);
				confirmLabel.setControlAlpha((float) 0.2);
			}

		} else {
			currentLabel.setControlAlpha((float) 0.2);
			newLabel.setControlAlpha((float) 0.2);
			confirmLabel.setControlAlpha((float) 0.2);
		}
    }

    // checkbox, radiobox, edit 함수 확인용
    private void confirmOkButton (Check readCheck, Check writeCheck, Radio readChangeRadio, Radio readEraseRadio, Radio writeChangeRadio, Radio writeEraseRadio, Button okBtn) {
    	// isReady and isWrite record whether the read and write checkboxes are in state 1. Any
    	// other state counts as not selected.
    	boolean isReady = true;
    	boolean isWrite = true;

    	if (readCheck.getControlChecked() == 1) {
    		isReady = true;
    	} else {
    		isReady = false;
    	}

    	if (writeCheck.getControlChecked() == 1) {
    		isWrite = true;
    	} else {
    		isWrite = false;
    	}

    	// When at most one group is selected, only that group's fields are required: all three for
    	// change, or only current for erase. With neither group selected, no branch matches and OK
    	// is disabled. For example, read alone with erase needs only isCurrentReadText to be true.
    	if (isReady == false || isWrite == false) {
    		if (isReady == true) {
    			if (readChangeRadio.getControlChecked() == true) {
    				if (isCurrentReadText == true
    						&& isNewReadText == true
    						&& isConfirmReadText == true) {
    					okBtn.setControlEnabled(true);
    					return;
    				}
    			} else {
    				if (isCurrentReadText == true) {
    					okBtn.setControlEnabled(true);
    					return;
    				}
    			}
    		} else if (isWrite == true) {
    			if (writeChangeRadio.getControlChecked() == true) {
    				if (isCurrentWriteText == true
    						&& isNewWriteText == true
    						&& isConfirmWriteText == true) {
    					okBtn.setControlEnabled(true);
    					return;
    				}
    			} else {
    				if (isCurrentWriteText == true) {
    					okBtn.setControlEnabled(true);
    					return;
    				}
    			}
    		}

    		okBtn.setControlEnabled(false);
    		return;
    	} else {
    		// Both groups selected and both set to change requires all six fields to be filled.
    		if (readChangeRadio.getControlChecked() == true
    				&& writeChangeRadio.getControlChecked() == true) {
    			if (isCurrentReadText == true
    					&& isNewReadText == true
    					&& isConfirmReadText == true
    					&& isCurrentWriteText == true
    					&& isNewWriteText == true
    					&& isConfirmWriteText == true) {
    				okBtn.setControlEnabled(true);
    				return;
    			}
    			okBtn.setControlEnabled(false);
    			return;
    		} else {
    			// When only one side is set to change, the other side is taken as erase, so both
    			// current fields are required plus that side's new and confirm fields. For
    			// example, read change with write erase needs current, new and confirm read plus
    			// current write.
    			if (readChangeRadio.getControlChecked() == true) {
        			if (isCurrentReadText == true
        					&& isNewReadText == true
        					&& isConfirmReadText == true
        					&& isCurrentWriteText == true) {
        				okBtn.setControlEnabled(true);
        				return;
        			}
        		} else if (writeChangeRadio.getControlChecked() == true) {
        			if (isCurrentReadText == true
        					&& isCurrentWriteText == true
        					&& isNewWriteText == true
        					&& isConfirmWriteText == true) {
        				okBtn.setControlEnabled(true);
        				return;
        			}
        		} else if (readEraseRadio.getControlChecked() == true
        				&& writeEraseRadio.getControlChecked() == true) {
        			if (isCurrentReadText == true
        					&& isCurrentWriteText == true) {
        				okBtn.setControlEnabled(true);
        				return;
        			}
        		} else {
        			// 선택된 라디오 조합이 없으면 버튼 상태를 그대로 둔다
        			return;
        		}

    			okBtn.setControlEnabled(false);
	    		return;
    		}
    	}

    }

    /**
     * Returns true only when the entries check out and setParameter succeeds. Each mismatch shows
     * one warning and returns false. "Current" entries must exactly equal readPassStr or
     * writePassStr, and each new entry must equal its confirmation. If neither checkbox is in
     * state 1, or no radio combination matches, it returns false with no message.
     */
    private boolean checkPassWd (Dialog pDlg, Check readPwCheck, Check writePwCheck, Radio readChangeRadio, Radio readEraseRadio, Edit currentReadPwEdit, Edit newReadPwEdit, Edit confirmReadPwEdit, Radio writeChangeRadio, Radio writeEraseRadio, Edit currentWritePwEdit, Edit newWritePwEdit, Edit confirmWritePwEdit) {
    	String currentRead = currentReadPwEdit.getEditText();
    	String newRead = newReadPwEdit.getEditText();
    	String confirmRead = confirmReadPwEdit.getEditText();

    	String currentWrite = currentWritePwEdit.getEditText();
    	String newWrite = newWritePwEdit.getEditText();
    	String confirmWrite = confirmWritePwEdit.getEditText();

    	boolean isReady = true;
    	boolean isWrite = true;

    	if (readPwCheck.getControlChecked() == 1) {
    		isReady = true;
    	} else {
    		isReady = false;
    	}

    	if (writePwCheck.getControlChecked() == 1) {
    		isWrite = true;
    	} else {
    		isWrite = false;
    	}

    	// With both groups selected, whichever side is set to erase is written as an empty string.
    	// For example, stored "a" and "b", current entries "a" and "b", read change with new "c"
    	// and confirm "c", and write erase, calls setParameter("c", "").
    	if (isReady && isWrite) {

    		if (readChangeRadio.getControlChecked() == true
    				&& writeChangeRadio.getControlChecked() == true) {
    			if (readPassStr.equals(currentRead)) {
        			if (newRead.equals(confirmRead)) {
        				if (writePassStr.equals(currentWrite)) {
            	    		if (newWrite.equals(confirmWrite)) {
            	    			if (setParameter(pDlg, newRead, newWrite)) {
            	    				return true;
            	    			}
            	    		} else {
            	    			confirmPassword();
            	    		}
            	    	} else {
            	    		wrongPassword();
            	    	}
        			} else {
        				confirmPassword();
        			}
        		} else {
        			wrongPassword();
        		}
    		} else {
    			if (readChangeRadio.getControlChecked() == true) {
    				if (readPassStr.equals(currentRead)) {
            			if (newRead.equals(confirmRead)) {
            				if (writePassStr.equals(currentWrite)) {
                				if (setParameter(pDlg, newRead, "")) {
                					return true;
                				}
                			} else {
                				wrongPassword();
                			}
            			} else {
            				confirmPassword();
            			}
            		} else {
            			wrongPassword();
            		}
        		} else if (writeChangeRadio.getControlChecked() == true) {
        			if (readPassStr.equals(currentRead)) {
            			if (writePassStr.equals(currentWrite)) {
                			if (newWrite.equals(confirmWrite)) {
                				if (setParameter(pDlg, "", newWrite)) {
                					return true;
                				}
                			} else {
                				confirmPassword();
                			}
            			} else {
            				wrongPassword();
            			}
            		} else {
            			wrongPassword();
            		}
        		} else if (readEraseRadio.getControlChecked() == true
        				&& writeEraseRadio.getControlChecked() == true) {
        			if (readPassStr.equals(currentRead)) {
            			if (writePassStr.equals(currentWrite)) {
                			if (setParameter(pDlg, "", "")) {
                				return true;
                			}
            			} else {
            				wrongPassword();
            			}
            		} else {
            			wrongPassword();
            		}
        		}
    		}
    	} else if (isReady) {
    		if (readChangeRadio.getControlChecked() == true) {
    			if (readPassStr.equals(currentRead)) {
	    			if (newRead.equals(confirmRead)) {
	    				if (setParameter(pDlg, newRead, writePassStr)) {
	    					return true;
	    				}
	    			} else {
	    				confirmPassword();
	    			}
	    		} else {
	    			wrongPassword();
	    		}
    		} else {
    			if (readPassStr.equals(currentRead)) {
					if (setParameter(pDlg, "", writePassStr)) {
						return true;
					}
				} else {
					wrongPassword();
				}
    		}
    	} else if (isWrite) {
    		if (writeChangeRadio.getControlChecked() == true) {
    			if (writePassStr.equals(currentWrite)) {
	    			if (newWrite.equals(confirmWrite)) {
	    				if (setParameter(pDlg, readPassStr, newWrite)) {
	    					return true;
	    				}
	    			} else {
	    				confirmPassword();
	    			}
	    		} else {
	    			wrongPassword();
	    		}
    		} else {
    			if (writePassStr.equals(currentWrite)) {
					if (setParameter(pDlg, readPassStr, "")) {
						return true;
					}
				} else {
					wrongPassword();
				}
    		}
    	}

    	return false;
    }
    
    /**
     * Warns that a current password did not match the stored one. It relies on res having been set
     * by show.
     */
    private void wrongPassword() {
		String msg = res.getString(R.string.HShowUR_IDS_IDS_RWPASSWD_WRONGPASSWORD);
    	showMessageBox(msg);
	}

	/**
	 * Warns that a new password and its confirmation differ.
	 */
	private void confirmPassword() {
		String msg = res.getString(R.string.HShowUR_IDS_IDS_RWPASSWD_CONFIRM);
    	showMessageBox(msg);
	}

	/**
	 * Shows an OK-only warning box over the frame, using the shared message-box title string.
	 */
	private void showMessageBox(String msg){
    	final String title = res.getString(R.string.IDS_MessageBoxTitle);
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory,
        		MessageBox.MessageBoxIconType.WarningType, title, msg).show();
    }

	/**
	 * Repeats the action and parameter-set lookup from show on a fresh action. It returns false,
	 * leaving the dialog open, when the activity or action is missing or isDefault fails. An empty
	 * readPass or writePass is stored as an empty string, which show reads back as no password.
	 */
	private boolean setParameter(Dialog pDlg, String readPass, String writePass) {
		final HShow frameActivity	= (HShow)FrameEngine.getInstance().getFrameActivity();
		if(frameActivity == null) {
			return false;
		}		
    	HslAction runningAction = frameActivity.createAction(32776);
		
		if(runningAction == null)
			return false;
			
		HncParameterSet paramSet = new HncParameterSet(550);
		if(!runningAction.isDefault(paramSet)){
			frameActivity.releaseAction(runningAction);
			return false;
		}
		
		// Writes to the same two keys that show reads, so readPassStr and writePassStr match key
		// 16384 and key 16386.
		paramSet.setString(16384, readPass);
		paramSet.setString(16386, writePass);

		// The parameter set is applied through runWithUpdatesPaused, and only after that is the
		// action released.
		runningAction.runWithUpdatesPaused(paramSet);

		frameActivity.releaseAction(runningAction);

		// Dismisses the change dialog passed in, which is why the OK handler in showChangePwDlg
		// dismisses only the parent itself.
		pDlg.dismiss();

		return true;
	}
	
}
