/*
 * Refreshes a command control's enabled and checked state from the HWP editor activity, then lets
 * a subclass adjust its UI. updateView stops early while updates are disabled, a background
 * HwpAsyncTask runs or an actor is running. Otherwise it resolves the control's command to an
 * action number and passes it to updateControl, and updateUi runs only when that reports the
 * action enabled. Every helper reads the current frame activity on each call and casts it, so a
 * HwpApcActivity must be the frame activity whenever they run.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.util.Pair;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpAsyncTask;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpCmdActorMap;
import com.lordedor.office.hwp.editor.hwplib.actor.HwpDlgActorMap;

import java.util.Map;

public abstract class HwpUpdater implements IUpdater {

	@Override
	public void updateView(IControl control, int type) {
		// All three guards return without touching the control, so it keeps its last state while
		// updates are paused or work is running.
		if(!isUpdatable()||HwpAsyncTask.isRunning())
			return;
		DebugLog.d("HwpUpdater", control.getCommand()+" Updater");
		HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		if(activity.isActorRunning() == true)
			return;
		
		// The command map is tried first, then the dialog map, whose Pair holds the action number
		// in first. An unknown command gets 0, which updateControl treats as enabled, so updateUi
		// still runs.
		Integer actornum = HwpCmdActorMap.Map.get(control.getCommand());
		if(actornum == null){
			Pair dlgActor = HwpDlgActorMap.Map.get(control.getCommand());
			if(dlgActor != null)
				actornum = (Integer) dlgActor.first;
			else
				actornum = 0;
		}
		if(updateControl(control, actornum))
			updateUi(control,type);
	}
	
	protected boolean isUpdatable(){ 
		HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		return activity.isUpdateEnable();
	}
	
	public Map<String, Integer> getCmdActorMap(){
		return HwpCmdActorMap.Map;
	}
	static public boolean updateControl(IControl control, Integer actornum){
		HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		boolean enabled = true;
		// Null or 0 means no action is bound, so the control is left unchanged and reported
		// enabled.
		if(actornum == null||actornum == 0)
			return enabled;
		if(isSkipActor(actornum))
			return enabled;
		if(activity.isActorRunning() == true)
			return enabled;
		enabled = activity.isEnabledAction(actornum);
		boolean checked = activity.isCheckedAction(actornum);
		// This is an exact class match, so a Button subclass gets only the enabled state, not the
		// checked state.
		if(control.getClass() == Button.class){
			Button button = (Button)control;
			// A plain button becomes a toggle only when its action is checked; a button that is
			// already a toggle stays one either way.
			if(button.getToggle()==false&&checked)
				button.setToggle(true);
			button.setChecked(checked);
			
		}
		control.setControlEnabled(enabled);
		// The enabled result is recorded back on the activity under this action number.
		activity.setActionStatus(actornum, enabled);

		return enabled;
	}
	
	/**
	 * Same lookup as updateControl, but it neither touches a control nor checks for a running
	 * actor.
	 */
	static public boolean isEnabled(Integer actornum){
		HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		boolean enabled = true;
		if(actornum == null||actornum == 0)
			return enabled;
		if(isSkipActor(actornum))
			return enabled;
		enabled = activity.isEnabledAction(actornum);
		return enabled;
	}
	
	protected abstract void updateUi(IControl control, int attr);

	// Actions whose enabled/checked state is not queried from the engine
	private static boolean isSkipActor(int actornum) {
		// Adding a number here makes updateControl and isEnabled report that action enabled and
		// leave the control as it is.
		boolean isSkip = false;
		switch(actornum){
		case 34287:
		case 34288:
		case 34290:
			isSkip = true;
			break;
		case 35913:
		case 35924:
		case 53786:
		case 53819:
		case 53823:
		case 53824:
		case 53825:
		case 53830:
		case 53831:
		case 53832:
		case 53854:
		case 53855:
		case 53856:
		case 53875:
		case 54087:
			isSkip = true;
			break;
		default:
			break;
		}
		return isSkip;
	}
}
