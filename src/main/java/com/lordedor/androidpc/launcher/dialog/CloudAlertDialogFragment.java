/*
 * Hosts an AlertDialog built elsewhere as a retained DialogFragment. setDialogAndListener must
 * supply the dialog and a dismiss listener before the fragment is shown, and onCreateDialog
 * returns that dialog. onDismiss re-enables the launcher side menu and then forwards the
 * dismissal.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lordedor.androidpc.launcher.LauncherActivity;

public class CloudAlertDialogFragment extends DialogFragment {
    private AlertDialog dialog;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public final void setDialogAndListener(AlertDialog ad, DialogInterface.OnDismissListener listener) {
        dialog = ad;
        dismissListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }

    @Override
    public void onDestroyView() {
        Dialog shown = getDialog();
        // During a configuration change, clearing the dismiss message keeps the retained dialog
        // from reporting a dismissal when the view is torn down.
        if (shown != null && getRetainInstance() && getActivity() != null
                && getActivity().isChangingConfigurations()) {
            shown.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getActivity() != null && getActivity() instanceof LauncherActivity) {
            ((LauncherActivity) getActivity()).setSideMenuClickable(true);
        }
        super.onDismiss(dialog);
        // The stored listener runs after the side menu is made clickable again.
        dismissListener.onDismiss(dialog);
    }
}
