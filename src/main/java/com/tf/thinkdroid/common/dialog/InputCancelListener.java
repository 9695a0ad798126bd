/*
 * Cancel hook for InputDialog. It sets the dialog's canceled flag first, so the caller's listener
 * already sees it, then forwards the same DialogInterface when a listener is set.
 */
package com.tf.thinkdroid.common.dialog;

import android.content.DialogInterface;

/**
 * Marks the InputDialog as canceled, then hands on to the caller's cancel listener.
 */
final class InputCancelListener implements DialogInterface.OnCancelListener {

    private final InputDialog dialog;

    InputCancelListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dlg) {
        dialog.canceled = true;
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCancel(dlg);
        }
    }
}
