/*
 * Forwards media-unmount broadcasts to the write activity by action name, holding the activity
 * only weakly.
 */
package com.tf.thinkdroid.write.ni.viewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

class MediaActionReceiver extends BroadcastReceiver {
    private Reference<AbstractWriteActivity> activityRef;

    MediaActionReceiver(AbstractWriteActivity activity) {
        // The weak reference lets the activity be collected while the receiver is registered; once
        // it is cleared, onReceive does nothing.
        activityRef = new WeakReference<AbstractWriteActivity>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AbstractWriteActivity activity = activityRef.get();

        if (activity != null) {
            activity.onMediaActionPerformed(intent.getAction());
        }
    }

    static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file URI, so the filter needs the file scheme to match them.
        filter.addDataScheme("file");
        return filter;
    }
}
