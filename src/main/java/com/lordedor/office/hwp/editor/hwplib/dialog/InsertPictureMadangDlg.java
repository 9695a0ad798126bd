/*
 * On confirmation, passes selectImgPath, taken from the common picture dialog it extends, to the
 * frame activity's gallery handler through insertImageWithExif; the rest of the dialog comes from
 * the common class.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import com.lordedor.androidpc.common.dlg.InsertPictureMadangCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class InsertPictureMadangDlg extends InsertPictureMadangCommonDlg {

    public InsertPictureMadangDlg() {}

    @Override
    public void doIt() {
        HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance()
                .getFrameActivity();
        activity.getGalleryHandler().insertImageWithExif(activity, selectImgPath);
    }
}
