/*
 * Handles the Remove button. It drops the selected row from both the owner's selectedDisplays and
 * the selected list, clears the selection, and updates the buttons.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.view.Display;
import android.view.View;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;

public final class MonitorRemoveClickListener implements View.OnClickListener {
	private final DisplaySelectionDialog owner;
	private final List selectedList;
	private final Button addButton;
	private final Button removeButton;
	private final Button topButton;
	private final Button okButton;
	
	public MonitorRemoveClickListener(DisplaySelectionDialog owner, List selectedList, Button addButton, Button removeButton, Button topButton, Button okButton) {
		this.owner = owner;
		this.selectedList = selectedList;
		this.addButton = addButton;
		this.removeButton = removeButton;
		this.topButton = topButton;
		this.okButton = okButton;
	}
	
	@Override
	public final void onClick(View v) {
		int selectedIndex;
		selectedIndex = selectedList.getSelectedIndex();
		
		// The display is read before removal so its id can be checked against the entries that
		// remain.
		Display display = owner.selectedDisplays.get(selectedIndex);
		
		owner.selectedDisplays.remove(selectedIndex);
		selectedList.removeItemByIndex(selectedIndex);
		selectedList.setSelectedIndex(-1);
		
		// Add is re-enabled only if no other entry with the same id is still listed. For example,
		// with [A, B] and A removed, only B remains, so Add becomes enabled.
		boolean bEnable = true;
    	for(int i=0;i < owner.selectedDisplays.size();i++) {
    		Display getDisplay = owner.selectedDisplays.get(i);
    		if(display.getDisplayId() == getDisplay.getDisplayId()) {
                bEnable = false;
            	break;
    		}
        }
    	addButton.setControlEnabled(bEnable);
    	
        // With the selection cleared there is no row to remove or move up, so both buttons are
        // disabled; OK goes off only once the list is empty.
        removeButton.setControlEnabled(false);
        topButton.setControlEnabled(false);
        if(owner.selectedDisplays.size() == 0) {
        	okButton.setControlEnabled(false);
        }
	}
}
