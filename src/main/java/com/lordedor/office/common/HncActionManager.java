/*
 * Wraps a native action-manager handle and returns its categories, and the actions in a category,
 * as arrays of small Java value objects built by native code. release only zeroes the stored
 * pointer, which later calls then pass to native code.
 */
package com.lordedor.office.common;

public class HncActionManager
{
	protected long mNativePointer;
	protected long mNativeCategoryIter;
	protected long mNativeActionIter;

	/**
	 * Ordered by name alone with String.compareTo, so sorting an array of these gives name order
	 * whatever the aid values.
	 */
	public static class Action implements Comparable<Action>
	{
		public String name;
		public int aid;

		public Action(String name, int aid)
		{
			this.name = name;
			this.aid = aid;
		}
		
	    @Override
		public int compareTo(Action another) {
			return name.compareTo(another.name);
		}
	}

	/**
	 * Ordered by category string only; count plays no part in the comparison.
	 */
	public static class ActionCategory implements Comparable<ActionCategory>
	{
		public String category;
		public int count;

		public ActionCategory(String category, int count)
		{
			this.category = category;
			this.count = count;
		}
		
	    @Override
		public int compareTo(ActionCategory another) {
			return category.compareTo(another.category);
		}
	}

	public HncActionManager(long pointer)
	{
		mNativePointer = pointer;
	}

	public void release()
	{
		mNativePointer = 0;
	}

	public ActionCategory[] getCategories()
	{
		return nativeGetCategories(mNativePointer);
	}

	public Action[] getActions(String category)
	{
		return nativeGetActions(mNativePointer, category);
	}

	private static native Action[] nativeGetActions(long mNativePointer, String category);

	private static native ActionCategory[] nativeGetCategories(long mNativePointer);
}
