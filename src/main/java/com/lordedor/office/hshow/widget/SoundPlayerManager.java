/*
 * Keeps one shared MediaPlayer for sound links and frees it on request; calling release several
 * times is harmless.
 */
package com.lordedor.office.hshow.widget;

import android.media.MediaPlayer;

/**
 * Holds the player of the sound links of a slide show. The player is created on first use by
 * its owner.
 */
public class SoundPlayerManager {

    public MediaPlayer mediaPlayer = null;

    /**
     * Stops and frees the player. The manager can be used again afterwards.
     */
    public void release() {
        if (mediaPlayer != null) {
            // isPlaying and stop can throw IllegalStateException in some player states. Catching
            // it still lets release run, so the player is always freed.
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
