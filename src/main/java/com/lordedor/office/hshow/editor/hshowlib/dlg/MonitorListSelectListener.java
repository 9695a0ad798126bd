/*
 * Keeps Remove and Top in step with the selected-displays list. Remove follows whether a row is
 * selected, and Top is disabled for row 0 because that entry is already first.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;

public final class MonitorListSelectListener implements List.OnSelectionChangedListener {
	private final DisplaySelectionDialog owner;
	private final Button removeButton;
	private final Button topButton;
	
	public MonitorListSelectListener(DisplaySelectionDialog owner, Button removeButton, Button topButton) {
		this.owner = owner;
		this.removeButton = removeButton;
		this.topButton = topButton;
	}
	
	@Override
	public final void onRightClick(List ctrl, int nRowIndex) {
		
	}
	
	@Override
	public final boolean onSelectionChanged(List ctrl, int nRowIndex, boolean bSelected) {
	    removeButton.setControlEnabled(bSelected);
	    // Top depends only on the row index, not on bSelected, so a deselected non-zero row still
	    // enables it.
	    topButton.setControlEnabled(nRowIndex==0?false:true);
		
		return false;
	}
}
