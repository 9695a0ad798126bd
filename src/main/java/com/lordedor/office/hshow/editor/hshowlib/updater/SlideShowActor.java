/*
 * Holds the slide-show updaters. Each inner class reads state from the HShow editor, which is the
 * control's view context, and shows it on the control as a checked state, a selected list entry or
 * an enabled flag. The outer updateView does nothing, and the classes with empty bodies rely
 * wholly on HslIsEnabled. Every updater that reads state returns without change when the control
 * has no view context, then casts that context to HShow, so the control must sit in an HShow view.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class SlideShowActor implements IUpdater {

	/**
	 * Default updater; does nothing.
	 */
	@Override
	public void updateView(IControl control, int updateType) {
	}

	public class CustomShowDlgUpdater extends HslIsEnabled {
	}
	
	public class ShowPresenterModeUpdater extends HslIsEnabled {
		
		/**
		 * The checked state follows the editor's getCheckDual flag, and it is set through the
		 * setCheck method inherited from HslIsEnabled.
		 */
		@Override
		public void updateView(IControl control, int updateType) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			setCheck(control, hshow.getCheckDual());
		}
	}

	public class Stamp1ListUpdater extends HslIsEnabled {
		/**
		 * Creates an action and fills a fresh parameter set with the action's defaults. It then
		 * selects the list entry that matches the stamp value stored in a nested set. The action
		 * is released when isDefault fails and after the selection is set.
		 */
		@Override
		public void updateUI(IControl control) {
			List list = (List) control;

			if (list == null)
				return;

			Context context = control.getViewContext();
			if (context == null)
				return;

			HShow hshow = (HShow) context;

			HslAction action = hshow.createAction(34322);
			if (action == null)
				return;

			HncParameterSet paramSet = new HncParameterSet(571);
			if (!action.isDefault(paramSet)) {
				hshow.releaseAction(action);
				return;
			}

			if (!paramSet.itemExists(16397)) {
				return;
			}

			HncParameterSet stamp1 = paramSet.getItemSet(16397);

			// list position -> stamp value
			final int mapSrc[] = { 0, 2, 4, 6, 1, 3, 5, 7 };
			// Turns a stamp value into a list position by searching mapSrc: value 1 is found at
			// position 4 and value 6 at position 3. A value not in the table leaves i at 8, so the
			// list gets -1 and its selection is cleared.
			int i, iMax = mapSrc.length;
			int stamp = stamp1.getInt(16386);
			for (i = 0; i < iMax; i++) {
				if (stamp == mapSrc[i]) {
					break;
				}
			}

			list.setSelectedIndex(i == iMax ? -1 : i);

			hshow.releaseAction(action);
		}
	}

	public class Stamp2ListUpdater extends HslIsEnabled {
		/**
		 * Takes the same steps as Stamp1ListUpdater but reads the nested set under a different
		 * item id. The position table is the same, so both lists share one ordering of stamp
		 * values.
		 */
		@Override
		public void updateUI(IControl control) {
			List list = (List) control;

			if (list == null)
				return;

			Context context = control.getViewContext();
			if (context == null)
				return;

			HShow hshow = (HShow) context;

			HslAction action = hshow.createAction(34322);
			if (action == null)
				return;

			HncParameterSet paramSet = new HncParameterSet(571);
			if (!action.isDefault(paramSet)) {
				hshow.releaseAction(action);
				return;
			}

			if (!paramSet.itemExists(16398)) {
				return;
			}

			HncParameterSet stamp2 = paramSet.getItemSet(16398);

			// list position -> stamp value
			final int mapSrc[] = { 0, 2, 4, 6, 1, 3, 5, 7 };
			int i, iMax = mapSrc.length;
			int stamp = stamp2.getInt(16386);
			for (i = 0; i < iMax; i++) {
				if (stamp == mapSrc[i]) {
					break;
				}
			}

			list.setSelectedIndex(i == iMax ? -1 : i);

			hshow.releaseAction(action);

		}
	}

	public class ShowCurrentUpdater extends HslIsEnabled {
	}

	public class UseTimingsUpdater extends HslIsEnabled {
		/**
		 * The checked state follows the editor's use-timings flag.
		 */
		@Override
		public void updateView(IControl control, int updateType) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			setCheck(control, hshow.isUseTimings());
		}
	}

	public class SetupShowDlgUpdater extends HslIsEnabled {
	}

	public class CustomAnimationDlgUpdater extends HslIsEnabled {
		@Override
		public void updateView(IControl control, int updateType) {
			// Only update type 0 is handled, and other update types leave the button as it is.
			// When it runs, the button is enabled exactly when the editor is not in read-only
			// mode.
			if(updateType != 0)
			{
				return;
			}
			Button button = (Button) control;
			if (button == null)
				return;
			Context context = control.getViewContext();
			if (context == null)
				return;
			HShow hshow = (HShow) context;
			if(hshow.isReadOnlyMode())
			{
				button.setControlEnabled(false);
			} else 
			{
				button.setControlEnabled(true);
			}
		}
	}

	public class AddAnimationAppearDlgUpdater extends HslIsEnabled {
	}
	
	public class HideSlideUpdater extends HslIsEnabled {
		
		/**
		 * The checked state follows the editor's hidden-slide flag, and this happens through
		 * updateUI rather than updateView.
		 */
		@Override
		public void updateUI(IControl control) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			
			HShow hshow = (HShow) context;
			setCheck(control, hshow.isHideSlide());
		}
	}	
}
