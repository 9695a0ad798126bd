/*
 * Immutable pair of a list id and an item index within that list.
 */
package com.lordedor.androidpc.common.control.widget;

/**
 * <code>RecentListItem</code>
 *
 * RecentList 에 기본으로 들어갈 항목: 어느 List(id)의 몇 번째 항목(index)인지를 가진다.
 */
public class RecentListItem {
	private final int id;
	private final int index;

	public RecentListItem(int id, int index) {
		this.id = id;
		this.index = index;
	}

	public int getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}
}
