/*
 * Defers handler.hcell.finishAfterDialogClosed until this runnable is posted or run, so the
 * closing step can be scheduled from elsewhere.
 */
package com.lordedor.office.hcell.editor.hcelllib;

/**
 * Runnable that calls finishAfterDialogClosed on the enclosing HCell.
 */
final class HCellFatalErrorFinisher implements Runnable {

    final HCell.RecalcHandler handler;

    HCellFatalErrorFinisher(HCell.RecalcHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.hcell.finishAfterDialogClosed();
    }
}
