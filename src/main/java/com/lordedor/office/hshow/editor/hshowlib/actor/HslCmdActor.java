/*
 * Base command actor for the slide editor, adapting the shared CmdActor to HShow actions. Both run
 * variants record the HShow activity, call init, and look up the command name in HslCmdActorMap to
 * get the action id mAid. A command missing from the map or disabled for the activity stops there.
 * On the command path, GotoNext, GotoPrevious and QuitRunShow are routed to the slide-show view
 * while a show is running. execute and getDefault create an HslAction from mAid and release it
 * afterwards, so isEnabled must have set mAid first.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.CmdActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

import java.util.Map;

public class HslCmdActor extends CmdActor {
	/**
	 * When true, execute hands the action to the activity's async runner instead of running it
	 * here; FreeDrawRedoActor and FreeDrawUndoActor set it in their constructors.
	 */
	private boolean mIsAsyncTask = false;
	/**
	 * Set by each run that passes its null checks, before init and isEnabled, and read afterwards
	 * by getDefault, execute and isEnabled.
	 */
	public HShow mActivity;

	public HslCmdActor() {
		super();
	}

	public void setAsyncActor(boolean value) //AsyncTask로 구현된 Action인지 설정.
	{
		mIsAsyncTask = value;
	}

	@Override
	public boolean run(IControl control) {
		if (control == null) {
			return false;
		}

		Context context = control.getViewContext();
		if (context == null) {
			return false;
		}

		mActivity = (HShow)context;
		String commandName = control.getCommand();
		if (!init()) {
			return false;
		}

		if (!isEnabled(commandName)) {
			return false;
		}
		return super.run(control);
	}

	@Override
	public boolean run(Context context, Command command) {
		if (context == null) {
			return false;
		}

		mActivity = (HShow) context;
		String commandName = command.getName();

		if (!init()) {
			return false;
		}
		
		if (!isEnabled(commandName)) {
			return false;
		}
		
		// Show navigation is tried only on the command path and only after the enabled check; when
		// it handles the name, CmdActor.run is skipped.
		if( sendRunShowCommandAction(commandName) )
			return true;

		return super.run(context, command);
	}
	
	private boolean sendRunShowCommandAction( String commandName )
	{
		if (commandName.equals("GotoNext") || commandName.equals("GotoPrevious") || commandName.equals("QuitRunShow")) {
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			
			// The activity comes from the frame engine rather than from the passed context.
			HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
			if (activity == null) {
				return false;
			}
			
			// Outside a running show these three names return false here and fall through to the
			// normal action path.
			if( activity.isRunShow() == true ) {
				if (commandName.equals("GotoNext")) {
					activity.getRunShowView().goToNextStep();
					return true;
				} else if (commandName.equals("GotoPrevious")) {
					activity.getRunShowView().goToPrevStep();
					return true;
				} else if (commandName.equals("QuitRunShow")) {
					activity.getRunShowView().quitRunShow();
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public HncParameterSet getDefault() {
		// A null action gives null; otherwise a parameter set for the action's set id is filled by
		// isDefault before the action is released.
		HslAction action = mActivity.createAction(mAid);
		if (action == null)
			return null;

		HncParameterSet paramSet = new HncParameterSet(action.getSetId());
		action.isDefault(paramSet);
		action.release();

		return paramSet;
	}

	@Override
	public boolean execute(HncParameterSet paramSet) {

		// The async path returns the runner's result directly, with no action release or view
		// update here.
		if (mIsAsyncTask) {
			return mActivity.ExecuteActionByAsyncTask(mAid, paramSet, 1);
		}

		HslAction action = mActivity.createAction(mAid);
		if (action == null)
			return false;

		// The action is released before the view refresh; the result of runWithUpdatesPaused is
		// returned, except that a missing frame engine returns false.
		boolean result = action.runWithUpdatesPaused(paramSet);
		action.release();
		if (FrameEngine.getInstance() == null)
			return false;

		FrameEngine.getInstance().getCommandManager().getUpdateManager()
				.updateView(1024);

		return result;

	}

	@Override
	public boolean preview(LivePreviewData livePreviewData) {
		return false;
	}

	/**
	 * reference HashMap
	 * 
	 * @see CmdActor#getCmdActorMap()
	 */
	@Override
	public Map<String, Integer> getCmdActorMap() {
		return HslCmdActorMap.Map;
	}

	protected boolean isEnabled(String commandName) {
		if (mActivity == null) {
			return false;
		}
		// mAid is a field, so a name absent from the map leaves it null and isEnabled returns
		// false.
		mAid = getCmdActorMap().get(commandName);
		if (mAid == null) {
			return false;
		}
		return mActivity.isActionEnabledByHslActionId(mAid);
	}

	protected void updateView(Context context, int uType) {
		if (context == null)
			return;
		Frame mainFrame = ((HShow) context).getMainFrame();
		if (mainFrame == null)
			return;
		
		if (FrameEngine.getInstance() == null) {
			return;
		}
		
		if (FrameEngine.getInstance().getCommandManager() == null )
			return;
		
		if ( FrameEngine.getInstance().getCommandManager().getUpdateManager() == null )
			return;
		
		// uType is OR-ed with 1024, so flag 1024 is always included; for example, uType 2 gives
		// 1026. Each missing link before this returns quietly.
		FrameEngine.getInstance()
				.getCommandManager()
				.getUpdateManager()
				.updateView(mainFrame, 1024 | uType);
	}

	@Override
	public boolean init() {
		return true;
	}

}
