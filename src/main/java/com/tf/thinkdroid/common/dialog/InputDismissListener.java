/*
 * Dismiss handler that InputDialog registers on itself: it hides the soft keyboard, captures the
 * result and then forwards to the caller's own listener.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class InputDismissListener implements DialogInterface.OnDismissListener {

    private final InputDialog dialog;

    InputDismissListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dlg) {
        Context context = dialog.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText field = dialog.inputField;
        imm.hideSoftInputFromWindow(field.getWindowToken(), 0);

        // lastInput is set before forwarding, so the caller's onDismiss already sees the result,
        // which is null for a canceled dialog.
        if(dialog.isCanceled()){
            dialog.lastInput = null;
        }else{
            dialog.lastInput = field.getText().toString();
        }

        if(dialog.dismissListener != null){
            dialog.dismissListener.onDismiss(dlg);
        }
    }
}
