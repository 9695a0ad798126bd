/*
 * Holds one row's column strings and the selection flag that the list's click handler sets and its
 * scan reads.
 */
package com.lordedor.androidpc.common.control.widget;

/** listView item  */
public class ListViewItem {
	private String[] data;
	private boolean isSelected = false;
	
	/** constructor	*/
	public ListViewItem (String[] data) {
		this.data = data;
	}
	public String[] getData() {
		return data;
	}
	/**
	 * Returns null for column -1 or any index past the end.
	 */
	public String getData(int columnIndex) {
		if((columnIndex != -1) && (data.length > columnIndex))
			return data[columnIndex];
		else return null;
	}
	public void setSelection(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public boolean getSelection() {	
		return isSelected;
	}
}
