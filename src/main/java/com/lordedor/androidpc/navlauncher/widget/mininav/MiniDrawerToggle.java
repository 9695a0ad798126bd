package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Ties a MiniDrawerLayout to the toolbar's navigation button, like ActionBarDrawerToggle does for
 * a DrawerLayout: the button opens and closes the drawer and its icon follows the slide.
 */
public class MiniDrawerToggle {

    /** Sets the toolbar's navigation button. */
    public static final class ToolbarImpl {
        private final Toolbar toolbar;

        ToolbarImpl(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean isNavigationVisible() {
            return toolbar != null;
        }

        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            if (toolbar == null) {
                return;
            }
            toolbar.setNavigationIcon(upDrawable);
            if (contentDescRes == 0) {
                toolbar.setNavigationContentDescription(null);
            } else {
                toolbar.setNavigationContentDescription(contentDescRes);
            }
        }
    }

    /**
     * The toggle icon; the position runs from 0 (open, the back arrow) to 1 (closed, the menu
     * icon) as the activity sets it, the reverse of the arrow's progress.
     */
    public static final class SliderDrawable extends DrawerArrowDrawable {
        SliderDrawable(Activity activity) {
            super(activity);
        }

        public void setPosition(float position) {
            setProgress(1.0f - Math.max(0.0f, Math.min(1.0f, position)));
        }
    }

    public final MiniDrawerLayout drawerLayout;
    public final ToolbarImpl activityImpl;
    public final SliderDrawable slider;
    public final int openDrawerContentDescRes;
    public final int closeDrawerContentDescRes;
    public boolean drawerIndicatorEnabled = true;
    public boolean warnedForDisplayHomeAsUp;

    public MiniDrawerToggle(Activity activity, MiniDrawerLayout drawerLayout, Toolbar toolbar,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
        this.activityImpl = new ToolbarImpl(toolbar);
        this.slider = new SliderDrawable(activity);
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    private void toggle() {
        if (MiniDrawerLayout.isDrawerViewOpen(drawerLayout.drawerView)) {
            drawerLayout.closeDrawer();
        } else {
            drawerLayout.openDrawer();
        }
    }

    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Open is position 0 and closed is position 1, as the activity syncs it.
        slider.setPosition(1.0f - slideOffset);
    }

    public void onDrawerOpened(View drawerView) {
        slider.setPosition(0.0f);
        if (drawerIndicatorEnabled) {
            activityImpl.setActionBarUpIndicator(slider, closeDrawerContentDescRes);
        }
    }

    public void onDrawerClosed(View drawerView) {
        slider.setPosition(1.0f);
        if (drawerIndicatorEnabled) {
            activityImpl.setActionBarUpIndicator(slider, openDrawerContentDescRes);
        }
    }

    public void onDrawerStateChanged(int newState) {
    }
}
