/*
 * Runs one editor action for a command, either on the calling thread or through an HwpAsyncTask,
 * depending on whether HwpAsyncActorMap lists the command name. init checks for an activity, free
 * memory and HwpUpdater.isEnabled; getDefault builds the action and fills a parameter set with its
 * defaults; execute then runs the action with that set. Both paths wrap the action in preExecute
 * and postExecute. These lock orientation and suspend soft-input popups and, for some action ids,
 * auto-scroll; for async runs they also mute listeners and show a delayed progress dialog. The
 * action object is shared state in mAction and is released after every execution.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.os.Handler;

import com.lordedor.androidpc.common.CmdActor;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.updater.HwpUpdater;

import java.util.Map;

public class HwpCmdActor extends CmdActor implements HwpAsyncTask.IAsyncTask {
	/**
	 * Non-null while an asynchronous run is in flight: asyncExecute refuses a second run, and
	 * preExecute and postExecute take their async-only steps only when it is set, because
	 * asyncExecute assigns it before starting the task.
	 */
	protected HwpAsyncTask mAsyncActor;
	/**
	 * Held between getDefault and execute so both use one action object; _executeAction and setAid
	 * release it and reset it to null.
	 */
	protected HwpAction mAction = null;
	public HwpApcActivity mActivity;
	/**
	 * Tag from HwpAsyncActorMap for the current async command, passed to the progress dialog calls
	 * and returned by getTag; the sync path does not update it.
	 */
	int mType;

	private Handler mHandler = new Handler();
	private Runnable mRunProgress = null;

	@Override
	public boolean init() {
		mActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		if (mActivity == null) {
			return false;
		}

		if (!mActivity.checkMemoryUses(3, true)) {
			return false;
		}

		return HwpUpdater.isEnabled(mAid);
	}

	@Override
	public HncParameterSet getDefault() {
		mAction = mActivity.createAction(mAid);

		if (mAction == null) {
			return null;
		}

		HncParameterSet pset = new HncParameterSet(mAction.getSetId());

		// Filling defaults holds the lock on HwpApp.class, so it is serialized against any other
		// block synchronized on that class.
		synchronized (HwpApp.class) {
			mAction.isDefault(pset);
		}

		return pset;
	}

	@Override
	public boolean execute(HncParameterSet pset) {
		// A null lookup means the command is not listed for background running, so it runs
		// synchronously; otherwise the mapped integer becomes mType.
		Integer wasMs = HwpAsyncActorMap.Map.get(mCommandName);

		if (wasMs == null) {
			return syncExecute(pset);
		} else {
			mType = wasMs;
			return asyncExecute(pset);
		}
	}

	public boolean execute(int aid, HncParameterSet pset) {
		// Sets mAid directly, so an action already cached in mAction for another id is kept,
		// unlike setAid.
		mAid = aid;
		return execute(pset);
	}

	@Override
	public Map<String, Integer> getCmdActorMap() {
		return HwpCmdActorMap.Map;
	}

	@Override
	public boolean preview(LivePreviewData data) {
		boolean isDone = false;

		// The ColorPickerCtrl and List branches swap in the preview value from getLParam, call
		// run, then restore the previous value; the EditCombo branch leaves preview mode and the
		// index set, and any other control type returns false.
		if (data.getControl() instanceof EditCombo) {
			EditCombo combo = (EditCombo) data.getControl();
			combo.setPreviewMode(true);
			combo.setPreviewIndex((int)data.getLParam());
			isDone = run(data.getControl());
		} else if (data.getControl() instanceof ColorPickerCtrl) {
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) data.getControl();
			int color = colorCtrl.getColor();
			colorCtrl.setColor((int)data.getLParam());
			isDone = run(data.getControl());
			colorCtrl.setColor(color);
		} else if (data.getControl() instanceof List) {
			List list = (List) data.getControl();
			int index = list.getSelectedIndex();
			list.setSelectedIndex((int)data.getLParam());
			isDone = run(data.getControl());
			list.setSelectedIndex(index);
		} else if (data.getControl() instanceof Button) {
			isDone = run(data.getControl());
		}

		return isDone;
	}

	protected void setAid(int aid) {
		// Releases the cached action only when the id changes: with mAid 100 and an action held,
		// setAid(200) releases it, while setAid(100) keeps it.
		if (mAid != aid && mAction != null) {
			mAction.release();
			mAction = null;
		}

		mAid = aid;
	}

	public boolean asyncExecute(HncParameterSet pset) {

		if (mAsyncActor != null) {
			return false;
		}

		mAsyncActor = new HwpAsyncTask(this);
		mAsyncActor.execute(pset);
		return true;
	}

	public boolean syncExecute(HncParameterSet pset) {
		preExecute();
		boolean bResult = _executeAction(pset);
		postExecute(bResult);
		return bResult;
	}

	private boolean _executeAction(HncParameterSet pset) {

		// Reuses the action getDefault prepared; otherwise creates one for mAid and returns false
		// if that fails.
		if (mAction == null) {
			mAction = mActivity.createAction(mAid);

			if (mAction == null) {
				return false;
			}
		}

		boolean bResult = mAction.executeWithParams(pset);
		// Released after every run, whatever the result, so the next execution creates a fresh
		// action.
		mAction.release();
		mAction = null;

		mActivity.delayedUpdateView(0);

		return bResult;
	}

	@Override
	public Boolean run(Object... params) {
		return _executeAction((HncParameterSet)params[0]);
	}

	@Override
	public int getTag() {
		return mType;
	}

	@Override
	public void preExecute() {
		if (mAsyncActor != null) {

			mRunProgress = new Runnable() {

				@Override
				public void run() {
					mActivity.showProgressDialog(mType);
					mActivity.updateProgress(0, 0, mType);
				}
			};

			// The dialog appears only if the action runs longer than 1000 ms: if postExecute comes
			// after 400 ms, it removes this runnable before it fires.
			mHandler.postDelayed(mRunProgress, 1000);

			// 비동기 액션 작동 시 잠깐 리스너 막음.
			mActivity.setEnableAppListener(false);
			mActivity.setUpdateEnable(false);
		}

		// Commits any pending input composition before the action runs.
		mActivity.getHwpView().commitComposing();

		// 화면 회전 방지
		mActivity.lockOrientation();

		if (mActivity.isPhoneUi() || mActivity.isTabletNewUi()) {
			mActivity.setIgnorePopupSoftInput(false);
		}

		// Auto-scroll stays off for the scroll action ids until postExecute turns it back on.
		if (isScrollAction(mAid)) {
			mActivity.getHwpView().setAutoScroll(false);
		}
	}

	@Override
	public void postExecute(Boolean result) {

		mActivity.unlockOrientation();

		if (mAsyncActor != null) {
			// 리스너 정상화 해주고
			mActivity.setEnableAppListener(true);
			mActivity.setUpdateEnable(true);

			if (mRunProgress != null) {
				mHandler.removeCallbacks(mRunProgress);
				mRunProgress = null;
			}

			mActivity.dismissProgressDialog();
			mAsyncActor = null;
		}

		mActivity.checkErrorMessage();

		if (mActivity.isPhoneUi() || mActivity.isTabletNewUi()) {
			mActivity.setIgnorePopupSoftInput(true);
		}

		if (isScrollAction(mAid)) {
			mActivity.getHwpView().setAutoScroll(true);
		}

		// Every scroll id is also a move id, so scroll actions skip the caret update as well.
		if (!isMoveAction(mAid))
			mActivity.getHwpView().scheduleCaretUpdate();

		if (isInsertAction(mAid)) {
			mActivity.clearUserSelectedTab();
		}
	}

	@Override
	public void updateProgress(int curPos, int curTotal, int step) {
		mActivity.updateProgress(curPos, curTotal, step);
	}

	private boolean isRestartInput(int aid) {
		switch (aid) {
		case 33784:
		case 33785:
		case 33786:
		case 33787:
		case 34016:
		case 34017:
			return !mActivity.isSoftKeyboardMode();
		}

		return true;
	}

	/**
	 * Public and static so HwpDlgActor.postExecute can apply the same insert check.
	 */
	public static boolean isInsertAction(int aid) {
		switch(aid) {
			case 34736:
			case 34737:
			case 34738:
			case 34741:
			case 34753:
			case 35456:
			case 35537:
			case 35648:
			case 35664:
			case 35795:
			case 35828:
			case 53819:
				return true;
			default:
				return false;
		}
	}

	private boolean isMoveAction(int aid) {
		switch(aid) {
			case 33670:
			case 33671:
			case 33673:
			case 33676:
			case 33677:
			case 33678:
			case 33679:
			case 33680:
			case 33681:
			case 33684:
			case 33685:
			case 33687:
			case 33688:
			case 33698:
			case 33699:
			case 33718:
			case 33719:
			case 33721:
			case 33724:
			case 33725:
			case 33728:
			case 33729:
			case 33732:
			case 33733:
			case 33735:
			case 33736:
			case 33762:
			case 33763:
			case 33764:
			case 33765:
			case 33766:
			case 33767:
			case 33770:
			case 33771:
			case 33772:
			case 33773:
			case 33778:
			case 33779:
			case 33784:
			case 33785:
			case 33786:
			case 33787:
			case 33788:
			case 33789:
			case 33790:
			case 33791:
				return true;
			default:
				return false;
		}
	}

	private boolean isScrollAction(int aid) {
		switch (aid) {

		case 33762:
		case 33763:
			return true;
		case 33770:
		case 33771:
		case 33772:
		case 33773:
			return true;
		}
		return false;
	}

	@Override
	public int getIgnoreCommand() {
		return 0;
	}
}
