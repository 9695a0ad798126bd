package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.util.DebugTimeCheckUtil;
import com.lordedor.androidpc.common.frame.data.Command;

public class UpdateManager implements IUpdateManager {
	private IUpdaterFactory updaterFactory;
	/**
	 * This is a one-shot pass that lets a single update through while live preview is enabled.
	 * Access is synchronized because it may be set from another thread.
	 */
	private boolean permission;

	public synchronized boolean getUpdatePermission() {
		return permission;
	}
	public synchronized void setUpdatePermission(boolean permission) {
		this.permission = permission;
	}

	/**
	 * UpdateManager 생성자
	 * @param factory IUpdaterFactory 객체
	 */
	public UpdateManager(IUpdaterFactory factory) {
		this.updaterFactory = factory;
	}

	/**
	 * View를 갱신한다.
	 * @param viewId View ID
	 */
	@Override
	public void updateView(int viewId) {
		if (FrameEngine.getInstance() != null && FrameEngine.getInstance().getFrame() != null)
		{
			updateView(FrameEngine.getInstance().getFrame(), viewId);
		}
	}

	@Override
	public void updateView(Frame frame, int viewId) {
		if (FrameEngine.getInstance() != null) {
			// Updates are skipped until the frame is ready.
			if (FrameEngine.getInstance().getFrameState() != FrameEngine.FrameState.FRAME_READY ) {
				return;
			}
		}
		// While live preview is enabled, updates are suppressed unless permission was granted
		// first.
		if (getUpdatePermission() == false && 
			FrameEngine.getInstance() != null &&
			FrameEngine.getInstance().getLivePreviewManager() != null &&
			FrameEngine.getInstance() != null &&
			FrameEngine.getInstance().getLivePreviewManager().getPreviewSite() != null && 
			FrameEngine.getInstance() != null &&
			FrameEngine.getInstance().getLivePreviewManager().getPreviewSite().isPreviewEnabled()) {
			return;
		}
		if(frame != null) {
			DebugTimeCheckUtil.start("UpdateManager.updateView");
			frame.updateView(viewId);
			DebugTimeCheckUtil.end("UpdateManager.updateView");
		}
		// The permission is consumed after every call, even when the frame is null or preview is
		// off.
		setUpdatePermission(false);
	}

	/**
	 * 자체 리소스를 해제한다.
	 */
	public void destroy() {
		if(updaterFactory != null) {
			updaterFactory = null;
		}
	}

	/**
	 * 명령어에 해당하는 Updater 구현 객체를 생성한다.
	 * @param command 명령어
	 * @return 명령어에 해당하는 Updater 구현 객체
	 */
	public IUpdater createUpdater(Command command) {
		if(command == null) {
			return null;
		}

		return updaterFactory.create(command.getGroupName(), command.getUpdater());
	}

	/**
	 * 명령어 그룹, 명령어 이름으로에 해당하는 Updater 구현 객체를 생성한다.
	 * @param groupName 명령어 그룹 
	 * @param updaterName 명령어 이름 
	 * @return updaterName에 해당하는 Updater 구현 객체
	 */
	public IUpdater createUpdater(String groupName, String updaterName) {
		return updaterFactory.create(groupName, updaterName);
	}
}
