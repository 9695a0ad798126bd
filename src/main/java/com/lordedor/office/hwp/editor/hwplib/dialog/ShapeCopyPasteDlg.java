/*
 * Loads a dialog from its layout file and shows it centred on the frame. It binds no controls and
 * adds no listeners, so nothing in the parameter set is read or written.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class ShapeCopyPasteDlg extends HwpDialog {

	@Override
	public void show() {
		initControl();
		
		// When no dialog was loaded, show does nothing.
		if (dialog != null) {
			dialog.showAtLocation(
					FrameEngine.getInstance().getFrame(),
					Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		}
	}

	@Override
	public void getControls() {
	}

	@Override
	public void addListener() {

	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		
		dialog = Loader.getInstance().loadDialog(context,
				FrameEngine.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context, "hwp_shape_copy_paste_dlg.xml"));
	}
	
	private void initControl() {
	}
}
