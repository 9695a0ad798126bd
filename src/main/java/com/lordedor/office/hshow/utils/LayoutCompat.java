/*
 * Wraps layout-direction calls that exist only from API 17. Each helper applies the absolute form,
 * or nothing, on older releases, and adds the start/end or RTL form on newer ones, gated by
 * isJellyBeanMr1OrLater.
 */
package com.lordedor.office.hshow.utils;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class LayoutCompat {

    public static boolean isJellyBeanMr1OrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setMarginsRelative(ViewGroup.MarginLayoutParams params, int start, int top, int end, int bottom) {
        // Absolute margins are set first so older releases still get them. On API 17+ start and
        // end are copied from them: start 8, end 4 gives leftMargin 8, marginStart 8, rightMargin
        // 4 and marginEnd 4.
        params.setMargins(start, top, end, bottom);
        if (isJellyBeanMr1OrLater()) {
            params.setMarginStart(params.leftMargin);
            params.topMargin = top;
            params.setMarginEnd(params.rightMargin);
            params.bottomMargin = bottom;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setPaddingCompat(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
        if (isJellyBeanMr1OrLater()) {
            // Left is passed as start and right as end, so in an RTL layout the left value lands
            // on the right edge.
            view.setPaddingRelative(left, top, right, bottom);
        }
    }

    // Maps absolute left/right layout rules to their start/end counterparts
    public static int toRelativeGravity(int gravity) {
        // Below API 17 every value passes through unchanged. Above it only 9, 11, 0 and 1 are
        // remapped, so 9 returns 20, and any other value is returned as given.
        if (isJellyBeanMr1OrLater()) {
            switch (gravity) {
                case 9:
                    gravity = 20;
                    break;
                case 11:
                    gravity = 21;
                    break;
                case 0:
                    gravity = 16;
                    break;
                case 1:
                    gravity = 17;
                    break;
            }
        }
        return gravity;
    }

    public static void applyTextDirection(TextView textView, boolean isRightToLeft) {
        if (isJellyBeanMr1OrLater()) {
            if (isRightToLeft) {
                textView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                textView.setTextDirection(View.TEXT_DIRECTION_RTL);
                // Both directions use VIEW_START alignment, so text lines up with whichever edge
                // the layout direction makes the start; before API 17 the view is left untouched.
                textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            } else {
                textView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                textView.setTextDirection(View.TEXT_DIRECTION_LTR);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
        }
    }

    public static boolean isRtl(Resources resources) {
        boolean result = false;
        if (isJellyBeanMr1OrLater()) {
            Configuration config = resources.getConfiguration();
            // Configurations before API 17 carry no layout direction, so both overloads report
            // false there.
            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isRtl(Configuration config) {
        boolean result = false;
        if (isJellyBeanMr1OrLater()) {
            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                result = true;
            }
        }
        return result;
    }
}
