package com.tf.common.font;

import com.tf.base.Fragile;

/**
 * 
 * Metrics
 * 
 *
 */
public class FontMetrics implements Fragile {
    /** The font's height. */
    public float height;
    /** The font's ascent. */
    public float ascent;
    /** The font's descent. */
    public float descent;
}
