/*
 * Base callback that logs a failure and shows its message in an alert dialog with a Close button.
 * Subclasses must override success, because the default throws.
 */
package com.lordedor.androidpc.cloud_service.online;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.core.ClientException;

public class ErrorDialogCallback<T> implements ICallback<T> {

    private final Context context;

    public ErrorDialogCallback(final Context context) {
        this.context = context;
    }

    @Override
    public void success(final T result) {
        // A subclass that forgets to override this fails loudly on the first successful result.
        throw new RuntimeException("Success must be implemented");
    }

    @Override
    public void failure(final ClientException ex) {
        // A null exception is ignored: nothing is logged and no dialog appears.
        if (ex != null) {

            Log.e(getClass().getSimpleName(), ex.getMessage());
            (new AlertDialog.Builder(context)).setTitle("Error!").setMessage(ex.getMessage()).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }
}
