package com.tf.base;

/**
 * Marker for classes whose names and members must stay as they are (looked up by name or from
 * native code).
 */
public interface Fragile {
}
