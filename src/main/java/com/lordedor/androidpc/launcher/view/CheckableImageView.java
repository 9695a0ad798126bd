/*
 * ImageView with a checked flag exposed as android:state_checked, so a state-list image or
 * background switches when setChecked or toggle is called.
 */
package com.lordedor.androidpc.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckableImageView extends ImageView implements Checkable {
    private static final int[] CHECKED_STATE_SET;
    boolean checked;

    static {
        CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checked = false;
    }

    public int[] onCreateDrawableState(int extraSpace) {
        // The extra slot requested here holds state_checked while the flag is set.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        // Without this call, drawables keep the old state until some other state change.
        refreshDrawableState();
    }

    public void toggle() {
        this.checked = !this.checked;
        refreshDrawableState();
    }
}
