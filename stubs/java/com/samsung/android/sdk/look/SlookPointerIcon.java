/*
 * Stand-in for the Samsung Look SDK hover pointer icon (device SDK, not available): the pointer
 * icon shown while hovering is set through the platform PointerIcon API.
 */
package com.samsung.android.sdk.look;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.PointerIcon;
import android.view.View;

public class SlookPointerIcon {

    /**
     * Shows icon while a pointer hovers over view; a null icon restores the default pointer.
     */
    public void setHoverIcon(View view, Drawable icon) {
        if (view == null) {
            return;
        }
        if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
            view.setPointerIcon(PointerIcon.create(bitmap, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f));
        } else {
            view.setPointerIcon(null);
        }
    }
}
