/*
 * Process-wide record of which threads may decode thumbnails, shared by every image item.
 * Cancelling a thread stores false for it and cancels its pending media store requests; allowing
 * it again stores true. Threads never recorded may decode.
 */
package com.lordedor.androidpc.common.control.widget.gallery;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.util.WeakHashMap;

/**
 * Tracks which worker threads may decode thumbnails. A thread whose decoding was cancelled gets
 * no more thumbnails until it is allowed again; its pending media store requests are cancelled.
 */
public class BitmapManager {

    private static BitmapManager sManager = null;

    /**
     * Weak keys let finished threads drop out without being removed by hand.
     */
    private final WeakHashMap<Thread, Boolean> mAllowed = new WeakHashMap<Thread, Boolean>();

    private BitmapManager() {
    }

    /**
     * Lazily creates the single instance; synchronizing on the class keeps two threads from
     * creating two.
     */
    public static synchronized BitmapManager instance() {
        if (sManager == null) {
            sManager = new BitmapManager();
        }
        return sManager;
    }

    public synchronized void allowThreadDecoding(Thread t) {
        if (t == null) return;
        mAllowed.put(t, Boolean.TRUE);
    }

    /** Threads never named here may decode. */
    public synchronized boolean canThreadDecoding(Thread t) {
        Boolean allowed = mAllowed.get(t);
        // A thread missing from the map, including one never seen, gets true.
        return allowed == null || allowed.booleanValue();
    }

    @SuppressWarnings("deprecation")
    public void cancelThreadDecoding(Thread t, ContentResolver cr) {
        if (t == null) return;
        synchronized (this) {
            // The flag is set under the lock, but the media store calls below run outside it so a
            // slow cancel does not block other checks.
            mAllowed.put(t, Boolean.FALSE);
        }
        // Thumbnail requests of a thread are made with its id as group id.
        MediaStore.Images.Thumbnails.cancelThumbnailRequest(cr, -1, t.getId());
        MediaStore.Video.Thumbnails.cancelThumbnailRequest(cr, -1, t.getId());
    }
}
