/*
 * Base for actors that answer a command by showing a dialog. A command comes either from an
 * IControl, looked up in the FrameEngine command manager, or directly as an argument. init looks
 * the command name up in the subclass map to get an action ID and a dialog class name, then builds
 * that class by reflection. run then logs an analytics event when the filter allows it and passes
 * this actor to the dialog's show. Subclasses supply the map, the package prefix, default
 * parameters, execute and release.
 */
package com.lordedor.androidpc.common;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.firebase.AnalyticsEvent;
import com.lordedor.androidpc.common.firebase.impl.DialogActorFilter;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;

import java.lang.reflect.Constructor;
import java.util.Map;

public abstract class DlgActor implements IDlgActor
{
    /**
     * These fields are filled by init(Context, Command); mDialog stays null until an init
     * succeeds.
     */
    protected Context mContext;
    protected String mCommandName;
    protected IDialog mDialog;
    protected Integer mAid;

    /**
     * Maps a command name to a pair of action ID and a dialog class name relative to
     * getPackageName.
     */
    public abstract Map<String, Pair<Integer, String>> getDlgActorMap();
    public abstract String getPackageName();

    /**
     * Same lookup as run(IControl), but each failed step returns false without logging.
     */
    protected boolean init(IControl control)
    {
    	if(control == null)
    		return false;

        Context context = control.getViewContext();
    	if(context == null)
    		return false;

    	String strCmdName = control.getCommand();

    	Command cmd = FrameEngine.getInstance().getCommandManager().find(strCmdName);
    	if(cmd == null)
    		return false;

        return init(context,cmd);
    }

    protected boolean init(Context context, Command command)
    {
        mContext = context;
        mCommandName = command.getName();

        Map<String, Pair<Integer, String>> mapDlgActor = getDlgActorMap();
        Pair<Integer, String> actionInfo = mapDlgActor.get(command.getName());

        if (actionInfo == null)
        {
            Log.d("App", "DlgActor::init : DlgActorMap에서 찾지 못했습니다. Command 명 : " + command.getName());
            return false;
        }
        // The action ID is stored before the dialog is built, so it stays set even if reflection
        // fails below.
        mAid = actionInfo.first;

        try
        {
            // For example, package a.b and name FooDialog loads a.b.FooDialog. The class needs a
            // public no-argument constructor and must implement IDialog; otherwise the catch
            // returns false.
            Class<?> clsDialog = Class.forName(getPackageName() + "." + actionInfo.second);
            Constructor<?> ctrDialog = clsDialog.getConstructor();
            mDialog = (IDialog)ctrDialog.newInstance();
        }
        catch (Exception e)
        {
            Log.d("App", "DlgActor::init : Dialog를 생성하지 못했습니다. Dialog 명 : " + actionInfo.second);
            return false;
        }
        return true;
    }

    public Context getContext()
    {
        return mContext;
    }

    @Override
    public boolean run(IControl control)
    {
    	if(control == null)
    	{
    		Log.d("App", "DlgActor::init : control이 null입니다.");
    		return false;
    	}

    	Context context = control.getViewContext();
    	if(context == null)
    	{
    		Log.d("App", "DlgActor::init : context를 얻을 수 없습니다.");
    		return false;
    	}

    	String strCmdName = control.getCommand();

    	Command cmd = FrameEngine.getInstance().getCommandManager().find(strCmdName);
    	if(cmd == null)
    	{
    		Log.d("App", "DlgActor::init : CommandManager에서 찾지 못했습니다. Command 명 : " + strCmdName);
    		return false;
    	}
    	return run(context,cmd);
    }

    @Override
    public boolean run(Context context, Command command)
    {
        // Each run calls init again, so a fresh dialog instance replaces any earlier mDialog.
        if (!init(context, command))
        {
            Log.d("App", "DlgActor::run : init 실패. command 명 : " + command.getName());
            return false;
        }
        
        String cmdName = command.getName();
        DialogActorFilter filter = new DialogActorFilter(cmdName);
        boolean isAllowed = filter.isAllowed(cmdName);
        if(isAllowed) {
            AnalyticsEvent firebaseEvent = new AnalyticsEvent.Builder(filter.getName()).build();
            firebaseEvent.log(context);
        }

        // true only reports that the dialog was created and shown, not the outcome of the action.
        mDialog.show(this);
        return true;
    }

    @Override
    public abstract HncParameterSet getDefault();

    @Override
    public abstract boolean execute(HncParameterSet set);

    @Override
    public abstract void release();
}
