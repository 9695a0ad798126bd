/*
 * Animates a RelativeLayout child by moving two of its margins linearly from (fromX, fromY) to
 * (toX, toY) over 300 ms, requesting a new layout on each frame. Along the way it passes the
 * current progress to whichever layout object it was built with, so that layout can scale or zoom
 * the editor at the given index in step with the move. mode can be changed after construction to
 * choose which pair of margins moves.
 */
package com.lordedor.office.hshow.view.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.lordedor.office.hshow.layout.HslLayoutCommon;
import com.lordedor.office.hshow.layout.HslLayoutCommonSimple;
import com.lordedor.office.hshow.utils.LayoutCompat;

public final class MarginAnimation extends Animation {
    private View target = null;
    private HslLayoutCommon layout = null;
    private HslLayoutCommonSimple simpleLayout = null;
    public int mode = 0;
    private float fromX;
    private float fromY;
    private float toX;
    private float toY;
    private int index;

    public MarginAnimation(HslLayoutCommon layout, View target, int index, float fromX, float fromY, float toX,
                           float toY) {
        this.layout = layout;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.target = target;
        this.index = index;
        setDuration(300);
        mode = 0;
    }

    public MarginAnimation(HslLayoutCommonSimple simplelayout, View target, int index, float fromX, float fromY, float toX,
                           float toY) {
        this.simpleLayout = simplelayout;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.target = target;
        this.index = index;
        setDuration(300);
        mode = 0;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {

        // Linear interpolation: with fromX 0, toX 100 and interpolatedTime 0.25, x is 25. Values
        // are truncated to int when they are written.
        float y = (toY - fromY) * interpolatedTime + fromY;
        float x = (toX - fromX) * interpolatedTime + fromX;

        RelativeLayout.LayoutParams s = (RelativeLayout.LayoutParams) target.getLayoutParams();

        // mode 0 animates the left/top margins, otherwise the right/bottom margins
        if (mode == 0)
            LayoutCompat.setMarginsRelative(s, (int) x, (int) y, s.rightMargin, s.bottomMargin);
        else
            LayoutCompat.setMarginsRelative(s, s.leftMargin, s.topMargin, (int) x, (int) y);
        // Each constructor sets only one of the two layouts, so exactly one of these calls runs;
        // the simple layout is checked first.
        if (simpleLayout != null)
            simpleLayout.setEditorZoom(index, interpolatedTime);
        else if (layout != null)
            layout.setEditorScale(index, interpolatedTime);
        // Margin changes take effect only after a new layout pass, which is why a layout is
        // requested on every frame.
        target.requestLayout();
    }
}
