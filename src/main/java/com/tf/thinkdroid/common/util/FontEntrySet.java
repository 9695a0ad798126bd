/*
 * Holds two FontEntry arrays, primary and secondary, both null until assigned.
 */
package com.tf.thinkdroid.common.util;

public final class FontEntrySet {
    public FontEntry[] primary;
    public FontEntry[] secondary;
}
