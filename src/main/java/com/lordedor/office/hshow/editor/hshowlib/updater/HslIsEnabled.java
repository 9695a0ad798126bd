/*
 * Base updater that enables a control from a table entry and then lets subclasses set its check
 * state. updateView resolves a key from the control's command or from its updater's class name,
 * then looks up an update id and type in HslIsEnabledMap. It filters by flags, asks
 * HslUpdater.UpdateEnabledActor, and calls the updateUI hooks only when that returns true.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.util.Pair;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public abstract class HslIsEnabled implements IUpdater {

	// [공통] update.
	@Override
	public void updateView(IControl control, int flags) {

		Context viewContext = control.getViewContext();

		if (viewContext == null) {
			return;
		}

		HShow hShow = (HShow) viewContext;

		if (hShow.isInitFrame() == false) {
			return;
		}

		if (hShow.isProgressing() == true) {
			hShow.setProgressingUpdateView(flags);
			return;
		}

		String key = control.getCommand();

		if (key == null) {
			if (control.getUpdater() != null) {
				key = control.getUpdater().getClass().getSimpleName();

				// 예: CutUpdater -> Cut
				final String updaterName = "Updater";
				// For CutUpdater: length 10, indexOf 3, updaterPos 7, so the key becomes Cut;
				// without "Updater" indexOf is -1, updaterPos exceeds the length and the name is
				// kept.
				int updaterPos = (key.length()) - key.indexOf(updaterName);
				if (updaterPos > 0 && updaterPos <= key.length()) {
					key = key.substring(0, key.length() - updaterPos);
				}
			}
		}

		Pair<Integer, Integer> item = HslIsEnabledMap.Map.get(key);

		if (item == null) {
			return;
		}

		if (isUpdateViewRun(flags, item.second /* type */) == false) {
			return;
		}

		boolean isEnabled = HslUpdater.UpdateEnabledActor(control,
				item.first /* updateId */);

		if (isEnabled == false) {
			return;
		}

		boolean ret = updateUI(control, flags);

		if (ret == false) {
			updateUI(control);
		}
	}

	public void updateUI(IControl control) {
	}

	public boolean updateUI(IControl control, int flags) {
		return false;
	}

	public void setCheck(IControl control, boolean isCheck) {
		Button btn = (Button) control;

		if (btn == null) {
			return;
		}

		if (btn.getToggle() == false) {
			btn.setToggle(true);
		}

		btn.setChecked(isCheck);
	}

	/**
	 * @return 호출 가능 : true
	 */
	public boolean isUpdateViewRun(int flags, int isTypeBackground) {
		// Flags 0 is a full update and always runs; otherwise a shared bit is needed, so flags
		// 0x400 runs with type 0x401 but not with type 0x2.
		if (flags == 0) {
			return true;
		}

		if ((flags & isTypeBackground) != 0) {
			return true;
		}
		return false;
	}
}
