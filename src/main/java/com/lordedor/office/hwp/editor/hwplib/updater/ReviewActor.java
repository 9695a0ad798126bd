/*
 * Fills the reviewers list with the names of the track-change authors reported by the app, and
 * rebuilds it on each update.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwp.HwpTrackChangeAuthor;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

public class ReviewActor {

	public class ReviewersListUpdater extends HwpUpdater {
		@Override
		protected void updateUi(IControl control, int index) {
			List viewList = (List) control;
			HwpApcActivity activity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();

			if (viewList == null || activity == null)
				return;

			// Multi-select lets every author stay selected at once. Clearing the list before
			// adding items keeps repeated updates from duplicating names.
			viewList.setSingleSelect(false);
			viewList.removeItemAll();
			
			HwpTrackChangeAuthor[] authorList = (HwpTrackChangeAuthor[]) activity.getHwpApp()
					.getTrackChangeAuthorList();
			// The parameter index is reused as a counter of added names, so skipped null authors
			// leave no gaps. Each name is selected as soon as it is added.
			index = 0;
			for (HwpTrackChangeAuthor author : authorList) {
				if (author != null) {
					viewList.addItem(author.name);
					viewList.setSelectedIndex(index);
					index += 1;
				}
			}
		}
	}

}
