/*
 * Holds the state of a presentation-display picker. The constructor reads the
 * presentation-category displays from DisplayManager. The Monitor* listeners then edit
 * selectedDisplays in place through the shared fields, and getSelectedDisplayId reports the first
 * chosen entry. onConfirm, onCancel and onClose are empty hooks that the listeners call.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.ArrayList;

public class DisplaySelectionDialog {
	public Context context;
    public Display[] displays;
    protected ArrayList<Display> selectedDisplays = new ArrayList<Display>();
    private DisplayManager displayManager;

    public DisplaySelectionDialog(Context context) {
        this.context = context;
        displayManager = (DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE);
        displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        selectedDisplays.clear();
    }
    
    /**
     * Returns the id of the first selected display only while that id still matches one in
     * displays. For example, a selection of [id 3] against displays with ids 2 and 3 returns 3,
     * and an empty selection returns -1.
     */
    public final int getSelectedDisplayId() { 
    	int selectedDisplay = -1;
    	if(selectedDisplays.size() > 0) {
        	Display display = selectedDisplays.get(0);
            for(int i=0;i < displays.length;i++) {
            	if(displays[i].getDisplayId() == display.getDisplayId()) {
            		selectedDisplay = display.getDisplayId();
                	break;
            	}
            }
        }
        return selectedDisplay;
	}
    
    public void onConfirm() {
    }
    
    public void onCancel() {
    }
    
    public void onClose() {
    }
}
