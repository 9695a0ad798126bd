/*
 * Keeps one beam callback in a static field shared by all instances. setNfcCallback stores a
 * callback only when it belongs to the activity passed in, and getNfcCallback reads it back.
 */
package com.tf.thinkdroid.common.nfc;

import android.app.Activity;
import android.net.Uri;
import android.nfc.NfcAdapter;

/**
 * Keeps the Android Beam callback of the foreground activity. The platform no longer offers
 * Android Beam, so the callback is only held for the activity; nothing is pushed over NFC.
 */
public final class TFNfcManager {

    /**
     * Static, so the latest set call on any instance decides what every reader sees.
     */
    private static NfcCallbackImpl current;

    /**
     * Makes callback the activity's beam callback (null clears it). adapter and extra may be
     * null.
     */
    public void setNfcCallback(NfcAdapter adapter, NfcCallbackImpl callback, Object extra,
            Activity activity) {
        // A callback bound to another activity clears the slot. A callback made for activity A but
        // set with activity B leaves null.
        current = (callback != null && callback.getActivity() == activity) ? callback : null;
    }

    public static NfcCallbackImpl getNfcCallback() {
        return current;
    }

    /**
     * What an activity hands over by Android Beam.
     */
    public abstract static class NfcCallbackImpl {

        private final Activity activity;

        public NfcCallbackImpl(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }

        public abstract byte[] createId();

        public abstract Uri[] createBeamUris();

        public abstract byte[] createMessage();

        public abstract void onNdefPushComplete();
    }
}
