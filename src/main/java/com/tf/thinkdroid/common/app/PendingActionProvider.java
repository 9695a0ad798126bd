/*
 * Supplies a title, as text or a resource id, and a pending intent after attach.
 */
package com.tf.thinkdroid.common.app;

import android.app.PendingIntent;
import android.content.Context;

public interface PendingActionProvider {
    public void attach(Context context);
    public String getTitle();
    public int getTitleResId();
    public PendingIntent getPendingIntent();
}
