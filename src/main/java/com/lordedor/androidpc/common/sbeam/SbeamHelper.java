/*
 * Keeps the uris to beam and an enabled flag, and registers a beam callback on the default NFC
 * adapter each time either one changes. The callback reads the fields at beam time, so later
 * changes take effect then, and it returns an empty array to push nothing. The state field records
 * whether NFC was on when the uris were last set.
 */
package com.lordedor.androidpc.common.sbeam;

import android.app.Activity;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Build;
import android.util.Log;

/**
 * Offers the current document over NFC beam (NfcAdapter beam push uris). At beam time nothing
 * is pushed while beaming is disabled, the callback blocks the document, or the document must be
 * saved first.
 */
public class SbeamHelper {

    public interface Callback {
        /** The document on disk differs from what is shown (new, template, modified...). */
        boolean isSaveRequired();

        /** The document may not be passed on (for example DRM protected). */
        boolean isBlocked();
    }

    private static final String TAG = "SbeamHelper";

    private final Activity activity;
    private final String mimeType;
    private final Callback callback;
    private Uri[] uris;
    /**
     * Beaming starts allowed; setBeamEnabled(false) keeps the uris but makes the callback push
     * nothing.
     */
    private boolean beamEnabled = true;

    /** The NFC state (getState) when the uris were last set. */
    public int state;

    public SbeamHelper(Activity activity, String mimeType, Callback callback) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.callback = callback;
        // Captured at construction so the state is known before any uris are set.
        this.state = getState();
    }

    /**
     * 1 while NFC is on, otherwise 0.
     */
    public int getState() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // A device without NFC reports 0, the same as a switched-off adapter.
        return adapter != null && adapter.isEnabled() ? 1 : 0;
    }

    public void setUris(Uri[] uris, Activity activity) {
        this.uris = uris;
        this.state = getState();
        // The callback is registered again with the activity given here, which may differ from the
        // constructor's.
        register(activity);
    }

    public void setBeamEnabled(boolean enabled, Activity activity) {
        this.beamEnabled = enabled;
        register(activity);
    }

    private void register(Activity activity) {
        // Beam push exists up to Android 13.
        if (Build.VERSION.SDK_INT >= 34) {
            return;
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            return;
        }
        try {
            adapter.setBeamPushUrisCallback(new NfcAdapter.CreateBeamUrisCallback() {
                @Override
                public Uri[] createBeamUris(NfcEvent event) {
                    // The flag and null uris are checked first, so the Callback methods are asked
                    // only when there is something to send.
                    if (!beamEnabled || uris == null || callback.isBlocked() || callback.isSaveRequired()) {
                        return new Uri[0];
                    }
                    return uris;
                }
            }, activity);
        } catch (Throwable e) {
            // Any failure to register, including an unsupported call, is logged, and beaming is
            // skipped.
            Log.d(TAG, "beam push not available (" + mimeType + "): " + e);
        }
    }
}
