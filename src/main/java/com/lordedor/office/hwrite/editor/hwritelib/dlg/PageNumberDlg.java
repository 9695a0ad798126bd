/*
 * Loads the page number format dialog and shows it centered on the frame. show finds the layout
 * and the control IDs by string key through the frame engine's string manager. It wires Cancel to
 * dismiss the dialog. If the layout fails to load, it returns early without showing anything.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;

public class PageNumberDlg extends HWriteDlg {

    @Override
    public void show(DlgActor action) {
        final Context c = action.getContext();

        // The layout is found by file name. A null result ends show before any control is touched.
        final Dialog dlg = Loader.getInstance().loadDialog(c, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(c, "hwrite_dlg_page_number_format.xml"));
        if(dlg == null) {
//            TODO need to insert log here
            return;
        }

        this.setPopupListener(dlg);

        // OK and Cancel use the same ID keys as PageBorderDlg, so both dialogs find their buttons
        // the same way.
        int okBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Ok}");
        int cancelBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Cancel}");

        int headerBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Radio_Header}");
        int footerBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Radio_Footer}");
        int noneBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_None}");
        int leftBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Left}");
        int centerBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Center}");
        int rightBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Right}");

        Button okBtn = (Button)dlg.findById(okBtnID);
        Button cancelBtn = (Button)dlg.findById(cancelBtnID);

        dlg.findById(headerBtnID);
        dlg.findById(footerBtnID);
        dlg.findById(noneBtnID);
        dlg.findById(leftBtnID);
        dlg.findById(centerBtnID);
        dlg.findById(rightBtnID);

        if(okBtn != null) {
            okBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // To do..

                }
            });
        }

        // Cancel only closes the dialog. Nothing is sent to the document.
        if(cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                }
            });
        }

        // The dialog is shown with no offset. show returns right after, and later actions arrive
        // through the button listeners.
        dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }
}
