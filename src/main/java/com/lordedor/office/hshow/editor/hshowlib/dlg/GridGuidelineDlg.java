/*
 * Shows a dialog of five checkboxes, each paired with one value in the actor's default parameter
 * set. show reads the five values into fields, checks the boxes whose value is 1 and displays the
 * dialog centred on the frame. OK reads the boxes back, writes the five values into a default set
 * fetched again from the actor and executes it; Cancel releases the actor and dismisses.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class GridGuidelineDlg extends HslDialog {

    /**
     * One 0-or-1 value per checkbox, read from the actor's default set at the start of show and
     * written back on OK; being instance fields, they are reloaded on each show.
     */
    private int gridVisible;
    private int gridVisibleGuideLine;
    private int gridVisibleBounds;
    private int gridEnabled;
    private int boundsEnabled;

    public GridGuidelineDlg() {
    }

    /**
     * actor must not be null, because its context and default set are read at once.
     */
    @Override
    public void show(final HslDlgActor actor) {

        Context context = actor.getContext();

        HncParameterSet param = actor.getDefault();

        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_grid_guide_line_dlg.xml"));

        if (dialog == null) {
            return;
        }

        // The values are read before any control is touched, and each key read here is the same
        // key written back on OK.
        gridVisible = param.getUInt(16387);
        gridVisibleGuideLine = param.getUInt(16388);
        gridVisibleBounds = param.getUInt(16389);
        gridEnabled = param.getUInt(16391);
        boundsEnabled = param.getUInt(16392);

        final Check gridCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_GRIDDLG_IDC_CHECK_CODE_SHOW_GRID}"));
        gridCheck.setContainerType(Attribute.ContainerType.Dialog);

        final Check guidelineCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_GRIDDLG_IDC_CHECK_CODE_SHOW_GUIDELINE}"));
        guidelineCheck.setContainerType(Attribute.ContainerType.Dialog);

        final Check objectGuidelineCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_GRIDDLG_IDC_CHECK_OBJECT_GUIDELINE}"));
        objectGuidelineCheck.setContainerType(Attribute.ContainerType.Dialog);

        final Check snapGridCheck = (Check) dialog.findById(
                FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_GRIDDLG_IDC_CHECK_CODE_SNAP_GRID}"));
        snapGridCheck.setContainerType(Attribute.ContainerType.Dialog);

        final Check snapObjectCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_GRIDDLG_IDC_CHECK_CODE_SNAP_OBJECT}"));
        snapObjectCheck.setContainerType(Attribute.ContainerType.Dialog);

        Button okBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_GRIDDLG_IDOK}"));
        okBtn.setContainerType(Attribute.ContainerType.Dialog);

        Button cancelBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslActionFrame___HslActionFrame___IDD_GRIDDLG_IDCANCEL}"));
        cancelBtn.setContainerType(Attribute.ContainerType.Dialog);

        // check state: 1 = checked, 2 = unchecked
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first two boxes map any state but 1 to 0; the other three change only on 1
                // or 2 and otherwise keep the value loaded in show. For example, a loaded
                // gridEnabled of 1 stays 1 if the snap-grid box reports neither 1 nor 2.
                gridVisible = (gridCheck.getControlChecked() == 1) ? 1 : 0;

                gridVisibleGuideLine = (guidelineCheck.getControlChecked() == 1) ? 1 : 0;

                int insertStatus = objectGuidelineCheck.getControlChecked();
                if (insertStatus == 1) {
                    gridVisibleBounds = 1;
                } else if (insertStatus == 2) {
                    gridVisibleBounds = 0;
                }

                int snapGridStatus = snapGridCheck.getControlChecked();
                if (snapGridStatus == 1) {
                    gridEnabled = 1;
                } else if (snapGridStatus == 2) {
                    gridEnabled = 0;
                }

                int snapObjectStatus = snapObjectCheck.getControlChecked();
                if (snapObjectStatus == 1) {
                    boundsEnabled = 1;
                } else if (snapObjectStatus == 2) {
                    boundsEnabled = 0;
                }

                // A default set is fetched again here rather than reusing the one read in show;
                // the five values are written into it and passed to execute before the dialog is
                // dismissed.
                HncParameterSet param = actor.getDefault();

                param.setUInt(16387, 6, gridVisible);
                param.setUInt(16388, 6, gridVisibleGuideLine);
                param.setUInt(16389, 6, gridVisibleBounds);
                param.setUInt(16391, 6, gridEnabled);
                param.setUInt(16392, 6, boundsEnabled);

                actor.execute(param);

                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel releases the actor, while OK calls only execute and never release.
                actor.release();
                dialog.dismiss();
            }
        });

        // Boxes are only ever checked here, never unchecked, so a value of 0 leaves the box as the
        // layout draws it.
        if (gridVisible == 1) {
            gridCheck.setControlChecked(1);
        }

        if (gridVisibleGuideLine == 1) {
            guidelineCheck.setControlChecked(1);
        }

        if (gridVisibleBounds == 1) {
            objectGuidelineCheck.setControlChecked(1);
        }

        if (gridEnabled == 1) {
            snapGridCheck.setControlChecked(1);
        }

        if (boundsEnabled == 1) {
            snapObjectCheck.setControlChecked(1);
        }

        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

}
