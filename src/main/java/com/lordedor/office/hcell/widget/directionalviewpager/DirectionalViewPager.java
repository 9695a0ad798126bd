/*
 * Adds three floats to OldViewPager that are only stored and returned here. Nothing in this class
 * or its parent reads them, so their meaning and consistency rest on the callers that set them.
 */
package com.lordedor.office.hcell.widget.directionalviewpager;

import android.content.Context;

/**
 * Pager of preview pages that also keeps the view state (scale, horizontal offset, bottom offset)
 * shared by the pages, so a page that comes into view shows the same zoom as the one before.
 */
public class DirectionalViewPager extends OldViewPager {

    /**
     * Starts at 1.0, while both offsets start at 0.0.
     */
    private float scale = 1.0f;
    private float offsetX;
    private float offsetBottom;

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetBottom() {
        return offsetBottom;
    }

    public void setOffsetBottom(float offsetBottom) {
        this.offsetBottom = offsetBottom;
    }
}
