/*
 * Connects the write activity to the property and insert tabs of a toolbar frame's workspace. The
 * constructor finds both tabs by ids that the frame engine's string manager resolves, and
 * registers itself as their selection listener. After that, any tab switch asks the activity's
 * status manager to refresh the UI. refreshInsertTab can run again later to find the insert tab
 * anew.
 */
package com.lordedor.office.hwrite.editor.hwritelib;

import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Wrapper class, which is used to handle insert and property's tab.
 * 
 */
public final class ToolbarTabController implements Tab.OnSelectionChangedListener {

	private Workspace workspace;
	public Tab insertTab;
	public Frame frame;
	AbstractWriteActivity activity;
	private Tab propertyTab;

	/**
	 * Constructs a ToolbarTabController.
	 * 
	 * @param activity
	 *            the activity
	 * @param frame
	 *            the frame includes the tabs being handled
	 */
	ToolbarTabController(AbstractWriteActivity activity, Frame frame) {
		this.activity = activity;
		this.frame = frame;

		// Each lookup step stops quietly on null, so a frame without a workspace or a property
		// item leaves propertyTab unset, with no listener registered.
		this.workspace = this.frame.getWorkspace();
		if (this.workspace != null) {
			WorkspaceItem properpyItem = this.workspace
					.findWorkspaceItemById(FrameEngine.getInstance()
							.getStringManager().getIdByString(this.activity,
									"{IDS_ObjectPropertyWs}"));
			if (properpyItem != null) {
				this.propertyTab = properpyItem.findWorkspaceItemTab();
				if (this.propertyTab != null) {
					this.propertyTab.setSelectListener(this);
				}
			}
		}

		// Runs even when the property tab was missing, and fetches the workspace again itself.
		refreshInsertTab();
	}

	@Override
	public final void onSelectionChanged(Tab tab, int beforeIndex,
			int afterIndex) {
		// The tab and both indices are ignored; every selection change triggers the same status
		// refresh.
		activity.getWriteStatusManager().updateUIStatus(-4444);
	}

	public final void setWorkspaceVisible(int visible) {
		workspace.setControlVisible(visible);
	}

	public void refreshInsertTab() {

		// Replaces the stored workspace with the frame's current one, which setWorkspaceVisible
		// then acts on.
		workspace = this.frame.getWorkspace();
		if (workspace == null) {
			return;
		}

		WorkspaceItem insertItem = workspace
				.findWorkspaceItemById(FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(activity, "{IDS_Insert}"));
		if (insertItem == null) {
			return;
		}

		insertTab = insertItem.findWorkspaceItemTab();
		if (insertTab != null) {
			insertTab.setSelectListener(this);
		}

	}

}
