/*
 * Loads the style add/edit layout from hwp_style_add_edit_dlg.xml and shows it centred on the
 * frame. Only its OK and Cancel buttons are bound, and both simply dismiss the dialog, so nothing
 * is sent to the actor.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class StyleAddEditDlg extends HwpDialog {

	Button okBtn, cancelBtn;

	@Override
	public void show() {
		
		initControl();
		
		// When init has left dialog null, show does nothing after initControl.
		if (dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	
	@Override
	public void getControls() {
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_INSERT_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);

		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_STYLE_INSERT_IDCANCEL}");
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
	}

	@Override
	public void addListener() {
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager()
						.getRawIdByUxXmlPath(context, "hwp_style_add_edit_dlg.xml"));
	}
	
	/**
	 * This method is empty, so show only displays the loaded layout as it is.
	 */
	private void initControl() {
		
	}

}
