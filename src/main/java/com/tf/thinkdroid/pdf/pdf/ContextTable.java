/*
 * Holds the adaptive state of every decoding context as parallel arrays: stateIndex selects a row
 * of the decoder's probability tables and mps holds the more probable bit, both starting at zero.
 * copy and copyFrom snapshot or restore the whole table. copyFrom copies this table's size, so the
 * source must be at least as large.
 */
package com.tf.thinkdroid.pdf.pdf;

import java.util.Arrays;

public final class ContextTable {
    public int size;
    byte[] stateIndex;
    byte[] mps;

    public ContextTable(final int size) {
        this.size = size;
        stateIndex = new byte[this.size];
        mps = new byte[this.size];
        this.reset();
    }

    public final ContextTable copy() {
        final ContextTable newTable = new ContextTable(size);
        System.arraycopy(stateIndex, 0, newTable.stateIndex, 0, size);
        System.arraycopy(mps, 0, newTable.mps, 0, size);
        return newTable;
    }

    final void setState(final int no, final int si, final int m) {
        stateIndex[no] = (byte) si;
        mps[no] = (byte) m;
    }

    public final void copyFrom(final ContextTable sourceTable) {
        System.arraycopy(sourceTable.stateIndex, 0, stateIndex, 0, size);
        System.arraycopy(sourceTable.mps, 0, mps, 0, size);
    }

    public final void reset() {
        Arrays.fill(stateIndex, (byte) 0);
        Arrays.fill(mps, (byte) 0);
    }
}
