/*
 * Turns menu items into image-button action views and toggles their state. wrapMenuItemsAsButtons
 * gives each item an ImageButton that shows the item's title in a toast on long click.
 * setMenuItemEnabled and setMenuItemVisible then update both the item and that action view, so the
 * wrapping must come first. dpToPx converts the density-independent sizes used along the way.
 */
package com.lordedor.androidpc.navlauncher.util;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lordedor.androidpc.navlauncher.R;

public final class MenuHelper {
    /**
     * Does nothing for a null menu; otherwise the item must exist and have an action view and an
     * icon. The icon alpha goes to 255 (opaque) when enabled and 50 when disabled.
     */
    public static void setMenuItemEnabled(Menu menu, int id, boolean enable) {
        if (menu != null) {
            menu.findItem(id).setEnabled(enable);
            menu.findItem(id).getActionView().setEnabled(enable);
            if (enable) {
                menu.findItem(id).getIcon().setAlpha(255);
            } else {
                menu.findItem(id).getIcon().setAlpha(50);
            }
        }
    }

    /**
     * Whatever the visibility, it also enables the item and its action view.
     */
    public static void setMenuItemVisible(Menu menu, int id, boolean visible) {
        if (menu != null) {
            menu.findItem(id).setEnabled(true);
            menu.findItem(id).getActionView().setEnabled(true);
            if (visible) {
                menu.findItem(id).setVisible(true);
            } else {
                menu.findItem(id).setVisible(false);
            }
        }
    }

    /**
     * Each item in the menu gets its own button, which keeps the item's title, icon and enabled
     * flag.
     */
    public static void wrapMenuItemsAsButtons(Menu menu, final Activity activity) {
        for (int index = 0; index < menu.size(); index++) {
            MenuItem menuItem = menu.getItem(index);
            final CharSequence title = menuItem.getTitle(); // Use the title as content description
            ImageButton button = new ImageButton(activity);
            button.setContentDescription(title);
            button.setImageDrawable(menuItem.getIcon());
            button.setMinimumWidth(dpToPx(48, activity));
            button.setClickable(true);

            // Show a Toast with the button's title on long click
            final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

            // Add the button's background
            TypedValue outValue = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            button.setBackgroundResource(outValue.resourceId);
            button.setEnabled(menuItem.isEnabled());
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    Toast toast = Toast.makeText(activity, title, Toast.LENGTH_SHORT);
                    // Both positions are absolute screen coordinates, so subtracting the decor
                    // view's corner gives window-relative offsets; y is the button's top plus the
                    // toolbar height, raised by 30dp.
                    int[] viewLocation = new int[2];
                    v.getLocationOnScreen(viewLocation);
                    int[] decorViewLocation = new int[2];
                    activity.getWindow().getDecorView().getLocationOnScreen(decorViewLocation);
                    // Place the toast relative to the pressed view, below the toolbar
                    toast.setGravity(Gravity.TOP | Gravity.LEFT, viewLocation[0] - decorViewLocation[0],
                            viewLocation[1] + toolbar.getHeight() - decorViewLocation[1] - dpToPx(30, activity));
                    toast.show();
                    return true;
                }
            });
            menuItem.setActionView(button);
        }
    }

    /**
     * Rounds to nearest, for example 30dp at density 1.5 gives 30 * 1.5 + 0.5 = 45.5, cast to 45
     * pixels.
     */
    public static int dpToPx(int dp, Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }
}
