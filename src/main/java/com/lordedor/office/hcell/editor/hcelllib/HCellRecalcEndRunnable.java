/*
 * Resets the activity's progress display when run. View.GONE makes the progress view give up its
 * layout space as well as disappear.
 */
package com.lordedor.office.hcell.editor.hcelllib;

import android.view.View;

final class HCellRecalcEndRunnable implements Runnable {

    final HCell.RecalcHandler handler;

    HCellRecalcEndRunnable(HCell.RecalcHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The progress view is hidden first, then the status-bar caption is cleared.
        handler.hcell.mProgressView.setVisibility(View.GONE);
        handler.hcell.setCaptionOnStatusBar("");
    }
}
