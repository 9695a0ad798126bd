/*
 * Alert dialog that asks for a line of text or a password, built from the dlg_input layout. It
 * installs its own cancel and dismiss listeners on the base dialog and keeps the caller's
 * listeners in fields instead. On dismiss, InputDismissListener hides the keyboard, stores the
 * field text in lastInput, or null when the dialog was canceled, and then forwards to the caller's
 * dismiss listener. show posts ShowKeyboardRunnable to focus the field and raise the keyboard.
 */
package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.util.RTLUtils;

public class InputDialog extends AlertDialog {

    /**
     * Written by InputDismissListener: the typed text, or null when the dialog was canceled.
     */
    String lastInput;
    /**
     * Reset at each onStart and read through isCanceled by the dismiss handler.
     */
    boolean canceled;

    EditText inputField;
    ApprovalListener approvalListener;

    private TextView messageLabel;
    private String initialText;
    private boolean passwordMode;

    /**
     * Caller listeners are kept here because the overriding setters below do not pass them to the
     * base dialog.
     */
    OnCancelListener cancelListener;
    OnDismissListener dismissListener;

    public InputDialog(Context context){ 
        super(context);

        init();
    }

    public InputDialog(Context context, int theme){
        super(context, theme);

        init();
    }

    public InputDialog(Context context, boolean cancelable, OnCancelListener cancelListener){
        super(context, cancelable, cancelListener);
        init();
    }

    private void init(){
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dlg_input, null);

        setView(contentView);

        messageLabel = (TextView) contentView.findViewById(R.id.label_input_msg);
        inputField = (EditText) contentView.findViewById(R.id.field_input);
        if(RTLUtils.isRtl(getContext())){
            inputField.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        // super is needed because this class overrides both setters to only store the caller's
        // listener.
        super.setOnCancelListener(new InputCancelListener(this));
        super.setOnDismissListener(new InputDismissListener(this));

        String okStr = context.getString(R.string.ok);
        // A null listener still adds the OK button; pressing it dismisses without cancel, so the
        // typed text is kept as lastInput.
        setButton(BUTTON_POSITIVE, okStr, (OnClickListener) null);

        String cancelStr = context.getString(R.string.cancel);
        setButton(BUTTON_NEGATIVE, cancelStr, new OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel, unlike dismiss, also invokes the registered cancel listener before the
                // dialog is dismissed.
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset at every start, so a dialog shown again after a cancel starts out uncanceled.
        canceled = false;
        if(initialText != null){
            inputField.setText(initialText);
        }
        // Selecting all lets the first keystroke replace the initial text.
        inputField.selectAll();
    }

    public void clearInput(){
        inputField.setText(null);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setApprovalListener(ApprovalListener listener) {
        approvalListener = listener;
    }


    public void setMessage(CharSequence msg){
        messageLabel.setText(msg);
    }

    public void setMessage(int resId){
        String msg = getContext().getString(resId);
        setMessage(msg);
    }

    public void setPasswordMode(boolean flag){

        // The field starts false, so setPasswordMode(false) on a new dialog leaves title, message
        // and hint untouched.
        if(passwordMode == flag){
            // if mode is same as specified, do nothing.
            return;
        }

        passwordMode = flag;
        if(flag){
            setTitle(R.string.encrypted_document);
            setMessage(R.string.msg_enter_password);

            inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            inputField.setHint(R.string.password);
        }else{
            // Leaving password mode clears title and message rather than restoring any earlier
            // values.
            setTitle(null);
            setMessage(null);

            inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            inputField.setHint(null);
        }
    }

    public void setSingleLine(boolean flag){
        if(passwordMode){
            // single line flag is not effected to password mode field.
            return;
        }
        inputField.setSingleLine(flag);
    }

    public void setInitialText(int resId){
        setInitialText(getContext().getString(resId));
    }

    public void setInitialText(CharSequence text){
        // Only stored; onStart copies it into the field the next time the dialog starts.
        initialText = (text == null)? null : text.toString();
    }

    public boolean isCanceled(){
        return canceled;
    }

    public String getLastInput(){
        return lastInput;
    }

    @Override
    public void show() {
        super.show();

        // Posting with a delay runs the focus and keyboard request after show has returned rather
        // than during it.
        final int delayMillis = 100;
        inputField.postDelayed(new ShowKeyboardRunnable(this), delayMillis);
    }

    /**
     * Declares no methods; in this class an instance is only stored by setApprovalListener.
     */
    public interface ApprovalListener{
    }
}
