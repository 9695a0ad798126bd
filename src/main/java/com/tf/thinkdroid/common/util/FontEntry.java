package com.tf.thinkdroid.common.util;

/**
 * Mutable holder pairing a font name with whether it is a custom font.
 */
public final class FontEntry {
    public String name;

    public boolean customFont;
}
