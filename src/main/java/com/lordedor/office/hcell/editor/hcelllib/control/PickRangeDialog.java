/*
 * Bridges a formula dialog and the sheet view while a cell range is picked. The constructor turns
 * picking on. applyRange copies the typed range into savedText, leaves pick-range mode and
 * restores the formula bar. dismiss then writes savedText back into the dialog's own edit field
 * and reshows the host dialog if it is hidden, so applyRange must run first or an empty string is
 * restored.
 */
package com.lordedor.office.hcell.editor.hcelllib.control;

import android.content.Context;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hcell.HclView;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

public final class PickRangeDialog extends AbstractPickRangeDialog implements
        HCell.ActionListener {

    private HclView hclView = null;


    String savedText = "";

    private PickRangeEdit pickRangeEdit;

    private Dialog dialog;

    public boolean pickingRange;

    public PickRangeDialog(Context context, PickRangeEdit _PickRangeEdit,
            final Dialog ctx) {
        super(context, _PickRangeEdit);
        // The inherited context must be an HCell activity, otherwise this cast throws
        // ClassCastException.
        hclView = ((HCell) this.context).mHclViewLayout.view;
        pickRangeEdit = _PickRangeEdit;
        dialog = ctx;
        pickingRange = true;
    }


    @Override
    protected final void applyRange() {

        // The text is captured before the next line clears the field; swapping them would save an
        // empty string.
        savedText = rangeEdit.getEditText();
        rangeEdit.setText("");
        rangeEdit.hclPickRangeEdit.endPickRange();
        hclView.setPickRangeMode(false);
        pickingRange = false;

        hclView.mHclLayout.getEqView().setVisibility(View.VISIBLE);
        
        if (FrameEngine.getInstance().getFrame().getMenuBar()
                .isShowExpandView() == true) {
            FrameEngine.getInstance().getFrame().getMenuBar()
                    .hideExpandView();
        }

    }

    @Override
    protected final void dismiss() {
        pickRangeEdit.setFocus();
        pickRangeEdit.requestFocus();
        pickRangeEdit.setText(savedText);
                
        if(dialog.getVisible() == false)
            dialog.setVisible(true);
    }

    /**
     * Ends picking and closes the host dialog without restoring savedText into the edit field.
     */
    public final void dismissDialog() {
        rangeEdit.hclPickRangeEdit.endPickRange();
        dialog.dismiss();
    }

    @Override
    public final void onFinishAction() {
    }

    @Override
    public final void onCancelAction() {
    }


    @Override
    public final boolean isCancelable() {
        return false;
    }

}
