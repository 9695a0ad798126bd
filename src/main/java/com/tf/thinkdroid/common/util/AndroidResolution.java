/*
 * Keeps the display resolution for the AWT toolkit layer: writeState stores a value and readState
 * returns it only once a positive one is stored.
 */
package com.tf.thinkdroid.common.util;

import com.tf.common.awt.AwtToolkit;

public final class AndroidResolution extends AwtToolkit {

    private int resolution;
    
    @Override
    public final void writeState(int resolution) {
        this.resolution = resolution;
    }

    @Override
    public final int readState() {
        // Zero, which is the field's default before any write, counts as unset, and so does any
        // negative value.
        if (resolution <= 0)
            throw new IllegalStateException("resolution is not set");
        return resolution;
    }
}
