/*
 * Runnable that OnlineNewFolderDialog posts from onResume; it focuses the dialog's name field and
 * asks the input method to show the keyboard implicitly. It reads the dialog's folderNameInput
 * field, which onResume fills before posting.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {

    final OnlineNewFolderDialog dialog;

    ShowKeyboardTask(OnlineNewFolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.folderNameInput.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) dialog.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(dialog.folderNameInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
