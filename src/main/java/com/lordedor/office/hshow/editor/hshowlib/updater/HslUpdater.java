/*
 * Static helpers that sync a control with whether the current HShow frame activity reports an
 * action id as enabled. Each helper first looks up the HShow from FrameEngine. It returns without
 * touching the control when there is no HShow, the frame is not initialised yet, or a progress
 * operation is running. Otherwise the result of isActionEnabledByHslActionId sets the control's
 * enabled, checked or selected state.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class HslUpdater{
	/**
	 * Returns false, leaving the control unchanged, when the frame is unavailable or busy; a
	 * negative action id also gives false without touching the control.
	 */
	public static boolean UpdateEnabledActor(IControl control, int hslActionId){
		boolean isEnabled = true;
		
		HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(hshow == null){
			return false;
		}

		if(!hshow.isInitFrame()){
			return false;
		}

		if(hshow.isProgressing()){
			return false;
		}
		
		if(hslActionId >= 0){
			isEnabled = hshow.isActionEnabledByHslActionId(hslActionId);
			control.setControlEnabled(isEnabled);
			// A disabled button also loses its checked state and a disabled list loses its
			// selection, so neither keeps showing as active.
			if(isEnabled == false)
			{
				if(control instanceof Button)
				{
					Button drawObjectButton = (Button)control;
					if( drawObjectButton != null)
					{
						drawObjectButton.setChecked(false);
					}
				}
				else if (control instanceof List)
				{
					List iList = (List)control;
					if(iList != null)
					{
						iList.setSelectedIndex(-1);
					}
				}
			}
		}else{
			isEnabled = false;
		}
	
		return isEnabled;
	}
	
	
	public static boolean UpdateCheckedActor(IControl control, int hslActionId){
		boolean isChecked = false;
	
		HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(hshow == null){
			return false;
		}
		
		if(!hshow.isInitFrame()){
			return false;
		}

		if(hshow.isProgressing()){
			return false;
		}
		
		// The control must be a Button, because the cast happens before any type test.
		Button drawObjectButton = (Button)control;
		if( drawObjectButton == null)
			return false;

		if(hslActionId >= 0){
			isChecked = hshow.isActionEnabledByHslActionId(hslActionId);
			// The button is made a toggle before its checked state is set, so the enabled result
			// shows as checked or unchecked.
			drawObjectButton.setToggle(true);
			drawObjectButton.setChecked(isChecked);
		}else{
			isChecked = false;
		}
	
		return isChecked;
	}
	
	public static void UpdatePushedActor(IControl control, int hslActionId){
		HShow hshow = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(hshow == null){
			return;
		}
		
		if(!hshow.isInitFrame()){
			return;
		}
		
		if(hshow.isProgressing()){
			return;
		}
		Button drawObjectButton = (Button)control;
		if( drawObjectButton == null)
			return;         
		
		if(hslActionId >= 0){
			boolean isChecked = hshow.isActionEnabledByHslActionId(hslActionId);
			// Here the enabled result drives the selected state instead of the checked state, and
			// the button is not made a toggle.
			drawObjectButton.setSelected(isChecked);
		}
	}	
}
