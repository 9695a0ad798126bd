/*
 * Clamps a value into min..max; if min exceeds max, min is returned.
 */
package com.lordedor.office.common;

public final class RangeUtil {
    public static int clamp(int value, int min, int max) {
        return Math.max(Math.min(value, max), min);
    }
}
