/*
 * Holds four private static layout mode numbers, from 0 to 3, plus a public reset method.
 */
package com.tf.thinkdroid.common.util;

public final class LayoutModes {
    private static int modeNone;
    
    private static int modeSingle = 1;
    
    private static int modeDouble = 2;
    
    private static int modeTriple = 3;

    public static void reset() {
    }
}
