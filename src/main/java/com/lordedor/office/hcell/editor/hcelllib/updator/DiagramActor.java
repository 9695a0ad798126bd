/*
 * Adjusts the current workspace when the diagram data dialog updater refreshes its UI. The
 * workspace is looked up through the frame engine on each refresh, and nothing changes if the
 * engine, its frame or the workspace is null.
 */
package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;

public class DiagramActor {

	
	public class DiagramDataDlgUpdater extends HclBaseUpdater
	{
		@Override
		protected void modifyUI(IControl control, int action)  
		{
			Workspace frame = null;

			if (FrameEngine.getInstance()!=null 
				&& FrameEngine.getInstance().getFrame()!=null)
				frame = FrameEngine.getInstance().getFrame().getWorkspace();

			if (frame == null)
				return;
			
			// items 1 to 3 are disabled except on phone UI
			if (!FrameEngine.getInstance().getSkin().isPhoneUI()) {
				// Items are only ever disabled here; on phone UI they keep whatever state they
				// already had.
				frame.setEnableItem(1, false);
				frame.setEnableItem(2, false);
				frame.setEnableItem(3, false);
			}
		}
	}
	
}
