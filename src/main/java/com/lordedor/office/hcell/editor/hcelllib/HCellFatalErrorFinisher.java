package com.lordedor.office.hcell.editor.hcelllib;

/**
 * Runnable that calls finishAfterDialogClosed on the enclosing HCell.
 */
final class HCellFatalErrorFinisher implements Runnable {

    final HCell.RecalcHandler this$1;

    HCellFatalErrorFinisher(HCell.RecalcHandler recalchandler) {
        this$1 = recalchandler;
    }

    @Override
    public final void run() {
        this$1.this$0.finishAfterDialogClosed();
    }
}
