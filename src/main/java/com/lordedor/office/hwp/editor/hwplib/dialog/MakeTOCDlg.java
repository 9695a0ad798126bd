/*
 * Loads a dialog from the hwp_make_toc_dlg.xml layout and shows it centred on the application
 * frame. Its OK and Cancel buttons both just dismiss it. init must run first so that dialog is
 * set. getControls must run before addListener, which dereferences both button fields.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;

public class MakeTOCDlg extends HwpDialog {

	Button okBtn;
	Button cancelBtn;
	
	@Override
	public void show() {
		// initControl has an empty body, so show only displays the dialog. When init produced no
		// dialog, nothing is shown.
		initControl();
		if(dialog != null) {
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		}
	}
	
	private void initControl() {
	}
	
	@Override
	public void getControls() {	
		// Each button is looked up by its brace-wrapped id string and marked as dialog-contained
		// before addListener attaches a click handler to it.
		okBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_DELETE_CTRLS_IDOK}");
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		cancelBtn = (Button) findById("{Hwp___Group1___ActionGroup1___IDD_DELETE_CTRLS_IDCANCEL}");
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
		context = this.actor.getContext();
		set = this.actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_make_toc_dlg.xml"));
	}

}
