/*
 * Wraps a native action pointer owned by an HwpApp. executeWithParams runs the action through the
 * app with a parameter set's handle, then restarts the app's idle autosave. release frees the
 * native action.
 */
package com.lordedor.office.hwp;

import com.lordedor.office.common.HncAction;
import com.lordedor.office.common.HncParameterSet;

public final class HwpAction extends HncAction 
{
	private HwpApp app = null;
	
	HwpAction(HwpApp app, long pointer)
	{
		super(pointer);
		this.app = app;
	}
	
	@Override
	public final void release()
	{
		// A second release skips the native free because of this check. app is cleared either way,
		// so executeWithParams must not run after release.
		if (this.nativePointer != 0)
		{
			app.releaseAction(this.nativePointer);
			super.release();
		}
		this.app = null;
	}
	
	public final boolean executeWithParams(HncParameterSet paramSet)
	{
		boolean rv = app.executeAction(this.nativePointer, paramSet.handle);
		app.reStartIdleAutosave();
		return rv;
	}
}
