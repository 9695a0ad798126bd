/*
 * Task posted by InputDialog.show that focuses the input field and asks the input method manager
 * to show the soft keyboard for it.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowKeyboardRunnable implements Runnable {

    private final InputDialog dialog;

    ShowKeyboardRunnable(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {

        EditText field = dialog.inputField;
        // Focus comes first because showSoftInput acts on the view that is the current input
        // target.
        field.requestFocus();

        Context context = dialog.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
    }
}
