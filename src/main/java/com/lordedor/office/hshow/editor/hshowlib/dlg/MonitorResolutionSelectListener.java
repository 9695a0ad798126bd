/*
 * Reacts to selection in the candidate-display list. It enables Add only when the highlighted
 * display is not already chosen, and shows that display's size in the resolution label.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.graphics.Rect;
import android.view.Display;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;

public final class MonitorResolutionSelectListener implements List.OnSelectionChangedListener {
	
	private final DisplaySelectionDialog owner;
	private final Button addButton;
	private final List selectedList;
	private final Label resolutionLabel;
	
	public MonitorResolutionSelectListener(DisplaySelectionDialog owner, Button addButton, List selectedList, Label resolutionLabel) {
		this.owner = owner;
		this.addButton = addButton;
		this.selectedList = selectedList;
		this.resolutionLabel = resolutionLabel;
	}
	
	@Override
	public final void onRightClick(List ctrl, int nRowIndex) {
		
	}
	
	@Override
	public final boolean onSelectionChanged(List ctrl, int nRowIndex, boolean bSelected) {
	    if(bSelected == true) {
	    	// nRowIndex indexes owner.displays directly, so candidate rows must follow that
	    	// array's order.
	    	Display candidateDisplay = owner.displays[nRowIndex];
	    	boolean bEnable = true;
	    	for(int i=0;i < owner.selectedDisplays.size();i++) {
	    		
	    		Display display = owner.selectedDisplays.get(i);
	    		if(candidateDisplay.getDisplayId() == display.getDisplayId()) {
	    			bEnable = false;
	            	break;
	    		}
	        }
	        this.addButton.setControlEnabled(bEnable);
	        	        
	        // getRectSize fills the rect with origin 0,0, so right and bottom are the width and
	        // height; a 1920 by 1080 display shows as 1920X1080.
	        Rect rect = new Rect(0,0,0,0);
	        candidateDisplay.getRectSize(rect);
	        String title = rect.right + "X" + rect.bottom;
	        resolutionLabel.setCaption(title);
	        resolutionLabel.invalidateView();
	    } else {
	        this.addButton.setControlEnabled(false);
	    }
		
		return false;
	}
}
