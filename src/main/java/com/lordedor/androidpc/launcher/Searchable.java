/*
 * Contract for holding a search keyword and whether search is active.
 */
package com.lordedor.androidpc.launcher;

public interface Searchable {

	void setSearchKeyword(String keyword);
	String getSearchKeyword();

	boolean isSearch();
	void setIsSearch(boolean isSearch);
}
