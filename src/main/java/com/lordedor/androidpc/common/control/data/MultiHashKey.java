package com.lordedor.androidpc.common.control.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A composite key consisting of several Objects.
 * <p>
 * Mutability can be achieved if key objects themselvers are mutable.
 * </p>
 */
public class MultiHashKey implements Serializable {

	/** Serialization version */
	private static final long serialVersionUID = 4465448607415788805L;

	/** Ordered keys */
	private final Object[] keys;

	/** Cached hashcode. because key array does not change it is possible to cache it. */
	private final int hashCode;

	/**
	 * <p>
	 * Constructs an instance.
	 * </p>
	 * <p>
	 * The hashcode of the {@link MultiHashKey} is built from the 2 keys.
	 * </p>
	 *
	 * @param key1 the first object in the pair, may be {@code null}
	 * @param key2 the second object in the pair, may be {@code null}
	 */
	public MultiHashKey(final Object key1, final Object key2) {
		// The fixed-arity constructors build a fresh array, so no defensive clone is needed.
		this(new Object[] { key1, key2 }, false);
	}

	/**
	 * <p>
	 * Constructs an instance.
	 * </p>
	 * <p>
	 * The hashcode of the {@link MultiHashKey} is built from the 3 keys.
	 * </p>
	 *
	 * @param key1 the first object in the pair, may be {@code null}
	 * @param key2 the second object in the pair, may be {@code null}
	 * @param key3 the third object in the pair, may be {@code null}
	 */
	public MultiHashKey(final Object key1, final Object key2, final Object key3) {
		this(new Object[] { key1, key2, key3 }, false);
	}

	/**
	 * <p>
	 * Constructs an instance.
	 * </p>
	 * <p>
	 * The hashcode of the {@link MultiHashKey} is built from the key array.
	 * </p>
	 *
	 * @param key1 the first object in the array, may be {@code null}
	 * @param key2 the second object in the array, may be {@code null}
	 * @param key3 the third object in the array, may be {@code null}
	 * @param key4 the fourth object in the array, may be {@code null}
	 */
	public MultiHashKey(final Object key1, final Object key2, final Object key3,
			final Object key4) {
		this(new Object[] { key1, key2, key3, key4 }, false);
	}
	
	/**
	 * <p>
	 * Constructs an instance.
	 * </p>
	 * <p>
	 * The hashcode of the {@link MultiHashKey} is built from the key array.
	 * </p>
	 *
	 * @param key1 the first object in the array, may be {@code null}
	 * @param key2 the second object in the array, may be {@code null}
	 * @param key3 the third object in the array, may be {@code null}
	 * @param key4 the fourth object in the array, may be {@code null}
	 * @param key5 the fifth object in the array, may be {@code null}
	 */
	public MultiHashKey(final Object key1, final Object key2, final Object key3,
			final Object key4, final Object key5) {
		this(new Object[] { key1, key2, key3, key4, key5 }, false);
	}

	/**
	 * Construct a MultiHashKey from any number of keys
	 * The hashCode is calculated using all the keys.
	 * @param keys NonNull.
	 */
	public MultiHashKey(final Object[] keys) {
		// Clones by default so that later writes to the caller's array cannot change this key.
		this(keys, true);
	}

	/**
	 * Construct a MultiHashKey from any number of keys
	 * The hashCode is calculated using all the keys.
	 * @param keys NonNull.
	 * @param clone defensive clone
	 */
	public MultiHashKey(final Object[] keys, final boolean clone) {
		super();
		if (keys == null) {
        	throw new IllegalArgumentException("The array of keys must not be null");
        }
        // With clone false the caller's array is kept as is. The caller must not change it
        // afterwards, or the cached hashCode no longer matches the contents.
        this.keys = clone ? keys.clone() : keys;

        // hash calculation is rare and cached
        int hash = 0;
        // The hash is the XOR of the element hashes, and null elements add nothing. Example: keys
        // "a","b" give 97 ^ 98 = 3. Order does not change the hash, and a repeated pair cancels
        // out, so ("x","x") hashes to 0. equals still separates these cases.
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                hash ^= keys[i].hashCode();
            }
        }
        this.hashCode = hash;
	}

	public Object[] getKeys() {
        // Returns a copy so callers cannot change the held keys.
        return keys.clone();
    }

	/**
     * Gets the key from the specified element in the sequence.
     *
     * @param index  the index to retrieve, 0 based
     * @return the object at the specified index
     * @throws ArrayIndexOutOfBoundsException if the index is invalid
     */
    public Object getKey(final int index) {
        return keys[index];
    }

    /**
     * Gets the number of keys.
     * <p>
     * This returns the number of elements, ie. two nulls is 2.
     *
     * @return the number of keys
     */
    public int size() {
        return keys.length;
    }

	 @Override
	 public boolean equals(Object obj) {
	        if (obj == this) {
	            return true;
	        }
	        if (obj instanceof MultiHashKey) {
	        	MultiHashKey other = (MultiHashKey) obj;
	            // Element-wise, order-sensitive and null-tolerant. Equal arrays always produce
	            // equal XOR hashes, so this stays consistent with hashCode.
	            return Arrays.equals(keys, other.keys);
	        }
	        return false;
	    }

    @Override
	public int hashCode() {
		// Cached at construction. If a key object later changes its own hashCode, the key can no
		// longer be found in a hash map.
		return this.hashCode;
	}

    @Override
    public String toString() {
        // Example: keys "a", null give "MultiHashKey[a, null]".
        return "MultiHashKey" + Arrays.asList(keys).toString();
    }

}
