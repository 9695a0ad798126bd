/*
 * Runs dialog-backed commands for the presentation editor on top of DlgActor: both run overloads
 * first check the command name against HslIsEnabledMap through the frame activity, and they fall
 * back to DlgActor only when that check passes. The activity is captured once in the constructor
 * from FrameEngine. execute either hands the action id and parameters to the activity's async
 * path, or it creates an action, runs it with updates paused, releases it and asks the update
 * manager to refresh the view. getDefault fills a parameter set from a freshly created action in
 * the same create, use, release order.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;
import android.util.Pair;

import com.lordedor.androidpc.common.DlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.updater.HslIsEnabledMap;

import java.util.Map;

@SuppressWarnings("unused")
public class HslDlgActor extends DlgActor
{
	private static final String PACKAGENAME = "com.lordedor.office.hshow.editor.hshowlib.dlg";
	public HShow mActivity = null;
	private boolean mIsAsyncTask=false;
	
	/**
	 * When set, execute takes the async branch and skips the local create, release and view
	 * refresh.
	 */
	public void setAsyncActor(boolean isAsyncTask){
		mIsAsyncTask = isAsyncTask;
	}
	
	
	@Override
	public boolean run(IControl ctrl) {
		if(ctrl == null)
			return false;
		if (isEnabled(ctrl.getCommand()) == false)
			return false;
		else
			return super.run(ctrl);
	}

	@Override
	public boolean run(Context context, Command command) {
		if (isEnabled(command.getName()) == false)
			return false;
		else
			return super.run(context, command);
	}
	
	/**
	 * A null activity disables everything, while a name absent from HslIsEnabledMap counts as
	 * enabled.
	 */
	protected boolean isEnabled(String cmd) {

		if(mActivity == null ) return false;
		Pair hslActionPair = HslIsEnabledMap.Map.get(cmd);
		if (hslActionPair == null)
			return true;
		return mActivity.isActionEnabledByHslActionId((Integer) hslActionPair.first);
	}

	@Override
	public String getPackageName() {
		
		return PACKAGENAME;
	}

	@Override
	public void release() {
	}
	
	/**
	 * Without a FrameEngine the activity stays null, so isEnabled rejects every command.
	 */
	HslDlgActor(){
		if (FrameEngine.getInstance() == null)
			return;
		mActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
	}
	

	@Override
	public boolean preview(LivePreviewData pData) {
		
		return false;
	}

	
	@Override
	public HncParameterSet getDefault()
	{
		final HslAction action = mActivity.createAction(mAid);
		HncParameterSet parameterSet = new HncParameterSet(action.getSetId());
		action.isDefault(parameterSet);
		action.release();
		return parameterSet;
	}

	@Override
	public boolean execute(HncParameterSet parameterSet)
	{
		if(mIsAsyncTask){
			return mActivity.ExecuteActionByAsyncTask(mAid, parameterSet, 1);
		}
		HslAction action = mActivity.createAction(mAid);

		if (action == null) 
			return false;

		boolean result = action.runWithUpdatesPaused(parameterSet);

		action.release();

		if (FrameEngine.getInstance() == null)
			return false;
		FrameEngine.getInstance().getCommandManager().getUpdateManager()
				.updateView(1024);

		return result;
	}

	@Override
	public Map<String, Pair<Integer, String>> getDlgActorMap() {
		return HslDlgActorMap.Map;
	}
}
