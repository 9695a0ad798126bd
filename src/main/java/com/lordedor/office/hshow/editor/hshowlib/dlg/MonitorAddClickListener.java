/*
 * Handles the Add button. It copies the display at the candidate list's selected row into the
 * owner's selectedDisplays, appends a matching caption label to the selected list and selects that
 * label, then resets the button states. Rows of the candidate list are used one-to-one as indexes
 * into owner.displays.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.view.Display;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public final class MonitorAddClickListener implements View.OnClickListener {
	private final DisplaySelectionDialog owner;
	private final List candidateList;
	private final List selectedList;
	private final Button addButton;
	private final Button removeButton;
	private final Button topButton;
	private final Button okButton;
	
	public MonitorAddClickListener(DisplaySelectionDialog owner, List candidateList, List selectedList, Button addButton, Button removeButton, Button topButton, Button okButton) {
		this.owner = owner;
		this.candidateList = candidateList;
		this.selectedList = selectedList;
		this.addButton = addButton;
		this.removeButton = removeButton;
		this.topButton = topButton;
		this.okButton = okButton;
	}
	
	@Override
	public final void onClick(View v) {
		int selectedIndex;
		selectedIndex = candidateList.getSelectedIndex();
		
		Display display = owner.displays[selectedIndex];
		
		owner.selectedDisplays.add(display);
		
		Label label = new Label(owner.context, FrameEngine.getInstance().getSkin());
		label.setContainerType(Attribute.ContainerType.Dialog);
        String itemName = display.getName();
        label.setCaption(itemName);

        selectedList.addItem(label);
        // The new label is the last row, so its index is the list size minus one; adding a third
        // display selects row 2.
        selectedList.setSelectedIndex(owner.selectedDisplays.size() - 1);
        
        // Because display was just appended, this search always finds it, so Add ends disabled
        // after every add.
        boolean bEnable = true;
    	for(int i=0;i < owner.selectedDisplays.size();i++) {
    		Display getDisplay = owner.selectedDisplays.get(i);
    		if(display.getDisplayId() == getDisplay.getDisplayId()) {
                bEnable = false;
            	break;
    		}
        }
    	addButton.setControlEnabled(bEnable);
    	
        removeButton.setControlEnabled(true);
        // Top stays disabled when the only entry sits at row 0, and is enabled once two or more
        // entries are listed.
        topButton.setControlEnabled((owner.selectedDisplays.size()-1)==0?false:true);
        // After an append the list holds at least one entry, so OK is always enabled here.
        if(owner.selectedDisplays.size() > 0) {
        	okButton.setControlEnabled(true);
        }
	}
}
