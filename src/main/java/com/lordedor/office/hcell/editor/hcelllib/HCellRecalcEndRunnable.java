package com.lordedor.office.hcell.editor.hcelllib;

final class HCellRecalcEndRunnable implements Runnable {

    final HCell.RecalcHandler this$1;

    HCellRecalcEndRunnable(HCell.RecalcHandler recalchandler) {
        this$1 = recalchandler;
    }

    @Override
    public final void run() {
        // 8 is View.GONE. The progress view is hidden first, then the status-bar caption is
        // cleared.
        this$1.this$0.mProgressView.setVisibility(8);
        this$1.this$0.setCaptionOnStatusBar("");
    }
}
