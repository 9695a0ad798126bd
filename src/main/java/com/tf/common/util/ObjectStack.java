/*
 * Holds objects for reuse in last-in-first-out order: push and release insert at index 0, and pop
 * removes index 0 under the same lock.
 */
package com.tf.common.util;

import java.util.ArrayList;
import java.util.List;

class ObjectStack<T> {
	
	private List<T> items;

	public ObjectStack() {
		items = new ArrayList<T>(5);
	}

	public final T pop() {
		T item;

			synchronized (items)
			{
				int count = items.size();
				if (count == 0)
				{
					// An empty stack returns null instead of throwing.
					item = null;	
				} else {
					item = items.remove(0);
				}
			} 
		return item;
	}

	public void push(T object) {
		synchronized (items) {
			items.add(0, object);
		}
	}

	/**
	 * Gives an object back to the stack for reuse.
	 */
	public void release(T object) {
		push(object);
	}
}
