/*
 * Base for dialog actors. The control-based run stores the control's view context and then calls
 * the subclass's run(). The command-based run only stores the context and returns false, so
 * subclasses that need command handling must override it.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.IActor;

public abstract class DlgActor implements IActor {
	
	protected Context mContext = null;
	
	@Override
	public boolean run(IControl control) {
		init(control);
		return run();
	}
	
	public abstract boolean run();

	@Override
	public boolean run(Context context, Command command) {
		mContext = context;
		return false;
	}

	public boolean init(IControl widget) {
		mContext = widget.getViewContext();
		
		return true;
	}
	
	public Context getContext()
	{
		return mContext;
	}
}
