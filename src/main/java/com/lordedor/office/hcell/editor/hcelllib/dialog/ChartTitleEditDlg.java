/*
 * Edits the text, font, size, bold, italic and color of a chart title. show fills the inherited
 * controls from the parameter set that setParameter takes from the actor. doIt packs the control
 * values into a new set under the same item ids and executes it on the actor. setTitle picks the
 * caption by matching the actor's string form.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.dlg.ChartTitleCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class ChartTitleEditDlg extends ChartTitleCommonDlg {
    /**
     * Resolved once, when the dialog object is built; if no frame activity exists then, show
     * returns at once and nothing is displayed.
     */
    HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
    private HncParameterSet set;
    private String chartFontName = "";

    @Override
    public void show(IDlgActor actor) {

        if (activity == null)
            return;

        // 차트 하나가 선택된 상태에서만 표시.
        boolean isOriginalChart = activity.mHclViewLayout.app.isSelectedSingleChart();
        // Returns without showing unless exactly one chart is selected.
        if (isOriginalChart == false)
            return;

        super.show(actor);

        // set is assigned only in setParameter, so that must have run before these reads; doIt
        // writes back the same five ids.
        String title = set.getString(28672);
        String fontname = set.getString(28673);
        int size = set.getInt(28674);
        int bold = set.getInt(28675);
        int italic = set.getInt(28676);
        chartFontName = fontname;

        chartTextEdit.setText(title);
        boldBtn.setChecked(bold == 1);
        italicBtn.setChecked(italic == 1);
        // An absent color item means no color: the button shows its none state and the picker
        // keeps whatever color it had.
        if (set.itemExists(28678)) {
            int rgb = set.getUInt(28678);
            chartColorPicker.setColor(rgb);
            chartColorBtn.setColor(rgb);
        } else {
            chartColorBtn.setNoneColor(true);
        }
        chartTextTypeCombo.setSelectedByCaption(fontname);
        chartTextSizeCombo.setSelectedByCaption(Integer.toString(size));
    }


    @Override
    public void setParameter() {
        set = actor.getDefault();

        IUpdater fontUpdater =
                FrameEngine.getInstance().getCommandManager().getUpdateManager()
                        .createUpdater("FormatActor", "FaceNameFontListComboUpdaterForFontListCombo");
        chartTextTypeCombo.setUpdater(fontUpdater);

    }

    @Override
    public void doIt() {
        HncParameterSet set = new HncParameterSet(2119);

        String title = chartTextEdit.getEditText();
        String fontname = chartTextTypeCombo.getCurItem();
        // The size combo caption is parsed back to an int, so a caption that is not a plain
        // integer makes Integer.valueOf throw NumberFormatException.
        int size = Integer.valueOf(chartTextSizeCombo.getCurItem());
        int bold = boldBtn.getChecked() ? 1 : 0;
        int italic = italicBtn.getChecked() ? 1 : 0;

        set.setString(28672, title);
        set.setString(28673, fontname);
        set.setInt(28674, 4, size);
        set.setInt(28675, 2, bold);
        set.setInt(28676, 2, italic);
        // The color item is left out while the button is in its none state, which matches the
        // itemExists test in show.
        if (!chartColorBtn.isNoneColor()) {
            set.setInt(28678, 4, chartColorBtn.getColor());
        }
        actor.execute(set);
    }

    @Override
    public void setTitle(Dialog dialog, Resources resources) {
        String actorStr = actor.toString();

        // If none of the three substrings matches, the actor's string form itself becomes the
        // title.
        if (actorStr.contains("HorizChartAxisTitleDlgActor")) {
            actorStr = resources.getString(R.string.IDS_HorizChartAxisTitleDlg);
        } else if (actorStr.contains("VertChartAxisTitleDlgActor")) {
            actorStr = resources.getString(R.string.IDS_VertChartAxisTitleDlg);
        } else if (actorStr.contains("ChartTitleDlgActor")) {
            actorStr = resources.getString(R.string.IDS_ChartTitleDlg);
        }
        dialog.setTitle(actorStr);
    }
}
