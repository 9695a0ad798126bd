package com.cylevex.pdf.lib.pdf;

import java.util.Hashtable;

final class StringIntMap {
    private Hashtable<String, Integer> values;

    StringIntMap() {
        this.values = new Hashtable();
    }

    final int get(String paramString) {
        Integer value = this.values.get(paramString);
        if (value == null) {
            return 0;
        }
        return value.intValue();
    }

    final void put(String paramString, int paramInt) {
        this.values.put(paramString, paramInt);
    }
}
