/*
 * Groups updaters for memo tools, each driven by the HShow view context. The show-all updater
 * keeps its check in step with comment visibility and clears it when the control is disabled. The
 * delete-group updater enables its control when either of two action ids is enabled. The remaining
 * updaters inherit HslIsEnabled with no overrides.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class ToolActor implements IUpdater {
	
	public class ShowAllMemoUpdater extends HslIsEnabled {

		@Override
		public void updateView(IControl input, int updateFlags) {
			// The base update runs first; if the control is then disabled, its check is cleared
			// whatever the comment visibility.
			super.updateView(input, updateFlags);

			if (!input.getControlEnabled() ) {
				setCheck( input, false );
			}

		}

		@Override
		public void updateUI(IControl c) {
			Context context = c.getViewContext();
			if (context == null)
				return;

			HShow hshow = (HShow) context;
			setCheck( c, hshow.isVisibleComment() );
		}

	}

	public class DeleteMemoGroupUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl input, int updateFlags) {

			// The first mask is zero, so this never returns early
			if ((updateFlags & 0) != 0
					&& (updateFlags & 4) != 0
					&& (updateFlags & 1) != 0) {
				return;
			} 
			
			Context context = input.getViewContext();
			if (context == null)
				return;

			HShow viewer = (HShow) context;

			boolean enable = false;
			// The non-short-circuit | queries both action ids even when the first one is already
			// enabled.
			enable = viewer.isActionEnabledByHslActionId(33494)
					| viewer.isActionEnabledByHslActionId(33493);

			input.setControlEnabled(enable);
		}
	}

	public class DeleteAllMemoUpdater extends HslIsEnabled {

	}

	public class NextMemoUpdater extends HslIsEnabled {

	}

	public class PrevMemoUpdater extends HslIsEnabled {

	}

	public class EditMemoUpdater extends HslIsEnabled {

	}

	public class ConfigDlg extends HslIsEnabled {

	}

	@Override
	public void updateView(IControl element, int refresh) {

	}

}
