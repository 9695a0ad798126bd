package com.tf.thinkdroid.common.util;

/**
 * Mutable holder pairing a font name with a boolean flag.
 */
public final class FontEntry {
    public String name;

    public boolean flag;
}
