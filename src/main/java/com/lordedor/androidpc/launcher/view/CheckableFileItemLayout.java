/*
 * Row layout with a checked flag that it publishes as android:state_checked, mirrors onto a
 * Checkable child with id check, and copies to the view's selected state.
 */
package com.lordedor.androidpc.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.lordedor.androidpc.launcher.R;

public class CheckableFileItemLayout extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET;
    boolean checked;

    static {
        CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    }

    public CheckableFileItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checked = false;
    }

    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so the checked state can be merged into the array.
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
        // Precondition: the layout contains a Checkable view with id check, otherwise the cast or
        // call below fails.
        this.checked = isChecked;
        ((Checkable) findViewById(R.id.check)).setChecked(this.checked);
        setSelected(this.checked);
        refreshDrawableState();
    }

    public void toggle() {
        // The child flips its own state, so it matches checked only if it did before; setChecked
        // sets both from one value.
        this.checked = !this.checked;
        ((Checkable) findViewById(R.id.check)).toggle();
        setSelected(this.checked);
        refreshDrawableState();
    }
}
