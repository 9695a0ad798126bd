package com.tf.common.util.algo;

import java.io.Serializable;

/**
 * <p>SparseArrays map integers to Objects.  Unlike a normal array of Objects,
 * there can be gaps in the indices.  It is intended to be more memory efficient
 * than using a HashMap to map Integers to Objects, both because it avoids
 * auto-boxing keys and its data structure doesn't rely on an extra entry object
 * for each mapping.</p>
 */
public class SparseArray<E> implements Serializable, java.lang.Cloneable {

    /** The serialVersionUID */
    private static final long serialVersionUID = 6316353282014393937L;

    /** 
     * Creates a new SparseArray containing no mappings.
     */
    private SparseArray(int initialCapacity) {
        // The requested capacity is adjusted by ArrayUtils.idealArraySize before the arrays are
        // allocated.
        initialCapacity = ArrayUtils.idealArraySize(initialCapacity);

        mKeys = new int[initialCapacity];
        mValues = new Object[initialCapacity];
        mSize = 0;
    }

    /** 
     * Creates a new SparseArray containing no mappings.
     */
    public SparseArray() {
        this(10);
    }

    /**
     * Creates a copy of this {@link SparseArray}.
     * 
     * @return a copy of the array.
     */
    @Override
    public Object clone() {

        SparseArray<E> clone = null;

        try {
            // Arrays are copied so puts on the clone leave this instance unchanged; the stored
            // values themselves are shared.
            clone = (SparseArray<E>)super.clone();
            clone.mKeys = mKeys.clone();
            clone.mValues = mValues.clone();
            clone.mSize = mSize;
            clone.mGarbage = mGarbage;
        } catch(CloneNotSupportedException cnse) {
            /* ignore */
        }

        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public final E get(int key) {
        return getValue(key, null);
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object
     * if no such mapping has been made.
     */
    @SuppressWarnings("unchecked")
    public final E getValue(int key, E valueIfKeyNotFound) {
        // Only the first mSize keys are searched, and a DELETED slot counts as absent.
        int index = binarySearch(mKeys, 0, mSize, key);
        if (index < 0 || mValues[index] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E)mValues[index];
        }
    }

    /**
     * Compacts the array by dropping any entries marked as deleted, shifting
     * remaining entries as needed.
     */
    private void compact() {
        
        // Moves live entries down in their original order, so keys stay sorted. For example, keys
        // [1,3,5] with 3 deleted become [1,5] with mSize 2.
        int n = mSize;
        int[] keys = mKeys;
        Object[] values = mValues;
        int o = 0;
        
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    // Clears vacated slots so they hold no references to old values.
                    values[i] = null;
                }
                
                o++;
            }
        }
        mGarbage = false;
        mSize = o;
    }

    /**
     * Adds a mapping from the specified key to the specified Object,
     * replacing the previous mapping if there was one.
     */
    public final void put(int key, E value) {
        
        int position = binarySearch(mKeys, 0, mSize, key);
        if (position >= 0) {
            mValues[position] = value;
            return;
        }
        
        // Converts the negative search result back into the insertion point.
        position = ~position;

        // Reuses a DELETED slot at the insertion point without shifting; sorted order holds
        // because the key lies between its neighbours.
        if (position < mSize && mValues[position] == DELETED) {
            mKeys[position] = key;
            mValues[position] = value;
        } else {
            // Compacts only when the array is full, so deleted slots are reclaimed before the
            // array grows.
            if (mGarbage && mSize >= mKeys.length) {
                compact();

                // Search again because indices may have changed.
                position = ~binarySearch(mKeys, 0, mSize, key);
            }

            if (mSize >= mKeys.length) {
                int n = ArrayUtils.idealArraySize(mSize + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

                mKeys = nkeys;
                mValues = nvalues;
            }

            // Shifts the tail right by one to open the insertion slot.
            if (mSize - position != 0) {
                System.arraycopy(mKeys, position, mKeys, position + 1, mSize - position);
                System.arraycopy(mValues, position, mValues, position + 1, mSize - position);
            }

            mKeys[position] = key;
            mValues[position] = value;
            mSize++;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public final int size() {
        // Compacts first so the count excludes deleted entries, and indices 0..size()-1 are dense.
        if (mGarbage) {
            compact();
        }
        return mSize;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     */
    public final int keyAt(int index) {
        // The index must be below size(); it is only meaningful after compaction.
        if (mGarbage) {
            compact();
        }
        return mKeys[index];
    }

    /**
     * Returns the index for which {@link #keyAt} would return the
     * specified key, or a negative number if the specified
     * key is not mapped.
     */
    public final int indexOfKey(int key) {
        if (mGarbage) {
            compact();
        }
        return binarySearch(mKeys, 0, mSize, key);
    }

    /**
     * Puts a key/value pair into the array, optimizing for the case where
     * the key is greater than all existing keys in the array.
     */
    public final void append(int key, E value) {
        // A key that is not greater than the last one goes through put, which keeps keys sorted
        // and replaces duplicates.
        if ((mSize != 0) && key <= mKeys[mSize - 1]) {
            put(key, value);
            return;
        }
        if (mGarbage && mSize >= mKeys.length) {
            compact();
        }
        
        int pos = mSize;
        if (pos >= mKeys.length) {
            int n = ArrayUtils.idealArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];
            
            System.arraycopy(mKeys, 0, nkeys, 0, mKeys.length);
            System.arraycopy(mValues, 0, nvalues, 0, mValues.length);

            mKeys = nkeys;
            mValues = nvalues;
        }
        mKeys[pos] = key;
        mValues[pos] = value;
        mSize = pos + 1;
    }

    /**
     * Binary search over the keys; returns the index of the key, or the
     * complement of its insertion point if it is not present.
     */
    private static int binarySearch(int[] a, int start, int len, int key) {
        // Invariant: a[l] < key <= a[h], with l and h as sentinels just outside the range. For
        // keys [2,4,6], key 5 gives ~2 and key 7 gives ~3.
        int l = start - 1;
        int h = start + len;

        while (h - l > 1) {
             int m = (h + l) / 2;
             if (a[m] < key) {
                 l = m;
             } else {
                 h = m;
             }
        }
        if (h == start + len)
            return ~(start + len);
        if (a[h] == key)
            return h;
        return ~h;
    }

    @Override
    public String toString() {

        StringBuilder buff = new StringBuilder();

        for(int i=0; i<mSize; i++) {
            buff.append('(');

            int key = keyAt(i);
            E value = get(key);

            buff.append(key);
            buff.append(':');
            buff.append(value == null ? "null" : value.toString());

            buff.append(')');
        }

        return buff.toString();
    }

    /**
     * True when some slot may hold DELETED, which means compact() is still pending.
     */
    private boolean mGarbage = false;

    /**
     * Keys in the first mSize slots are strictly ascending and unique.
     */
    private int[] mKeys;
    private Object[] mValues;
    private int mSize;

    /**
     * Sentinel for removed values, compared by identity only.
     */
    private static final Object DELETED = new Object();
}
