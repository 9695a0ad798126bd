package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.DialogInterface;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

/**
 * Cancel handler. It dismisses the dialog, then re-enables and restarts the editor caret.
 * selectedPath is left unchanged and nothing is opened.
 */
public final class FileBrowserDlg$2 implements DialogInterface.OnClickListener {
    final FileBrowserDlg browser;

    public FileBrowserDlg$2(FileBrowserDlg browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Activity activity = FrameEngine.getInstance().getFrameActivity();
        if (activity != null && activity instanceof HWrite) {
            WriteEditorView view = ((HWrite) activity).getWriteView();
            if (view != null) {
                Caret caret = view.getCaret();
                if (caret != null) {
                    caret.setEnabled(true);
                    caret.start();
                }
            }
        }
    }
}
