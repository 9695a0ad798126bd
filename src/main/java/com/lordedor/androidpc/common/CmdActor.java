package com.lordedor.androidpc.common;

import android.content.Context;
import android.util.Log;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.firebase.AnalyticsEvent;
import com.lordedor.androidpc.common.firebase.impl.CommandActorFilter;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;

import java.util.Map;

/**
 * 액션을 수행하는 액터 클래스. <br>
 * Command 이름을 입력 받아서 Action ID를 Command Action Map에서 검색하고, <br>
 * Parameter를 구성해서 액션을 수행한다.
 */
public abstract class CmdActor implements IActor
{
    /** Command 이름 */
    protected String mCommandName;
    /** Action ID */
    public Integer mAid;
    /** UI 요청시 필요하다. */
    protected IControl mControl;

    /**
     * 커맨드 Map을 반환한다.
     * 
     * @return Command Action Map
     */
    public abstract Map<String, Integer> getCmdActorMap();

    /**
     * 커맨드 액터를 위한 초기화 작업을 수행한다.
     *
     * @return 성공시 true, 실패시 false
     */
    protected abstract boolean init();

    /**
     * 기본 파라미터를 반환한다.
     */
    public abstract HncParameterSet getDefault();

    /** 
     * 기본 파라미터에 Modify한다.
     * 
     * @param context 어플리케이션 context
     * @param command 수행할 command
     * @param control UI 요청인 경우에는 필요하다.
     * @param set modify될 파라미터셋
     */
    protected void modifySet(Context context, Command command, IControl control, HncParameterSet set)
    {
    }

    /**
     * 액션을 실행한다. 
     * 
     * @param set 파라미터셋
     * @return 성공시 true, 실패시 false
     */
    public abstract boolean execute(HncParameterSet set);

    /**
     * Looks up the control's command name in the command manager. Returns false, with a debug log,
     * when the control, its context or the command is missing.
     */
    @Override
    public boolean run(IControl control)
    {
    	if(control == null)
    	{
    		Log.d("App", "CmdActor::run : control이 null입니다.");
    		return false;
    	}

    	Context context = control.getViewContext();
    	if(context == null)
    	{
    		Log.d("App", "CmdActor::run : context를 얻을 수 없습니다.");
    		return false;
    	}
    	
    	String strCmdName = control.getCommand();

    	Command cmd = FrameEngine.getInstance().getCommandManager().find(strCmdName);
    	if(cmd == null)
    	{
    		Log.d("App", "CmdActor::run : CommandManager에서 찾지 못했습니다. Command 명 : " + strCmdName);
    		return false;
    	}
    	return run(context, cmd, control);
    }

    @Override
    public boolean run(Context context, Command command)
    {
        // With no control, modifySet receives null for it, so overrides must handle a null
        // control.
        return run(context, command, null);
    }

    /**
     * The order is fixed: look up the action ID, call init(), build and modify the default set,
     * log the event, then call execute(). A command missing from the map stops before init() is
     * called.
     */
    protected boolean run(Context context, Command command, IControl control)
    {	
    	mCommandName = command.getName();
        Map<String, Integer> actMap = getCmdActorMap();
        // mAid and mControl are overwritten on every run, so only the latest command's values are
        // kept. A missing entry leaves mAid null.
        mAid = actMap.get(mCommandName);
        mControl = control;
        
        if (mAid == null)
        {
            Log.d("App", "CmdActor::run : CmdActorMap에서 찾지 못했습니다. Command 명 : " + mCommandName);
            return false;
        }

        if (!init())
        {
            Log.d("App", "CmdActor::run : init 실패. command 명 : " + mCommandName);
            return false;
        }
        
        HncParameterSet set = getDefault();
        modifySet(context, command, control, set);
        
        String cmdName = command.getName();
        // The analytics event is logged only when the filter allows this name. It is logged before
        // execute(), so it is recorded even if execute() fails.
        CommandActorFilter filter = new CommandActorFilter(cmdName);
        boolean isAllowed = filter.isAllowed(cmdName);
        if(isAllowed) {
            AnalyticsEvent firebaseEvent = new AnalyticsEvent.Builder(filter.getName()).build();
            firebaseEvent.log(context);
        }
        return execute(set);
    }

    /**
     * Runs the same lookups as run(IControl) but only modifies the given set. If any lookup fails
     * it logs and returns, and the set is left unchanged.
     */
    protected final void modifySet(IControl control, HncParameterSet set)
    {
    	if(control == null)
    	{
    		Log.d("App", "CmdActor::modifySet : control이 null입니다.");
    		return;
    	}

    	Context context = control.getViewContext();
    	if(context == null)
    	{
    		Log.d("App", "CmdActor::modifySet : context를 얻을 수 없습니다.");
    		return;
    	}

    	String strCmdName = control.getCommand();

    	Command cmd = FrameEngine.getInstance().getCommandManager().find(strCmdName);
    	if(cmd == null)
    	{
    		Log.d("App", "CmdActor::modifySet : CommandManager에서 찾지 못했습니다. Command 명 : " + strCmdName);
    		return;
    	}

        modifySet(context, cmd, control, set);
    }
}
