/*
 * Offers static helpers for actors that work with the workspace. It resolves a string id through
 * the frame engine's string manager and finds the matching control in the selected tab of the
 * current workspace. It also reads and sets the checked state of a group of buttons, enables or
 * disables a control by id, and translates line-type codes between numbering schemes.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.app.Activity;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

import java.util.ArrayList;

public class WSActorUtil {
	
	/**
	 * Finds a control in two steps. The string id first locates a container in the selected tab,
	 * and the container's view id then locates the control. Null is returned if the id resolves to
	 * 0, there is no frame or workspace, the container is not found or its view id is 0.
	 */
	public static IView getControlById(String id) {
		FrameEngine frameEngine = FrameEngine.getInstance();		
		Activity act = frameEngine.getFrameActivity();
		int resID = frameEngine.getStringManager().getIdByString(act, id);
		if (resID == 0)
		{
			return null;
		}		
		Frame frame = frameEngine.getFrame();
		if (frame == null)
		{
			return null;
		}
		Workspace ws = frame.getWorkspace();
		if (ws == null)
		{
			return null;
		}
		TabItem tabItem = ws.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();	
		IView container = tabItem.findById(resID);
		if (container == null)
		{			
			return null;
		}
		int ctlResId = container.getViewId();
		if (ctlResId == 0)
		{
			return null;
		}		
		return tabItem.findById( ctlResId );		
	}
	
	public static int getIdByString(String id) {
		FrameEngine frameEngine = FrameEngine.getInstance();
		Activity act = frameEngine.getFrameActivity();
		return frameEngine.getStringManager().getIdByString(act, id);		
	}
	
	/**
	 * Returns the position of the first checked button in the list. An empty list or a group with
	 * nothing checked also returns 0, so those cases cannot be told apart from the first button
	 * being checked.
	 */
	public static int getCheckedButtonIndex(ArrayList<String> ids) {
		Button button = null;
		int size = ids.size();
		
		for(int i=0; i<size; i++) {
			button = (Button)WSActorUtil.getControlById(ids.get(i));			
			if (button.getChecked() == true) {
				return i;
			}
		}

		return 0;
	}
	
	/**
	 * Radio-style update: only the button at checkedIndex ends up checked. An index outside the
	 * list leaves every button unchecked.
	 */
	public static void checkButton( ArrayList<String> ids, int checkedIndex ) {
		Button button = null;
		int size = ids.size();
						
		for(int i=0; i<size; i++) {
			button = (Button)WSActorUtil.getControlById(ids.get(i));			
			if( i ==  checkedIndex) {
				button.setChecked(true);				
			} else {
				button.setChecked(false);				
			}						
		}
	}
	
	public static void setEnabledControlByString(String id, Boolean enabled) {		
		IView control = WSActorUtil.getControlById(id);		
		// A null result or a view that is not an IControl is silently ignored.
		if(control != null && control instanceof IControl)
		{
			((IControl)control).setControlEnabled(enabled);
		}		
	}
	
	// Maps a line type to the corresponding APC line type.
	public static int getApcLineType(int linetype) {
		// Several inputs share one output: 2 and 5 give 1, 3 and 9 give 6, and 4 and 10 give 7.
		// Codes not listed, including negative ones, give 0.
		switch (linetype) {
		case 0:
			return 0;
		case 1:
			return 2;
		case 2:
		case 5:
			return 1;
		case 3:
		case 9:
			return 6;
		case 4:
		case 10:
			return 7;
		case 6:
			return 3;
		case 7:
			return 5;
		case 8:
			return 4;
		default:
			return 0;
		}
	}

	// Maps a line type to the corresponding Write line type.
	public static int getWriteLineType(int linetype) {
		// Inputs 1 to 7 each get their own output, for example 4 gives 8 and 7 gives 10. Input 0
		// and any other code give 0.
		switch (linetype) {
		case 1:
			return 2;
		case 2:
			return 1;
		case 3:
			return 6;
		case 4:
			return 8;
		case 5:
			return 7;
		case 6:
			return 9;
		case 7:
			return 10;
		case 0:
		default:
			return 0;
		}
	}
	
	
}
