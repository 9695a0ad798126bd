package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.DialogInterface;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

/**
 * OK handler. It opens the chosen file only for an open actor, then restores the editor caret and
 * dismisses the dialog.
 */
public final class FileBrowserDlg$1 implements DialogInterface.OnClickListener {
    final FileBrowserDlg browser;
    final DlgActor actor;

    public FileBrowserDlg$1(FileBrowserDlg browser, DlgActor actordlg) {
        this.browser = browser;
        actor = actordlg;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An empty selectedPath means no acceptable file was picked. Nothing is opened, but the
        // caret is still restored.
        if (!browser.selectedPath.equals("")) {
            String className = actor.getClass().getName();
            // Insert-picture selections are not acted on here. Only an actor whose class name ends
            // in "OpenDlgActor" opens the document.
            if (!className.endsWith("InsertPictureDlgActor") && className.endsWith("OpenDlgActor")) {
                HWrite hWrite = (HWrite) FrameEngine.getInstance().getFrameActivity();
                hWrite.openDocument(browser.selectedPath);
            }
        }

        // 에디터 상태를 원복한다.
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

        dialog.dismiss();

    }
}
