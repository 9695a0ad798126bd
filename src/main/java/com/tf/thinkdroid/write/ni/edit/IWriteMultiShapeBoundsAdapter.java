/*
 * Declares a ShapeTracker adapter for ShapeInfo used when several shapes are tracked. It reports
 * multi-selection and the target count, takes flags for inline moves, undo exclusion and cache
 * updates, and receives each shape's new bounds.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.graphics.RectF;

import com.tf.thinkdroid.common.widget.track.ShapeTracker;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;

public interface IWriteMultiShapeBoundsAdapter extends ShapeTracker.Adapter<ShapeInfo>
{
    boolean isMultSelected();
    int countTargets();
    void setInlinePositionMoved(boolean position);
    void setUndoExcepted(boolean excepted);
    void setUpdateCache(boolean updateCache);
    void onBoundsChanged(ShapeInfo shape, RectF r, RectF newBounds, boolean updateBefore, boolean updateAfter, boolean updateUI, boolean range);
}
