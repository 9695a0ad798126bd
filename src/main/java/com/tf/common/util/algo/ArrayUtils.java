/*
 * Rounds requested sizes up so that an array fills a power-of-two allocation, leaving spare room
 * before the next resize.
 */
package com.tf.common.util.algo;

/**
 * Array sizing helpers for the growable arrays of this package.
 */
final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Rounds a byte count up so that, with about 12 bytes of array header, the allocation fills
     * a power of two.
     */
    static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            // The first fit wins. A need of 20 gives 32 - 12 = 20, and a need of 21 gives 64 - 12
            // = 52.
            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }
        return need;
    }

    /**
     * Ideal length of an array of 4-byte elements that holds at least need elements.
     */
    static int idealArraySize(int need) {
        // Example: 6 elements need 24 bytes, which round to 52, giving room for 13 elements.
        return idealByteArraySize(need * 4) / 4;
    }
}
