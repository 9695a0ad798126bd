/*
 * Reuses objects last-in-first-out: release pushes onto the front of the list and get takes from
 * the front, returning null when the pool is empty so the caller creates a new object.
 */
package com.lordedor.androidpc.common.control.util;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T> {
	private List<T> pool;
	public ObjectPool() {
		pool = new ArrayList<T>(5);
	}

	/**
	 * 풀에서 객체 반환. 풀에 객체가 없다면 null 반환.
	 */
	public T get() {
		T item = null;
		synchronized (pool) {
			int size = pool.size();
			if (size == 0) {
				item = null;
			} else {
				item = pool.remove(0);
			}
		}

		return item;
	}

	public void release(final T object) {
		synchronized (pool) {
			pool.add(0, object);
		}
	}

	public int size() {
		return pool.size();
	}
}
