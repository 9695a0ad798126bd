/*
 * Actor contract for dialogs: run with a parameter set, supply defaults, then release.
 */
package com.lordedor.androidpc.common;

import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;

public interface IDlgActor extends IActor {
	public boolean execute(HncParameterSet params);
	public HncParameterSet getDefault();
	public void release();
}
