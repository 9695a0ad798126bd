/*
 * Defers a full invalidation of the sheet view held by callback.hcell.mHclViewLayout. The repaint
 * happens when something runs this runnable, not when it is built.
 */
package com.lordedor.office.hcell.editor.hcelllib;

/**
 * Runnable that forces a full repaint of the enclosing HCell's sheet view.
 */
final class HCellCloudOpenRepaint implements Runnable {

    final HCell.CloudOpenCallback callback;

    HCellCloudOpenRepaint(HCell.CloudOpenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.hcell.mHclViewLayout.getHclView().invalidateAll();
    }
}
