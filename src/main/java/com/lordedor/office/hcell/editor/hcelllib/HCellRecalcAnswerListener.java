package com.lordedor.office.hcell.editor.hcelllib;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;

/**
 * Handles the answer to the recalculation prompt. Every button ends in an asynchronous delayed
 * recalc.
 */
final class HCellRecalcAnswerListener extends MessageBox.Builder.OnButtonClickListener {

    final HCell.RecalcHandler this$1;

    HCellRecalcAnswerListener(HCell.RecalcHandler recalchandler) {
        this$1 = recalchandler;
    }

    @Override
    public final void onButtonClick(MessageBoxButton messageboxbutton, MessageBox.MessageBoxButtonType messageboxbuttontype) {
        // proceed is false only when the positive button is pressed while checkInRecalcing()
        // reports false. Every other case gives true.
        boolean proceed = messageboxbuttontype != MessageBox.MessageBoxButtonType.PositiveType || this$1.this$0.mHclViewLayout.doc.checkInRecalcing();
        // A positive answer while checkInRecalcing() is true also shows an error box with
        // IDS_WARN_RECALC_OTHER_BOOK. The recalc below still runs.
        if (messageboxbuttontype == MessageBox.MessageBoxButtonType.PositiveType && this$1.this$0.mHclViewLayout.doc.checkInRecalcing()) {
            (new com.lordedor.androidpc.common.control.container.MessageBox.Builder(this$1.this$0, this$1.this$0.mMainFrame, com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory.OkCategory, com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType.ErrorType, this$1.this$0.getResources().getString(R.string.IDS_HCellMessageBoxTitle), this$1.this$0.getResources().getString(R.string.IDS_WARN_RECALC_OTHER_BOOK))).show();
        }
        // Runs whichever button was pressed. Only proceed differs between the cases.
        this$1.this$0.asyncExecuteAction(new HCellDelayedRecalcAction(this, proceed), null);
    }


}
