/*
 * Binds to a design-library navigation menu item: it finds the item's title text and action area
 * and keeps the title's starting colours. Its apply leaves the view as it is.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.content.res.ColorStateList;
import android.support.design.R;
import android.support.design.internal.NavigationMenuItemView;
import android.view.View;
import android.widget.TextView;

final public class TextItemTransform
        extends ItemTransform {
    final private static int textId = R.id.design_menu_item_text;
    final private static int actionAreaId = R.id.design_menu_item_action_area_stub;

    final private TextView titleView;
    final private View actionArea;
    final private ColorStateList defaultTextColors;

    public TextItemTransform(View view) {
        super(view);

        // Any other view type is rejected here, because the ids below are looked up inside the
        // menu item's own layout.
        if (!(view instanceof NavigationMenuItemView))
            throw new IllegalArgumentException("Wrong viewHolder type");

        titleView = (TextView) view.findViewById(textId);
        actionArea = view.findViewById(actionAreaId);
        // The colours are captured once, before any apply, so they reflect the item's initial
        // state.
        defaultTextColors = titleView.getTextColors();
    }

    @Override
    final protected void apply(float percent) {
    }

}
