/*
 * Handles the Top button. It moves the selected entry to the front of the owner's
 * selectedDisplays, rebuilds the selected list from scratch so its labels match the new order, and
 * selects the moved row.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.view.Display;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public final class MonitorTopClickListener implements View.OnClickListener {
	private final DisplaySelectionDialog owner;
	private final List selectedList;
	private final Button topButton;
	
	public MonitorTopClickListener(DisplaySelectionDialog owner, List selectedList, Button topButton) {
		this.owner = owner;
		this.selectedList = selectedList;
		this.topButton = topButton;
	}
	
	@Override
	public final void onClick(View v) {
		int selectedIndex = selectedList.getSelectedIndex();
		
		Display display = owner.selectedDisplays.get(selectedIndex);
		
		// Removing and then inserting at 0 shifts the earlier entries down one place; with [A, B,
		// C] and row 2 selected, the order becomes [C, A, B].
		owner.selectedDisplays.remove(selectedIndex);
		owner.selectedDisplays.add(0, display);
		
		selectedList.removeItemAll();
		
		for(int i=0;i < owner.selectedDisplays.size();i++) {
			Display getDisplay = owner.selectedDisplays.get(i);
	        Label label = new Label(owner.context, FrameEngine.getInstance().getSkin());
			label.setContainerType(Attribute.ContainerType.Dialog);
            String itemName = getDisplay.getName();
            label.setCaption(itemName);
            selectedList.addItem(label);
        }
		selectedList.setSelectedIndex(0);
		
        // The moved entry now sits at row 0 and cannot move higher, so Top is disabled.
        topButton.setControlEnabled(false);
	}
}
