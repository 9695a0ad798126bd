/*
 * Stand-in for the Samsung Look SDK air button adapter base (device SDK, not available): holds
 * the empty text and item model; the show/hide/dismiss hooks do nothing.
 */
package com.samsung.android.sdk.look.airbutton;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class SlookAirButtonAdapter {

    private String emptyText;

    public void setEmptyText(String text) {
        emptyText = text;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void onShow(View view) {
    }

    public void onHide(View view) {
    }

    public void onDismiss(View view) {
    }

    public abstract int getCount();

    public abstract AirButtonItem getItem(int position);

    public static class AirButtonItem {

        private final Drawable image;
        private final String description;
        private final Object data;

        public AirButtonItem(Drawable image, String description, Object data) {
            this.image = image;
            this.description = description;
            this.data = data;
        }

        public Drawable getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public Object getData() {
            return data;
        }
    }
}
