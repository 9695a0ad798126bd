/*
 * Builds a LinearLayout of TextViews, one per label, as the popup content; a click reports the
 * item's index, and show measures the content to place it around points given in the anchor's
 * coordinates.
 */
package com.cylevex.pdf.lib.app;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small menu shown next to a selection or link: one item per label, an optional icon each,
 * laid out in a row (or a column when vertical).
 */
final class SelectionPopup extends PopupWindow {

    interface Listener {
        void onItemSelected(int item);
    }

    private final View anchor;

    SelectionPopup(View anchor, String[] items, int[] icons, boolean vertical, int spacing, final Listener listener) {
        super(anchor.getContext());
        this.anchor = anchor;
        Context context = anchor.getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // spacing is in dp and becomes the padding on all four sides of each item.
        int padding = Strings.dpToPx(context, spacing);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setPadding(padding, padding, padding, padding);
            if (icons != null) {
                // When icons is not null it needs an entry for every label; each becomes the
                // item's left drawable.
                item.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            }
            // Copied into a final local so each click listener keeps its own index.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(index);
                }
            });
            bar.addView(item);
        }
        setContentView(bar);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows centred above top, or below bottom when there is no room above (view coordinates). */
    void show(Point top, Point bottom) {
        View content = getContentView();
        // Measured with no limits to learn the popup's natural size before it is placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] origin = new int[2];
        anchor.getLocationOnScreen(origin);
        // Example: top (200,150) and content 300×80 give y 70 and x max(0, 200−150) = 50; with
        // top.y 50, y would be −30, so bottom.y is used.
        int y = top.y - content.getMeasuredHeight();
        if (y < 0) {
            y = bottom.y;
        }
        int x = Math.max(0, top.x - content.getMeasuredWidth() / 2);
        // The anchor's screen origin is added to turn the view coordinates into screen
        // coordinates.
        showAtLocation(anchor, Gravity.NO_GRAVITY, origin[0] + x, origin[1] + y);
    }
}
