/*
 * Side menu row whose checked state is copied onto two children, an icon and a name, and into its
 * own drawable state. setChecked and toggle update the flag, pass it to the children, then refresh
 * the drawable state so onCreateDrawableState adds state_checked again.
 */
package com.lordedor.androidpc.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.lordedor.androidpc.launcher.R;

public class SideMenuItemLayout extends LinearLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };
    boolean checked = false;

    public SideMenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            }
            return drawableState;
        }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The children with these two ids must implement Checkable, or the casts below throw.
        this.checked = checked;
        ((Checkable) findViewById(R.id.side_menu_icon)).setChecked(checked);
        ((Checkable) findViewById(R.id.side_menu_name)).setChecked(checked);

        refreshDrawableState();
    }

    @Override
    public void toggle() {
        // Each child is toggled on its own, so the children match this layout only if all three
        // were in step before.
        this.checked = !checked;
        ((Checkable) findViewById(R.id.side_menu_icon)).toggle();
        ((Checkable) findViewById(R.id.side_menu_name)).toggle();

        refreshDrawableState();
    }
}
