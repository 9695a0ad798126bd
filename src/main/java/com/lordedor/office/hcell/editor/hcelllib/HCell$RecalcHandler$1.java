package com.lordedor.office.hcell.editor.hcelllib;

/**
 * Runnable that calls finishAfterDialogClosed on the enclosing HCell.
 */
final class HCell$RecalcHandler$1 implements Runnable {

    final HCell.RecalcHandler this$1;

    HCell$RecalcHandler$1(HCell.RecalcHandler recalchandler) {
        this$1 = recalchandler;
    }

    @Override
    public final void run() {
        this$1.this$0.finishAfterDialogClosed();
    }
}
