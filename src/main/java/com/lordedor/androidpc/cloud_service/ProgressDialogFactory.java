/*
 * Builds the progress dialog fragment used during work: the message and an indeterminate flag
 * reach ProgressDialogFragment through its argument bundle, not through setters.
 */
package com.lordedor.androidpc.cloud_service;

import android.os.Bundle;

import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;

public final class ProgressDialogFactory {

    public static ProgressDialogFragment createProgressDialog(String message) {
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();

        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("indeterminate", true);
        progressDialog.setArguments(args);

        return progressDialog;
    }
}
