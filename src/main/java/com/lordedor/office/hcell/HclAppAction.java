/*
 * Wraps a native action handle and routes release and execution through the owning app, passing
 * the parameter set's handle.
 */
package com.lordedor.office.hcell;

import com.lordedor.office.common.HncAction;
import com.lordedor.office.common.HncParameterSet;

public final class HclAppAction extends HncAction
{
	
	private HclApp app = null;
	
	HclAppAction(HclApp _app, long _handle) {
		super(_handle);
		app = _app;
	}
	
	@Override
	public final void release()
	{
		// Runs before super.release while nativePointer still names this action; app is nulled
		// after.
		app.releaseAction(nativePointer);
		super.release();
		app = null;
	}
	
	public final boolean execute(HncParameterSet set) {
		return app.executeAction(nativePointer, set.handle);
	}

	public final boolean executeNoInvalidate(HncParameterSet set)
	{
		return app.executeActionAfterNotInvalidate(nativePointer, set.handle);
	}
}
