/*
 * Holds the viewer-side UI status that the editor subclass shares: a FormatStatus object, which
 * updateFormatStatus hands to the write interface together with the activity's current document
 * id, plus edit and print-preview flags. updateUIStatus called without a depth argument forwards
 * with isTwoDepth set to true, and that overload refreshes the action bar.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class WriteViewerStatusManager implements IWriteStatusManager {

    private static final String TAG = "WriteViewerStatusManager";
    private static final boolean DEBUG = false;
    protected WriteInterface mWriteInterface;
    protected AbstractWriteActivity mWriteActivity;
    /**
     * Created once in the constructor; getFormatStatus returns this instance, and
     * updateFormatStatus passes the same instance to the write interface.
     */
    protected FormatStatus mFormatStatus;
    protected boolean mIsEditMode = false;
    protected boolean mIsVisiblePrintPreview = false;

    public WriteViewerStatusManager(AbstractWriteActivity writeActivity, WriteInterface writeInterface) {
        mWriteActivity = writeActivity;
        mWriteInterface = writeInterface;
        mFormatStatus = new FormatStatus();
    }

    @Override
    public void updateDefaultUI() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateUIStatus(int actionId) {
        // The one-argument form treats every update as two-depth.
        updateUIStatus(actionId, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateUIStatus(int actionId, boolean isTwoDepth) {
        updateActionbar();
    }

    @Override
    public FormatStatus getFormatStatus() {
        return mFormatStatus;
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    protected final void updateFormatStatus() {
        mWriteInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
    }

    private void updateActionbar() {
    }
    
    protected void updateAllSelected() {
    }
    
    protected void updateAllEnabled() {
    }
}
