/*
 * Shows a table-insert dialog that reads a row count and a column count from two spin controls and
 * passes them to the dialog's actor. OK fills the actor's default parameter set, executes it,
 * closes the dialog and then queues a follow-up frame action. Cancel releases the actor and closes
 * the dialog. Each widget is found by an id resolved from a string key, so every lookup depends on
 * the loaded layout defining that id.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class InsertTableDlg extends HslDialog {
    @Override
    public void show(final HslDlgActor actor) {
        final Context context = actor.getContext();
        // If the layout cannot be loaded, the method returns without showing anything and the
        // actor is not touched.
        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_inserttable_dlg.xml"));
        if (dialog == null) return;

        final Spin rowSpin = (Spin)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_INSERTTABLEDLG_IDC_STATIC_2}"));
        rowSpin.setContainerType(Attribute.ContainerType.Dialog);
        // The row spin takes keyboard focus, so typing on open edits the row count first.
        rowSpin.touchedKeyboardFocus(null, true);

        final Spin colSpin = (Spin)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_INSERTTABLEDLG_IDC_STATIC_3}"));
        colSpin.setContainerType(Attribute.ContainerType.Dialog);

        Button okBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_INSERTTABLEDLG_IDOK}"));
        okBtn.setContainerType(Attribute.ContainerType.Dialog);

        Button cancelBtn = (Button)dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_INSERTTABLEDLG_IDCANCEL}"));
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        okBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // getCur values are cast to int, so any fractional part is dropped; for example
                // 4.0 becomes 4.
                int row = (int)rowSpin.getCur();
                int col = (int)colSpin.getCur();

                HncParameterSet actorParam = actor.getDefault();
                actorParam.setUInt(28672, 3, row);	//kNumOfRows
                actorParam.setUInt(28673, 3, col);	//kNumOfColumns
                // The style type is fixed at 0 because the dialog has no control for it.
                actorParam.setUInt(28679, 6, 0);		//kAddStyleType
                actor.execute(actorParam);
                dialog.dismiss();

                (new Handler()).post(new Runnable() {
                    public final void run() {
                        actor.mActivity.executeAction(33792);
                    }
                });
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                actor.release();
                dialog.dismiss();
            }
        });

        // 17 is the value of Gravity.CENTER, so the dialog is centred on the frame with no offset.
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), 17, 0, 0);
    }
}
