/*
 * Maps string keys to ints in a Hashtable; get returns 0 for an absent key, so a stored 0 reads
 * the same as a missing one.
 */
package com.cylevex.pdf.lib.pdf;

import java.util.Hashtable;

final class StringIntMap {
    private Hashtable<String, Integer> values;

    StringIntMap() {
        this.values = new Hashtable();
    }

    final int get(String key) {
        Integer value = this.values.get(key);
        if (value == null) {
            return 0;
        }
        return value.intValue();
    }

    final void put(String key, int value) {
        this.values.put(key, value);
    }
}
