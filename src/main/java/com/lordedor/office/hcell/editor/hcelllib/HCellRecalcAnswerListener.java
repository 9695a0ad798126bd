/*
 * Turns the answer to the recalculation prompt into a queued HCellDelayedRecalcAction. It checks
 * whether the document is already recalculating, shows an error box in one case, then hands the
 * action to asyncExecuteAction with a null second argument.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;

/**
 * Handles the answer to the recalculation prompt. Every button ends in an asynchronous delayed
 * recalc.
 */
final class HCellRecalcAnswerListener extends MessageBox.Builder.OnButtonClickListener {

    /**
     * Package-visible because HCellDelayedRecalcAction reaches the activity through
     * answerListener.handler.hcell.
     */
    final HCell.RecalcHandler handler;

    HCellRecalcAnswerListener(HCell.RecalcHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
        // proceed is false only when the positive button is pressed while checkInRecalcing()
        // reports false. Every other case gives true.
        boolean proceed = buttonType != MessageBox.MessageBoxButtonType.PositiveType || handler.hcell.mHclViewLayout.doc.checkInRecalcing();
        // A positive answer while checkInRecalcing() is true also shows an error box with
        // IDS_WARN_RECALC_OTHER_BOOK. The recalc below still runs.
        if (buttonType == MessageBox.MessageBoxButtonType.PositiveType && handler.hcell.mHclViewLayout.doc.checkInRecalcing()) {
            (new com.lordedor.androidpc.common.control.container.MessageBox.Builder(handler.hcell, handler.hcell.mMainFrame, com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory.OkCategory, com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType.ErrorType, handler.hcell.getResources().getString(R.string.IDS_HCellMessageBoxTitle), handler.hcell.getResources().getString(R.string.IDS_WARN_RECALC_OTHER_BOOK))).show();
        }
        // Runs whichever button was pressed. Only proceed differs between the cases.
        handler.hcell.asyncExecuteAction(new HCellDelayedRecalcAction(this, proceed), null);
    }


}
