package com.lordedor.office.hcell.editor.hcelllib;

/**
 * Runnable that forces a full repaint of the enclosing HCell's sheet view.
 */
final class HCellCloudOpenRepaint implements Runnable {

    final HCell.CloudOpenCallback this$1;

    HCellCloudOpenRepaint(HCell.CloudOpenCallback cloudopencallback) {
        this$1 = cloudopencallback;
    }

    @Override
    public final void run() {
        this$1.this$0.mHclViewLayout.getHclView().invalidateAll();
    }
}
