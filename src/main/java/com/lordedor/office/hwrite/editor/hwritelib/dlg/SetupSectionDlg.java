/*
 * Shows a centered dialog with four section-break choices and, when one is tapped, asks the native
 * write engine to insert that kind of break into the current document and then closes. The layout
 * is loaded from a UX XML resource, and its buttons are looked up by symbolic ids that the frame's
 * string manager resolves. The native interface and the document id are captured once, when the
 * dialog opens, and every button handler shares them.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class SetupSectionDlg extends HWriteDlg {

    @Override
    public void show(final DlgActor actor) {
        final Context context = actor.getContext();
        StringManager srcMng = FrameEngine.getInstance().getStringManager();
        Loader loader = Loader.getInstance();
        // loadDialog may return null; the check below then returns early, so nothing is shown and
        // no listeners are attached.
        final Dialog dlg = loader.loadDialog(context, srcMng.getRawIdByUxXmlPath(context, "hwrite_dlg_section_break.xml"));

        if (dlg == null) {
            return ;
        }
        // Hands the dialog to the inherited popup-listener hook before any button is wired.
        setPopupListener(dlg);
        // Each symbolic name is resolved to a view id. If findById finds no control for an id,
        // that button stays null and its null check below skips it, so the other buttons still
        // work.
        int dashButtonId = srcMng.getIdByString(context, "{IDC_BUTTON_NextPage}");
        int nChangeButtonId = srcMng.getIdByString(context, "{IDC_BUTTON_Continuous}");
        int nAutoCorrectButtonId = srcMng.getIdByString(context, "{IDC_BUTTON_EvenPage}");
        int nAutoTextButtonId = srcMng.getIdByString(context, "{IDC_BUTTON_OddPage}");

        Button btnNextPage = (Button) dlg.findById(dashButtonId);
        Button btnContinuous = (Button) dlg.findById(nChangeButtonId);
        Button btnEvenPage = (Button) dlg.findById(nAutoCorrectButtonId);
        Button btnOddPage = (Button) dlg.findById(nAutoTextButtonId);

        final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
        // The context is cast to AbstractWriteActivity to read the document id. The id is read
        // here, once, not when a button is clicked.
        final int docId = ((AbstractWriteActivity) context).getDocId();

        if (btnNextPage != null) {
            btnNextPage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each handler inserts its break through the engine and then dismisses the
                    // dialog. The four handlers differ only in which native insert method they
                    // call.
                    writeInterface.insertNextPageSectionBreak(docId);
                    dlg.dismiss();
                }
            });
        }

        if (btnContinuous != null) {
            btnContinuous.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    writeInterface.insertSamePageSectionBreak(docId);
                    dlg.dismiss();
                }
            });
        }

        if (btnEvenPage != null) {
            btnEvenPage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    writeInterface.insertEvenPageSectionBreak(docId);
                    dlg.dismiss();
                }
            });
        }
        if (btnOddPage != null) {
            btnOddPage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    writeInterface.insertOddPageSectionBreak(docId);
                    dlg.dismiss();
                }
            });
        }

        // Shows the dialog centered on the main frame with no x or y offset.
        dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }
}
